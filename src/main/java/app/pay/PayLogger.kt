/*
 * Writes payment-module messages at warn level under the PAY tag.
 */
package app.pay

import app.logging.Logger2

/**
 * 支付模块的日志打印
 */
object PayLogger {
    fun log(msg: () -> String) {
        Logger2.warn("PAY", msg())
    }
}
