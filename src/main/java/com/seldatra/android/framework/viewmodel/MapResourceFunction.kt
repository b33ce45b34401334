/*
 * Maps a Resource of one data type to another, calling transform only when data is non-null;
 * status, code and message are copied unchanged, so null data stays null.
 */
package com.seldatra.android.framework.viewmodel

import androidx.arch.core.util.Function
import resource.Resource

fun interface MapResourceFunction<I, O> : Function<Resource<I>, Resource<O>> {
    fun transform(input: I, status:  Resource.Status): O

    override fun apply(resource: Resource<I>): Resource<O> {
        val status = resource.status
        val output = resource.data?.let {
            transform(it, status)
        }
        return Resource.create(status, output, resource.code, resource.message)
    }
}
