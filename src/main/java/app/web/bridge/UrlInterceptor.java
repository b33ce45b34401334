package app.web.bridge;

import android.webkit.WebView;

/**
 * 拦截器
 *
 */
public interface UrlInterceptor {
    /**
     * 优先级
     */
    int priority();

    /**
     * 是否覆盖链接
     *
     * @param url  接受的消息名
     */
    boolean shouldOverrideUrl(WebView view, String url);
}
