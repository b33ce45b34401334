/*
 * Maps short content codes and access values to drawable or color resource ids by exact matching
 * in when expressions, falling back to 0 for icons and to a default color.
 */
package com.seldatra.ilisten.base.utils

import androidx.annotation.DrawableRes
import com.seldatra.ilisten.base.R

object ContentResourceMapper {

    /**
     * Matching is exact and case-sensitive, so "a" returns 0, an id Android never gives a
     * resource.
     */
    fun getContentTypeIcon(contentType: String): Int {
        return when (contentType) {
            "A" -> R.drawable.comm_ic_audio // 音频
            "V" -> R.drawable.comm_ic_video // 视频
            "C" -> R.drawable.comm_ic_comic // 漫画
            else -> 0
        }
    }

    @DrawableRes
    fun getAccessIcon(access: Int, contentKind: String): Int {
        return when (access) {
            1 -> {
                // Both "K" and "knowledge" select the knowledge badge; any other kind, including
                // an empty one, gets the story badge.
                if (contentKind == "K" || contentKind == "knowledge") {
                    R.drawable.comm_ic_vip_knowledge
                } else {
                    R.drawable.comm_ic_vip_story
                }
            }
            2 -> R.drawable.comm_ic_paid
            else -> 0
        }
    }

    @DrawableRes
    fun getVipLevelIcon(level: String?): Int {
        return when (level) {
            "2" -> R.drawable.comm_ic_vip_story
            "4" -> R.drawable.comm_ic_vip_knowledge
            "3" -> R.drawable.comm_ic_paid
            else -> 0
        }
    }

    /**
     * Returns a color resource id, not a color value; null and unknown codes both get dd_brown.
     */
    fun getContentTypeColor(contentType: String?): Int {
        return when(contentType)  {
            "C" -> R.color.main_color_blue
            "S" -> R.color.main_color_orange
            "K" -> R.color.main_color_green
            else -> R.color.dd_brown
        }
    }
}
