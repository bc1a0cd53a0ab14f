package com.obnotra.velrotor.drama

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.work.WorkInfo
import androidx.work.WorkManager
import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.common.manager.ReferrerDataManager
import com.velrotor.kt.common.works.KeepAliveWorker
import com.velrotor.kt.core.datamanger.sp.SPUtils
import java.net.URLEncoder
import java.time.Duration
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AesCipherUtil

/**
 * The keep-alive work App schedules at start is enqueued and runs. An app link carrying
 * an encrypted dramaInfo referrer, opened on the launcher, shows its video's cover on the drama home,
 * and a tap on it opens the player there.
 */
@RunWith(RobolectricTestRunner::class)
class WorkAndReferrerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun keepAliveWorkIsEnqueuedAtStartAndRuns() {
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("keep_alive_work")
        assertFalse(work.get().single().state.isFinished)
        // WorkManager runs it on its own threads; its start goes through the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (SPUtils.getInt(KeepAliveWorker.KEY_RUN_COUNT) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, SPUtils.getInt(KeepAliveWorker.KEY_RUN_COUNT))
        while (work.get().single().state == WorkInfo.State.RUNNING && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        // A periodic work goes back to the queue for its next period.
        assertEquals(WorkInfo.State.ENQUEUED, work.get().single().state)
    }

    @Test
    fun appLinkWithReferrerOpensTheVideo() {
        BackendServer.start()
        val json = """{"tvId":"2","mediaSource":1001,"episodeNum":3,"channelId":"c9","platform":"fb"}"""
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, AesCipherUtil.secretKey, AesCipherUtil.iv)
        val dramaInfo = Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
        val link = Uri.parse("https://velrotor.app/open?referrer=" + URLEncoder.encode(dramaInfo, "UTF-8"))
        ReferrerDataManager.isPostReferrerInfo = false
        // The system hands the link to the launcher, which reads it at start.
        val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(HomeMainActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)

        val activity = Robolectric.buildActivity(HomeMainActivity::class.java, view).setup().get()
        val started = openFromReferrerCover(activity)
        assertEquals(2, started.getIntExtra("tvId", 0))
        assertEquals(3, started.getIntExtra("episodeNum", 0))
    }
}

/**
 * The referrer is posted 600 ms after the home got it; the drama home then loads the video's cover,
 * whose tap opens the player (the intent returned) and hides it.
 */
fun openFromReferrerCover(home: HomeMainActivity): Intent {
    val cover = home.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        .binding!!.notificationVideoCoverLayout
    waitFor("cover shown", Duration.ofMillis(50)) { cover.isShown }
    cover.binding.videoCover.performClick()
    val started = shadowOf(home.application).nextStartedActivity
    assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
    assertFalse(cover.isShown)
    return started
}
