package network.result

/**
 * Base of the repositories that load from the API.
 */
open class BaseRepo
