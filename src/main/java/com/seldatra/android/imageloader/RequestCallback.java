package com.seldatra.android.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Receives the result of an image load: onStart with the placeholder, then onReady with the
 * loaded resource or onFailed. The type argument (Bitmap, Drawable, File...) picks what the loader
 * decodes, so subclasses name it concretely.
 */
public abstract class RequestCallback<T> {
    private final Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    /**
     * The context the load is bound to; the load stops with it.
     */
    public Context context() {
        return context;
    }

    public abstract void onReady(T data);

    public void onFailed(Throwable throwable, Drawable errorDrawable) {
    }

    public void onStart(Drawable placeholder) {
    }
}
