/*
 * Holds per-request settings built through the nested Builder: callers set Builder fields or call
 * its setters, then build passes the Builder to the constructor, which copies each value. Builder
 * starts with 10000 ms for every timeout and enabled true, while a config from a null Builder
 * keeps Java defaults, so its timeouts are 0 and enabled is false.
 */
package com.seldatra.android.network;

import java.io.File;
import java.util.Map;

public class RequestConfig {
    public int connectTimeout;
    public int writeTimeout;
    public int readTimeout;
    public long maxAge;
    public Map<String, String> headers;
    public Map<String, String> params;
    public File file;
    public float scale;
    public boolean sync = false;
    public RetryPolicy retryPolicy;
    public ResponseCallback callback;
    public boolean enabled;

    /**
     * Values are assigned, not cloned, so headers, params and file are the same objects the
     * Builder holds, and later changes to those maps show in both.
     */
    public RequestConfig(Builder builder) {
        // A null builder returns at once, leaving sync false, retryPolicy and callback null and
        // every number at 0.
        if (builder == null) {
            return;
        }
        connectTimeout = builder.connectTimeout;
        writeTimeout = builder.writeTimeout;
        readTimeout = builder.readTimeout;
        maxAge = builder.maxAge;
        headers = Builder.getHeaders(builder);
        params = Builder.getParams(builder);
        file = Builder.getFile(builder);
        scale = Builder.getScale(builder);
        sync = Builder.isSync(builder);
        retryPolicy = Builder.getRetryPolicy(builder);
        callback = Builder.getCallback(builder);
        enabled = Builder.isEnabled(builder);
    }

    public File getFile() {
        return file;
    }

    public float getScale() {
        return scale;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSync() {
        return sync;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * Every field is public, so values without a setter, such as headers, params, maxAge and
     * retryPolicy, are assigned directly before build.
     */
    public static final class Builder {
        public int connectTimeout = 10000;
        public int writeTimeout = 10000;
        public int readTimeout = 10000;
        public long maxAge;
        public Map<String, String> headers;
        public Map<String, String> params;
        public File file;
        public float scale;
        public boolean sync;
        public RetryPolicy retryPolicy;
        public ResponseCallback callback;
        public boolean enabled = true;

        public Builder() {
        }

        public static Map<String, String> getHeaders(Builder builder) {
            return builder.headers;
        }

        public static Map<String, String> getParams(Builder builder) {
            return builder.params;
        }

        public static File getFile(Builder builder) {
            return builder.file;
        }

        public static float getScale(Builder builder) {
            return builder.scale;
        }

        public static boolean isSync(Builder builder) {
            return builder.sync;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            return builder.retryPolicy;
        }

        public static ResponseCallback getCallback(Builder builder) {
            return builder.callback;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        /**
         * Each call makes a new RequestConfig from the Builder's current values, so one Builder
         * can produce several configs.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }

        /**
         * file and scale are set together; passing a null file still overwrites scale.
         */
        public Builder setFile(File file, float scale) {
            this.file = file;
            this.scale = scale;
            return this;
        }

        public Builder setSync(boolean sync) {
            this.sync = sync;
            return this;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置超时时间
         * @param connectTimeout 连接超时 ms
         * @param writeTimeout 写超时 ms
         * @param readTimeout 读超时 ms
         */
        public Builder setTimeouts(int connectTimeout, int writeTimeout, int readTimeout) {
            // Order here is connect, write, read, while HttpRequest.setTimeouts takes connect,
            // read, write; swapping the arguments mixes up the read and write limits.
            this.connectTimeout = connectTimeout;
            this.writeTimeout = writeTimeout;
            this.readTimeout = readTimeout;
            return this;
        }
    }
}
