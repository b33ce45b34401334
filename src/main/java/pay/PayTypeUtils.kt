package pay

import app.buying.BuyingCodeMapper

/**
 * Reads a content's buy_type: which access it needs and which kind letter it shows.
 */
object PayTypeUtils {
    /**
     * The kind letter ("S" story, "K" knowledge, "" unknown) from the content kind and buy_type.
     */
    fun contentKind(contentKind: String?, buyType: Int?): String =
        BuyingCodeMapper.toContentLetter(contentKind, buyType)

    /**
     * The access a buy_type needs: 0 free, 1 VIP, 2 paid, -1 unknown.
     */
    fun authType(buyType: Int?): Int = BuyingCodeMapper.toTypeCode(buyType)
}
