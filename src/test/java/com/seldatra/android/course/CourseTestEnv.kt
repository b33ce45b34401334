package com.seldatra.android.course

import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn

/** The course pages on the backend stand-in (the app's initializers have run); and a paying user. */
object CourseTestEnv {
    fun start(): BackendStandIn = OrderTestEnv.start()

    /** Signs out whoever a test signed in, and stops the stand-in. */
    fun stop(server: BackendStandIn) = OrderTestEnv.stop(server)

    /** Runs the main looper until the condition holds (or 10 s pass). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Signs a phone in through the app, orders Knowledge VIP there, and the stand-in has the order paid. */
    fun signInWithKnowledgeVip(server: BackendStandIn) {
        OrderTestEnv.signIn(server, "13900000003")
        val order = runBlocking { OrderUC().createOrder("5003", "1", "2000", false) }.data!!.orderId!!
        server.markPaid(order)
    }
}
