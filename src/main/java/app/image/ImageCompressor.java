/*
 * Decodes images into downsampled bitmaps and encodes bitmaps to JPEG or PNG bytes.
 * decodeSampledBitmap sends strings that parse with a URI authority to decodeSampledUri and all
 * others to decodeSampledFile. Both decoders first read only the image bounds, then pass them to
 * computeSampleSize, which rounds the result of computeInitialSampleSize, and then decode the
 * pixels. compressToBytes runs compressBitmap, which lowers the quality step by step toward a byte
 * limit, and then recycles the input bitmap.
 */
package app.image;

import app.logging.Logger2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Every method is static and no state is kept between calls.
 */
public class ImageCompressor {

    /**
     * 压缩bitmap
     *
     * @param bitmap  需要压缩的bitmap
     * @param format  输出格式
     * @param maxSize 最大大小
     * @return byte[]
     */
    public static byte[] compressBitmap(final Bitmap bitmap, final Bitmap.CompressFormat format,
                                        final int maxSize) {
        // Declared outside the try so the finally block can close it on both the return path and
        // the exception path.
        ByteArrayOutputStream baos = null;
        try {
            int options = 100;
            baos = new ByteArrayOutputStream();
            boolean isSuss = bitmap.compress(format, options, baos);
            int baosLength = baos.size();
            // Tries quality 100, 90, 80 and so on, and stops once the output fits, a compress call
            // fails, or quality 10 has been tried. A 500 KB result at quality 100 with a 200 KB
            // limit is re-encoded at 90, then 80, and so on. The bytes returned can still exceed
            // maxSize. For PNG, Android ignores the quality value, so the size does not shrink.
            while (isSuss && baosLength > maxSize) {
                Logger2.warning("compressImage", "size:" + baosLength + ",options:" + options +
                        ",compress:" + isSuss);
                options -= 10;
                // The stream must be emptied before each retry; otherwise the new encoding would
                // be appended to the old bytes.
                baos.reset();
                isSuss = bitmap.compress(format, options, baos);
                baosLength = baos.size();
                if (!isSuss || options <= 10) {
                    break;
                }
            }
            Logger2.warning("compressImage", "end,size:" + baosLength + ",options:" + options +
                    ",compress:" + isSuss);
            // Null is returned when nothing was written, for example when the first compress call
            // produced no bytes.
            if (baosLength > 0) {
                return baos.toByteArray();
            }
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 计算图片压缩比
     *
     * @param options      压缩参数
     * @param minSideLength 最小边长持续，-1表示未设置
     * @param maxNumOfPixels 总像素数量， -1 表示未设置
     * @return 返回计算得到的初始比例
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,
                                               int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        Logger2.warning("UpLoadQnTask", "computeInitialSampleSize,w:" + w + ",h:" + h);

        // The smallest whole factor that brings the pixel count down to maxNumOfPixels or below.
        // For 4000x3000 with a limit of 1000000, sqrt(12) is about 3.46, which rounds up to 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 :
                (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        // The largest factor that keeps both sides at least minSideLength. For 4000x3000 with 1000
        // this is min(4, 3) = 3. When no side is given, the cap is 128.
        int upperBound = (minSideLength == -1) ? 128 :
                (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // With the numbers above, the upper bound 3 is below the lower bound 4, so 4 is returned
        // and the pixel limit wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // When the ranges overlap and a minimum side is given, the upper bound is used; otherwise
        // the lower bound is used.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 计算采样大小
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

        Logger2.warning("UpLoadQnTask", "computeSampleSize,initialSize:" + initialSize);

        // Values up to 8 are rounded up to a power of two (3 becomes 4, 5 becomes 8). Larger
        // values are rounded up to a multiple of 8 (9 becomes 16, 17 becomes 24).
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            initialSize = roundedSize;
        } else {
            initialSize = (initialSize + 7) / 8 * 8;
        }

        return initialSize;
    }

    /**
     * 把Bitmap里面的图片一次性读取到内存中
     *
     * @param file      将要读取的图片文件路径
     * @param maxWidth  图片宽
     * @param maxHeight 图片高
     * @return 读取图片的bitmap
     */
    public static Bitmap decodeSampledFile(String file, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options optsForGet = new BitmapFactory.Options();
            optsForGet.inTempStorage = new byte[100 * 1024];
            optsForGet.inPreferredConfig = Bitmap.Config.RGB_565;
            optsForGet.inPurgeable = true;
            optsForGet.inSampleSize = 2;
            optsForGet.inInputShareable = true;

            BitmapFactory.Options opts = null;
            // Downsampling happens only when both limits are positive. Otherwise opts stays null
            // and decodeFile decodes the image at full size with default options.
            if (maxWidth > 0 && maxHeight > 0) {
                opts = new BitmapFactory.Options();
                opts.inTempStorage = new byte[100 * 1024];
                opts.inPreferredConfig = Bitmap.Config.RGB_565;
                opts.inPurgeable = true;
                opts.inInputShareable = true;
                opts.inJustDecodeBounds = true;
                // A bounds-only decode fills outWidth and outHeight without allocating pixels, and
                // computeSampleSize needs those two values.
                BitmapFactory.decodeFile(file, opts);
                // 计算图片缩放比例
                opts.inSampleSize = computeSampleSize(opts, Math.min(maxWidth, maxHeight),
                        (maxWidth * maxHeight));
                Logger2.warning("UpLoadQnTask", "getBitmapFromFile,opts.inSampleSize:" + opts.inSampleSize);
                // Must be reset, or the second decode would again return no bitmap.
                opts.inJustDecodeBounds = false;
                opts.inInputShareable = true;
                opts.inPurgeable = true;
            }
            Logger2.error("UpLoadQnTask", "getBitmapFromFile,opts.outMimeType:"
                    + (opts != null ? opts.outMimeType : null));
            // BitmapFactory returns null when the file cannot be decoded. An OutOfMemoryError is
            // caught below and also gives null.
            return BitmapFactory.decodeFile(file, opts);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 把Uri指向的图片读取到Bitmap中
     */
    public static Bitmap decodeSampledUri(Context context, Uri imgUri, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bmp = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver()
                    .openFileDescriptor(imgUri, "r");
            if (maxWidth > 0 && maxHeight > 0) {
                opts.inJustDecodeBounds = true;
                // Same two-pass scheme as decodeSampledFile, but it reads from a descriptor opened
                // through the ContentResolver.
                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opts);
                // 计算图片缩放比例
                opts.inSampleSize = computeSampleSize(opts, Math.min(maxWidth, maxHeight),
                        (maxWidth * maxHeight));
                opts.inJustDecodeBounds = false;
            }
            // If openFileDescriptor throws, this decode is skipped and bmp stays null.
            bmp = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opts);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed only after both decode passes have used the descriptor.
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bmp;
    }

    /**
     * 把图片读取到Bitmap中
     *
     * @param file      将要读取的图片文件路径
     * @param maxWidth  图片宽
     * @param maxHeight 图片高
     * @return 读取图片的bitmap
     */
    public static Bitmap decodeSampledBitmap(Context context, String file, int maxWidth, int maxHeight) {
        Uri imgUri = Uri.parse(file);
        if (imgUri != null && imgUri.getAuthority() != null) {
            return decodeSampledUri(context, imgUri, maxWidth, maxHeight);
        } else {
            return decodeSampledFile(file, maxWidth, maxHeight);
        }
    }

    /**
     * @param bmp        输入图片，处理后会被回收
     * @param needPng    是否需要png格式
     * @param qiniuWidth 压缩后的最大字节数
     * @return byte
     */
    public static byte[] compressToBytes(final Bitmap bmp, boolean needPng, final int qiniuWidth) {
        final Bitmap.CompressFormat format = needPng ? Bitmap.CompressFormat.PNG :
                Bitmap.CompressFormat.JPEG;
        try {
            byte[] bytes = compressBitmap(bmp, format, qiniuWidth);
            if (bytes != null) {
                return bytes;
            }
        } finally {
            // Recycled in finally, so the bitmap is unusable afterwards even when compression
            // throws. Callers must not draw it again.
            if (bmp != null) {
                bmp.recycle();
            }
        }
        return null;
    }

    /**
     * 是否是PNG图片
     * @param path 路径
     * @return true:是
     */
    public static boolean isPng(String path) {
        // Compares the text after the last dot, ignoring case. "a.PnG" is true, while "a.png.jpg"
        // and "photo" are false. A null path throws.
        int idx = path.lastIndexOf(".");
        if (idx < 0) {
            return false;
        }
        String ext = path.substring(idx + 1);
        return "PNG".equalsIgnoreCase(ext);
    }

}
