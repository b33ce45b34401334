package com.seldatra.android

/**
 * Receives one result value.
 */
fun interface Callback<T> {
    fun onResult(result: T)
}
