package app.web.bridge;

/**
 * 日志接口
 *
 */
public interface LogSink {
    /**
     * 写日志
     *
     * @param tag           日志分类
     * @param source        日志数据
     * @param originMessage 原始数据
     */
    void log(String tag, int source, String originMessage);

    /**
     * 上报日志
     *
     * @param message 日志信息
     */
    void report(String message);
}
