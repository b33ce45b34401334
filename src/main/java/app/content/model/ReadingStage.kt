package app.content.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable reading stage with an id, name, description, an age range and a flag for whether
 * the user chose it. Gson reads and writes each field under a one-letter key, so renaming a
 * property leaves the stored form unchanged, but changing a key breaks existing data. Equality,
 * hashing and the string form cover all six fields.
 */
class ReadingStage(
    @SerializedName("i")
    val id: String,
    @SerializedName("n")
    val name: String,
    @SerializedName("d")
    val desc: String,
    @SerializedName("s")
    var ageRangeStart: Int = -1,
    @SerializedName("e")
    var ageRangeEnd: Int = -1,
    @SerializedName("u")
    var byUser: Boolean = false
) : Serializable {

    /**
     * rangeStart and rangeEnd are read-only views of the mutable age bounds, which default to -1.
     */
    val rangeStart: Int get() = ageRangeStart
    val rangeEnd: Int get() = ageRangeEnd

    /** A stage the user has not chosen himself yet: the main screen guides him to set it. */
    val needGuide: Boolean get() = !byUser

    /**
     * Compares all six fields, including byUser, so the same stage chosen by the user and set by
     * default are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadingStage) return false

        val that = other
        if (this.id != that.id) return false
        if (this.name != that.name) return false
        if (this.desc != that.desc) return false
        if (this.ageRangeStart != that.ageRangeStart) return false
        if (this.ageRangeEnd != that.ageRangeEnd) return false
        if (this.byUser != that.byUser) return false

        return true
    }

    /**
     * Combines the same fields as equals with factor 31, keeping equal objects on equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + ageRangeStart
        result = 31 * result + ageRangeEnd
        result = 31 * result + byUser.hashCode()
        return result
    }

    /**
     * The printed label is ReadingStageBean, not the class name.
     */
    override fun toString(): String {
        return "ReadingStageBean(id=$id, name=$name, desc=$desc, ageRangeStart=$ageRangeStart, ageRangeEnd=$ageRangeEnd, byUser=$byUser)"
    }
}
