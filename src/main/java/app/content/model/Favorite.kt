/*
 * Mutable favorite entry keyed by content id and type, with optional title, cover and auth type,
 * an update time and a favorite flag. It supplies value equality, hashing and a readable string
 * over all seven constructor fields.
 */
package app.content.model

class Favorite(
    // 基本属性
    var contentId: String? = null,
    var contentType: String = "A",
    // 可选属性
    var title: String? = null,
    var cover: String? = null,
    var authType: Int = -1,
    var updatedAt: Long = 0,
    var favorite: Boolean = false) {

    /**
     * Read-only view of favorite.
     */
    val isFavorite: Boolean
        get() = favorite

    /**
     * Equal only when all seven fields match, so two entries for the same content differing only
     * in updatedAt or favorite are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Favorite) return false

        val that = other
        if (this.contentId != that.contentId) return false
        if (this.contentType != that.contentType) return false
        if (this.title != that.title) return false
        if (this.cover != that.cover) return false
        if (this.authType != that.authType) return false
        if (this.updatedAt != that.updatedAt) return false
        if (this.favorite != that.favorite) return false

        return true
    }

    /**
     * Mixes the same seven fields as equals with factor 31; the nullable contentId, title and
     * cover use Kotlin's null-safe hashCode, which yields 0 for null.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + authType
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + favorite.hashCode()
        return result
    }

    /**
     * Prints favorite under the label isFavorite.
     */
    override fun toString(): String {
        return "Favorite(contentId=$contentId, contentType=$contentType, title=$title, cover=$cover, authType=$authType, updatedAt=$updatedAt, isFavorite=$favorite)"
    }
}
