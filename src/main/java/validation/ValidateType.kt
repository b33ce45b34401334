package validation

/**
 * What a form field must hold.
 */
enum class ValidateType(val pattern: Regex) {
    /** A mainland mobile number: 11 digits starting with 1. */
    MOBILE(Regex("^1\\d{10}$")),

    /** The SMS verification code: 4 to 6 digits. */
    SMS_CODE(Regex("^\\d{4,6}$"));

    fun matches(value: String?): Boolean = value != null && pattern.matches(value.trim())
}
