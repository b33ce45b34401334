/*
 * Finds each mine service through Router.getService by its interface and checks which class
 * answers. It then uses the cache, recent-play, favourite and member services through those
 * interfaces. MineTestEnv.start brings up the backend server, points the API host at it and waits
 * until the account is loaded. MineTestEnv.stop signs out when needed and stops the server, so
 * each test starts signed out.
 */
package com.seldatra.ilisten.mine.service

import app.buying.Router
import app.content.model.ReadingProgress
import app.content.model.TokenCache
import com.seldatra.ilisten.mine.MineTestEnv
import com.seldatra.ilisten.service.ICacheService
import com.seldatra.ilisten.service.IConfigService
import com.seldatra.ilisten.service.IFavoriteService
import com.seldatra.ilisten.service.IMemberService
import com.seldatra.ilisten.service.IParentalControlService
import com.seldatra.ilisten.service.IPlayProgressService
import com.seldatra.ilisten.service.IQrService
import com.seldatra.ilisten.service.IRecentPlayService
import com.seldatra.ilisten.service.ISettingService
import com.seldatra.ilisten.service.IStartUpToneService
import com.seldatra.ilisten.service.ISyncPlayRecordService
import com.seldatra.ilisten.service.IVipService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession
import standin.backend.BackendStandIn

/** The mine services that other areas find through ARouter by their interfaces. */
@RunWith(RobolectricTestRunner::class)
class MineServicesTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() = MineTestEnv.stop(server)

    @Test
    fun eachServiceIsFoundByItsInterface() {
        // Pairs each interface with the implementation class the router must return; a new mine
        // service needs its pair added here to be checked.
        val expected = mapOf(
            ICacheService::class.java to CacheServiceImpl::class.java,
            IConfigService::class.java to ConfigServiceImpl::class.java,
            IFavoriteService::class.java to FavoriteServiceImpl::class.java,
            IMemberService::class.java to MemberServiceImpl::class.java,
            IParentalControlService::class.java to ParentalControlImpl::class.java,
            IPlayProgressService::class.java to PlayProgressServiceImpl::class.java,
            IQrService::class.java to QrServiceImpl::class.java,
            IRecentPlayService::class.java to RecentPlayServiceImpl::class.java,
            ISettingService::class.java to SettingServiceImpl::class.java,
            IStartUpToneService::class.java to StartUpToneServiceImpl::class.java,
            IVipService::class.java to VipServiceImpl::class.java,
            ISyncPlayRecordService::class.java to SyncPlayRecordServiceImpl::class.java,
        )
        for ((service, impl) in expected) {
            // The interface's simple name is the assertion message, so a failure names the
            // service; the !! fails the test when no implementation is found.
            assertEquals(service.simpleName, impl, Router.getService(service)!!::class.java)
        }
    }

    @Test
    fun cacheAndRecentPlayKeepWhatIsSaved() = runBlocking {
        val cache = Router.getService(ICacheService::class.java)
        cache.saveCache(TokenCache("UserCenterModuleList", "[]"))
        // The second TokenCache argument is read back as refreshToken under the same key.
        assertEquals("[]", cache.getCache("UserCenterModuleList")?.refreshToken)
        cache.removeCache("UserCenterModuleList")
        // After removeCache the lookup returns null, not an empty entry.
        assertNull(cache.getCache("UserCenterModuleList"))

        val recent = Router.getService(IRecentPlayService::class.java)
        recent.addRecord(ReadingProgress("1001", "100102", "A", "A", 0).apply { lastPositionMs = 5_000 })
        // The record comes back with the second constructor argument as its contentItemId.
        assertEquals("100102", recent.getLastRecord("A")?.contentItemId)
    }

    @Test
    fun favouriteAndMemberFollowTheSignedInUser() = runBlocking {
        val favorites = Router.getService(IFavoriteService::class.java)
        // signed out the server refuses, and nothing is kept
        assertFalse(favorites.favorite("1003", "A").isSuccess)

        MineTestEnv.signIn(server, "13800005555")
        // The same call that was refused while signed out now succeeds, and isFavorite reads the
        // saved state back.
        assertTrue(favorites.favorite("1003", "A").isSuccess)
        assertTrue(favorites.isFavorite("1003", "A"))
        // The member service's kid id is the signed-in user's id.
        assertEquals(UserSession.userId, Router.getService(IMemberService::class.java).getKidId())
    }
}
