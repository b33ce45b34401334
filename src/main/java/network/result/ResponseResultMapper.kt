/*
 * Turns a ResponseResult into a Resource, running transform on the success flag and payload in
 * both the success and error branches. The error message is chosen in this order: a NetworkError
 * gives the localized network-failure text, then the payload's msg, then displayMessage.
 */
package network.result

import com.seldatra.android.AppConfig
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.base.R
import errors.NetworkError
import resource.Resource

fun <T, F : BaseResult> ResponseResult<F>.toResult(
    transform: (Boolean, F?) -> T
): Resource<T> {
    val payload = data
    // A non-zero result code means failure even when the transport succeeded; for example, success
    // with result 3 gives an error coded 3, and a null payload on success counts as success.
    if (!isSuccess || (payload != null && payload.result != 0)) {
        return Resource.errorWithCode(
            payload?.result ?: code,
            when {
                exception is NetworkError -> AppConfig.getContext().getString(R.string.cmm_network_failed)
                payload?.msg != null -> payload.msg
                else -> displayMessage
            },
            transform(isSuccess, data)
        )
    }
    return Resource.successWithMessage(
        transform(isSuccess, data),
        payload?.msg ?: displayMessage
    )
}

/**
 * The mapping above as a call taking the response as its first argument.
 */
object ResponseResultMapper {
    fun <T, F : BaseResult> toResult(
        result: ResponseResult<F>,
        transform: (Boolean, F?) -> T
    ): Resource<T> = result.toResult(transform)
}
