/*
 * A singleton message supplier for the empty-queue case of setQueueListByMedia.
 */
package com.seldatra.android.player.service

internal object EmptyQueueLog : Function0<String> {
    override fun invoke(): String {
        return "setQueueListByMedia, EMPTY"
    }
}
