package validation

/**
 * Checks form fields in the order they were added and reports the first failure's message, e.g.
 * `FormValidator.create().add(mobile, "bad number", ValidateType.MOBILE).validate(callback)`.
 */
class FormValidator private constructor() {

    interface Callback {
        fun onFailure(errorMessage: String)

        fun onSuccess()
    }

    private class Field(val value: String?, val errorMessage: String, val type: ValidateType)

    private val fields = mutableListOf<Field>()

    fun add(value: String?, errorMessage: String, type: ValidateType): FormValidator {
        fields.add(Field(value, errorMessage, type))
        return this
    }

    /**
     * Calls exactly one of the callback's methods.
     */
    fun validate(callback: Callback) {
        val failed = fields.firstOrNull { !it.type.matches(it.value) }
        if (failed != null) {
            callback.onFailure(failed.errorMessage)
        } else {
            callback.onSuccess()
        }
    }

    companion object {
        fun create(): FormValidator = FormValidator()
    }
}
