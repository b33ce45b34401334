/*
 * Handles responses whose body converts straight to the data type. The converter inherited from
 * ParsedResponseHandler builds the object, and toResult wraps it in a ResponseResult. Code and
 * message are read by reflection from fields annotated JsonKey("code") and JsonKey("message").
 */
package app.network.handler;

import android.util.Pair;

import json.JsonKey;

import com.seldatra.android.network.ResponseListener;
import com.seldatra.android.network.ResponseResult;

import java.lang.reflect.Field;

import okhttp3.Request;
import okhttp3.Response;

public class AnnotatedResponseHandler<T> extends ParsedResponseHandler<T> {

    public AnnotatedResponseHandler(ResponseListener handler) {
        super(handler);
    }

    @Override
    public void handleResponse(Request request, Response response) {
        // A 304 goes on to conversion like a success; any other non-2xx status fails with no
        // throwable.
        if (!response.isSuccessful() && response.code() != 304) {
            this.handleFailure(request, response, null);
            return;
        }
        try {
            T data = converter.convert(response);
            // Exceptions from conversion, from reflection or from result delivery all end up in
            // handleFailure.
            handleResult(request, response, toResult(data, response));
        } catch (Throwable tr) {
            handleFailure(request, response, tr);
        }
    }

    // Reads the code and message from public fields marked with JsonKey.
    public final Pair<Integer, String> extractCodeAndMessage(T data) {
        Integer code = null;
        String message = null;
        // getFields lists only public fields, inherited ones included. The code field must be a
        // primitive int, so an Integer field is not read.
        Field[] fields = data.getClass().getFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(JsonKey.class)) {
                try {
                    field.setAccessible(true);
                    JsonKey annotation = field.getAnnotation(JsonKey.class);

                    if ("code".equals(annotation.value()) &&
                            (hasType(field, int.class) || hasType(field, Integer.TYPE))) {
                        code = field.getInt(data);
                    } else if ("message".equals(annotation.value()) && hasType(field, String.class)) {
                        message = (String) field.get(data);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            // Scanning stops once both values are found; a field that cannot be read is logged and
            // skipped.
            if (code != null && message != null) {
                break;
            }
        }
        return new Pair<>(code, message);
    }

    public final boolean hasType(Field field, Class type) {
        return field.getType() == type;
    }

    public final ResponseResult<T> toResult(T o, Response response) {
        ResponseResult<T> result = new ResponseResult<>();
        // A null body falls back to the HTTP code and reason phrase. Otherwise a missing code
        // field yields 0; for example, a body with only message "ok" gives code 0 and message
        // "ok".
        if (o == null) {
            result.setCodeAndMessage(response.code(), response.message());
        } else {
            Pair<Integer, String> pair = extractCodeAndMessage(o);
            result.setCodeAndMessage(pair.first != null ? pair.first : 0, pair.second);
            result.setData(o);
        }
        return result;
    }
}
