package app.web.bridge;

/**
 * 滑动监听接口
 *
 */
public interface ScrollListener {
    /**
     * 改变位置时的回调
     *
     * @param l    当前位置的x坐标
     * @param t    当前位置的y坐标
     * @param oldl 改变前的x坐标
     * @param oldt 改变前的y坐标
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
