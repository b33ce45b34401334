/*
 * Configures the shared WebViewConfig singleton: build installs a chrome client that shows native
 * alert, confirm and prompt dialogs for page JavaScript, calls two empty hooks around interceptor
 * registration, and returns the singleton. An optional scheme callback, set before build, is
 * wrapped in a SchemeInterceptor; without it only the UnknownUrlInterceptor is registered.
 */
package app.browser

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.intercept.SchemeInterceptor
import app.intercept.UnknownUrlInterceptor
import app.web.bridge.ChromeDialogHandler
import com.seldatra.android.browser.WebViewConfig
import com.seldatra.android.browser.ilisten.R

object BrowserBuilder {

    /**
     * Read only when registerInterceptors runs and captured there, so setting it after build does
     * not change interceptors already added.
     */
    private var schemeCallback: ((Context, String) -> Boolean)? = null

    fun setSchemeCallback(callback: ((Context, String) -> Boolean)): BrowserBuilder {
        schemeCallback = callback
        return this
    }

    fun build(): WebViewConfig {
        // The order is fixed: the dialog proxy goes in first, the two hooks bracket interceptor
        // registration, and the same instance is returned every time.
        installDialogClient()
        onPrepare()
        registerInterceptors()
        onBuild()
        return WebViewConfig.instance
    }

    fun installDialogClient() {
        WebViewConfig.instance.setChromeClientProxy(DialogChromeClient())
    }

    fun onPrepare() {}

    fun registerInterceptors() {
        val config = WebViewConfig.instance
        config.addRequestInterceptor(UnknownUrlInterceptor())
        val schemeCallback = this.schemeCallback ?: return
        // The anonymous subclass forwards each URL that is not http, https or file to the
        // callback, at priority 1 rather than the 10000 of UnknownUrlInterceptor.
        config.addRequestInterceptor(object : SchemeInterceptor() {
            override fun handleScheme(context: Context, url: String): Boolean {
                return schemeCallback.invoke(context, url)
            }
        })
    }

    fun onBuild() {}

    /**
     * Each dialog settles its JsResult once: a button confirms or cancels and then dismisses,
     * while the cancel listener, fired by back or an outside tap, cancels. A result left unsettled
     * would keep the page's script waiting.
     */
    class DialogChromeClient : ChromeDialogHandler {
        fun DialogInterface.onAlertOk(result: JsResult, which: Int) {
            result.confirm()
            dismiss()
        }

        fun DialogInterface.onConfirmOk(result: JsResult, which: Int) {
            result.confirm()
            dismiss()
        }

        fun DialogInterface.onConfirmCancel(result: JsResult, which: Int) {
            result.cancel()
            dismiss()
        }

        fun DialogInterface.onPromptOk(result: JsPromptResult,
                                       editText: EditText, which: Int) {
            val value = editText.text.toString()
            result.confirm(value)
            dismiss()
        }

        fun DialogInterface.onPromptCancel(result: JsPromptResult, which: Int) {
            result.cancel()
            dismiss()
        }

        override fun onJsAlert(activity: Activity, url: String,
                               message: String, result: JsResult): Boolean {
            // Only a positive button is offered, so back or an outside tap is the sole way to
            // cancel an alert.
            AlertDialog.Builder(activity)
                .setTitle(R.string.idd_browser_alert_confirm)
                .setMessage(message)
                .setPositiveButton(R.string.idd_browser_alert_confirm) { dialog, which ->
                    dialog.onAlertOk(result, which)
                }
                .setOnCancelListener { result.cancel() }
                .create().show()
            // Returning true claims the dialog, so the page's result comes only from the button
            // handlers or the cancel listener.
            return true
        }

        override fun onJsConfirm(activity: Activity, url: String,
                                 message: String, result: JsResult): Boolean {
            AlertDialog.Builder(activity)
                .setTitle(R.string.idd_browser_alert_confirm)
                .setMessage(message)
                .setPositiveButton(R.string.idd_browser_alert_confirm) { dialog, which ->
                    dialog.onConfirmOk(result, which)
                }
                .setNegativeButton(R.string.idd_browser_alert_cancel) { dialog, which ->
                    dialog.onConfirmCancel(result, which)
                }
                .setOnCancelListener { result.cancel() }
                .create().show()
            return true
        }

        override fun onJsPrompt(activity: Activity, url: String,
                                message: String, defaultValue: String, result: JsPromptResult): Boolean {
            // The field starts with the page's default value, and OK confirms with whatever text
            // it holds at that moment, possibly empty.
            val editText = EditText(activity)
            editText.setText(defaultValue)
            AlertDialog.Builder(activity)
                .setTitle(R.string.idd_browser_alert_confirm)
                .setView(editText)
                .setPositiveButton(R.string.idd_browser_alert_confirm) { dialog, which ->
                    dialog.onPromptOk(result, editText, which)
                }
                .setNegativeButton(R.string.idd_browser_alert_cancel) { dialog, which ->
                    dialog.onPromptCancel(result, which)
                }
                .setOnCancelListener { result.cancel() }
                .create().show()
            return true
        }
    }
}
