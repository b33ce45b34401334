/*
 * Captures the generic type ResponseResult of PreloadBeanResult.DataBean for Gson, which erasure
 * would otherwise lose.
 */
package preload.api

import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.ResponseResult
import com.seldatra.ilisten.hd.repo.api.result.PreloadBeanResult

class PreloadToken : TypeToken<ResponseResult<PreloadBeanResult.DataBean>>()
