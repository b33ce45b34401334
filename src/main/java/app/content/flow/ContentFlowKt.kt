package app.content.flow

/**
 * Observes dao.observeFavoriteByQuery for this user, content and type.
 */
fun contentFlow(
    dao: PlayProgressDao,
    userId: String,
    contentId: String,
    contentType: String
) = kotlinx.coroutines.flow.g.j(dao.observeFavoriteByQuery(userId, contentId, contentType))
