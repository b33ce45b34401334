package vo

/**
 * One row of the pay method selector: the method's type, its name and its icon (0 for none).
 */
class MethodItem(
    @JvmField val type: String,
    @JvmField val name: String,
) {
    @JvmField
    var iconResId: Int = 0
}
