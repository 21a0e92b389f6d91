package unnamed;

/** A weighing that cannot be saved; its message is for the user. */
public final class ValidationException extends RuntimeException {
    public ValidationException(String message) {
        super(message);
    }
}
