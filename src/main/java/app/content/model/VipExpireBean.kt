package app.content.model

import java.io.Serializable

/**
 * Serializable content for a VIP-expiry notice: title, description, image, button text and route,
 * a voice clip and the remaining valid days. canPlayVoice is declared in the body, not the
 * constructor, and is left out of equality, hashing and the string form.
 */
class VipExpireBean(
    var title: String? = null,
    var desc: String? = null,
    var image: String? = null,
    var btnText: String? = null,
    var btnRoute: String? = null,
    var voice: String? = null,
    var vipValidDays: Int = 0
) : Serializable {
    /**
     * Starts true for every new instance and is not part of equals, so two notices differing only
     * here compare equal.
     */
    var canPlayVoice: Boolean = true


    /**
     * Compares the seven constructor properties; a null field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VipExpireBean) return false

        val that = other
        if (this.title != that.title) return false
        if (this.desc != that.desc) return false
        if (this.image != that.image) return false
        if (this.btnText != that.btnText) return false
        if (this.btnRoute != that.btnRoute) return false
        if (this.voice != that.voice) return false
        if (this.vipValidDays != that.vipValidDays) return false

        return true
    }

    /**
     * Null properties contribute 0; vipValidDays is added as is, matching the fields equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (btnText?.hashCode() ?: 0)
        result = 31 * result + (btnRoute?.hashCode() ?: 0)
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + vipValidDays
        return result
    }

    override fun toString(): String {
        return "VipExpireBean(title=$title, desc=$desc, image=$image, btnText=$btnText, btnRoute=$btnRoute, voice=$voice, vipValidDays=$vipValidDays)"
    }
}
