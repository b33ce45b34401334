package com.seldatra.ilisten.hd

/**
 * Build-time switches of this edition.
 */
object HdFlags {
    /**
     * Whether toasts use the in-car look (CarToast). This edition keeps the standard toast.
     */
    const val CAR_IS_CUSTOM_TOAST: Boolean = false
}
