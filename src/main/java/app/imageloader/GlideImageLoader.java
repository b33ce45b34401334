/*
 * Implements ImageLoader on top of Glide. loadImage delivers a Bitmap, Drawable or File to a
 * RequestCallback through a CustomTarget, while displayImage loads a Drawable straight into an
 * ImageView. Both paths apply caching, sizing, format, placeholder and error settings through
 * applyOptions, and shape, blur and cross-fade through applyTransforms. They can attach a
 * RequestListener that reports to the request's own callback, and they pick the model last in
 * buildRequest, abandoning the load when no source is set. The static httpClient is written by
 * each constructor call and shared by all instances.
 */
package app.imageloader;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.seldatra.android.imageloader.RequestCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Glide实现
 */
public class GlideImageLoader implements ImageLoader {
    /**
     * Writes the shared static field, so constructing another instance replaces the client seen by
     * every instance.
     */
    public GlideImageLoader(@NonNull OkHttpClient client) {
        httpClient = client;
    }

    @Override
    @MainThread
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearView(View view) {
        Glide.with(view).clear(view);
    }


    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    @MainThread
    public void trimMemory(Context context, int i) {
        // The level is passed to Glide unchanged; the annotation marks this as a main-thread call.
        Glide.get(context).trimMemory(i);
    }

