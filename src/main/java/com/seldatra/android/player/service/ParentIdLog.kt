/*
 * Builds an onLoadChildren log message that includes the requested parentId.
 */
package com.seldatra.android.player.service

internal class ParentIdLog(private val parentId: String) : Function0<String> {
    override fun invoke(): String {
        return "onLoadChildren, parentId=$parentId"
    }
}
