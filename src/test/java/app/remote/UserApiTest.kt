package app.remote

import com.seldatra.android.network.ApiHosts
import com.seldatra.android.network.HttpManager
import com.seldatra.android.network.RequestConfig
import errors.AuthError
import errors.NetworkError
import httpclient.OkHttpClientHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

/** The network layer against the backend stand-in, selected by the app's host setting. */
@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    private lateinit var server: BackendStandIn

    @Before
    fun pointHostsAtStandIn() {
        // the client as the app's IDDInitializer builds it
        HttpManager.setClient(OkHttpClientHolder(RequestConfig.Builder().setTimeouts(5000, 5000, 5000).setSync(true).build()))
        server = BackendStandIn.start()
        ApiHosts.environment = ApiHosts.ENV_LOCAL
        ApiHosts.localBaseUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun successIsParsedIntoTheResultClass() = runBlocking {
        val result = UserApi().getGoodsList()
        assertTrue(result.isSuccess)
        assertTrue(result.data!!.list.isNotEmpty())
        // requests records each call as its method and path, which proves the call went to the
        // goods-list path.
        assertTrue(server.requests().contains("GET /inner4/ilisten/account/goods:list"))
    }

    @Test
    fun notSignedInIsAnAuthError() = runBlocking {
        // The server refuses with HTTP 401: the result is a failure carrying an AuthError.
        val result = UserApi().getUser()
        assertFalse(result.isSuccess)
        assertEquals(401, result.httpStatus)
        assertTrue(result.exception is AuthError)
    }

    @Test
    fun networkErrorIsAFailedResult() = runBlocking {
        server.stop()
        val result = UserApi().getGoodsList()
        assertFalse(result.isSuccess)
        assertEquals(null, result.data)
        assertTrue(result.exception is NetworkError)
    }
}
