package resource

/**
 * State of a load handed from repositories and use cases to the UI: a status, the data (which a
 * failed or loading state may still carry, e.g. a cached page), a result code and a message.
 */
class Resource<out T>(
    val status: Status,
    val data: T?,
    /** The result code of a failed load (the server's or a local one); 0 for success and loading. */
    val code: Int,
    val message: String?
) {
    enum class Status {
        SUCCESS,
        FAILED,
        LOADING
    }

    /** The same value as code, under the name some callers read it by. */
    val error: Int
        get() = code

    val isSuccess: Boolean
        get() = status == Status.SUCCESS

    val isFailed: Boolean
        get() = status == Status.FAILED

    /** isSuccess, for callers that call it as a function. */
    @JvmName("checkSuccess")
    fun isSuccess(): Boolean = isSuccess

    fun isLoading(): Boolean = status == Status.LOADING

    override fun toString(): String = "Resource{$status, code=$code, message=$message, data=$data}"

    companion object {
        @JvmStatic
        fun <T> create(status: Status, data: T?, code: Int, message: String?): Resource<T> =
            Resource(status, data, code, message)

        @JvmStatic
        fun <T> from(status: Status, data: T?, code: Int, message: String?): Resource<T> =
            create(status, data, code, message)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, 0, null)

        @JvmStatic
        fun <T> successWithMessage(data: T?, message: String?): Resource<T> =
            Resource(Status.SUCCESS, data, 0, message)

        @JvmStatic
        fun <T> failed(code: Int, message: String?, data: T?): Resource<T> =
            Resource(Status.FAILED, data, code, message)

        /** A failure without a code of its own is reported with code -1. */
        @JvmStatic
        fun <T> failed(message: String?, data: T?): Resource<T> = failed(-1, message, data)

        @JvmStatic
        fun <T> error(code: Int, message: String?, data: T?): Resource<T> = failed(code, message, data)

        @JvmStatic
        fun <T> error(message: String?, data: T?): Resource<T> = failed(message, data)

        @JvmStatic
        fun <T> errorWithCode(code: Int, message: String?, data: T?): Resource<T> = failed(code, message, data)

        @JvmStatic
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, 0, null)

        @JvmStatic
        fun <T> loadingWithData(data: T?): Resource<T> = loading(data)
    }
}
