package errors;

/**
 * The server refused the request's credentials.
 */
public class AuthError extends Exception {
    /**
     * HTTP status that marks an authorization failure.
     */
    public static final int HTTP_CODE = 401;

    public AuthError() {
        super("Unauthorized");
    }
}
