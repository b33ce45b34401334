/*
 * Holds one home navigation tab as parsed by Gson, mapping snake_case JSON keys onto read-only
 * nullable properties. Nothing in the class assigns the fields, so a Tab built in code keeps every
 * field null. Equality, hashing and the text form all cover the same eleven fields, so tabs parsed
 * from identical JSON compare equal and share a hash.
 */
package app.home.model

import com.google.gson.annotations.SerializedName

class Tab {

    @SerializedName("id")
    val id: String? = null

    @SerializedName("nav_value")
    val navValue: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("main_color")
    val mainColor: String? = null

    @SerializedName("minor_color")
    val minorColor: String? = null

    @SerializedName("bg_color")
    val bgColor: String? = null

    @SerializedName("nav_type")
    val navType: String? = null

    @SerializedName("image")
    val image: String? = null

    @SerializedName("img_height")
    val imgHeight: Int? = null

    @SerializedName("img_width")
    val imgWidth: Int? = null

    @SerializedName("default_choose")
    val defaultChoose: Int? = null

    /**
     * Kotlin's != calls equals and treats two nulls as equal, so any two tabs whose fields are all
     * null count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tab) return false

        if (id != other.id) return false
        if (navValue != other.navValue) return false
        if (title != other.title) return false
        if (mainColor != other.mainColor) return false
        if (minorColor != other.minorColor) return false
        if (bgColor != other.bgColor) return false
        if (navType != other.navType) return false
        if (image != other.image) return false
        if (imgHeight != other.imgHeight) return false
        if (imgWidth != other.imgWidth) return false
        if (defaultChoose != other.defaultChoose) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 at each step and using 0 for
     * null; with only id set, the result is id.hashCode() times 31 to the tenth, wrapping on Int
     * overflow.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (navValue?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (mainColor?.hashCode() ?: 0)
        result = 31 * result + (minorColor?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (navType?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (imgHeight?.hashCode() ?: 0)
        result = 31 * result + (imgWidth?.hashCode() ?: 0)
        result = 31 * result + (defaultChoose?.hashCode() ?: 0)
        return result
    }

    /**
     * The nav_value through nav_type labels use JSON keys, but the size and default-choice labels
     * use property names.
     */
    override fun toString(): String {
        return "Tab(" +
                "id=$id, " +
                "nav_value=$navValue, " +
                "title=$title, " +
                "main_color=$mainColor, " +
                "minor_color=$minorColor, " +
                "bg_color=$bgColor, " +
                "nav_type=$navType, " +
                "image=$image, " +
                "imgHeight=$imgHeight, " +
                "imgWidth=$imgWidth, " +
                "defaultChoose=$defaultChoose" +
                ")"
    }
}
