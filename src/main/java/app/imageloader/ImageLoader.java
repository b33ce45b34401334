/*
 * Contract for an image loading backend: loading into a callback or an ImageView, clearing views
 * and memory, and pausing or resuming requests.
 */
package app.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.seldatra.android.imageloader.RequestCallback;

public interface ImageLoader {
    /**
     * Delivers the loaded resource to the callback instead of a view.
     */
    public <T> void loadImage(RequestCallback<T> callback, @NonNull ImageRequest options);
    @MainThread
    public void clearMemory(Context context);
    public void clearView(View view);
    public void displayImage(ImageView imageView, @NonNull ImageRequest options);
    public void resumeRequests(Context context);
    public void pauseRequests(Context context);
    @MainThread
    public void trimMemory(Context context, int i);
}
