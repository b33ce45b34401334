package app.story.model

/**
 * One keyword of the search history, as the history tags show it.
 */
data class SearchHistoryItem(val name: String)