    @Override
    public <T> void loadImage(final RequestCallback<T> callback, @NonNull final ImageRequest options) {
        // Reads the first type argument of the callback class's generic superclass. A class
        // declared as extending a parameterized type with Bitmap gives Bitmap. Any other argument,
        // or a superclass with no type argument (null), falls through to asFile.
        Type type = getGenericArgument(callback.getClass().getGenericSuperclass());
        RequestBuilder builder;
        if (type == Bitmap.class) {
            builder = Glide.with(callback.context()).asBitmap();
        } else if (type == Drawable.class) {
            builder = Glide.with(callback.context()).asDrawable();
        } else {
            builder = Glide.with(callback.context()).asFile();
        }

        applyOptions(builder, options);
        applyTransforms(builder, options, type);

        // This listener only reports failures. Returning false lets Glide still notify the
        // CustomTarget, so a failed load calls both options.getCallback().onFailed and
        // callback.onFailed.
        if (options.getCallback() != null) {
            builder.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<T> target, boolean b) {
                    options.getCallback().onFailed(glideException, null);
                    return false;
                }

                @Override
                public boolean onResourceReady(T resource, Object o, Target<T> target, DataSource dataSource, boolean b) {
                    return false;
                }
            });
        }

        // Null means the request has no resource id, URL or source. The error drawable is resolved
        // only when an error resource was set.
        builder = buildRequest(builder, options);
        if (builder == null) {
            callback.onFailed(new IllegalArgumentException("no support type"),
                    options.getErrorResId() != 0
                            ? ContextCompat.getDrawable(callback.context(), options.getErrorResId()) : null);
            return;
        }
        // Unless applyOptions set an override, the no-argument CustomTarget asks for the image at
        // its original size.
        builder.into(new CustomTarget<T>(){
            @Override
            public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
                callback.onReady(resource);
                // An animated GIF delivered to a non-view target stays still until it is started
                // here.
                if (resource instanceof GifDrawable) {
                    ((GifDrawable) resource).start();
                }
            }

            // Nothing is done on clear, so the callback is not told when Glide releases the
            // resource.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable drawable) {
                callback.onStart(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // errorDrawable is the error resource set in applyOptions, or null if none was
                // set.
                callback.onFailed(new Exception("IMAGE"), errorDrawable);
            }
        });
    }

    @Override
    public void displayImage(ImageView imageView, @NonNull ImageRequest options) {
        // Because && binds tighter than ||, this reads as Activity and (destroyed on API 17+ or
        // finishing). Such loads are refused before Glide.with can reject a destroyed activity,
        // and the callback receives the same message.
        if (imageView.getContext() instanceof Activity && ((Build.VERSION.SDK_INT >= 17) &&
                ((Activity) imageView.getContext()).isDestroyed() ||
                ((Activity) imageView.getContext()).isFinishing())) {
            if (options.getCallback() != null) {
                options.getCallback().onFailed(
                        new IllegalArgumentException(
                                "GlideImageLoader::You cannot start a load for a destroyed activity"),
                        null);
            }
            return;
        }
        RequestManager requestManager = Glide.with(imageView);
        this.loadIntoView(requestManager, imageView, options);
    }

    public static OkHttpClient httpClient;

    public final void applyOptions(RequestBuilder builder, ImageRequest options) {
        // The disk cache is either Glide's automatic strategy or fully off. Memory caching and
        // cache-only retrieval follow the request flags.
        builder.diskCacheStrategy(options.isDiskCacheEnabled() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .skipMemoryCache(!options.isMemoryCacheEnabled())
                .onlyRetrieveFromCache(options.isOnlyRetrieveFromCache());
        // An unset side becomes Integer.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL. Width
        // 200 with height 0 therefore gives override(200, original height).
        if (options.getWidth() > 0 || options.getHeight() > 0) {
            builder.override(options.getWidth() > 0 ? options.getWidth() : Integer.MIN_VALUE,
                    options.getHeight() > 0 ? options.getHeight() : Integer.MIN_VALUE);
        }
        // Only RGB_565 changes the decode format; any other config keeps Glide's default.
        if (options.getBitmapConfig() == Bitmap.Config.RGB_565) {
            builder.format(DecodeFormat.PREFER_RGB_565);
        }

        // A resource id of 0 means none is set, so Glide's defaults stay in place.
        if (options.getPlaceholderResId() != 0) {
            builder.placeholder(options.getPlaceholderResId());
        }
        if (options.getErrorResId() != 0) {
            builder.error(options.getErrorResId());
        }
    }

    /**
     * Sources are tried in order: a positive resId, then the URL, then the source. An empty URL
     * loads the placeholder resource id instead.
     */
    public final <T> RequestBuilder<T> buildRequest(RequestBuilder<T> builder, ImageRequest options) {
        if (options.getResId() > 0) {
            return builder.load(options.getResId());
        }

        if (options.getUrl() != null) {
            if (options.getUrl().isEmpty()) {
                return builder.load(options.getPlaceholderResId());
            }

            if (options.getHeaders() != null) {
                // The lambda implements Glide's Headers, so the header map is read from the
                // request whenever Glide builds the HTTP request.
                return builder.load(new GlideUrl(options.getUrl(), () -> options.getHeaders()));
            }

            return builder.load(options.getUrl());
        }

        if (options.getSource() != null) {
            return builder.load(options.getSource());
        }
        return null;
    }

    /**
     * Same pipeline as loadImage, but it always decodes a Drawable, and its listener reports
     * success as well as failure.
     */
    public final void loadIntoView(RequestManager requestManager, ImageView v, @NonNull ImageRequest options) {
        RequestBuilder<Drawable> builder = requestManager.asDrawable();
        applyOptions(builder, options);
        applyTransforms(builder, options, Drawable.class);

        if (options.getCallback() != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {
                    if (options.getCallback() != null) {
                        options.getCallback().onFailed(glideException, null);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    if (options.getCallback() != null) {
                        options.getCallback().onReady(resource);
                    }
                    // Returning false leaves Glide to put the drawable or error image into the
                    // view as usual.
                    return false;
                }
            });
        }

        builder = buildRequest(builder, options);
        if (builder == null) {
            // With no source nothing is loaded and no callback fires, so the view keeps whatever
            // it showed before.
            return;
        }

        builder.into(v);
    }

    /**
     * 获取RequestCallback泛型的实际参数（Bitmap、Drawable等）
     */
    public final Type getGenericArgument(Type genericSuperclass) {
        // Only a parameterized type yields an argument; a plain class gives null.
        if (genericSuperclass instanceof ParameterizedType) {
            return ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
        }
        return null;
    }

    /**
     * 设置变换
     * @param builder 构建器
     * @param options 选项
     */
    public final void applyTransforms(RequestBuilder builder, ImageRequest options, Type type) {
        // Transforms run in list order, so a blur is applied after the circle or rounded-corner
        // crop.
        List list = new ArrayList<>();

        // Circle cropping takes precedence, and rounded corners are ignored when isCircle is true.
        if (options.isCircle()) {
            if (options.getBorderWidth() > 0) {
                list.add(new CropCircleWithBorderTransformation(options.getBorderWidth(), options.getBorderColor()));
            } else {
                list.add(new CircleCrop());
            }
        } else if (options.isRoundedCorners()) {
            // The radii array needs at least four entries, taken in GranularRoundedCorners order:
            // top-left, top-right, bottom-right, bottom-left.
            list.add(new GranularRoundedCorners(options.getCornerRadii()[0], options.getCornerRadii()[1],
                    options.getCornerRadii()[2], options.getCornerRadii()[3]));
        }

        if (options.isBlur()) {
            list.add(new BlurTransformation(options.getBlurRadius()));
        }

        if (options.isCrossFade()) {
            // The transition class must match the builder's resource type. Bitmap requests use the
            // bitmap cross-fade, and all other types use the drawable one.
            if (type == Bitmap.class) {
                builder.transition(BitmapTransitionOptions.withCrossFade(options.getCrossFadeDuration()));
            } else {
                builder.transition(DrawableTransitionOptions.withCrossFade(options.getCrossFadeDuration()));
            }
        }

        // transform is called only when at least one transform was added, so plain requests keep
        // Glide's default handling.
        if (!list.isEmpty()) {
            builder.transform(new MultiTransformation<>(list));
        }
    }
}
