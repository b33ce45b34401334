/*
 * Sends a DELETE whose body comes from the inherited buildBody, using the URL and tag copied from
 * the configuration.
 */
package app.request;

import app.http.BodyRequest;

import com.seldatra.android.network.HttpRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * ================================================
 * 描    述：删除请求
 * ================================================
 */
public class DeleteRequest<T> extends BodyRequest {

    public DeleteRequest(HttpRequest config) {
        super(config);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // The same body goes to both createRequestBuilder and delete.
        return createRequestBuilder(requestBody).delete(requestBody).url(url).tag(tag).build();
    }
}
