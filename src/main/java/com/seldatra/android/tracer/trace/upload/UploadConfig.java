/*
 * Upload settings with defaults of 5 retries, batches of 10, concurrency 1, a queue of 50 and a
 * 15-second timeout. The Builder keeps its own copy of each field with the same defaults, and
 * build copies all five into a new UploadConfig, so later changes to the builder leave configs
 * already built unchanged. Only batch size has a chained setter; the other builder fields are
 * public and set directly, and timeoutSeconds has no getter.
 */
package com.seldatra.android.tracer.trace.upload;

/**
 * 上传配置类，使用Builder模式创建
 */
public final class UploadConfig {
    /**
     * 最大重试次数
     */
    public int maxRetries = 5;

    /**
     * 批量大小
     */
    public int batchSize = 10;

    /**
     * 并发数量
     */
    public int concurrency = 1;

    /**
     * 队列大小
     */
    public int queueSize = 50;

    /**
     * 超时时间（秒）
     */
    public long timeoutSeconds = 15L;

    /** 获取队列大小 */
    public final int getQueueSize() {
        return queueSize;
    }

    /** 获取并发数量 */
    public final int getConcurrency() {
        return concurrency;
    }

    /** 获取批量大小 */
    public final int getBatchSize() {
        return batchSize;
    }

    /** 获取最大重试次数 */
    public final int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Builder类，用于构建UploadConfig实例
     */
    public static final class Builder {
        /**
         * 最大重试次数
         */
        public int maxRetries = 5;

        /**
         * 批量大小
         */
        public int batchSize = 10;

        /**
         * 并发数量
         */
        public int concurrency = 1;

        /**
         * 队列大小
         */
        public int queueSize = 50;

        /**
         * 超时时间（秒）
         */
        public long timeoutSeconds = 15L;

        /**
         * 构造函数
         */
        public Builder() {
        }

        /**
         * 设置批量大小
         *
         * @param batchSize 批量大小
         * @return Builder实例
         */
        public final Builder withBatchSize(int batchSize) {
            // No range check is made, so a zero or negative batch size passes straight into the
            // built config.
            this.batchSize = batchSize;
            return this;
        }

        /**
         * 构建UploadConfig实例
         *
         * @return UploadConfig实例
         */
        public final UploadConfig build() {
            UploadConfig config = new UploadConfig();
            config.maxRetries = this.maxRetries;
            config.batchSize = this.batchSize;
            config.concurrency = this.concurrency;
            config.queueSize = this.queueSize;
            config.timeoutSeconds = this.timeoutSeconds;
            return config;
        }
    }
}
