/*
 * Adds a mutable buying refer, null until set, to a content identity.
 */
package app.buying

import app.content.model.ContentIdentity

class ContentBeanWithRefer(
    contentId: String,
    contentType: String,
    contentKind: String,
    authType: Int
) : ContentIdentity(contentId, contentType, contentKind, authType) {
    var refer: BuyingRefer? = null
}
