package hint.ui

/**
 * The name HintController implements; the same type as [HintController2].
 */
typealias HintDisplay = HintController2
