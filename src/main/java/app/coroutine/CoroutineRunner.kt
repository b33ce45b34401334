@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block on the calling thread, inside the completion's thread context, until it first suspends.
fun <R, T> (suspend R.() -> T).startCoroutine(receiver: R, completion: Continuation<T>) {
    // Resumes go through the probed wrapper so that debug probes see this completion.
    val wrappedCompletion = probeCoroutineCreated(completion)

    val result: Any?
    try {
        val context = completion.context
        // The completion's thread-context elements are installed only for the synchronous part.
        // The finally block restores them even if the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            result = startCoroutineUninterceptedOrReturn(receiver, wrappedCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (exception: Throwable) {
        // A synchronous throw is delivered to the completion as a failure, not to the caller.
        wrappedCompletion.resumeWith(Result.failure(exception))
        return
    }

    // the block finished without suspending: complete right away with its value
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        wrappedCompletion.resumeWith(Result.success(result as T))
    }
}

// Runs the block in place; returns COROUTINE_SUSPENDED if it suspends or still waits for children.
internal fun <T, R> ScopeCoroutine<T>.runDirect(receiver: R, block: suspend R.() -> T): Any? {
    // A thrown exception becomes CompletedExceptionally, so it takes the same completion path as a
    // returned value.
    val resumeStrategy = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (exception: Throwable) {
        CompletedExceptionally(exception)
    }
    return when {
        resumeStrategy === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = this.makeCompletingOnce(resumeStrategy)
            // Children still running count as suspended. An exceptional final state is rethrown as
            // its cause; otherwise the unboxed value is returned.
            if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
            else if (state is CompletedExceptionally) throw state.cause
            else state.unboxState()
        }
    }
}
