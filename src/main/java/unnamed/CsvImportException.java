package unnamed;

/** A CSV file of PLUs that cannot be imported; the message names the line and the reason. */
public class CsvImportException extends Exception {
    public CsvImportException(String message) {
        super(message);
    }

    public CsvImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
