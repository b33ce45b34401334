/*
 * Mutable report parameters. Label and tag may be null, and mode defaults to the literal text
 * NULL.
 */
package app.event

/**
 * Event reporting parameter class
 */
class EventParams :BaseEvent() {
    var version         = 0
    var label: String?       = null
    var tag: String?         = null
    var source          = ""
    var mode            = "NULL"
}
