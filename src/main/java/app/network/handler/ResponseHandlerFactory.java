/*
 * Chooses a handler for a listener. File and bitmap requests get their own handlers, and a
 * listener whose type is ResponseResult<X> gets ParsedResponseHandler. Any other type, such as a
 * plain data class, gets AnnotatedResponseHandler.
 */
package app.network.handler;

import com.seldatra.android.network.ResponseListener;
import com.seldatra.android.network.ResponseResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import requests.BitmapRequest;
import requests.FileRequest;

public class ResponseHandlerFactory {
    public static ResponseHandler create(ResponseListener handler) {
        // The request types are checked before getType, so a file or bitmap request never reaches
        // the type test.
        if (handler instanceof FileRequest) {
            return new FileResponseHandler((FileRequest) handler);
        }
        if (handler instanceof BitmapRequest) {
            return new BitmapResponseHandler((BitmapRequest) handler);
        }
        Type type = handler.getType();
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == ResponseResult.class) {
            return new ParsedResponseHandler<>(handler);
        }
        return new AnnotatedResponseHandler<>(handler);
    }
}
