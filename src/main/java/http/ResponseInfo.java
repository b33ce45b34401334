package http;

/**
 * Outcome of one upload attempt: the HTTP status (or a negative code when no answer came), the host
 * tried and the error, if any.
 */
public final class ResponseInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int TIMEOUT = -1001;

    public final int statusCode;
    public final String host;
    public final String error;

    public ResponseInfo(int statusCode, String host, String error) {
        this.statusCode = statusCode;
        this.host = host;
        this.error = error;
    }

    public boolean isOk() {
        return statusCode == 200 && error == null;
    }

    /**
     * No answer came: the connection failed or broke.
     */
    public boolean isNetworkBroken() {
        return statusCode == NETWORK_ERROR;
    }

    /**
     * Worth trying again, on another host: no answer, a timeout or a server error.
     */
    public boolean needRetry() {
        return isNetworkBroken() || statusCode == TIMEOUT || statusCode >= 500;
    }

    @Override
    public String toString() {
        return "ResponseInfo{status=" + statusCode + ", host=" + host + ", error=" + error + "}";
    }
}
