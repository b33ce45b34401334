package router

import android.graphics.Bitmap
import com.seldatra.ilisten.service.IQrService
import core.createQrBitmap

/**
 * The pay pages' QR codes (see [createQrBitmap]).
 */
object QrCodeGenerator {
    fun create(service: IQrService?, content: String?, size: Int, margin: String?): Bitmap? =
        createQrBitmap(service, content, size, margin)
}
