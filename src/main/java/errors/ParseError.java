package errors;

/**
 * The answer came but its body could not be read as the expected type.
 */
public class ParseError extends Exception {
    public ParseError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
