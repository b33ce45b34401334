/*
 * Base class for the response handlers. Subclasses implement handleResponse and call handleResult
 * or handleFailure, which fill a ResponseResult with HTTP status, headers, code and exception,
 * then pass it to exactly one deliver method. Each deliver method notifies the optional listener
 * first, then calls onSuccess, onInvalid or onFailure on the required callback. Transport errors
 * with no response arrive through handleException.
 */
package app.network.handler;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonParseException;
import com.seldatra.android.network.ResponseCallback;
import com.seldatra.android.network.ResponseListener;
import com.seldatra.android.network.ResponseResult;

import errors.AuthError;
import errors.NetworkError;
import errors.ParseError;
import errors.TimeoutError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class ResponseHandler<T> {
    /**
     * Optional observer set by setListener and null until then; it sees every result before the
     * callback does.
     */
    public ResponseCallback<T> listener;

    public final ResponseListener<T> callback;

    public ResponseHandler(ResponseListener<T> callback) {
        this.listener = null;
        this.callback = callback;
    }

    public final Map<String, String> extractHeaders(Headers headers) {
        // Returns null, not an empty map, when there are no headers; a repeated header name keeps
        // only its last value.
        if (headers == null || headers.size() == 0) {
            return null;
        }
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < headers.size(); ++i) {
            String name = headers.name(i);
            String value = headers.value(i);
            data.put(name, value);
        }
        return data;
    }

    public abstract void handleResponse(Request request, Response response);

    public final void deliverFailure(Request request, Response response, @NonNull ResponseResult result) {
        this.notifyListener(request, response, result);
        callback.onFailure(result);
    }

    public final void deliverNotModified(Request request, Response response, @NonNull ResponseResult result) {
        this.notifyListener(request, response, result);
        callback.onInvalid(result);
    }

    public final void deliverSuccess(Request request, Response response, @NonNull ResponseResult result) {
        this.notifyListener(request, response, result);
        callback.onSuccess(result);
    }

    public void handleError(Request request, Response response, @Nullable ResponseResult result, Throwable tr) {
        if (result == null) {
            result = new ResponseResult();
        }
        if (response != null) {
            // Auth failures take a short path: code -1, the reason phrase, the status and an
            // AuthError, with no headers added.
            if (response.code() == AuthError.HTTP_CODE) {
                result.setCode(-1);
                result.setMessage(response.message());
                result.setHttpStatus(response.code());
                result.setException(new AuthError());
            } else {
                // A response with no network response, such as one served only from cache, is
                // recorded as status 500.
                result.setHttpStatus(response.networkResponse() != null ? response.networkResponse().code() : 500);
                result.addHeaders(this.extractHeaders(response.headers()));
                // Conversion-type exceptions become a ParseError, and its message replaces any
                // message already on the result.
                if (tr instanceof JsonParseException || tr instanceof ClassCastException || tr instanceof IllegalArgumentException) {
                    Throwable e = new ParseError(tr);
                    result.setMessage(e.getMessage());
                    result.setException(e);
                } else if (response.networkResponse() != null) {
                    if (TextUtils.isEmpty(result.getDisplayMessage())) {
                        result.setMessage(response.message());
                    }
                    // When no throwable was given, one is built from the display message, so the
                    // failure carries an exception whenever a network response exists.
                    if (tr == null) {
                        tr = new RuntimeException(result.getDisplayMessage());
                    }
                    result.setException(tr);
                }
                // A result with no code takes the HTTP status; for example, a 404 with no code in
                // the body ends with code 404.
                if (result.getCode() == 0) {
                    result.setCode(result.getHttpStatus());
                }
            }
        } else {
            // no response at all: classify the transport failure
            if (tr instanceof ConnectException) {
                // ConnectException and SocketTimeoutException are IOException subclasses, so they
                // must be tested before the general IOException branch.
                result.setException(new NetworkError(tr));
            } else if (tr instanceof SocketTimeoutException) {
                result.setException(new TimeoutError(tr));
            } else if (tr instanceof IOException) {
                result.setException(new NetworkError(tr));
            } else {
                result.setException(tr);
            }
            // Transport failures that have no code get -1.
            if (result.getCode() == 0) {
                result.setCode(-1);
            }
        }

        this.deliverFailure(request, response, result);
    }

    public void handleFailure(Request request, Response response, Throwable tr) {
        handleError(request, response, null, tr);
    }

    public final void start() {
        callback.onStart();
    }

    public void onStart(Request request) {
        start();
    }

    public void handleResult(Request request, Response response, @Nullable ResponseResult result) {
        if (result == null) {
            result = new ResponseResult();
        }
        // Prefers the network response's status over the response's own; response must be non-null
        // here.
        int statusCode = response.networkResponse() != null ? response.networkResponse().code() : response.code();
        result.setHttpStatus(statusCode);
        result.addHeaders(this.extractHeaders(response.headers()));
        // A result that is not a success is still delivered as a success when callback.shouldRetry
        // accepts its code. In that case a 304 goes to onInvalid instead of onSuccess.
        if (result.isSuccess() || callback.shouldRetry(result.getCode())) {
            if (result.getHttpStatus() == 304) {
                this.deliverNotModified(request, response, result);
            } else {
                this.deliverSuccess(request, response, result);
            }
        } else {
            this.deliverFailure(request, response, result);
        }
    }

    public void handleException(Request request, Exception e) {
        // Passing a null response sends the exception down the transport branch of handleError.
        handleFailure(request, null, e);
    }

    public final void notifyListener(Request request, Response response, @NonNull ResponseResult result) {
        if (this.listener != null) {
            this.listener.onResult(result);
        }
    }

    public void setListener(ResponseCallback<T> listener) {
        this.listener = listener;
    }
}
