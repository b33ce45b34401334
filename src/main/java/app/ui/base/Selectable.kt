package app.ui.base

/**
 * Marks a view object that a list shows as selectable; the object keeps its own `selected` flag.
 */
interface Selectable
