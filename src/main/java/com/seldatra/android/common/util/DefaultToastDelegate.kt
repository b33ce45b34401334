/*
 * Shows toasts by posting each request to the main-thread executor, using the application context
 * whenever the caller passes none.
 */
package com.seldatra.android.common.util

import android.content.Context
import com.seldatra.android.AppConfig
import com.seldatra.android.AppExecutors
import android.widget.Toast

class DefaultToastDelegate : ToastDelegate {
    override fun showText(context: Context?, sequence: CharSequence?, duration: Int) {
        AppExecutors.mainThreadExecutor.execute {
            // Here the context is resolved inside the posted task, whereas showResId resolves it
            // before posting; a null sequence shows nothing.
            val safeContext = context ?: AppConfig.getApplication()
            sequence?.let {
                Toast.makeText(safeContext, it, duration).show()
            }
        }
    }

    override fun showResId(context: Context?, strResId: Int, duration: Int) {
        val cxt = context ?: AppConfig.getApplication()
        AppExecutors.mainThreadExecutor.execute {
            // The string lookup also runs inside the main-thread task.
            val text = cxt.getString(strResId)
            Toast.makeText(cxt, text, duration).show()
        }
    }
}
