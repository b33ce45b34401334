/*
 * Callback that receives the upload key, the response info and the parsed JSON body once an upload
 * has finished.
 */
package app.upload.form;

import http.ResponseInfo;

import org.json.JSONObject;

public interface CompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
