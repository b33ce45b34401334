/*
 * Checked exception carrying only a message; FileBlockReader catches it and returns null.
 */
package app.channel;

public class FileBlockException extends Exception {
    private static final long serialVersionUID = 1L;

    public FileBlockException(String message) {
        super(message);
    }
}
