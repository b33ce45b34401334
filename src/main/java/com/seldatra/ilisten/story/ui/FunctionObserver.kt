/*
 * Turns a plain function into a LiveData Observer. Its equality and hash follow the wrapped
 * function, so two wrappers of the same function compare equal.
 */
package com.seldatra.ilisten.story.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // To compare equal, the other object must be both an Observer and a FunctionAdapter.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        } else {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
