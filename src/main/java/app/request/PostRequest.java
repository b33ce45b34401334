/*
 * Sends a POST whose body buildBody chooses from the configuration: one raw file, form or
 * multipart data, or a supplied body.
 */
package app.request;

import app.http.BodyRequest;
import app.network.HttpRequestUtils;

import com.seldatra.android.network.HttpRequest;

import java.io.File;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * ================================================
 * 描    述：发送POST请求，可以传入 String 等直接提交的参数。
 * ================================================
 */
public class PostRequest<T> extends BodyRequest {

    public PostRequest(HttpRequest config) {
        super(config);
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return createRequestBuilder(requestBody).post(requestBody).url(url).tag(tag).build();
    }

    @Override
    public RequestBody buildBody() {
        // In multipart mode the form parameters also go into the query string, in addition to
        // being passed to buildRequestBody.
        if (config.isMultipart()) {
            url = HttpRequestUtils.appendQueryParams(url, getFormParams());
        }

        if (!getFiles().isEmpty()) {
            // Verbose mode sends only the first file of the first group as the raw body; if that
            // group is empty, it falls back to buildRequestBody.
            if(config.isVerbose()) {
                // 只取第一组文件中的第一个文件作为请求体
                List<File> files = getFiles().entrySet().iterator().next().getValue();
                if (!files.isEmpty()) {
                    File file = files.get(0);
                    return RequestBody.create(contentMediaType(), file);
                }
            }

            return HttpRequestUtils.buildRequestBody(getFormParams(), getFiles(), config.isCache());
        } else if (config.getBody() != null) {
            return RequestBody.create(contentMediaType(), config.getBody());
        } else {
            return HttpRequestUtils.buildRequestBody(getFormParams(), getFiles(), config.isCache());
        }
    }
}
