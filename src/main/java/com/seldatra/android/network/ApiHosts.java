/*
 * Picks the API root from a static environment code and appends path segments to it. Subclasses
 * supply one host per environment, and getBaseUrl reads the static environment on each call, so
 * changing it redirects later URLs from every ApiHosts instance.
 */
package com.seldatra.android.network;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Api 根地址管理
 */
public abstract class ApiHosts {
    /**
     * Codes read by getBaseUrl are 0 prod, 1 test, 2 pre, 3 dev and 4 local; any other value also
     * gets the prod host.
     */
    public static int environment;

    /**
     * Environment 4 (local): every host is localBaseUrl, a server chosen at run time, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final int ENV_LOCAL = 4;
    public static String localBaseUrl;

    public static int getEnvironment() {
        return environment;
    }

    public static int currentEnv() {
        return environment;
    }

    public abstract String getTestHost();

    public abstract String getPreHost();

    public abstract String getProdHost();

    public abstract String getDevHost();

    public String getBaseUrl() {
        switch (environment) {
            case 1:
                return getTestHost();
            case 2:
                return getPreHost();
            case 0:
                return getProdHost();
            case 3:
                return getDevHost();
            case ENV_LOCAL:
                // When environment is 4 but localBaseUrl is still null, this falls back to the
                // prod host.
                return localBaseUrl != null ? localBaseUrl : getProdHost();
            default:
                return getProdHost();
        }
    }

    // 以 baseUrl 为基础，拼接子路径 paths，如：baseUrl = http://test.com/api, paths = {"v1", "users", "self"}
    // 则结果为： http://test.com/api/v1/users/self
    public String buildUrl(String... paths) {
        String host = getBaseUrl();
        return joinUrl(host, paths);
    }

    public String api(String path) {
        return buildUrl(path);
    }

    // 拼接 url
    public String joinUrl(String host, String... paths) {
        StringBuilder api = new StringBuilder();
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                api.append("/").append(path);
            }
        }
        return String.format(Locale.US, "%s%s", host, api.toString());
    }
}
