package bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * One named stream of events of type T, delivered on the main thread. Observers hear only what is
 * posted after they subscribe; an observer bound to a LifecycleOwner hears while the owner is at
 * least started (the latest event missed meanwhile arrives when it starts again) and is dropped when
 * the owner is destroyed.
 */
class EventChannel<T>(val key: String) {
    private class Envelope<T>(val seq: Int, val value: T)

    private val liveData = MutableLiveData<Envelope<T>>()
    private val seq = AtomicInteger()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val foreverObservers = ConcurrentHashMap<Observer<T>, Observer<Envelope<T>>>()

    /**
     * Safe from any thread; an event posted off the main thread is handed over to it.
     */
    fun post(value: T) {
        val envelope = Envelope(seq.incrementAndGet(), value)
        runOnMain { liveData.value = envelope }
    }

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        runOnMain { liveData.observe(owner, wrap(observer)) }
    }

    /**
     * Observes until removeObserver is called with the same observer.
     */
    fun observe(observer: Observer<T>) {
        observeForever(observer)
    }

    fun observeForever(observer: Observer<T>) {
        runOnMain {
            if (!foreverObservers.containsKey(observer)) {
                val wrapper = wrap(observer)
                foreverObservers[observer] = wrapper
                liveData.observeForever(wrapper)
            }
        }
    }

    fun removeObserver(observer: Observer<T>) {
        runOnMain {
            foreverObservers.remove(observer)?.let { liveData.removeObserver(it) }
        }
    }

    // Called on the main thread: the event already held is older than this observer.
    private fun wrap(observer: Observer<T>): Observer<Envelope<T>> {
        val since = liveData.value?.seq ?: 0
        return Observer { envelope ->
            if (envelope.seq > since) {
                observer.onChanged(envelope.value)
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post(block)
        }
    }
}
