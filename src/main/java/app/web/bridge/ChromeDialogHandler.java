package app.web.bridge;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

/**
 * 弹出框接口
 *
 */
public interface ChromeDialogHandler {
    /**
     * 注册 Alert 回调
     *
     * @param url     接受的消息名
     * @param message 传递的数据
     * @param result  Alert 结果
     */
    boolean onJsAlert(Activity webView, String url, String message, JsResult result);

    /**
     * 注册 Confirm 回调
     *
     * @param url     接受的消息名
     * @param message 传递的数据
     * @param result  Confirm 结果
     */
    boolean onJsConfirm(Activity  webView, String url, String message, JsResult result);

    /**
     * 注册 Prompt 回调
     *
     * @param url          接受的消息名
     * @param message      传递的数据
     * @param defaultValue 默认
     * @param result       Prompt 结果
     */
    boolean onJsPrompt(Activity webView, String url, String message, String defaultValue,
                              JsPromptResult result);
}
