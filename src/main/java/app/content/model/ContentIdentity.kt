/*
 * Serializable base holding a content item's id, type, kind and auth type.
 */
package app.content.model

import java.io.Serializable

open class ContentIdentity constructor(
    val contentId: String, val contentType:String,
    val contentKind: String, val authType: Int
) : Serializable
