/*
 * Encodes text with ZXing's QRCodeWriter into a BitMatrix and paints each module into an RGB_565
 * bitmap pixel by pixel. createDefaultQr fixes UTF-8, error correction "H" and black on white,
 * then calls createQrCode. createQrCode builds the encode hints, gets a square bitmap from
 * encodeQrMatrix and, when a logo is given, passes it through overlayCenterLogo. createQrBitmap
 * encodes on its own path into a width by height bitmap with no background or logo. No state is
 * kept between calls.
 */
package app.util.datecalc

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils

import androidx.annotation.ColorInt

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import java.util.Hashtable

object QrCodeGenerator {
    /**
     * 带合并的二维码
     */
    fun overlayCenterLogo(qrCodeBitmap: Bitmap?, logoBitmap: Bitmap?, logoPercent: Float): Bitmap? {
        // A null QR gives null, while a null logo returns the QR bitmap itself without drawing
        // anything.
        qrCodeBitmap ?: return null
        logoBitmap ?: return qrCodeBitmap
        // Percent values below 0 or above 1 fall back to 0.2 of the QR size.
        val logoPer = if (logoPercent < 0 || logoPercent > 1f) 0.2f else logoPercent
        val qrWidth = qrCodeBitmap.width
        val qrHeight = qrCodeBitmap.height
        val logoWidth = logoBitmap.width
        val logoHeight = logoBitmap.height
        // The result is a new bitmap of the QR's size, so neither input bitmap is drawn on.
        val resultBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.RGB_565)
        val canvas = Canvas(resultBitmap)

