package apierror;

/**
 * An error the API reported in its answer, with the server's code; its message is meant to be
 * shown to the user.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
