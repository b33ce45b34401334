package com.seldatra.ilisten.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A [BaseBindingVH] that inflates its own binding into the parent, e.g.
 * `BaseBindingVH3<Item, XBinding>(parent, XBinding::inflate)`.
 */
abstract class BaseBindingVH3<T, VB : ViewBinding> private constructor(val binding: VB) : BaseBindingVH<T>(binding) {

    constructor(
        parent: ViewGroup,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
    ) : this(inflate(LayoutInflater.from(parent.context), parent, false))

    /** Drops the images the row shows; called when the row is recycled. */
    open fun clearImages() {}

    override fun unbind() {
        clearImages()
    }
}
