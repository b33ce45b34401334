/*
 * Converts a ResponseResult into Resource.success with its data, or Resource.failed with code,
 * message and data.
 */
package app.network.resource

import com.seldatra.android.network.ResponseResult
import resource.Resource

fun <X> ResponseResult<X>.toResource(): Resource<X> {
    return if (isSuccess) {
        Resource.success(data)
    } else {
        Resource.failed(code, message, data)
    }
}
