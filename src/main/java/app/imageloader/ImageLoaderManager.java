/*
 * Process-wide static facade over one ImageLoader held by the INSTANCE singleton. init stores the
 * config and the loader taken from it. Until then, every forwarding method only writes a debug log
 * and returns, so calls made before init are dropped without any error. The placeholder, load and
 * related factory methods only create request builders and do not depend on init.
 */
package app.imageloader;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatra.android.imageloader.RequestCallback;

public class ImageLoaderManager {
    public static final ImageLoaderManager INSTANCE = new ImageLoaderManager();
    @Nullable
    public ImageLoader imageLoader;
    @Nullable
    public ImageLoaderConfig config;


    /**
     * A later call replaces both the loader and the config. A null config throws.
     */
    public static void init(ImageLoaderConfig config) {
        ImageLoaderManager.INSTANCE.imageLoader = config.getImageLoader();
        ImageLoaderManager.INSTANCE.config = config;
    }

    @Nullable
    public static ImageLoaderConfig getConfig() {
        // The check is on the loader, not the config, so a config whose loader is null makes this
        // return null.
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "config not be inited");
            return null;
        } else {
            return INSTANCE.config;
        }
    }

    public static <T> void loadImage(RequestCallback<T> callback, @NonNull ImageRequest options) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.loadImage(callback, options);
        }
    }

    public static void clearMemory(Context context) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.clearMemory(context);
        }
    }

    public static void clearView(View view) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.clearView(view);
        }
    }

    /**
     * Despite its name, this only starts a new request builder from the resource id, exactly like
     * load(res).
     */
    public static ImageRequest.ImageRequestBuilder placeholder(@DrawableRes int res) {
        return new ImageRequest.ImageRequestBuilder(res);
    }

    public static ImageRequest.ImageRequestBuilder placeholder(@NonNull String url) {
        return new ImageRequest.ImageRequestBuilder(url);
    }

    /**
     * Other names of placeholder(res) and placeholder(url).
     */
    public static ImageRequest.ImageRequestBuilder load(@DrawableRes int res) { return placeholder(res); }
    /**
     * Each alias below returns a new builder through placeholder, from either a resource id or a
     * URL.
     */
    public static ImageRequest.ImageRequestBuilder load(@NonNull String url) { return placeholder(url); }
    public static ImageRequest.ImageRequestBuilder loadRes(@DrawableRes int res) { return placeholder(res); }
    public static ImageRequest.ImageRequestBuilder loadResource(@DrawableRes int res) { return placeholder(res); }
    public static ImageRequest.ImageRequestBuilder create(@DrawableRes int res) { return placeholder(res); }
    public static ImageRequest.ImageRequestBuilder loadUrl(@NonNull String url) { return placeholder(url); }

    /**
     * Forwards to the loader's view path, which may refuse the load for a finishing activity.
     */
    public static void displayImage(ImageView imageView, @NonNull ImageRequest options) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.displayImage(imageView, options);
        }
    }

    public static void resumeRequests(Context context) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.resumeRequests(context);
        }
    }

    public static void pauseRequests(Context context) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.pauseRequests(context);
        }
    }

    /**
     * The memory level is passed to the loader unchanged.
     */
    public static void trimMemory(Context context, int i) {
        if (INSTANCE.imageLoader == null) {
            Log.d("IMAGE", "imageLoader not be inited");
        } else {
            INSTANCE.imageLoader.trimMemory(context, i);
        }
    }
}
