package com.seldatra.ilisten.base

/**
 * The app's settings live in one object, com.seldatra.android.AppConfig; this name reaches it.
 */
typealias AppConfig = com.seldatra.android.AppConfig
