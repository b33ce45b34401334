/*
 * Holds the options of one image load as fields fixed at construction. A caller starts an
 * ImageRequestBuilder from a drawable id, a URL string or another model object. It then chains
 * setters that each overwrite the previous value and return the builder. Finally it calls build(),
 * or one of the into, load, request or download methods, which build a fresh request and pass it
 * to ImageLoaderManager. Options never set keep the builder defaults: zero, false or null, both
 * caches on, and a cross-fade duration of 300.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatra.android.imageloader.RequestCallback;

import java.util.Map;

/**
 * One image load as the loader reads it: the source (resource id, URL or any other model), the
 * placeholder and error images, the decode size and format, caching, the shape transforms and an
 * optional callback. Built with {@link ImageRequestBuilder}.
 */
public class ImageRequest {
    /**
     * Set only by the drawable-id constructor; 0 when the builder started from a URL or another
     * object.
     */
    private final int resId;
    /**
     * Each builder constructor fills only one of resId, url and source, so the other two stay at 0
     * or null.
     */
    @Nullable
    private final String url;
    @Nullable
    private final Object source;
    /**
     * Assigned straight from the builder, so this is the same map the caller passed to headers().
     */
    @Nullable
    private final Map<String, String> headers;
    private final int placeholderResId;
    private final int errorResId;
    /**
     * Width and height are 0 until setSize, size, override or hdSize sets them; hdSize treats
     * values of 0 or less as unset.
     */
    private final int width;
    private final int height;
    @Nullable
    private final Bitmap.Config bitmapConfig;
    private final boolean diskCacheEnabled;
    private final boolean memoryCacheEnabled;
    private final boolean onlyRetrieveFromCache;
    /**
     * Also set by border, so a border always comes with the circle crop.
     */
    private final boolean circle;
    private final int borderWidth;
    private final int borderColor;
    private final boolean roundedCorners;
    /**
     * Four entries, all 0 unless roundedCorners ran on the builder.
     */
    private final float[] cornerRadii;
    private final boolean blur;
    private final int blurRadius;
    /**
     * crossFadeDuration keeps the builder's 300 even when crossFade is false.
     */
    private final boolean crossFade;
    private final int crossFadeDuration;
    @Nullable
    private final RequestCallback callback;

    /**
     * Package-private, so requests come from ImageRequestBuilder.build(). The radii are cloned so
     * a builder reused after build() cannot change the corners of a request already made.
     */
    ImageRequest(ImageRequestBuilder b) {
        resId = b.resId;
        url = b.url;
        source = b.source;
        headers = b.headers;
        placeholderResId = b.placeholderResId;
        errorResId = b.errorResId;
        width = b.width;
        height = b.height;
        bitmapConfig = b.bitmapConfig;
        diskCacheEnabled = b.diskCacheEnabled;
        memoryCacheEnabled = b.memoryCacheEnabled;
        onlyRetrieveFromCache = b.onlyRetrieveFromCache;
        circle = b.circle;
        borderWidth = b.borderWidth;
        borderColor = b.borderColor;
        roundedCorners = b.roundedCorners;
        cornerRadii = b.cornerRadii.clone();
        blur = b.blur;
        blurRadius = b.blurRadius;
        crossFade = b.crossFade;
        crossFadeDuration = b.crossFadeDuration;
        callback = b.callback;
    }

