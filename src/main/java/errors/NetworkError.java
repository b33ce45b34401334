package errors;

/**
 * The request never got an answer: no connection, or the connection broke.
 */
public class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
