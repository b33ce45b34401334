package app.ui.base

import app.listing.DiffItem

/**
 * A view object shown as a row of a diffed list: getDiffId tells whether two rows are the same
 * item, getDiffContent whether a matched row changed and has to be bound again.
 */
abstract class BaseItem : BaseVO(), DiffItem
