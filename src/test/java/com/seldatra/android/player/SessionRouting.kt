package com.seldatra.android.player

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaSession
import android.os.Binder
import android.os.Bundle
import android.os.Process
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import org.robolectric.util.ReflectionHelpers
import java.lang.reflect.Proxy

/**
 * Stands in for the system's media session service, which Robolectric lacks (its session binder is
 * an empty proxy, so controller commands vanish): the service's session token hands each transport
 * call of a MediaController (play, pause, seekTo, next, sendCustomAction...) to the session's own
 * callback stub, and each event and metadata the session sends to the controllers' callbacks, as
 * the system does on a device. Controllers made from the token after this call reach the session.
 */
fun routeSessionCalls(service: MediaBrowserServiceCompat) {
    val session = ReflectionHelpers.getField<MediaSessionCompat>(service, "mSession").mediaSession as MediaSession
    val stub: Any = ReflectionHelpers.getField(session, "mCbStub")
    val names = mapOf("next" to "onNext", "previous" to "onPrevious", "sendCustomAction" to "onCustomAction", "sendCommand" to "onCommand")
    val binder = Binder()
    val callbacks = mutableListOf<ISessionControllerCallback>()
    val controller = Proxy.newProxyInstance(ISessionController::class.java.classLoader, arrayOf(ISessionController::class.java)) { _, m, args ->
        val a = args ?: emptyArray()
        val target = names[m.name] ?: ("on" + m.name.replaceFirstChar { it.uppercase() })
        val call = ISessionCallback::class.java.methods.firstOrNull { it.name == target && it.parameterCount == a.size + 2 }
        when {
            m.name == "asBinder" -> binder
            m.name == "registerCallback" -> callbacks.add(a[1] as ISessionControllerCallback).let { null }
            call != null && a.firstOrNull() is String ->
                call.invoke(stub, a[0], Process.myPid(), Process.myUid(), *a.copyOfRange(1, a.size)).let { null }
            m.returnType == java.lang.Boolean.TYPE -> false
            m.returnType == Integer.TYPE -> 0
            m.returnType == java.lang.Long.TYPE -> 0L
            else -> null
        }
    }
    ReflectionHelpers.setField(session.sessionToken, "mBinder", controller)
    // the session's own controller, made with the token's first binder
    ReflectionHelpers.setField(ReflectionHelpers.getField<MediaSessionCompat>(service, "mSession").controller.mediaController, "mSessionBinder", controller)
    val own: Any? = ReflectionHelpers.getField(session, "mBinder")
    ReflectionHelpers.setField(session, "mBinder", Proxy.newProxyInstance(ISession::class.java.classLoader, arrayOf(ISession::class.java)) { _, m, args ->
        if (m.name == "sendEvent") callbacks.forEach { it.onEvent(args[0] as String, args[1] as Bundle?) }
        if (m.name == "setMetadata") callbacks.forEach { it.onMetadataChanged(args[0] as MediaMetadata?) }
        if (own != null) m.invoke(own, *(args ?: emptyArray())) else null
    })
}
