package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's event API (the registry does not serve the SDK). Events are
 * written to the log once the SDK is initialised, and go nowhere else.
 */
public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        if (UMConfigure.isInit()) {
            Log.i("MobclickAgent", eventId + " " + params);
        }
    }
}
