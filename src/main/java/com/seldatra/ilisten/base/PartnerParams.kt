package com.seldatra.ilisten.base

/**
 * The ids a partner's device hands the app for paying through the partner (the web pages get them
 * as pay_partner_params: partner_device and partner_uid). This build is started by no partner, so
 * it has none: both are null and pages get no partner params.
 */
object PartnerParams {
    private val partnerDevice: String? = null
    private val partnerUid: String? = null

    fun getPartnerDevice(): String? = partnerDevice

    fun getPartnerUid(): String? = partnerUid
}
