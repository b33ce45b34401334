package multiitems

/**
 * The items of a multi-item dialog and what a click on one of them does (before the dialog
 * closes).
 */
class MultiItemsBuilder {
    val items: MutableList<Any?> = mutableListOf()
    var onItemClick: ((position: Int, data: Any?) -> Unit)? = null
}