        // draw qr
        canvas.drawBitmap(qrCodeBitmap, 0f, 0f, null)
        // draw logo
        val tranX = qrWidth / 2
        val tranY = qrHeight / 2
        // Scaling about the centre makes the logo cover logoPer of each QR side: for a 400 px QR,
        // a 100 px logo and 0.2, the factor is 0.8.
        canvas.scale(
            (logoPer * qrWidth) / logoWidth,
            (logoPer * qrHeight) / logoHeight,
            tranX.toFloat(),
            tranY.toFloat()
        )
        // The logo is placed in unscaled coordinates centred on the QR; with the numbers above,
        // its left edge 150 maps to 200 + (150 - 200) * 0.8 = 160, so it spans 160 to 240, which
        // is 80 px or 0.2 of 400.
        canvas.drawBitmap(
            logoBitmap,
            (tranX - logoWidth / 2).toFloat(),
            (tranY - logoHeight / 2).toFloat(),
            null
        )
        return resultBitmap
    }

    fun createQrBitmap(
        content: String?,
        width: Int, height: Int,
        charSet: String?, errorCorrection: String?, margin: String?,
        @ColorInt colorBlack: Int, @ColorInt colorWhite: Int
    ): Bitmap? {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            // A width or height of 0 passes this check, whereas createQrCode rejects a width of 0.
            return null
        }
        try {
            /** 1.设置二维码相关配置  */
            val hints = Hashtable<EncodeHintType, String?>()
            // 字符转码格式设置
            if (!TextUtils.isEmpty(charSet)) {
                // Each hint is set only when its string is non-empty, so any hint left out keeps
                // ZXing's default.
                hints[EncodeHintType.CHARACTER_SET] = charSet
            }
            // 容错率设置
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints[EncodeHintType.ERROR_CORRECTION] = errorCorrection
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints[EncodeHintType.MARGIN] = margin
            }
            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象  */
            val bitMatrix = QRCodeWriter()
                .encode(content, BarcodeFormat.QR_CODE, width, height, hints)

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    // bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // 同一行的pixels是挨着的（每width个元素），而不同行的pixels是隔着width个元素。
                        pixels[y * width + x] = colorBlack
                    } else {
                        pixels[y * width + x] = colorWhite
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象  */
            // setPixels()意思就是设置某个矩阵范围中的像素颜色值
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // The stride equals width because pixels holds the rows back to back with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            // An encoding failure is printed and falls through to the null return below.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 二维码宽高 =  width x width
     */
    fun createDefaultQr(
        content: String?,
        width: Int,
        margin: String?,
        logo: Bitmap?,
        logoPercent: Float?,
    ): Bitmap? {
        // Both bitmap sides equal width, and no background is used; a null logoPercent becomes 0.2
        // in createQrCode.
        return createQrCode(
            content,
            width,
            "UTF-8",
            "H",
            margin,
            Color.BLACK,
            Color.WHITE,
            null,
            logo,
            logoPercent
        )
    }

    /**
     * 创建自定义二维码
     */
    fun createQrCode(
        content: String?,
        width: Int,
        charSet: String?,
        errorCorrection: String?,
        margin: String?,
        @ColorInt colorBlack: Int,
        @ColorInt colorWhite: Int,
        background: Bitmap?,
        centerLogo: Bitmap?,
        logoPercent: Float?,
    ): Bitmap? {
        if (TextUtils.isEmpty(content)) {
            return null
        }
        // Unlike createQrBitmap, a width of 0 is rejected here as well as negative widths.
        if (width <= 0) {
            return null
        }
        try {
            // The hints are built the same way as in createQrBitmap, with empty strings skipped.
            val hashtable = Hashtable<EncodeHintType, String?>().also {
                if (!TextUtils.isEmpty(charSet)) {
                    it[EncodeHintType.CHARACTER_SET] = charSet
                }
                if (!TextUtils.isEmpty(errorCorrection)) {
                    it[EncodeHintType.ERROR_CORRECTION] = errorCorrection
                }
                if (!TextUtils.isEmpty(margin)) {
                    it[EncodeHintType.MARGIN] = margin
                }
            }

            // 生成二维码
            val qrBitmap = encodeQrMatrix(content, width, hashtable, background, colorBlack, colorWhite)

            // merge logo
            if (centerLogo != null) {
                // A null percent becomes 0.2 here, and overlayCenterLogo then applies its own 0 to
                // 1 range check.
                return overlayCenterLogo(
                    qrCodeBitmap = qrBitmap,
                    logoBitmap = centerLogo,
                    logoPercent = logoPercent ?: 0.2f
                )
            }
            // Without a logo the plain square QR bitmap is returned.
            return qrBitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * WriterException is not caught here; createQrCode catches it and returns null.
     */
    @Throws(WriterException::class)
    fun encodeQrMatrix(
        content: String?,
        width: Int,
        hashtable: Hashtable<EncodeHintType, String?>?,
        background: Bitmap?,
        @ColorInt colorBlack: Int,
        @ColorInt colorWhite: Int
    ): Bitmap {
        // a. 二维码矩阵
        val bitMatrix = QRCodeWriter().encode(
            content,
            BarcodeFormat.QR_CODE,
            width,
            width,
            hashtable
        )

        // b. Scaled the background
        val scaledBgBitmap = background?.let {
            // The background is stretched to width by width without filtering, so pixel (x, y) of
            // the background lines up with module pixel (x, y).
            Bitmap.createScaledBitmap(it, width, width, false)
        }
        //create QR bitmap
        val pixels = IntArray(width * width)
        for (y in 0 until width) {
            for (x in 0 until width) {
                // Only dark modules take the background's colour at the same position, or
                // colorBlack when there is none; light modules are always colorWhite, so the
                // background shows only through the dark modules.
                if (bitMatrix[x, y]) {
                    if (scaledBgBitmap != null) {
                        pixels[y * width + x] = scaledBgBitmap.getPixel(x, y)
                    } else {
                        pixels[y * width + x] = colorBlack
                    }
                } else {
                    pixels[y * width + x] = colorWhite
                }
            }
        }
        // The output is square, with pixels filled row after row as in createQrBitmap.
        val qrBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.RGB_565)
        qrBitmap.setPixels(pixels, 0, width, 0, 0, width, width)
        return qrBitmap
    }
}
