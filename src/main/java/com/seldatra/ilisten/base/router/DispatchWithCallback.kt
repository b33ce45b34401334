/*
 * Dispatcher base that adds an optional callback for a JSONObject result. Subclasses must
 * implement handle.
 */
package com.seldatra.ilisten.base.router

import android.content.Context
import android.os.Bundle
import com.seldatra.android.ResultCallback
import org.json.JSONObject

abstract class DispatchWithCallback(scheme: Scheme): BaseDispatch(scheme){

    var callback: ResultCallback<JSONObject>? =null

    abstract override fun handle(context: Context, args: Bundle?, extras: Bundle?)

}
