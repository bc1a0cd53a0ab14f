package com.obnotra.velrotor.videoplayer

import backend.BackendServer
import com.obnotra.velrotor.home.HomeMainActivity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.videoplayer.widget.CustomHomeCategoriesDialog
import com.obnotra.velrotor.waitFor
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * J3: from the start, the drama tab shows the categories and dramas that the backend stand-in
 * serves; load more brings the next page, a category pick reloads the list.
 */
@RunWith(RobolectricTestRunner::class)
class DramaHomeTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /** Each round of waiting moves the looper's clock on by 16 ms. */
    private val step = Duration.ofMillis(16)

    @Test
    fun dramaTabShowsCategoriesAndPagesThroughDramas() {
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<DramaHomeFragment>().single()
        waitFor("categories shown", step) { home.tagAdapter.items.isNotEmpty() }
        assertEquals(listOf("Romance", "Revenge", "Fantasy"), home.tagAdapter.items.map { (it as VoSubCategory).name })

        // Page 1 of "guess you like" asks for 19 of the 26 dramas; the banner holds the hot ones.
        waitFor("first page shown", step) { home.videoAdapter.items.size == 19 }
        assertEquals(1, (home.videoAdapter.items[0] as VoVideInfo).id)
        val grid = home.binding!!.rvDramaBottom
        waitFor("grid shows the dramas", step) { grid.childCount > 1 }
        assertEquals(listOf(1, 2, 5), home.bannerAdapter.realCount.let { (0 until it).map { i -> home.bannerAdapter.getData(i).id } })
        // Page 1 is kept for the next start under the language's key.
        val cacheKey = "${LanguageManager.getInstance().getCurrentLanguage()}_local_data_key"
        waitFor("first page cached", step) { SPUtils.getString(cacheKey).contains("\"pageNum\":1") }

        // Load more asks for page 2 at 20 a page, so dramas 21 to 26 follow (the app's first page is
        // one short of the later pages).
        home.loadMore()
        waitFor("second page appended", step) { home.videoAdapter.items.size == 25 }
        assertEquals((21..26).toList(), home.videoAdapter.items.drop(19).map { (it as VoVideInfo).id })

        // Picking "Romance" in the category picker reloads the list with that category's dramas.
        home.binding!!.ivShowBottomCategory.performClick()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val picker = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<CustomHomeCategoriesDialog>().single()
        waitFor("picker lists the groups", step) { picker.categoryRecycler.childCount == 2 }
        val popularTags = picker.categoryRecycler.getChildAt(0).findViewById<RecyclerView>(R.id.subCategory)!!
        waitFor("popular tags laid out", step) { popularTags.childCount == 2 }
        popularTags.getChildAt(0).performClick()
        assertTrue(picker.parent == null)
        waitFor("category list shown", step) { home.videoAdapter.items.size == 3 }
        assertEquals(listOf(1, 3, 4), home.videoAdapter.items.map { (it as VoVideInfo).id })
    }
}
