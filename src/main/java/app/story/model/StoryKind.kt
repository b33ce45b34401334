package app.story.model

import app.story.db.Story

/**
 * A stored story whose kind letter is neither story ("S") nor knowledge ("K"), as when the server
 * sent a content type the app does not know.
 */
fun Story.isUnknownKind(): Boolean = kind != "S" && kind != "K"
