package com.seldatra.android.player.service

import android.net.Uri
import com.seldatra.android.AppConfig
import com.seldatra.android.player.service.CoverContentProvider.Companion.buildCoverUri
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/** Covers cached by the player are served to other apps through the manifest's cover provider. */
@RunWith(RobolectricTestRunner::class)
class CoverContentProviderTest {
    private lateinit var cover: File

    @Before
    fun writeCover() {
        // the app's start-up settles first: the cover root follows its image cache setting, which
        // the start-up sets on a background dispatcher (until then an earlier test's may stand)
        ShadowLooper.idleMainLooper()
        val root = AppConfig.storage.getFile("").toString()
        repeat(500) { if (!CoverContentProvider.getAuthority().startsWith(root)) Thread.sleep(10) }
        cover = File(CoverContentProvider.getAuthority(), "covers/moon.png")
        cover.parentFile!!.mkdirs()
        cover.writeBytes(byteArrayOf(1, 2, 3, 4))
    }

    @Test
    fun aCachedCoverIsServedByItsContentUri() {
        val app = RuntimeEnvironment.getApplication()
        val uri = cover.buildCoverUri(app)
        assertEquals("com.seldatra.ilisten.hd.media.provider", uri.authority)

        val fd = app.contentResolver.openFileDescriptor(uri, "r")!!
        val bytes = FileInputStream(fd.fileDescriptor).readBytes()
        assertArrayEquals("root=${CoverContentProvider.getAuthority()} file=$cover", byteArrayOf(1, 2, 3, 4), bytes)
    }

    @Test(expected = FileNotFoundException::class)
    fun pathsLeavingTheCoverRootAreRefused() {
        val app = RuntimeEnvironment.getApplication()
        app.contentResolver.openFileDescriptor(
            Uri.parse("content://com.seldatra.ilisten.hd.media.provider/cover/../shared_prefs/x.xml"), "r"
        )
    }
}
