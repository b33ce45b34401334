/*
 * Adds one throwable to another's suppressed list by calling Throwable.addSuppressed through
 * reflection. The method handles are resolved once, when SuppressReflection is first used. Both
 * open methods can be overridden in subclasses.
 */
package app.util.exception

import app.random.RandomSource
import app.random.ThreadLocalRandomSource

// 通过反射调用 Throwable.addSuppressed
open class ThrowableSuppressor {

    /**
     * Resolves the methods once; each field is null if Throwable has no matching public method.
     */
    object SuppressReflection {

        @JvmField
        val addSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            // Requires exactly one Throwable parameter to pick the right overload.
            it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
        }

        @JvmField
        val getSuppressedMethod = Throwable::class.java.methods.firstOrNull {
            it.name == "getSuppressed"
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the method was not found; errors thrown by the call itself arrive
        // wrapped in InvocationTargetException.
        SuppressReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * Returns a new ThreadLocalRandomSource on each call.
     */
    open fun createSink(): RandomSource = ThreadLocalRandomSource()
}
