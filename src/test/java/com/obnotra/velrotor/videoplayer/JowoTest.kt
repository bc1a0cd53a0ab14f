package com.obnotra.velrotor.videoplayer

import android.os.Looper
import backend.BackendServer
import com.obnotra.velrotor.videoplayer.util.initJOWOSdk
import com.velrotor.kt.core.utils.ext.appCxt
import j.drama.play.jowosdk.entity.DramaPlay
import j.drama.play.jowosdk.sdk.JOWOSdk
import j.drama.play.jowosdk.sdk.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DatabaseHelperProvider
import unnamed.JowoSdk

/**
 * The JOWO drama source (mediaSource 1004): init, then an episode's play data from the JOWO
 * stand-in by POST or from the SDK's SQLite cache.
 */
@RunWith(RobolectricTestRunner::class)
class JowoTest {

    private val drama = "jowo/SdkVideoCenter/getVideoDramaInfo"

    @Before
    fun start() {
        BackendServer.start()
        var ok: Boolean? = null
        appCxt.initJOWOSdk { ok = it }
        waitFor { ok != null }
        assertEquals(true, ok)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    private fun detail(vid: Int, episode: Int): Result<DramaPlay> {
        var result: Result<DramaPlay>? = null
        JOWOSdk.requestDramaDetail(vid, episode) { result = it }
        waitFor { result != null }
        return result!!
    }

    @Test
    fun episodeUrlIsPostedOnceThenCached() {
        val before = BackendServer.hits(drama)
        val first = detail(501, 1)
        assertEquals(0, first.code)
        assertEquals("jowo_501_1", first.data!!.fileId)
        assertTrue(first.data!!.playerSign.isNotEmpty())
        assertEquals(before + 1, BackendServer.hits(drama))

        val second = detail(501, 1)
        assertEquals(0, second.code)
        assertEquals(first.data!!.playerSign, second.data!!.playerSign)
        assertEquals(before + 1, BackendServer.hits(drama))
    }

    @Test
    fun oldCacheEntryIsFetchedAgain() {
        val old = detail(501, 2).data!!
        old.expireTime = System.currentTimeMillis() / 1000 - 13 * 3600
        DatabaseHelperProvider.getInstance(appCxt).save(old)
        val before = BackendServer.hits(drama)

        // The player's rule: play data older than 12 h clears the SDK cache and is asked for again.
        val cached = detail(501, 2).data!!
        assertTrue(cached.expireTime < System.currentTimeMillis() / 1000 - 12 * 3600)
        JOWOSdk.clearDramaCache()
        waitFor { DatabaseHelperProvider.getInstance(appCxt).readableDatabase.rawQuery("SELECT id FROM videoplay", null).use { it.count == 0 } }
        val fresh = detail(501, 2).data!!

        assertEquals(before + 1, BackendServer.hits(drama))
        assertTrue(fresh.expireTime >= System.currentTimeMillis() / 1000 - 60)
    }

    @Test
    fun requestBeforeInitAnswers1000() {
        JowoSdk.getInstance().initialized = false
        assertEquals(1000, detail(501, 1).code)
    }
}
