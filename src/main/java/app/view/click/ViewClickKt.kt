package app.view.click

import android.os.SystemClock
import android.view.View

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
    return View.OnClickListener { view ->
        val currentTime = SystemClock.uptimeMillis()

        // the time of the last accepted click is kept in the view's tag under its own id
        val lastTime = view.getTag(view.id) as? Long ?: 0L

        // Only accepted clicks store a new time, so rapid taps fire once per window; a gap equal
        // to debounceTime is still dropped.
        if (currentTime - lastTime > debounceTime) {
            view.setTag(view.id, currentTime)
            block(view)
        }
    }
}
