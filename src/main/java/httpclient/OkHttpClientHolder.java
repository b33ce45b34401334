package httpclient;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.network.handler.ResponseHandlerFactory;
import app.request.ApiRequest;
import app.request.DeleteRequest;
import app.request.DownloadRequest;
import app.request.GetRequest;
import app.request.PostRequest;

import com.seldatra.android.network.HttpClient;
import com.seldatra.android.network.HttpLog;
import com.seldatra.android.network.HttpRequest;
import com.seldatra.android.network.RequestConfig;
import com.seldatra.android.network.ResponseHandler;
import com.seldatra.android.network.ResponseResult;
import com.seldatra.android.network.RetryPolicy;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The HttpClient that sends HttpManager's requests through OkHttp.
 *
 * Before a request is built, its RetryPolicy (the host's interceptor) prepares it: headers, token
 * and JSON body; a policy answering false stops the request with code -1. A request marked sync
 * runs on the calling thread and its handler is called before the method returns; the others are
 * queued, and their handlers are called on the main thread, or on OkHttp's thread when the config
 * is sync and for downloads (whose body is written to the file as it arrives). Every result also
 * goes to the config's callback.
 */
public class OkHttpClientHolder implements HttpClient {
    /**
     * Size of the response cache for a config scale of 1.
     */
    public static final long CACHE_SIZE = 10L * 1024 * 1024;

    public final RequestConfig config;
    public final OkHttpClient okHttpClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public OkHttpClientHolder(@NonNull RequestConfig config) {
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        File cacheDir = config.getFile();
        if (cacheDir != null && config.getScale() > 0) {
            builder.cache(new Cache(cacheDir, (long) (CACHE_SIZE * config.getScale())));
        }
        this.okHttpClient = builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public <T> void get(HttpRequest request, ResponseHandler<T> handler) {
        execute(request, handler, 0);
    }

    @Override
    public <T> void post(HttpRequest request, ResponseHandler<T> handler) {
        execute(request, handler, 1);
    }

    @Override
    public <T> void download(HttpRequest request, ResponseHandler<T> handler) {
        execute(request, handler, 2);
    }

    @Override
    public <T> void delete(HttpRequest request, ResponseHandler<T> handler) {
        execute(request, handler, 3);
    }

    @Override
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * method: 0 GET, 1 POST, 2 download, 3 DELETE; it is stored in the request, which gives
     * downloads their default timeouts.
     */
    public <T> void execute(final HttpRequest request, final ResponseHandler<T> handler, final int method) {
        request.method = method;
        final boolean sync = request.isSync();
        RetryPolicy policy = request.getRetryPolicy();
        if (policy != null && !policy.shouldRetry(request)) {
            ResponseResult<T> result = new ResponseResult<>(-1, "request stopped by its retry policy");
            deliverFailure(handler, result, sync);
            return;
        }

        final ApiRequest apiRequest;
        switch (method) {
            case 1:
                apiRequest = new PostRequest<T>(request);
                break;
            case 2:
                apiRequest = new DownloadRequest(request);
                break;
            case 3:
                apiRequest = new DeleteRequest<T>(request);
                break;
            default:
                apiRequest = new GetRequest<T>(request);
                break;
        }

        final app.network.handler.ResponseHandler<T> responseHandler;
        final Call call;
        try {
            responseHandler = ResponseHandlerFactory.create(handler);
            responseHandler.setListener(config.getCallback());
            call = apiRequest.toCall(clientFor(request));
        } catch (Exception e) {
            HttpLog.logError(e);
            ResponseResult<T> result = new ResponseResult<>(-1, e.getMessage(), e);
            deliverFailure(handler, result, sync);
            return;
        }
        HttpLog.log("request: {0}", request);

        if (sync) {
            responseHandler.onStart(call.request());
            try (Response response = call.execute()) {
                responseHandler.handleResponse(call.request(), response);
            } catch (Exception e) {
                HttpLog.logError(e);
                responseHandler.handleException(call.request(), e);
            }
            return;
        }

        dispatch(() -> responseHandler.onStart(call.request()));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                HttpLog.logError(e);
                dispatch(() -> responseHandler.handleException(c.request(), e));
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                if (config.isSync() || method == 2) {
                    handle(responseHandler, c.request(), response);
                    return;
                }
                // The body is read here, off the main thread; the handler then runs on the main
                // thread with the body already in memory.
                Response buffered;
                try {
                    buffered = bufferBody(response);
                } catch (IOException e) {
                    response.close();
                    HttpLog.logError(e);
                    dispatch(() -> responseHandler.handleException(c.request(), e));
                    return;
                }
                dispatch(() -> handle(responseHandler, c.request(), buffered));
            }
        });
    }

    /**
     * A client with the request's own timeouts, where it sets any.
     */
    public OkHttpClient clientFor(HttpRequest request) {
        long connect = request.getConnectTimeout();
        long read = request.getReadTimeout();
        long write = request.getWriteTimeout();
        if (connect < 0 && read < 0 && write < 0) {
            return okHttpClient;
        }
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        if (connect >= 0) {
            builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        }
        if (read >= 0) {
            builder.readTimeout(read, TimeUnit.MILLISECONDS);
        }
        if (write >= 0) {
            builder.writeTimeout(write, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    public static <T> void handle(app.network.handler.ResponseHandler<T> handler, Request request, Response response) {
        try (Response r = response) {
            handler.handleResponse(request, r);
        } catch (Exception e) {
            HttpLog.logError(e);
            handler.handleException(request, e);
        }
    }

    /**
     * A copy of the response whose body is held in memory.
     */
    public Response bufferBody(Response response) throws IOException {
        if (response.body() == null) {
            return response;
        }
        okhttp3.MediaType type = response.body().contentType();
        byte[] bytes = response.body().bytes();
        return response.newBuilder()
                .body(okhttp3.ResponseBody.create(type, bytes))
                .build();
    }

    public void dispatch(Runnable runnable) {
        if (config.isSync() || Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public <T> void deliverFailure(ResponseHandler<T> handler, ResponseResult<T> result, boolean sync) {
        if (config.getCallback() != null) {
            config.getCallback().onResult(result);
        }
        if (sync) {
            handler.onFailure(result);
        } else {
            dispatch(() -> handler.onFailure(result));
        }
    }
}
