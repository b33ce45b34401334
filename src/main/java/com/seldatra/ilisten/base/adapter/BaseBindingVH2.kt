package com.seldatra.ilisten.base.adapter

import androidx.viewbinding.ViewBinding

/**
 * A [BaseBindingVH] that keeps its binding under its own type.
 */
abstract class BaseBindingVH2<T, VB : ViewBinding>(private val viewBinding: VB) : BaseBindingVH<T>(viewBinding) {

    fun getBinding(): VB = viewBinding
}
