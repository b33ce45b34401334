package callback

/**
 * An [ActionCallback] whose handlers are named onSuccess and onError; a missing error message
 * reaches onError as an empty string.
 */
interface RequestCallback<T> : ActionCallback<T> {
    fun onSuccess(data: T)

    fun onError(code: Int, error: String)

    override fun success(data: T) = onSuccess(data)

    override fun error(code: Int, message: String?) = onError(code, message.orEmpty())
}