    public int getResId() {
        return resId;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public Object getSource() {
        return source;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public boolean isDiskCacheEnabled() {
        return diskCacheEnabled;
    }

    public boolean isMemoryCacheEnabled() {
        return memoryCacheEnabled;
    }

    public boolean isOnlyRetrieveFromCache() {
        return onlyRetrieveFromCache;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    /**
     * Top-left, top-right, bottom-right and bottom-left radius in pixels.
     */
    public float[] getCornerRadii() {
        return cornerRadii;
    }

    public boolean isBlur() {
        return blur;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public int getCrossFadeDuration() {
        return crossFadeDuration;
    }

    @Nullable
    public RequestCallback getCallback() {
        return callback;
    }

    /**
     * Collects the options of one load; into(ImageView) shows the image in a view, into(callback)
     * (also named load, request and download) hands the result to a callback.
     */
    public static class ImageRequestBuilder {
        private int resId;
        private String url;
        private Object source;
        private Map<String, String> headers;
        private int placeholderResId;
        private int errorResId;
        private int width;
        private int height;
        private Bitmap.Config bitmapConfig;
        /**
         * Both caches start on, and only useMemoryCache or useDiskCache turns them off.
         */
        private boolean diskCacheEnabled = true;
        private boolean memoryCacheEnabled = true;
        private boolean onlyRetrieveFromCache;
        private boolean circle;
        private int borderWidth;
        private int borderColor;
        private boolean roundedCorners;
        /**
         * Fixed at four slots and filled in place by roundedCorners; the request takes a clone of
         * it.
         */
        private final float[] cornerRadii = new float[4];
        private boolean blur;
        private int blurRadius;
        private boolean crossFade;
        private int crossFadeDuration = 300;
        private RequestCallback callback;

        public ImageRequestBuilder(@DrawableRes int resId) {
            this.resId = resId;
        }

        /**
         * An empty url loads the placeholder.
         */
        public ImageRequestBuilder(@NonNull String url) {
            this.url = url;
        }

        /**
         * Any other model the loader understands (a File, a Uri...).
         */
        public ImageRequestBuilder(@NonNull Object source) {
            this.source = source;
        }

        public ImageRequestBuilder placeholder(@DrawableRes int res) {
            this.placeholderResId = res;
            return this;
        }

        /**
         * defaultImage and defaultRes both write placeholderResId, so whichever of the three
         * placeholder setters runs last wins.
         */
        public ImageRequestBuilder defaultImage(@DrawableRes int res) {
            return placeholder(res);
        }

        public ImageRequestBuilder defaultRes(@DrawableRes int res) {
            return placeholder(res);
        }

        public ImageRequestBuilder error(@DrawableRes int res) {
            this.errorResId = res;
            return this;
        }

        public ImageRequestBuilder headers(@Nullable Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Decodes at px x px.
         */
        public ImageRequestBuilder size(int px) {
            return setSize(px, px);
        }

        /**
         * No range check: zero or negative values are stored as given.
         */
        public ImageRequestBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ImageRequestBuilder override(int width, int height) {
            return setSize(width, height);
        }

        /**
         * Decodes at px x px unless a size is already set.
         */
        public ImageRequestBuilder hdSize(int px) {
            // Both dimensions must be unset. After setSize(0, 50), hdSize(200) keeps 0 x 50; with
            // no size set it gives 200 x 200; after size(100) it keeps 100 x 100.
            if (width <= 0 && height <= 0) {
                setSize(px, px);
            }
            return this;
        }

        public ImageRequestBuilder setBitmapConfig(@Nullable Bitmap.Config config) {
            this.bitmapConfig = config;
            return this;
        }

        public ImageRequestBuilder useMemoryCache(boolean use) {
            this.memoryCacheEnabled = use;
            return this;
        }

        public ImageRequestBuilder useDiskCache(boolean use) {
            this.diskCacheEnabled = use;
            return this;
        }

        public ImageRequestBuilder onlyRetrieveFromCache(boolean only) {
            this.onlyRetrieveFromCache = only;
            return this;
        }

        /**
         * Crops the image to a circle.
         */
        public ImageRequestBuilder isCircle() {
            this.circle = true;
            return this;
        }

        public ImageRequestBuilder circle() {
            return isCircle();
        }

        /**
         * Crops the image to a circle with a border of the given width (px) and colour.
         */
        public ImageRequestBuilder border(int width, int color) {
            this.circle = true;
            this.borderWidth = width;
            this.borderColor = color;
            return this;
        }

        /**
         * Rounds each corner by its own radius in pixels.
         */
        public ImageRequestBuilder roundedCorners(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            this.roundedCorners = true;
            cornerRadii[0] = topLeft;
            cornerRadii[1] = topRight;
            cornerRadii[2] = bottomRight;
            cornerRadii[3] = bottomLeft;
            return this;
        }

        /**
         * The ints widen to float, so roundedCorners(8) stores 8.0 in all four slots.
         */
        public ImageRequestBuilder roundedCorners(int radius) {
            return roundedCorners(radius, radius, radius, radius);
        }

        public ImageRequestBuilder blur(int radius) {
            // The flag is set together with the radius, so blur(0) still marks the request as
            // blurred, with radius 0.
            this.blur = true;
            this.blurRadius = radius;
            return this;
        }

        public ImageRequestBuilder crossFade(int duration) {
            // Likewise crossFade(0) turns the fade on with a duration of 0.
            this.crossFade = true;
            this.crossFadeDuration = duration;
            return this;
        }

        /**
         * callback and listener write the same field, so the later of the two calls wins, and null
         * clears it.
         */
        public ImageRequestBuilder callback(@Nullable RequestCallback<?> callback) {
            this.callback = callback;
            return this;
        }

        public ImageRequestBuilder listener(@Nullable RequestCallback<?> callback) {
            return callback(callback);
        }

        /**
         * Each call reads the builder's current options, so the builder can be changed and built
         * again without touching earlier requests.
         */
        public ImageRequest build() {
            return new ImageRequest(this);
        }

        public void into(@NonNull ImageView view) {
            // A new request is built on every call, then ImageLoaderManager shows it in view.
            ImageLoaderManager.displayImage(view, build());
        }

        public <T> void into(@NonNull RequestCallback<T> target) {
            // Here the result goes to target through ImageLoaderManager.loadImage instead of to a
            // view.
            ImageLoaderManager.loadImage(target, build());
        }

        public <T> void load(@NonNull RequestCallback<T> target) {
            // load, request and download only forward to into(target), so all four behave the
            // same.
            into(target);
        }

        public <T> void request(@NonNull RequestCallback<T> target) {
            into(target);
        }

        public <T> void download(@NonNull RequestCallback<T> target) {
            into(target);
        }
    }
}
