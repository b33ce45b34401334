/*
 * Room result type that loads a story together with its related rows: chapters and statistics by
 * sty_id, and goods whose obj_id equals the story id.
 */
package app.story.db

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

class StoryDetail {
    @Embedded
    var story: Story? = null

    @Relation(parentColumn = "sty_id", entityColumn = "sty_id", entity = Chapter::class )
    var chapters: List<Chapter>? = null

    @Relation(parentColumn = "sty_id", entityColumn = "obj_id", entity = Goods::class)
    var goods: List<Goods>? = null

    @Relation(parentColumn = "sty_id", entityColumn = "sty_id", entity = StoryStatistics::class)
    var statistics: List<StoryStatistics>? = null

    /**
     * Room does not populate this field, so it must be set separately.
     */
    @Ignore
    var extra: StoryCp? = null

    fun getPurchasableGoods(): Goods? = goods?.firstOrNull { it.allowBuy == "1" }
    fun getFirstStatistics(): StoryStatistics? = statistics?.firstOrNull()
    /**
     * Falls back to 0 when no story is embedded.
     */
    val storyId: String
        get() = story?.styId ?: "0"

    /**
     * True when every chapter outside a g_ group has a url; a null or empty list also gives true.
     */
    fun hasAllUrls(): Boolean {
         return chapters?.none {!it.grpId.startsWith("g_") && it.url.isNullOrEmpty() } ?: true
    }


}
