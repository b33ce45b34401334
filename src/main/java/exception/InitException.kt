package exception

/**
 * Thrown when a component cannot be created during start-up.
 */
class InitException(message: String?, cause: Throwable? = null) : RuntimeException(message, cause)
