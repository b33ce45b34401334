/*
 * convert reads the whole body into memory once, decodes only the image size, then decodes the
 * bytes again with the computed sample size.
 */
package converters;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Decodes an image body, scaled down by powers of two until it fits the given bounds (0 means no
 * bound).
 */
public class BitmapConverter implements Converter<Bitmap> {
    public final int maxWidth;
    public final int maxHeight;

    public BitmapConverter(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap convert(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        byte[] bytes = body.bytes();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        // Halving goes on while the next halving still meets a bound: a 4000x3000 image with
        // maxWidth 1000 and maxHeight 0 stops at sample 4, decoding to 1000x750.
        while ((maxWidth > 0 && options.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && options.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        // Fresh options are needed because the old ones still ask for bounds only, which would
        // return no bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
