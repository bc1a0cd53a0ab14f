/*
 * Runs the search screen by switching between two panes of one binding: searchDefaultLayout,
 * filled from three SearchViewModel LiveData sources, and llSearchResult, the tabbed drama and
 * novel SearchFragment pages. Typing, the clear button and the editor action drive the switch, and
 * search() passes a keyword to the view model through triggerSearch. initData registers the
 * observers before it starts the three loads, so every result reaches the layout.
 */
package com.obnotra.velrotor.home.activity

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import com.obnotra.velrotor.home.R
import com.obnotra.velrotor.home.adapter.SearchPageAdapter
import com.obnotra.velrotor.home.databinding.HomeNewSearchActivityBinding
import com.obnotra.velrotor.home.fragment.SearchFragment
import com.obnotra.velrotor.home.viewmodel.SearchViewModel
import com.obnotra.velrotor.home.widget.search.SearchDefaultLayout
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.mvvm.dialog.CommonDialog
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import unnamed.BaseVmActivity
import unnamed.Navigator
import unnamed.SearchEditorActionListener

/**
 * Route /main_/home/search: the search bar over the default page (history, popular tags, hot
 * list) and, once a keyword is searched, the drama and book result tabs.
 */
class NewSearchActivity : BaseVmActivity<SearchViewModel, HomeNewSearchActivityBinding>(),
    SearchDefaultLayout.NewSearchDelegate {

    /**
     * Given through the delegate interface as the activity behind the default layout.
     */
    override val host: NewSearchActivity
        get() = this

    fun getBinding(): HomeNewSearchActivityBinding = viewBinding

    fun requireBinding(): HomeNewSearchActivityBinding = viewBinding

    fun requireViewModel(): SearchViewModel = mViewModel as SearchViewModel

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.searchDefaultLayout.delegate = this
        // Pages follow tab order: the first SearchFragment is titled drama, the second novel, and
        // setupWithViewPager then builds the tab row from this adapter.
        viewBinding.viewPager.adapter = SearchPageAdapter(
            supportFragmentManager,
            listOf(SearchFragment.newInstance(1), SearchFragment.newInstance(2)),
            listOf(getString(R.string.drama), getString(R.string.novel))
        )
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        initListener()
    }

    override fun initListener() {
        viewBinding.ivBack.setOnClickListener { finish() }
        // Emptying the field fires the text watcher below, which hides this button and brings back
        // the default page.
        viewBinding.ivClear.setOnClickListener { viewBinding.searchInput.setText("") }
        viewBinding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        // Non-empty text only shows the clear button; results appear only through search().
        // Clearing the text, by hand or with ivClear, returns to the default page.
        viewBinding.searchInput.doAfterTextChanged {
            if (it.isNullOrEmpty()) {
                viewBinding.ivClear.gone()
                showDefaultPage()
            } else {
                viewBinding.ivClear.visible()
            }
        }
        viewBinding.searchDefaultLayout.deleteHistoryView.setOnClickListener {
            CommonDialog.Builder(this)
                .setContent(getString(R.string.delete_history_tip))
                .setOkText(getString(R.string.core_Confirm))
                .setCancelText(getString(R.string.core_Cancel))
                .setOnOk {
                    // Overwrites the stored history and reads it back, so the history list shows
                    // the store after the clear.
                    SPUtils.putString("search_history_key", "")
                    requireViewModel().getSearchHistory()
                }
                .build()
                .show()
        }
    }

    override fun initData() {
        val viewModel = requireViewModel()
        // A null result, or a null data list inside it, reaches the layout as an empty list.
        viewModel.hotRecommendList.observe(this) {
            viewBinding.searchDefaultLayout.setHotList(it?.data ?: emptyList())
        }
        viewModel.popularTagsResultLiveData.observe(this) {
            viewBinding.searchDefaultLayout.setPopularTags(it ?: emptyList())
        }
        viewModel.searchHistory.observe(this) {
            viewBinding.searchDefaultLayout.setHistory(it ?: emptyList())
        }
        viewModel.getHotRecommend()
        viewModel.getPopularTagsData()
        viewModel.getSearchHistory()
    }

    /** Shows the result tabs and hands the keyword to them. */
    fun search(keyword: String) {
        // Only the empty string is turned away here; a keyword of spaces still runs a search.
        if (keyword.isEmpty()) return
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(viewBinding.searchInput.windowToken, 0)
        viewBinding.searchDefaultLayout.gone()
        viewBinding.llSearchResult.visible()
        requireViewModel().triggerSearch(keyword)
    }

    private fun showDefaultPage() {
        viewBinding.llSearchResult.gone()
        viewBinding.searchDefaultLayout.visible()
        // History is read again each time the default page returns, so it shows the current stored
        // list.
        requireViewModel().getSearchHistory()
    }

    /** A book (media type 1003) opens the reader, anything else the player. */
    override fun onItemSelected(item: VoVideInfo) {
        if (item.mediaType == 1003) {
            // The book route takes the id as a string, while the player route takes id and
            // mediaSource as they are.
            Navigator.navigateWithParams("/read/book_detail", "bookId" to item.id.toString())
        } else {
            Navigator.navigateWithParams("/video_/video/player", "tvId" to item.id, "mediaSource" to item.mediaSource)
        }
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
