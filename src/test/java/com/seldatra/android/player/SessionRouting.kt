package com.seldatra.android.player

import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.MediaSession
import android.os.Binder
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/**
 * Stands in for the system's media session service, which Robolectric lacks (its session binder is
 * an empty proxy, so controller commands vanish): the service's session token hands each transport
 * call of a MediaController (play, pause, seekTo, next, sendCustomAction...) to the session's own
 * callback stub, as the system does on a device. Controllers made from the token after this call
 * reach the session.
 */
fun routeSessionCalls(service: MediaBrowserServiceCompat) {
    val session = ReflectionHelpers.getField<MediaSessionCompat>(service, "mSession").mediaSession as MediaSession
    val stub: Any = ReflectionHelpers.getField(session, "mCbStub")
    val names = mapOf("next" to "onNext", "previous" to "onPrevious", "sendCustomAction" to "onCustomAction", "sendCommand" to "onCommand")
    val binder = Binder()
    val controller = Proxy.newProxyInstance(ISessionController::class.java.classLoader, arrayOf(ISessionController::class.java)) { _, m, args ->
        val a = args ?: emptyArray()
        val target = names[m.name] ?: ("on" + m.name.replaceFirstChar { it.uppercase() })
        val call = ISessionCallback::class.java.methods.firstOrNull { it.name == target && it.parameterCount == a.size + 2 }
        when {
            m.name == "asBinder" -> binder
            call != null && a.firstOrNull() is String ->
                call.invoke(stub, a[0], Process.myPid(), Process.myUid(), *a.copyOfRange(1, a.size)).let { null }
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == Integer.TYPE -> 0
            m.returnType == java.lang.Long.TYPE -> 0L
            else -> null
        }
    }
    ReflectionHelpers.setField(session.sessionToken, "mBinder", controller)
}
