/*
 * Wraps a click action so that a click on a view within debounceTime ms of that view's last
 * accepted click is dropped.
 */
package app.view.click

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

fun View.setOnDebouncedClick(
    debounceTime: Long = 200L,
    block: View.() -> Unit
) {
    setOnClickListener(createDebouncedClickListener(debounceTime, block))
}

fun createDebouncedClickListener(
    debounceTime: Long = 200L,
    block: View.() -> Unit
): View.OnClickListener {
    val lastClickTimes = WeakHashMap<View, Long>()
    return View.OnClickListener { view ->
        val currentTime = SystemClock.uptimeMillis()

        // the time of the last accepted click is kept per view
        val lastTime = lastClickTimes[view] ?: 0L

        // With 200 ms and a click accepted at 1000, a click at 1200 is ignored and one at 1201
        // runs; ignored clicks don't move the window.
        if (currentTime - lastTime > debounceTime) {
            lastClickTimes[view] = currentTime
            block(view)
        }
    }
}
