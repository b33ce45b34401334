/*
 * A HashMap of string parameters whose overrides only pass through to HashMap, plus setters that
 * write fixed keys and return the same map for chaining.
 */
package app.ads

class ParamsMap : HashMap<String, String>() {
    override val entries: MutableSet<MutableMap.MutableEntry<String, String>>
        get() = super.entries
    override val keys: MutableSet<String>
        get() = super.keys
    override val values: MutableCollection<String>
        get() = super.values
    override val size: Int
        get() = super.size

    override fun get(key: String): String? = super.get(key)
    override fun containsKey(key: String): Boolean = super.containsKey(key)
    override fun containsValue(value: String): Boolean = super.containsValue(value)
    override fun getOrDefault(key: String, defaultValue: String): String =
        super.getOrDefault(key, defaultValue)

    override fun remove(key: String, value: String): Boolean = super.remove(key, value)
    override fun remove(key: String): String? = super.remove(key)

    /**
     * Writing an existing key replaces its value, so a second setChapterId call keeps only the
     * latest id; the same holds for setAudioId and setAge.
     */
    fun setChapterId(chapterId: String): ParamsMap {
        this["chapter_id"] = chapterId
        return this
    }

    fun setAudioId(audioId: String): ParamsMap {
        this["audio_id"] = audioId
        return this
    }

    fun setAge(age: String): ParamsMap {
        this["age"] = age
        return this
    }
}
