/*
 * Captures ResponseResult<NavigationResult> as a runtime type for parsing navigation responses.
 */
package app.home.network

import app.home.model.NavigationResult
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.ResponseResult

class NavResultType: TypeToken<ResponseResult<NavigationResult>>() {
}
