package com.seldatra.android.network;

import app.util.NetworkUtil;

/**
 * Network state as the request layer sees it.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while a connected network is reported (or the state cannot be read).
     */
    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }
}
