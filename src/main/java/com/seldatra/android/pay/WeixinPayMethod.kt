package com.seldatra.android.pay

/**
 * WeChat Pay, as PayMethodFactory creates it for the type "weixin".
 */
class WeixinPayMethod : PayMethod("weixin", "微信支付", R.drawable.pay_ic_pay_weixin)
