package com.seldatra.android.course

import com.seldatra.ilisten.order.OrderTestEnv
import com.seldatra.ilisten.order.usecase.OrderUC
import kotlinx.coroutines.runBlocking
import standin.backend.BackendStandIn

/** The course pages on the backend stand-in (the app's initializers have run); and a paying user. */
object CourseTestEnv {
    fun start(): BackendStandIn = OrderTestEnv.start()

    /** Signs out whoever a test signed in, and stops the stand-in. */
    fun stop(server: BackendStandIn) = OrderTestEnv.stop(server)

    fun waitFor(condition: () -> Boolean) = testing.waitFor("the course page", condition = condition)

    /** Signs a phone in through the app, orders Knowledge VIP there, and the stand-in has the order paid. */
    fun signInWithKnowledgeVip(server: BackendStandIn) {
        OrderTestEnv.signIn(server, "13900000003")
        val order = runBlocking { OrderUC().createOrder("5003", "1", "2000", false) }.data!!.orderId!!
        server.markPaid(order)
    }
}
