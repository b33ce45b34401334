/*
 * Maps nullable buying inputs to short codes through pure lookups, each with a fallback for null
 * or unknown values.
 */
package app.buying

object BuyingCodeMapper {

    fun toTypeCode(authType: Int?) =
        when (authType) {
            1 -> 0
            2 -> 1
            // Auth types 2 and 4 both give 1; null or any other value gives -1.
            4 -> 1
            3 -> 2
            else -> -1
        }

    fun toContentLetter(contentKind: String?, authType: Int?) =
        toKindLetter(contentKind, authType, null)

    fun toKindLetter(contentKind: String?, authType: Int?, serviceType: String?): String {
        if (serviceType == "comic") {
            return "C"
        }
        // Auth type 4 or 2 overrides contentKind, and a comic serviceType overrides both.
        return when (authType) {
            4 -> "K"
            2 -> "S"
            else -> if (contentKind == "story") {
                "S"
            } else if (contentKind == "knowledge") {
                "K"
            } else {
                ""
            }
        }
    }

    fun toContentTypeLetter(contentType: String?) =
        when (contentType) {
            "video" -> "V"
            "audio" -> "A"
            "comic" -> "C"
            else -> "NULL"
        }
}
