package errors;

/**
 * The request timed out before an answer came.
 */
public class TimeoutError extends Exception {
    public TimeoutError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
