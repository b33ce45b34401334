/*
 * Wraps the DAO's observeFavoriteByQuery flow for one user, content id and type, dropping
 * consecutive equal emissions.
 */
@file:JvmName("ContentFlowKt")

package app.content.flow

import kotlinx.coroutines.flow.distinctUntilChanged

fun contentFlow(
    dao: PlayProgressDao,
    userId: String,
    contentId: String,
    contentType: String
) = dao.observeFavoriteByQuery(userId, contentId, contentType).distinctUntilChanged()
