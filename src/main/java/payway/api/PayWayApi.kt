/*
 * Returns the pay way list from a JSON literal built into the code rather than from a network
 * call; the literal holds four entries, each with a payWay_type and a payWay_name. getPayMethod is
 * an alias of getPayWayList.
 */
package payway.api

import payway.result.PayWayListResult
import com.seldatra.android.common.util.JSONUtils

/**
 * 支付方式列表
 */
class PayWayApi {

    /**
     * Parses the literal again on every call, using the generic type captured by PayWayListToken.
     */
    fun getPayWayList(): PayWayListResult {
        // 解析本地固定的支付方式列表，解析失败时返回空结果
        return JSONUtils.fromTypeJsonOrNull<PayWayListResult>(
            "{\n                    \"retcode\": 0,\n                        \"msg_code\": \"success\",\n                        \"payway_list\": [{\n                    \"payWay_type\": \"gcsbb\",\n                            \"payWay_name\": \"\\u5145\\u503c\\u5e01\\u652f\\u4ed8\"\n                }, {\n                    \"payWay_type\": \"alipay\",\n                            \"payWay_name\": \"\\u652f\\u4ed8\\u5b9d\\u652f\\u4ed8\"\n                }, {\n                    \"payWay_type\": \"weixin\",\n                            \"payWay_name\": \"\\u5fae\\u4fe1\\u652f\\u4ed8\"\n                }, {\n                    \"payWay_type\": \"otherperson\",\n                            \"payWay_name\": \"\\u4ed6\\u4eba\\u4ee3\\u4ed8\"\n                }],\n                    \"method\": \"biz.getPayWayList\"\n                }",
            PayWayListToken().type
        ) ?: PayWayListResult()
    }

    /**
     * Returns exactly what getPayWayList returns.
     */
    fun getPayMethod(): PayWayListResult = getPayWayList()
}
