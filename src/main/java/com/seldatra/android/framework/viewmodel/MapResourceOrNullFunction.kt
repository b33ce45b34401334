/*
 * Maps a Resource like MapResourceFunction, but passes possibly null data to mapOrNull, so the
 * implementation decides what null input yields; status, code and message pass through unchanged.
 */
package com.seldatra.android.framework.viewmodel

import androidx.arch.core.util.Function
import resource.Resource

fun interface MapResourceOrNullFunction<I, O> : Function<Resource<I>, Resource<O>> {
    fun mapResourceOrNull(resource: Resource<I>): Resource<O> {
        val status = resource.status
        return Resource.create(
            status,
            mapOrNull(resource.data, status),
            resource.code,
            resource.message
        )
    }

    override fun apply(resource: Resource<I>): Resource<O> {
        return mapResourceOrNull(resource)
    }

    /**
     * The single abstract method that a lambda supplies; it also receives the status, so the
     * output can depend on it.
     */
    fun mapOrNull(data: I?, status: Resource.Status): O?
}
