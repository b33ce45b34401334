/*
 * Uploads a local image as the current user's avatar, then saves the resulting URL on the server,
 * and reports each step as a Resource in a Flow. Progress starts at loading. The upload callback
 * then either forwards the upload error or starts the server update. Success is emitted only when
 * the server update returns result 0. The flow does not complete by itself and stays open until
 * the collector cancels it.
 */
package com.seldatra.ilisten.mine.viewmodel

import androidx.lifecycle.ViewModel
import app.upload.form.UploadCallback
import app.content.ProfileVO
import uploadparams.UploadParams
import com.seldatra.android.upload.UploadTask
import com.seldatra.ilisten.mine.repo.UserRepo
import uploaditem.UploadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import session.UserSession
import resource.Resource

open class UserVM : ViewModel() {
    val repo: UserRepo by lazy { UserRepo() }
    var userInfoUpdater: ProfileVO? = null

    /**
     * This is a cold callbackFlow, so every collection starts a new upload.
     */
    fun uploadAvatar(avatarPath: String): Flow<Resource<String>> = callbackFlow {
        trySend(Resource.loading())
        UploadTask().startUpload(
            UploadParams(
                "inner4.avatar",
                "qiniu",
                avatarPath,
                "img",
            ),
            object : UploadCallback {
                override fun onUploadSuccess(resultList: MutableList<UploadItem>) {
                    // Only the first uploaded item's URL is used.
                    val item = resultList[0]
                    val imageUrl = item.url
                    // userInfoUpdater gets the new URL before the server update runs, so it keeps
                    // that URL even when the update later fails.
                    userInfoUpdater?.apply {
                        avatar = imageUrl
                    }
                    // 更新头像数据
                    CoroutineScope(Dispatchers.IO).launch {
                        val result = repo.updateAvatar(UserSession.userId, imageUrl)
                        if (result.isSuccess) {
                            // If the body is missing, the comparison is false, so the failure
                            // carries code -1 and displayMessage.
                            if (result.data?.result == 0) {
                                trySend(Resource.success(imageUrl))
                            } else {
                                trySend(
                                    Resource.failed(
                                        result.data?.result ?: -1,
                                        result.data?.msg
                                            ?: result.displayMessage, null
                                    )
                                )
                            }
                        } else {
                            // A failed request reports the repository's own code and message.
                            trySend(
                                Resource.failed(
                                    result.code,
                                    result.displayMessage, null
                                )
                            )
                        }
                    }

                }

                override fun onFailure(code: Int, errorMsg: String) {
                    trySend(Resource.failed(code, errorMsg, null))
                }

            }
        )
        // awaitClose keeps the channel open so that late callback sends can still be delivered.
        // Nothing is released when the flow is closed.
        awaitClose { }
    }.flowOn(Dispatchers.IO)
}
