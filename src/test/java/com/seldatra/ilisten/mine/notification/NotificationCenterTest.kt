package com.seldatra.ilisten.mine.notification

import app.remote.OrderApi
import com.seldatra.ilisten.mine.MineTestEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession
import standin.backend.BackendStandIn

/** The message loop: a payment the server confirms reaches the signed-in user's account. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {
    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = MineTestEnv.start()
    }

    @After
    fun tearDown() {
        NotificationCenter.stopLoop()
        MineTestEnv.stop(server)
    }

    @Test
    fun paidVipMessageRefreshesTheAccount() {
        MineTestEnv.signIn(server, "13800006666")
        assertFalse(UserSession.isStoryVip())
        // the order is placed as the pay screens place it, and the server is told it was paid
        val order = runBlocking { OrderApi().createOrder("5001", "1", "1800", false, null, null) }
        assertTrue(server.markPaid(order.data!!.order!!.order_id!!))

        NotificationCenter.setLoopEnabled(true)
        NotificationCenter.startLoop(1_000, "test")
        MineTestEnv.waitFor("VIP granted") { UserSession.isStoryVip() }
    }
}
