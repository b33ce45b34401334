package com.seldatra.ilisten.base.utils

/**
 * Plain-function form of [String.normalizeText].
 */
fun normalizeText(text: String): String = text.normalizeText()
