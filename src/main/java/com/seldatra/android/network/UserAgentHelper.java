/*
 * Builds and caches the app's User-Agent from AppConfig's agent trimmed, the device brand in
 * parentheses, then the first parenthesised group of the system UA. The system UA comes from
 * WebSettings, with the http.agent property as the fallback.
 */
package com.seldatra.android.network;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldatra.android.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAgentHelper {
    @Nullable
    public static String userAgent;

    /**
     * 提取平台信息
     * @param context Context
     * @return String, like: (Windows NT 6.1; WOW64)
     */
    public static String extractPlatform(Context context) {
        String ua = getRawUserAgent(context);
        if (ua == null || ua.isEmpty()) {
            return "";
        }

        // The non-greedy match stops at the first closing parenthesis, so for "Mozilla/5.0 (Linux;
        // Android 13) AppleWebKit (KHTML, like Gecko)" the first group is "(Linux; Android 13)";
        // no group gives "".
        Pattern p = Pattern.compile("\\(.*?\\)");
        Matcher m = p.matcher(ua);
        List<String> words = new ArrayList<>();
        while (m.find()) {
            words.add(m.group());
        }
        return words.isEmpty() ? "" : words.get(0);
    }

    /**
     * 检索系统 UA
     * 多种方式：
     * 1、WebSettings.getDefaultUserAgent()
     * 2、System.getProperty("http.agent")
     * @param context Context
     * @return String
     */
    @Nullable
    public static String getRawUserAgent(Context context) {
        String ua = null;
        // getDefaultUserAgent needs API 17; any exception it throws leaves ua null and moves on to
        // the property.
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                ua = null;
            }
        }
        if ((ua == null || ua.isEmpty())) {
            try {
                ua = System.getProperty("http.agent");
            } catch (Exception ignored) {

            }
        }
        return ua;
    }

    /**
     * 根据设备信息，构建 UA
     * @return String
     */
    @NonNull
    public static String getUserAgent() {
        // Built once and cached; later calls return the same string even if AppConfig's value
        // changes.
        if (userAgent == null) {
            userAgent = AppConfig.getUserAgent().trim()+" ("+Build.BRAND+") "+extractPlatform(AppConfig.getApplication());
        }
        return userAgent;
    }
}
