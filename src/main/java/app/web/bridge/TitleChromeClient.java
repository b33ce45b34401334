/*
 * Watches page titles and, when a title looks like an error page, asks the hosting page to show
 * its error view.
 */
package app.web.bridge;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import browser.log.BrowserLogger;

import com.seldatra.android.browser.core.BridgeWebView;

public class TitleChromeClient extends WebChromeClient {

    @Override
    public void onReceivedTitle(WebView view, String title) {
        BrowserLogger.logDebug("wbTitle=" + title);
        if (title != null) {
            String wbTitle = null;
            // "404" and the Chinese phrase match anywhere in the title, but the English phrases
            // must equal the whole title, ignoring case; e.g. "Error 404" matches, while "Page Not
            // Found - Site" does not.
            if (title.contains("404")
                    || title.contains("网页无法打开")
                    || title.equalsIgnoreCase("Page Not Found")
                    || title.equalsIgnoreCase("Webpage not available")) {
                wbTitle = title;
            }

            // 404 页面，显示错误页面
            if (wbTitle != null && view instanceof BridgeWebView) {
                PageHost page = ((BridgeWebView) view).getWebViewWrapper();
                if (page != null) {
                    page.showErrorPage();
                }
            }
        }
    }
}
