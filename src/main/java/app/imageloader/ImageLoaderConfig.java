/*
 * Immutable loader settings built from a mutable Builder. build passes the Builder to the
 * constructor, which copies each field through the Builder's static accessors, so later changes to
 * the Builder do not affect a config that has already been built.
 */
package app.imageloader;

import java.io.File;

/**
 * 图片加载配置
 */
public class ImageLoaderConfig {
    public final ImageLoader imageLoader;
    /**
     * No Builder setter assigns this, so it stays -1 unless the public Builder field is written
     * directly.
     */
    public final long maxAge;
    public final String cachePath;
    public final long cacheSize;
    public final boolean enabled;

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public long getMaxAge() {
        return maxAge;
    }

    public String getCachePath() {
        return cachePath;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ImageLoaderConfig(ImageLoaderConfig.Builder builder) {
        this.imageLoader = Builder.getImageLoader(builder);
        this.maxAge = Builder.getMaxAge(builder);
        this.cachePath = Builder.getCachePath(builder);
        this.cacheSize = Builder.getCacheSize(builder);
        this.enabled = Builder.isEnabled(builder);
    }

    public static class Builder {
        public final ImageLoader imageLoader;
        /**
         * -1 marks a value as not set.
         */
        public long maxAge = -1L;
        public String cachePath;
        public long cacheSize = -1L;
        /**
         * Defaults to false until setEnabled is called.
         */
        public boolean enabled = false;

        public static ImageLoader getImageLoader(ImageLoaderConfig.Builder builder) {
            return builder.imageLoader;
        }

        public static long getMaxAge(ImageLoaderConfig.Builder builder) {
            return builder.maxAge;
        }

        public static String getCachePath(ImageLoaderConfig.Builder builder) {
            return builder.cachePath;
        }

        public static long getCacheSize(ImageLoaderConfig.Builder builder) {
            return builder.cacheSize;
        }

        public static boolean isEnabled(ImageLoaderConfig.Builder builder) {
            return builder.enabled;
        }

        public Builder(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The path and size are stored only when size is positive. Size 0 leaves cachePath null
         * and cacheSize -1, and file is not read at all.
         */
        public ImageLoaderConfig.Builder setCacheDir(File file, long size) {
            if (size > 0L) {
                this.cachePath = file.getAbsolutePath();
                this.cacheSize = size;
            }
            return this;
        }

        /**
         * Each call creates a new config from the Builder's current values.
         */
        public ImageLoaderConfig build() {
            return new ImageLoaderConfig(this);
        }
    }
}
