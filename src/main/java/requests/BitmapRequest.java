package requests;

import android.graphics.Bitmap;

import com.seldatra.android.network.ResponseHandler;

import java.lang.reflect.Type;

/**
 * A handler whose response body is decoded as an image no larger than the given bounds (0 for no
 * bound).
 */
public abstract class BitmapRequest extends ResponseHandler<Bitmap> {
    public final int maxWidth;
    public final int maxHeight;

    public BitmapRequest(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public Type getType() {
        return Bitmap.class;
    }
}
