package com.seldatra.ilisten.base.router

import android.content.Context
import android.os.Bundle

/**
 * Handles one app-scheme path (see SchemeRouter). args carries the route's extras and extras its
 * options; either may be null.
 */
interface ISchemeDispatch {
    fun handle(context: Context, args: Bundle?, extras: Bundle?)
}

/**
 * Runs the dispatch with no extras, for a scheme opened directly rather than through ARouter.
 */
fun ISchemeDispatch.dispatch(context: Context) {
    handle(context, null, null)
}
