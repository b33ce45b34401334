/*
 * Lets a LoadingBuilder take a retry lambda, wraps it in a LoadingListener and returns the builder
 * for chaining.
 */
package com.seldatra.ilisten.base.widget

import loading.LoadingListener
import app.loading.LoadingView

fun LoadingView.LoadingBuilder.onRetry(function: () -> Unit): LoadingView.LoadingBuilder {
    withListener(object : LoadingListener {
        override fun onRetry() {
            function()
        }
    })
    return this
}
