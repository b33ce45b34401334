/*
 * Builds a plain GET through the inherited request builder with the configured URL and tag; any
 * body passed in reaches only createRequestBuilder.
 */
package app.request;

import app.http.NoBodyRequest;

import com.seldatra.android.network.HttpRequest;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(HttpRequest config) {
        super(config);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return createRequestBuilder(requestBody).get().url(url).tag(tag).build();
    }

}
