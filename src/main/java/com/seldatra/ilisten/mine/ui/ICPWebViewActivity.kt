/*
 * Shows the web page at a fixed https address in a WebView under a title bar with a back button,
 * and covers it with a loading and error overlay. onCreate inflates the binding, then setupWebView
 * configures the view and calls loadHomePage. The overlay's retry action also calls loadHomePage,
 * which clears errorCode, shows loading and starts the load again. While the page loads, the
 * WebView callbacks record any failure in errorCode, and onPageFinished reads it to choose between
 * the error state and the page. onDestroy blanks the page, clears its history and detaches the
 * WebView from its parent.
 */
package com.seldatra.ilisten.mine.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.loading.LoadingView
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.ilisten.base.BaseActivity
import com.seldatra.ilisten.base.widget.StatusViewFactory
import com.seldatra.ilisten.base.widget.onRetry
import com.seldatra.ilisten.mine.databinding.MineActivityWebviewWithTitleBinding

/**
 * The router path below lets other modules open this screen by path rather than by class.
 */
@Route(path = "/setting/icpRecCode")
class ICPWebViewActivity : BaseActivity() {
    lateinit var binding: MineActivityWebviewWithTitleBinding
    /**
     * Built on first use, which is the loadHomePage call at the end of setupWebView, after
     * onCreate has assigned binding; touching it any earlier would read the uninitialized lateinit
     * binding.
     */
    private val presenter: LoadingView by lazy {
        StatusViewFactory().create(binding.container).onRetry {
            loadHomePage()
        }.build()
    }
    /**
     * Null means no failure has been seen since the last loadHomePage; any non-null value, a
     * main-frame error code or -1, makes onPageFinished show the error state.
     */
    private var errorCode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be assigned before setupWebView, because both the WebView and the lazy
        // presenter read binding.
        binding = MineActivityWebviewWithTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWebView()
        initHook()
    }

    private fun initHook() {

    }

    private fun setupWebView() {
        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.webView.apply {
            settings.apply {
                setJavaScriptEnabled(true)
                setJavaScriptCanOpenWindowsAutomatically(true)
                setAllowFileAccess(true)
                setDomStorageEnabled(true)
            }
            // Returning true consumes long clicks, so the WebView's own long-press handling does
            // not run.
            setOnLongClickListener {
                true
            }
            // The mixedContentMode setter exists only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
            settings.defaultTextEncodingName = "UTF-8"
            // A fixed desktop browser user agent string replaces the WebView default, so the
            // server sees that string on every request.
            settings.userAgentString =
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3"

            webViewClient = object : WebViewClient() {
                // This also runs after a failed load, so the outcome is decided here; for example,
                // a main-frame DNS failure earlier set errorCode, so the overlay shows the error
                // with retry and the WebView is hidden.
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (errorCode != null) {
                        presenter.showError()
                        binding.webView.visibility = View.GONE
                    } else {
                        presenter.hide()
                        binding.webView.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only the main frame's error counts, with its code; a failed image or other
                    // subresource leaves the page shown. Below M, which cannot tell them apart, -1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (error != null && request?.isForMainFrame == true) {
                            errorCode = error.errorCode
                        }
                    } else {
                        errorCode = -1
                    }
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A title containing "error" in any letter case, such as "Error 404", marks
                    // the page as failed even when no load error was reported; this only sets the
                    // flag, and onPageFinished acts on it.
                    if (title?.lowercase()?.contains("error") == true) {
                        errorCode = -1
                    }
                }
            }
        }

        loadHomePage()
    }

    private fun loadHomePage() {
        // Cleared before loading so that a previous failure does not carry over into a retry; the
        // callbacks of the new load set it again if needed.
        errorCode = null
        presenter.showLoading()
        binding.webView.loadUrl("https://beian.miit.gov.cn")
    }

    override fun onDestroy() {
        binding.webView.apply {
            // Loading empty HTML first stops the current content; then history is cleared and the
            // view is removed from its parent before the activity is torn down.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            val parent = parent as ViewGroup
            parent.removeView(this)
        }
        super.onDestroy()
    }
}
