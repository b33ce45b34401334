/*
 * Wraps FriendApi calls that check or change whether a target user id is followed, turning each
 * API result into a Resource.
 */
package com.seldatra.ilisten.mine.uc

import app.mine.api.FriendApi
import resource.Resource

class FollowUC {
    suspend fun isFollowing(targetUserId: String): Resource<Pair<Boolean, String?>> {
        val result = FriendApi().isAddFriend(targetUserId)
        return if (result.isSuccess) {
            // Only a first list entry whose is_add is exactly true counts as following, so missing
            // data, an empty list or a null flag all give false.
            val isFollowing = result.data?.list?.firstOrNull()?.is_add == true
            Resource.success(Pair(isFollowing, null))
        } else {
            // The error still carries Pair(false, displayMessage), so a caller that reads the data
            // sees not-following along with the message.
            Resource.errorWithCode(
                result.code,
                result.displayMessage,
                Pair(false, result.displayMessage)
            )
        }
    }

    suspend fun toFollowOrNot(targetUserId: String, isFollow: Boolean): Resource<String?> {
        val result = if (isFollow) {
            FriendApi().addFriend(targetUserId)
        } else {
            FriendApi().removeFriend(targetUserId)
        }
        return if (result.isSuccess) {
            // Success always carries an empty string, not the server's msg.
            Resource.success("")
        } else {
            Resource.errorWithCode(result.code, result.displayMessage, result.data?.msg)
        }
    }
}
