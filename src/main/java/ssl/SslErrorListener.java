package ssl;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * 处理 WebView 的 SSL 证书错误
 *
 */
public interface SslErrorListener {

    /**
     * @return true 表示已处理(handler 已 proceed/cancel), false 交给系统默认处理
     */
    boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    default boolean onSslError(WebView view, SslErrorHandler handler, SslError error) {
        return onReceivedSslError(view, handler, error);
    }
}
