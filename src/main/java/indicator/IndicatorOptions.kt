package indicator

/**
 * Geometry of a page indicator's sliders in pixels: each slider's width and the gap between two
 * sliders.
 */
class IndicatorOptions {
    var sliderWidth: Float = 0f
    var sliderGap: Float = 0f
}
