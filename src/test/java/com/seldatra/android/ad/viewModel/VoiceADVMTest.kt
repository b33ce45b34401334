package com.seldatra.android.ad.viewModel

import app.player4.PlayerParams
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The play page's paster (voice) ad: fetched once, then shown from the cache as often as its count allows. */
@RunWith(RobolectricTestRunner::class)
class VoiceADVMTest {
    @Test
    fun aPasterAdShowsAsOftenAsItsCountThenIsFetchedAgain() = runBlocking {
        val vm = VoiceADVM()
        val params = PlayerParams.Builder().position("hd_playpagepasterad").age(4).build()
        // the first load fetches the slot's ads into the cache
        assertNull(vm.loadAdFlow(params, needBothRes = true, ignoreCount = false).last().data)

        repeat(3) {
            val (ad, index) = vm.loadAdFlow(params, needBothRes = true, ignoreCount = false).last().data!!
            assertEquals(0, index)
            assertTrue(ad.description!!.startsWith("data:image/png"))
            assertTrue(ad.url!!.startsWith("data:audio/wav"))
            vm.releaseCurrentAd()
        }
        // shown its three times: the next load asks the ad service again
        assertNull(vm.loadAdFlow(params, needBothRes = true, ignoreCount = false).last().data)
    }
}
