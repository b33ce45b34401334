package app.ui.base

import java.io.Serializable

/**
 * Root of the app's view objects: a plain serializable value with no list identity of its own.
 * Items that go into a diffed list extend [BaseItem] instead.
 */
open class BaseVO : Serializable
