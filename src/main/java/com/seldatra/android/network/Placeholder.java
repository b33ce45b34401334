package com.seldatra.android.network;

/**
 * 网络模块占位符
 */
public final class Placeholder {
}
