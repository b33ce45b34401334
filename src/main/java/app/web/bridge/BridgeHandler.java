package app.web.bridge;

/**
 * 页面通信接口
 *
 */
public interface BridgeHandler {

    /**
     * 返回通信方式名
     *
     * @return 通信名
     */
    String name();

    /**
     * 接收 JS 消息，处理功能
     *
     * @param page     当前页面
     * @param action   接受的消息名
     * @param data     传递的数据
     * @param callback 回调
     */
    void dispatch(PageHost page, String action, String data, JsCallback callback);

    /**
     * 释放资源
     */
    default void release() {
    }

    /**
     * Nested in an interface, so it is implicitly public and static; final blocks subclassing.
     */
    final class HandlerBinder {

        public static void attach(BridgeHandler handler) {
        }
    }
}
