/*
 * Mutable, chainable description of one HTTP call handed to HttpManager. The constructor builds
 * the URL and calls reset, which creates the param, form and file maps, so they are non-null on a
 * new request. Query params hold one string per key, form params a list of values per key, and
 * both are TreeMaps with sorted keys. Timeouts use -1 for unset.
 */
package com.seldatra.android.network;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Http请求对象
 */
public class HttpRequest {
    public String url;
    public String tag;
    public boolean cache = false;
    public boolean multipart = false;
    public boolean verbose = false;
    public boolean sync;
    public String contentType;
    public long connectTimeout = -1;
    public long writeTimeout = -1;
    public long readTimeout = -1;

    public int page;
    public int pageSize;
    public String body;

    /**
     * Reset to 0; the value 2 is the only one that changes behaviour here, by turning on the
     * timeout defaults.
     */
    public int method;
    public int cacheMode;

    public TreeMap<String, List<Object>> formParams;
    public TreeMap<String, String> params;
    public LinkedHashMap<String, List<File>> files;

    public RetryPolicy retryPolicy;

    public HttpRequest(String url) {
        this(url, null);
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public HttpRequest setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public HttpRequest setMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public HttpRequest(String url, String path) {
        this(url, path, false);
    }

    public HttpRequest(String url, String path, boolean sync) {
        if (url == null) {
            throw new IllegalArgumentException("url should not be null");
        }
        // reset runs first so the maps exist before any chained add call; it does not touch url,
        // which is set after it.
        reset();
        this.sync = sync;
        this.url = url;
        if (!TextUtils.isEmpty(path)) {
            this.url += ("/" + path);
        }
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public HttpRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Any negative value is stored as -1, so setTimeouts(-5, 3000, 0) keeps connect unset, read
     * 3000 and write 0. Argument order is connect, read, write.
     */
    public HttpRequest setTimeouts(long connect, long read, long write) {
        this.connectTimeout = connect < 0 ? -1 : connect;
        this.readTimeout = read < 0 ? -1 : read;
        this.writeTimeout = write < 0 ? -1 : write;
        return this;
    }

    /**
     * Unset with method 2 gives 5000 ms; in every other case the stored value, possibly -1, is
     * returned.
     */
    public long getWriteTimeout() {
        if (this.method == 2 && this.writeTimeout < 0) {
            return 5000L;
        } else {
            return this.writeTimeout;
        }
    }

    public long getReadTimeout() {
        if (this.method == 2 && this.readTimeout < 0) {
            return 5000L;
        } else {
            return this.readTimeout;
        }
    }

    public HttpRequest setPaging(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
        return this;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Same rule as the other timeout getters, but the method 2 default is 2000 ms.
     */
    public long getConnectTimeout() {
        if (this.method == 2 && this.connectTimeout < 0) {
            return 2000L;
        } else {
            return this.connectTimeout;
        }
    }

    public LinkedHashMap<String, List<File>> getFiles() {
        return files;
    }

    /**
     * params is a TreeMap, so a repeated key replaces the earlier value.
     */
    public HttpRequest addParam(String key, String val) {
        params.put(key, val);
        return this;
    }

    public HttpRequest addParams(Map<String, String> newParams) {
        params.putAll(newParams);
        return this;
    }

    public TreeMap<String, String> getParams() {
        return params;
    }

    /**
     * Swaps in fresh empty maps, so maps handed out earlier by the getters no longer follow this
     * request; url, tag, body, timeouts and flags are kept.
     */
    public final void reset() {
        this.params = new TreeMap<>();
        this.formParams = new TreeMap<>();
        this.files = new LinkedHashMap<>();

        this.page = 0;
        this.pageSize = 0;

        this.method = 0;
        this.cacheMode = 0;
    }

    public boolean isCache() {
        return cache;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isSync() {
        return sync;
    }

    public String getContentType() {
        return contentType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only the key is checked, since an int can't be null; the value is boxed and appended to that
     * key's list.
     */
    public HttpRequest addInt(String key, int val) {
        if (key != null) {
            List<Object> params = formParams.get(key);
            if (params == null) {
                params = new ArrayList<>();
            }
            params.add(val);
            formParams.put(key, params);
        }
        return this;
    }

    public HttpRequest addLong(String key, long val) {
        return addValue(key, val);
    }

    public HttpRequest addString(String key, String val) {
        return addValue(key, val);
    }

    /**
     * A null or empty list adds nothing; otherwise each entry is appended after the values already
     * held for key.
     */
    public HttpRequest addList(String key, List<String> values) {
        if (values != null && !values.isEmpty()) {
            List<Object> params = formParams.get(key);
            if (params == null) {
                params = new ArrayList<>();
            }
            params.addAll(values);
            formParams.put(key, params);
        }
        return this;
    }

    public HttpRequest addBoolean(String key, boolean val) {
        return addValue(key, val);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (formParams != null) {
            for (String k : formParams.keySet()) {
                sb.append("&").append(k).append("=").append(formParams.get(k));
            }
        }
        return sb.toString();
    }

    /**
     * A null key or value is ignored; otherwise the value joins that key's list, so
     * addString("id", "1") twice yields id=[1, 1].
     */
    public final HttpRequest addValue(String key, Object val) {
        if (key != null && val != null) {
            List<Object> params = formParams.get(key);
            if (params == null) {
                params = new ArrayList<>();
            }
            params.add(val);
            formParams.put(key, params);
        }
        return this;
    }

    /**
     * Each entry goes through addString, so entries with null values are dropped.
     */
    public HttpRequest addStrings(Map<String, String> val) {
        if (val != null) {
            for (String k : val.keySet()) {
                addString(k, val.get(k));
            }
        }
        return this;
    }

    public Map<String, List<Object>> getFormParams() {
        return formParams;
    }

    public HttpRequest setJsonBody(String body) {
        return setBody(body, "application/json;charset=utf-8");
    }

    /**
     * A null or empty contentType falls back to JSON UTF-8, so contentType is non-null after this
     * call.
     */
    public HttpRequest setBody(String body, String contentType) {
        this.body = body;
        this.contentType = (contentType == null || contentType.isEmpty()) ? "application/json;charset=utf-8" : contentType;
        return this;
    }

    public String getBody() {
        return body;
    }
}
