/*
 * Captures ResponseResult<LayoutContentResult> as a runtime generic type so the response can be
 * parsed into it.
 */
package app.home.network

import app.home.model.LayoutContentResult
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.ResponseResult

class ContentResultType: TypeToken<ResponseResult<LayoutContentResult>>() {
}
