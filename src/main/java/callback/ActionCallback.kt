package callback

/**
 * The outcome of a request that reports through a callback: success with its data, or error with
 * the code and the message of the failure.
 */
interface ActionCallback<T> {
    fun success(data: T)

    fun error(code: Int, message: String?)
}
