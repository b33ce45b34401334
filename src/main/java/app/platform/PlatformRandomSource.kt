package app.platform

import app.compat2.ThrowableCompat
import app.random.RandomSource
import app.util.exception.ThrowableSuppressor

/**
 * The platform's implementations, chosen once: [ThrowableCompat] (suppressed exceptions through
 * Throwable itself where the SDK has them) over the reflective [ThrowableSuppressor]. [create]
 * makes the random source that RandomSource.Default delegates to.
 */
class PlatformRandomSource(private val implementations: ThrowableSuppressor) {

    fun create(): RandomSource = implementations.createSink()

    companion object {
        @JvmField
        val instance = PlatformRandomSource(ThrowableCompat())
    }
}
