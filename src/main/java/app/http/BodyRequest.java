package app.http;

import app.network.HttpRequestUtils;
import app.request.ApiRequest;

import com.seldatra.android.network.HttpRequest;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the requests that carry a body (POST, DELETE).
 */
public abstract class BodyRequest extends ApiRequest {
    /**
     * Type of a raw body whose content type is unknown.
     */
    public static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/octet-stream");

    public BodyRequest(HttpRequest config) {
        super(config);
    }

    /**
     * The request's own body when it has one (as the interceptors set for JSON), else its form
     * parameters and files; null when there is nothing to send.
     */
    @Override
    public RequestBody buildBody() {
        if (config.getBody() != null) {
            return RequestBody.create(contentMediaType(), config.getBody());
        }
        if (getFormParams().isEmpty() && getFiles().isEmpty()) {
            return null;
        }
        return HttpRequestUtils.buildRequestBody(getFormParams(), getFiles(), config.isMultipart());
    }

    /**
     * The configured content type, or DEFAULT_MEDIA_TYPE when none is set.
     */
    protected MediaType contentMediaType() {
        return config.getContentType() != null && !config.getContentType().isEmpty()
                ? MediaType.parse(config.getContentType()) : DEFAULT_MEDIA_TYPE;
    }

    /**
     * A builder holding the request's headers and cache control; the caller adds method, url and
     * tag.
     */
    public Request.Builder createRequestBuilder(RequestBody requestBody) {
        Request.Builder builder = new Request.Builder();
        HttpRequestUtils.addHeaders(builder, getHeaders());
        builder.cacheControl(buildCacheControl());
        return builder;
    }
}
