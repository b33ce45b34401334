/*
 * Wraps HttpManager's callback methods so worker threads get the result as a return value. Each
 * method marks the request sync, passes a handler that stores whatever result it receives in a
 * one-slot array, and returns that slot. A value comes back only if the handler ran before the
 * HttpManager call returned; otherwise the method returns null.
 */
package com.seldatra.android.network;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import handler.FileDownloadHandler;

import java.io.File;
import java.lang.reflect.Type;

/**
 * 同步请求的封装
 */
public class SyncHttp {

    @WorkerThread
    public static <T> ResponseResult<T> getSync(HttpRequest request, final Type type) {
        // A captured local must be effectively final, so the handler writes into this array slot
        // instead.
        final ResponseResult[] results = new ResponseResult[1];
        // createCallback runs before HttpManager.get, so sync is already true when the client sees
        // the request; with no client set, checkInitialized fills the slot with a code -1 failure.
        HttpManager.get(request, createCallback(request, results, type));
        return results[0];
    }

    @WorkerThread
    public static <T> ResponseResult<T> downloadSync(HttpRequest request, final Type type) {
        final ResponseResult[] results = new ResponseResult[1];
        HttpManager.download(request, createCallback(request, results, type));
        return results[0];
    }

    @WorkerThread
    public static <T> ResponseResult<T> postSync(HttpRequest request, final Type type) {
        final ResponseResult[] results = new ResponseResult[1];
        HttpManager.post(request, createCallback(request, results, type));
        return results[0];
    }

    @WorkerThread
    public static <T> ResponseResult<T> deleteSync(HttpRequest request, final Type type) {
        final ResponseResult[] results = new ResponseResult[1];
        HttpManager.delete(request, createCallback(request, results, type));
        return results[0];
    }

    @WorkerThread
    public static ResponseResult<File> downloadFileSync(HttpRequest request, final String filePath) {
        // 设置为同步控制
        request.setSync(true);

        final ResponseResult[] results = new ResponseResult[1];
        // Same one-slot pattern as createCallback, but FileDownloadHandler is given filePath, and
        // only success and failure are stored here.
        HttpManager.download(request, new FileDownloadHandler(filePath) {
            @Override
            public void onFailure(@Nullable ResponseResult<File> result) {
                // Failure keeps the result and its cause for the caller.
                results[0] = result;
            }

            @Override
            public void onSuccess(@Nullable ResponseResult<File> result) {
                results[0] = result;
            }
        });
        return results[0];
    }

    /**
     * Sets sync on the request as a side effect, then returns a handler whose onSuccess, onFailure
     * and onInvalid each store into results[0].
     */
    public static <T> ResponseHandler<T> createCallback(HttpRequest request, final ResponseResult<T>[] results, final Type type) {
        // 设置为同步控制
        request.setSync(true);

        return new ResponseHandler<T>() {
            @Override
            public void onSuccess(@Nullable ResponseResult<T> result) {
                results[0] = result;
            }

            @Override
            public void onFailure(@Nullable ResponseResult<T> result) {
                results[0] = result;
            }

            @Override
            public void onInvalid(@Nullable ResponseResult<T> result) {
                results[0] = result;
            }

            @Override
            public Type getType() {
                return type;
            }
        };
    }
}
