/*
 * Contract behind HttpManager: each request method takes an HttpRequest plus a handler for
 * reporting, and cancel takes a request tag.
 */
package com.seldatra.android.network;

/**
 * 请求 接口
 */
public interface HttpClient {
    <T> void get(HttpRequest request, ResponseHandler<T> handler);

    <T> void post(HttpRequest request, ResponseHandler<T> handler);

    <T> void download(HttpRequest request, ResponseHandler<T> handler);

    <T> void delete(HttpRequest request, ResponseHandler<T> handler);

    void cancel(String tag);
}
