package payway.api

import payway.result.PayWayListResult
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.ResponseResult

/**
 * Captures the full generic type so Gson keeps the nested result.
 */
class PayWayListToken : TypeToken<ResponseResult<PayWayListResult>>()
