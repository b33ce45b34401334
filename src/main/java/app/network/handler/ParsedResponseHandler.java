/*
 * Converts every response body, successful or not, to the listener's declared type, which is
 * expected to be a ResponseResult. A 2xx or 304 with no conversion error goes to handleResult.
 * Anything else goes to handleError together with whatever was parsed, so an error body sent by
 * the server still reaches the failure path.
 */
package app.network.handler;

import com.seldatra.android.network.ResponseListener;
import com.seldatra.android.network.ResponseResult;

import converters.Converter;
import converters.TypeConverter;

import okhttp3.Request;
import okhttp3.Response;

public class ParsedResponseHandler<T> extends ResponseHandler<T> {

    public Converter<T> converter;

    public ParsedResponseHandler(ResponseListener<T> handler) {
        super(handler);
        this.converter = new TypeConverter<>(handler.getType());
    }

    @Override
    public void handleResponse(Request request, Response response) {
        Throwable tr = null;
        Object result = null;
        try {
            result = converter.convert(response);
        } catch (Throwable _tr) {
            tr = _tr;
        }

        if ((response.isSuccessful() || response.code() == 304) && tr == null) {
            handleResult(request, response, (ResponseResult) result);
        } else {
            handleError(request, response, (ResponseResult) result, tr);
        }
    }
}
