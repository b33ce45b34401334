package http;

import org.json.JSONObject;

/**
 * Called once per upload attempt with its outcome and the parsed JSON answer (null when the answer
 * was not JSON).
 */
public interface UpCompletionHandler {
    void onComplete(ResponseInfo info, JSONObject response);
}
