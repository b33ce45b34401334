/*
 * Reports whether the device has a connected active network by querying ConnectivityManager
 * through the context held by AppContextHolder.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    /**
     * 获取当前的网络连接状态。
     *
     * @return true 可访问网络；false 不可访问网络
     */
    public static boolean isNetworkAvailable() {

        Context context = AppContextHolder.get();

        // 没有可用的 Context 时，视为可访问网络。
        if (context == null) {
            return true;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any exception during the query counts as connected, just as a missing context does
        // above.
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            return (info != null && info.isConnected());
        } catch (Exception exp) {
            return true;
        }
    }
}
