package unnamed;

/** Where the report printer reports an error: the screen that asked for the ticket. */
public interface MessageListener {
    void showMessage(String message);
}
