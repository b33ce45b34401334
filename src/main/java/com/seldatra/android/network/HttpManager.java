/*
 * Static entry point for HTTP calls: setClient stores one HttpClient for the whole process, and
 * get, post, download, delete and cancel forward to it. Each of them first calls checkInitialized,
 * so before setClient no call reaches a client.
 */
package com.seldatra.android.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 请求管理类
 * 封装了 httpClient，提供 http 调用
 */
public class HttpManager {
    public static HttpClient client;

    public static void setClient(@NonNull HttpClient httpClient) {
        client = httpClient;
    }

    public static <T> void get(HttpRequest request, ResponseHandler<T> handler) {
        if (!checkInitialized(handler)) {
            return;
        }
        client.get(request, handler);
    }

    public static <T> void post(HttpRequest request, ResponseHandler<T> handler) {
        if (!checkInitialized(handler)) {
            return;
        }
        client.post(request, handler);
    }

    public static <T> void download(HttpRequest request, ResponseHandler<T> handler) {
        if (!checkInitialized(handler)) {
            return;
        }
        client.download(request, handler);
    }

    public static <T> void delete(HttpRequest request, ResponseHandler<T> handler) {
        if (!checkInitialized(handler)) {
            return;
        }
        client.delete(request, handler);
    }

    public static void cancel(String tag) {
        if (!checkInitialized(null)) {
            return;
        }
        client.cancel(tag);
    }

    /**
     * Returns true once a client is set. Otherwise it logs, and when handler is non-null it calls
     * onFailure on the caller's thread with code -1 and the same text; cancel passes null, so it
     * only logs.
     */
    public static <T> boolean checkInitialized(@Nullable ResponseHandler<T> handler) {
        if (client != null) {
            return true;
        }
        HttpLog.log("RequestManager didn't been initialized!");
        if (handler != null) {
            handler.onFailure(new ResponseResult<T>(-1, "RequestManager didn't been initialized!"));
        }
        return false;
    }
}
