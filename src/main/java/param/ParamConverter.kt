package param

/**
 * Turns a paging value into the optional request parameter: a value above zero is sent as it is,
 * zero or less is left out (null), so the request falls back to its own default.
 */
object ParamConverter {
    fun convert(value: Int): Int? = value.takeIf { it > 0 }
}
