package app.event

class ResultEvent: BaseEvent() {
    companion object{
    }
    /**
     * code starts at 0, and message and data stay null until they are set.
     */
    var code = 0
    var message: String? = null
    var data: Any? = null
}
