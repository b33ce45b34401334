package app.history.model

/**
 * A record of the server's play history, under the name the sync code reads it by.
 */
typealias PlayItem = PlayHistoryItemResult
