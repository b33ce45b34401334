/*
 * Converts search API results into SearchItemVO rows. listItemToItem is the only public entry
 * point: it picks the audio, video or topic mapping, lets a comic or user part replace that item,
 * and then applies the highlighted name and intro. Audio and video rows get a VIP badge, a type
 * badge and a router URL built from their id.
 */
package app.story.model

import app.buying.BuyingCodeMapper
import app.buying.RouteSchema
import com.seldatra.ilisten.base.utils.ContentResourceMapper
import com.seldatra.ilisten.story.repo.api.result.SearchAudioResult
import com.seldatra.ilisten.story.repo.api.result.SearchLisItemResult
import com.seldatra.ilisten.story.repo.api.result.SearchTopicResult
import com.seldatra.ilisten.story.repo.api.result.SearchVideoResult

/**
 * Rewrites highlight markup, e.g. "<em>cat</em>s" becomes "<font color='#FEB800'>cat</font>s";
 * text without em tags is unchanged.
 */
private fun String.replaceEmTags(): String {
    return this.replace("<em>", "<font color='#FEB800'>")
        .replace("</em>", "</font>")
}

/**
 * Null source fields become empty strings, so the router URL may carry an empty id.
 */
private fun SearchAudioResult.audioToItem(): SearchItemVO {
    return SearchItemVO().apply {
        itemType = 1
        itemId = audio_id ?: ""
        title = audio_name ?: ""
        coverUrl = audio_icon ?: ""
        subtitle = audio_intro ?: ""
        routerUrl = RouteSchema.SchemaBuilder("/audio/info")
            .putString("id", itemId)
            .toUrlString()
        this.cornerTags = mutableListOf<SearchItemVO.CornerTag>().apply {
            this.add(
                SearchItemVO.CornerTag(
                    SearchItemVO.CornerTag.POS_VIP,
                    ContentResourceMapper.getVipLevelIcon(this@audioToItem.result_buy_type)
                        ?.let {
                            // An icon id of 0 is treated as no icon, so the VIP tag keeps a null
                            // image id.
                            if (it == 0) return@let null
                            return@let it
                        })
            )
            this.add(
                SearchItemVO.CornerTag(
                    SearchItemVO.CornerTag.POS_TYPE,
                    com.seldatra.ilisten.story.R.drawable.comm_ic_audio)
            )
        }
        // The buy type is converted to Int before the lookup; a null buy type passes null.
        contentKind = BuyingCodeMapper.toContentLetter(this@audioToItem.result_content_type,this@audioToItem.result_buy_type?.toInt())
    }
}


/**
 * Topic rows get no router URL, badges or content kind, so those fields keep the SearchItemVO
 * defaults.
 */
private fun SearchTopicResult.topicToItem(): SearchItemVO {
    return SearchItemVO().apply {
        itemType = 6
        itemId = topic_id ?: ""
        title = name ?: ""
        coverUrl = icon_rect ?: ""
        subtitle = intro ?: ""
    }
}

private fun SearchVideoResult.videoToItem(): SearchItemVO {
    return SearchItemVO().apply {
        itemType = 2
        itemId = video_id ?: ""
        title = video_name ?: ""
        coverUrl = video_img ?: ""
        subtitle = video_intro ?: ""
        routerUrl = RouteSchema.SchemaBuilder("/video/info")
            .putString("id", itemId)
            .toUrlString()
        this.cornerTags = mutableListOf<SearchItemVO.CornerTag>().apply {
            this.add(
                SearchItemVO.CornerTag(
                    SearchItemVO.CornerTag.POS_VIP,
                    ContentResourceMapper.getVipLevelIcon(this@videoToItem.result_buy_type)
                        ?.let {
                            if (it == 0) return@let null
                            return@let it
                        })
            )
            this.add(
                SearchItemVO.CornerTag(
                    SearchItemVO.CornerTag.POS_TYPE,
                    com.seldatra.ilisten.story.R.drawable.comm_ic_video
                )
            )
        }
        contentKind = BuyingCodeMapper.toContentLetter(this@videoToItem.result_content_type,this@videoToItem.result_buy_type?.toInt())
    }
}

fun SearchLisItemResult.listItemToItem(): SearchItemVO? {

    // Audio wins over video, and video wins over topic; the result is null when none of them is
    // present.
    var item = audio?.audioToItem() ?: video?.videoToItem() ?: topic?.topicToItem()
    item?.apply {
        // A non-empty highlighted name replaces the plain title, with its em tags rewritten.
        highlight?.name?.let {
            if (it.isNotEmpty()) this.title = it.replaceEmTags()
        }
    }

    // The comic name and intro are held here and applied after the user branch, so a highlight can
    // override them.
    var cName: String? = null
    var cIntro: String? = null
    comic?.let {
        // A comic part replaces any item built above.
        item = SearchItemVO().apply {
            this.itemType = 11
            this.itemId = it.id ?: ""
            cName = it.name ?: ""
            this.coverUrl = it.icon ?: ""
            cIntro = it.intro ?: ""
            this.cornerTags = listOf(
                SearchItemVO.CornerTag(
                    SearchItemVO.CornerTag.POS_TYPE,
                    com.seldatra.ilisten.base.R.drawable.comm_ic_comic
                )
            )
            this.routerUrl = RouteSchema.SchemaBuilder("/comic/info")
                .putString("id", itemId)
                .toUrlString()
            // C：漫画
            this.contentKind = "C"
        }
    }
    user?.let {
        // A user part replaces any earlier item; its title takes the highlighted name as given, or
        // else the user name.
        item = SearchItemVO().apply {
            this.itemType = 12
            this.itemId = it.id ?: ""
            this.title = highlight?.name ?: it.name ?: ""
            this.coverUrl = it.avatar ?: ""
            this.subtitle = it.headwear ?: ""
            this.routerUrl = RouteSchema.SchemaBuilder("/user/profile")
                .putString("id", itemId)
                .toUrlString()
        }
    }

    // Runs only when a comic was mapped; a non-empty highlighted name wins over the comic name and
    // is shown with font tags in place of em tags.
    cName?.let {
        highlight?.name.let { n ->
            if (!n.isNullOrEmpty()) {
                item?.title = n.replaceEmTags()
            } else {
                item?.title = it
            }
        }
    }
    // The same rule applies to the subtitle, using the highlighted intro or else the comic intro.
    cIntro?.let {
        highlight?.intro.let { i ->
            if (!i.isNullOrEmpty()) {
                item?.subtitle = i.replaceEmTags()
            } else {
                item?.subtitle = it
            }
        }
    }
    return item
}
