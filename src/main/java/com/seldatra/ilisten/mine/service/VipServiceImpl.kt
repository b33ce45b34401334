/*
 * Looks up the user's membership for a content kind in AccountManager.repository and packs it into
 * a DownloadTask, reusing that type's fields to carry membership data.
 */
package com.seldatra.ilisten.mine.service

import android.content.Context
import app.content.model.DownloadTask
import app.model.VipInfoEntity
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.common.util.DateTimeUtils
import com.seldatra.ilisten.mine.AccountManager
import com.seldatra.ilisten.service.IVipService

@Route(path = "/minebiz/vip")
class VipServiceImpl : IVipService {

    override fun init(context: Context) {
    }

    override fun getVipProduct(contentKind: String): DownloadTask? {
        // Only "S" and "K" map to membership types, 1 and 2 respectively. Any other kind returns
        // null before the repository is touched.
        val type = when(contentKind) {
            "S" -> {
                1
            }
            "K" -> {
                2
            }
            else -> {
                return null
            }
        }

        // Takes the first membership whose type matches, or returns null when none does.
        return AccountManager.repository.memberships.find {
            it.type == type
        }?.toVipProduct()
    }

    /**
     * The id goes into fileName as a string, the type into state, and the parsed expiry time into
     * sizeBytes. The expiry becomes -1 when it is missing or fails to parse, and paused is true
     * only when status equals 1.
     */
    private fun VipInfoEntity.toVipProduct() : DownloadTask {
        return DownloadTask().apply {
            this.fileName = this@toVipProduct.id.toString()
            this.state = this@toVipProduct.type
            this.progress = this@toVipProduct.progress
            this.sizeBytes = this@toVipProduct.expireTime?.let {
                DateTimeUtils.parseWithDefaultZone(it) ?: -1
            } ?: -1
            this.paused = this@toVipProduct.status == 1
        }
    }
}
