package payway.api

import payway.result.PayWayListResult
import com.google.gson.reflect.TypeToken

/**
 * The type of the pay method list, which comes as a bare object, not in a ResponseResult.
 */
class PayWayListToken : TypeToken<PayWayListResult>()
