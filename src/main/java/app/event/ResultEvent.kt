package app.event

open class ResultEvent: BaseEvent() {
    companion object{
    }
    /**
     * code starts at 0, and message and data stay null until they are set.
     */
    var code = 0
    var message: String? = null
    var data: Any? = null

    fun code(): Int = code

    fun msg(): String? = message

    /**
     * The result carried in data, or 0 when data holds no number.
     */
    fun status(): Int = data as? Int ?: 0

    fun setResult(result: Int) {
        data = result
    }
}
