package com.seldatra.ilisten.story.treat

import com.seldatra.ilisten.service.IDidiTreatService
import com.seldatra.ilisten.service.IOrderService

/**
 * Shows the treat dialog of the treat service: msg as its title and btnOK on its button. A tap on
 * the button goes on with onOK (treat) or, when login is needed, onClickNo (login); closing it
 * reports onDismiss.
 */
fun IDidiTreatService.showTreatDialog(
    msg: String,
    btnOK: String,
    needLogin: Boolean,
    onOK: () -> Unit,
    onClickNo: () -> Unit,
    onDismiss: () -> Unit,
) = startTreat(msg, btnOK, needLogin, Runnable(onOK), Runnable(onClickNo), Runnable(onDismiss))

/** The buying items of a content, as [IOrderService.getBuying]; empty when the request failed. */
suspend fun IOrderService.list(contentId: String?, contentType: String?) =
    getBuying(contentId, contentType).orEmpty()
