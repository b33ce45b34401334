package app.web.bridge;

/**
 * 页面回调接口: 把结果交回给 JS 的回调
 *
 */
public interface JsCallback {

    /**
     * 返回结果
     *
     * @param data 返回给 JS 的数据
     */
    void onResult(String data);

    default void call(String data) {
        onResult(data);
    }

    default void onCallback(String data) {
        onResult(data);
    }

    default void send(String data) {
        onResult(data);
    }
}
