/*
 * Reads account data from the user endpoints: the user record, the account goods list and paged
 * balance records. All three are GET requests on buildApiUrl paths with the host retry policy.
 */
package app.remote

import app.api2.ApiHost
import com.google.gson.reflect.TypeToken
import com.seldatra.android.network.HttpRequest
import com.seldatra.android.network.KRequester
import com.seldatra.android.network.ResponseResult
import purchase.AccountResponse
import purchase.GoodsList
import purchase.RecordPage

class UserApi : ApiHost() {

    suspend fun getUser(): ResponseResult<AccountResponse> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/user/user:get")).apply {
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.get(req, UserInfoType().type)
    }

    suspend fun getGoodsList(): ResponseResult<GoodsList> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/account/goods:list")).apply {
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.get(req, GoodsListType().type)
    }

    /**
     * Pages balance records: steal becomes the limit per page, and token, when non-empty, is sent
     * as page_token, so the first call can pass null.
     */
    suspend fun getBalanceList(steal: Int, token: String?): ResponseResult<RecordPage> {
        val req = HttpRequest(buildApiUrl("inner4/ilisten/account/balance:list")).apply {
            if (!token.isNullOrEmpty()) {
                addString("page_token", token)
            }
            addInt("limit", steal)
            setRetryPolicy(Host.retryPolicy())
        }
        return KRequester.get(req, BalanceListType().type)
    }

    private class UserInfoType : TypeToken<ResponseResult<AccountResponse>>()
    /**
     * Same GoodsList type as OrderApi.getGoods, so both endpoints decode into one model.
     */
    private class GoodsListType : TypeToken<ResponseResult<GoodsList>>()
    private class BalanceListType : TypeToken<ResponseResult<RecordPage>>()
}
