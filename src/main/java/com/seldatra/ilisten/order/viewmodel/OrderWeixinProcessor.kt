/*
 * Subclasses WeixinProcessor without adding anything, passing the activity and needAutoDestroy
 * straight through to the parent constructor.
 */
package com.seldatra.ilisten.order.viewmodel

import androidx.fragment.app.FragmentActivity
import com.seldatra.android.pay.WeixinProcessor

class OrderWeixinProcessor(activity: FragmentActivity, needAutoDestroy: Boolean?)
    : WeixinProcessor(activity, needAutoDestroy){

}
