/*
 * Collects one tracking event: Builder fixes the event name and type, then the returned
 * EventBuilder gathers parameters through chained put calls and hands them to TraceManager.track
 * on send. Each put skips a null or empty key and a null value, and a later put replaces an
 * earlier one with the same key. send and sendImmediately differ only in the immediate flag passed
 * on.
 */
package app.trace

import android.content.Context

/**
 * 事件信息构建类
 */
class EventBuilder(private val context: Context?, private val event: String, private val type: String) {
    /**
     * Each build creates a new EventBuilder from the current event and type; type defaults to "1".
     */
    class Builder( val context: Context? = null) {
        private var event: String = ""
        private var type: String = "1"

        fun eventWithType(event: String, type: String): EventBuilder {
            this.event = event
            this.type = type
            return build()
        }

        fun event(event: String): EventBuilder {
            return eventWithType(event, "1")
        }

        fun build(): EventBuilder {
            return EventBuilder(context, event, type)
        }
    }

    private val extra: HashMap<String, Any> = hashMapOf<String, Any>()

    /**
     * 添加int参数
     * */
    fun putInteger(key: String?, value: Int?): EventBuilder {
        if (!key.isNullOrEmpty() && value != null) {
            extra[key] = value
        }
        return this
    }

    /**
     * 添加long参数
     * */
    fun putLong(key: String?, value: Long?): EventBuilder {
        if (!key.isNullOrEmpty() && value != null) {
            extra[key] = value
        }
        return this
    }

    fun putValue(key: String?, value: Any?): EventBuilder {
        if (!key.isNullOrEmpty() && value != null) {
            extra[key] = value
        }
        return this
    }

    /**
     * 添加string参数
     * */
    fun putString(key: String?, value: String?): EventBuilder {
        // Unlike the other puts, an empty string value is skipped too.
        if (!key.isNullOrEmpty() && !value.isNullOrEmpty()) {
            extra[key] = value
        }
        return this
    }

    /**
     * 添加 Map 参数
     * */
    fun putAll(data: Map<String, Any>): EventBuilder {
        if (data.isNotEmpty()) {
            extra.putAll(data)
        }
        return this
    }

    /**
     * The builder is already built; for call chains that end with build().
     */
    fun build(): EventBuilder = this

    fun send() {
        doSend(false)
    }

    fun sendImmediately() {
        doSend(true)
    }

    fun doSend(immediate: Boolean) {
        // An event with no name is dropped before anything is added to extra.
        if (event.isEmpty()) return

        // Written last, so they replace same-named values put earlier; the map itself is then
        // passed on.
        extra["event"] = event
        extra["__t_cie_"] = type
        // 类型为 "4" 的事件标记为任务日志
        if (type == "4") {
            extra["log_type"] = "task"
        }

        TraceManager.track(context, event, extra, immediate)
    }

    override fun toString(): String {
        return "event=$event, extra=$extra"
    }

    companion object
}
