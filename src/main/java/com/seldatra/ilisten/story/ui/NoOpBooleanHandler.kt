/*
 * A shared (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package com.seldatra.ilisten.story.ui

object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
