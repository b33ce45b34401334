package app.ui.base

/**
 * A missing buffer counts as empty.
 */
fun PagedBuffer<*>?.isEmpty(): Boolean = this == null || isCacheEmpty()

/**
 * A missing buffer has no more pages to load.
 */
fun PagedBuffer<*>?.isNoMore(): Boolean = this == null || isNoMore()
