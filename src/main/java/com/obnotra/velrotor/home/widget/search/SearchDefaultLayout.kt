/*
 * Four adapters, one per section, share the listener class SearchItemClickListener, each with its
 * own second argument. The VIP banner uses ClickHandler3 26. The host fills sections through
 * setHistory, setPopularTags and setHotList, and each of these hides its section when the list is
 * empty. The trends adapter, videoAdapter, has no setter here and is filled through the public
 * field. delegate is null until the host sets it.
 */
package com.obnotra.velrotor.home.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.obnotra.velrotor.home.R
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.home.adapter.SearchHistoryHorAdapter
import com.obnotra.velrotor.home.adapter.SearchPopularTagsAdapter
import com.obnotra.velrotor.home.adapter.SearchRecommendationAdapter
import com.obnotra.velrotor.home.adapter.SearchTrendsAdapter
import com.obnotra.velrotor.home.databinding.HomeSearchDefaultLayoutBinding
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener
import unnamed.ClickHandler3
import unnamed.SearchItemClickListener

/**
 * The search page before a search: history, popular tags, the hot list and the VIP banner. Its
 * taps go to SearchItemClickListener: a history keyword fills the input and searches, a tag asks the
 * home page for that category and closes search, a drama goes to [delegate].
 */
class SearchDefaultLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * host gives the search activity, and onItemSelected takes the drama that was chosen.
     */
    interface NewSearchDelegate {
        val host: NewSearchActivity

        fun onItemSelected(item: VoVideInfo)
    }

    /**
     * Inflated with attachToRoot set to true, so the layout's views are children of this
     * FrameLayout, which lets findViewById below find them.
     */
    val binding = HomeSearchDefaultLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val trackedVideoAdapter = SearchRecommendationAdapter()
    val videoAdapter = SearchTrendsAdapter()
    val keywordAdapter = SearchHistoryHorAdapter()
    val categoryAdapter = SearchPopularTagsAdapter()

    var delegate: NewSearchDelegate? = null

    /** The delegate, as the VIP banner's click handler names it. */
    val listener: NewSearchDelegate? get() = delegate

    init {
        // History keywords and popular tags are laid out with Flexbox. The recommendation list is
        // vertical and the trends list is horizontal.
        binding.rvSearchHistory.layoutManager = FlexboxLayoutManager(context)
        binding.rvSearchHistory.adapter = keywordAdapter
        binding.rvSearchPopularTags.layoutManager = FlexboxLayoutManager(context)
        binding.rvSearchPopularTags.adapter = categoryAdapter
        binding.rvSearchRecommendation.layoutManager = LinearLayoutManager(context)
        binding.rvSearchRecommendation.adapter = trackedVideoAdapter
        binding.rvSearchTrends.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvSearchTrends.adapter = videoAdapter

        // One listener class serves four item types, hence the unchecked casts. Only the second
        // argument differs between the four adapters.
        trackedVideoAdapter.setOnItemClickListener(SearchItemClickListener(this, 0) as OnItemClickListener<VoVideInfo>)
        videoAdapter.setOnItemClickListener(SearchItemClickListener(this, 1) as OnItemClickListener<VoVideInfo>)
        keywordAdapter.setOnItemClickListener(SearchItemClickListener(this, 2) as OnItemClickListener<String>)
        categoryAdapter.setOnItemClickListener(SearchItemClickListener(this, 3) as OnItemClickListener<VoSubCategory>)
        binding.rlVipLayout.setOnClickListener(ClickHandler3(this, 26))
    }

    /**
     * The !! throws if R.id.iv_delete_history is not in the inflated layout.
     */
    val deleteHistoryView: View
        get() = findViewById<View>(R.id.iv_delete_history)!!

    fun setHistory(list: List<String>) {
        keywordAdapter.submitList(list)
        // An empty list hides the whole history block, and a list such as ["a"] shows it again.
        showSection(findViewById<View>(R.id.ll_search_history)!!, list.isNotEmpty())
    }

    fun setPopularTags(list: List<VoSubCategory>) {
        categoryAdapter.submitList(list)
        showSection(binding.llSearchPopularTags, list.isNotEmpty())
    }

    fun setHotList(list: List<VoVideInfo>) {
        trackedVideoAdapter.submitList(list)
        showSection(binding.llSearchRecommendation, list.isNotEmpty())
    }

    private fun showSection(view: View, show: Boolean) {
        if (show) view.visible() else view.gone()
    }
}
