/*
 * Builds the reading screen's popup that shows the current book's cover, title and author, a
 * two-page pager (introduction and chapter list) and an in-book text search panel. onCreate binds
 * every view and tints the backgrounds by reading style, then initContent wires the pager, the tab
 * labels, the search box and the result list. currentTab and updateTabColors keep the tab label
 * colours in step with the pager page. performSearch sends the typed text and book id to the
 * network API and moves the state layout through loading, content or error. onDismiss resets the
 * search panel so the next opening starts empty.
 */
package com.obnotra.velrotor.read.dialogs

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.impl.PartShadowPopupView
import com.velrotor.kt.core.R as CoreR
import com.velrotor.kt.core.adapter.FragmentPagerAdapter
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.gone
import com.velrotor.kt.core.utils.ext.visible
import com.velrotor.kt.core.utils.keyboard.KeyboardUtils
import unnamed.SearchEditorActionListener
import com.obnotra.velrotor.read.R
import com.obnotra.velrotor.read.adapter.SearchBookContentResultAdapter
import com.obnotra.velrotor.read.apis.ReadApis
import com.obnotra.velrotor.read.beans.VoChapterSearchResult
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.fragment.ChapterListFragment
import com.obnotra.velrotor.read.fragment.IntroductionFragment
import com.obnotra.velrotor.read.model.ReadBook

class BookChaptersDialog(context: Context) : PartShadowPopupView(context) {

    /**
     * Written by the page listener and both tab labels, and read only by updateTabColors.
     */
    var currentTab = 0 // 0: 简介, 1: 目录
    lateinit var viewPager: ViewPager
    lateinit var mPagerAdapter: FragmentPagerAdapter<Fragment>
    lateinit var introductionFragment: IntroductionFragment
    lateinit var chapterListFragment: ChapterListFragment
    lateinit var llChapterSearchResultRootView: RelativeLayout
    lateinit var llEdLayoutRootView: LinearLayout
    lateinit var edSearchContent: EditText
    lateinit var ivCleanContent: ImageView
    lateinit var tvCancelSearch: TextView
    lateinit var tvSearchResultCount: TextView
    lateinit var stateSearchLayout: StateLayout
    lateinit var rvSearchResult: RecyclerView
    lateinit var searchBookContentResultAdapter: SearchBookContentResultAdapter
    override fun getImplLayoutId(): Int {
        return R.layout.read_book_chapters_list
    }

    lateinit var tvBookName: TextView
    lateinit var tvAuthor: TextView

    lateinit var bookCover: ImageView

    lateinit var llChapterRootView: ConstraintLayout

    lateinit var llChapterSearchRootview: LinearLayout
    lateinit var tvChapters: TextView
    lateinit var tvIntroduction: TextView


    override fun onCreate() {
        llChapterSearchRootview = requireViewById<LinearLayout>(R.id.ll_chapter_search_rootview)
        llChapterRootView = requireViewById<ConstraintLayout>(R.id.ll_chapter_root_view)
        llChapterSearchResultRootView = requireViewById<RelativeLayout>(R.id.ll_chapter_search_result_rootview)
        llEdLayoutRootView = requireViewById<LinearLayout>(R.id.ll_ed_view)
        tvBookName = requireViewById<TextView>(R.id.tv_book_name)
        tvCancelSearch = requireViewById<TextView>(R.id.tv_cancel_search)
        tvAuthor = requireViewById<TextView>(R.id.tv_author)
        tvBookName.setTextColor(ReadBookConfig.textColor)
        bookCover = requireViewById<ImageView>(R.id.bookCoverImg)
        tvChapters = requireViewById<TextView>(R.id.tv_chapters)
        tvIntroduction = requireViewById<TextView>(R.id.tv_introduction)
        edSearchContent = requireViewById<EditText>(R.id.ed_search_content)
        ivCleanContent = requireViewById<ImageView>(R.id.iv_clean_content)
        stateSearchLayout = requireViewById<StateLayout>(R.id.state_search_layout)
        rvSearchResult = requireViewById<RecyclerView>(R.id.rv_search_result)
        tvSearchResultCount = requireViewById<TextView>(R.id.tv_search_result_count)
        viewPager = requireViewById<ViewPager>(R.id.view_pager)

        // Styles 0 to 4 each map to their own chapter background, and any other value falls back
        // to style 4's; for example, styleSelect 2 gives read_2_chapters_bg.
        val styleSelect = ReadBookConfig.styleSelect
        val chapterStyle = when (styleSelect) {
            0 -> R.drawable.read_0_chapters_bg
            1 -> R.drawable.read_1_chapters_bg
            2 -> R.drawable.read_2_chapters_bg
            3 -> R.drawable.read_3_chapters_bg
            4 -> R.drawable.read_4_chapters_bg
            else -> R.drawable.read_4_chapters_bg
        }
        // Only style 4 gets the night search background and white cancel text; every other value,
        // including out-of-range ones, gets the light background and black text.
        val searchStyle = if (styleSelect != 4) R.drawable.read_light_chapter_search_bg else R.drawable.read_night_chapter_search_bg
        val cancelTextColor = if (styleSelect != 4) ContextCompat.getColor(context, CoreR.color.core_color_000000) else ContextCompat.getColor(context, CoreR.color.core_color_FFFFFF)
        llChapterRootView.setBackgroundResource(chapterStyle)
        llChapterSearchResultRootView.setBackgroundResource(chapterStyle)
        llChapterSearchRootview.setBackgroundResource(searchStyle)
        llEdLayoutRootView.setBackgroundResource(searchStyle)
        tvCancelSearch.setTextColor(cancelTextColor)

        initContent()
    }

    private fun initContent() {
        // With no book loaded, the header keeps whatever the layout shows and no cover is
        // requested.
        ReadBook.book?.let { book ->
            tvBookName.text = book.title
            tvAuthor.text = book.author
            Glide.with(context).load(book.coverUrl).into(bookCover)
        }
        mPagerAdapter = FragmentPagerAdapter(context)

        // 创建目录fragment
        introductionFragment = IntroductionFragment()
        chapterListFragment = ChapterListFragment()
        // Pages are indexed in the order they are added, so 0 is the introduction and 1 the
        // chapter list; currentTab and every setCurrentItem call rely on this order.
        mPagerAdapter.addFragment(introductionFragment)
        mPagerAdapter.addFragment(chapterListFragment)
        viewPager.adapter = mPagerAdapter
        // This runs before the page listener is attached, so it does not update currentTab; that
        // is why initContent sets currentTab and calls updateTabColors at its end.
        viewPager.setCurrentItem(1,false) // 默认选中目录
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabColors()
            }
        })

        // Opening the panel does not clear earlier results or text; that reset happens only in
        // onDismiss.
        llChapterSearchRootview.setOnClickListener {
            visible(llChapterSearchResultRootView)
            KeyboardUtils.showSoftInput(context, edSearchContent)
        }

        tvCancelSearch.setOnClickListener {
            gone(llChapterSearchResultRootView)
            KeyboardUtils.hideSoftInput(context, edSearchContent)
        }

        // The tab colour is updated directly because onPageSelected fires only when the page
        // actually changes, so a tap on the tab already shown would otherwise update nothing.
        tvChapters.setOnClickListener {
            currentTab = 1
            viewPager.setCurrentItem(1, true)
            updateTabColors()
        }

        tvIntroduction.setOnClickListener {
            currentTab = 0
            viewPager.setCurrentItem(0, true)
            updateTabColors()
        }

        edSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear button follows the text, shown when it is non-empty and hidden when it is
            // empty; a null Editable leaves it as it is.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        visible(ivCleanContent)
                    } else {
                        gone(ivCleanContent)
                    }
                }
            }

        })

        edSearchContent.setOnEditorActionListener(SearchEditorActionListener(this, 0))

        ivCleanContent.setOnClickListener {
            // Setting empty text triggers afterTextChanged, which hides the clear button as well.
            edSearchContent.setText("")
        }

        searchBookContentResultAdapter = SearchBookContentResultAdapter()
        rvSearchResult.layoutManager = LinearLayoutManager(rvSearchResult.context,LinearLayoutManager.VERTICAL,false)
        rvSearchResult.adapter = searchBookContentResultAdapter

        // The search area starts in its content state, so no loading or error view shows before
        // the first search.
        stateSearchLayout.showContent()
        currentTab = 1
        updateTabColors()
    }

    /** A chapter was picked: the list shows the new position and the dialog closes on the page. */
    fun refreshChapters() {
        // Skips the list refresh when the fragment was never created or is not attached, but the
        // dialog is still dismissed in every case.
        if (::chapterListFragment.isInitialized && chapterListFragment.isAdded) chapterListFragment.refreshChapters()
        dismiss()
    }

    /**
     * Sends whatever is in the box, even empty text, with no check.
     */
    fun performSearch() {
        val searchText = edSearchContent.text.toString()
        // The keyword is passed to the adapter before the request starts, so it is already set
        // when results arrive.
        searchBookContentResultAdapter.keyword = searchText
        stateSearchLayout.showLoading(null, false, false)
        gone(tvSearchResultCount)
        // The book id is converted to Int, and 0 is sent when no book is loaded.
        MSNetworkApi.INSTANCE.getApi(ReadApis::class.java)
            .searchChapterContent(ReadBook.book?.id?.toInt() ?: 0, searchText)
            .request(object : FMCallBack<MSApiResponse<VoChapterSearchResult>>() {
                override fun onSuccess(data: MSApiResponse<VoChapterSearchResult>?) {
                    data?.let {
                        if (it.isSuccess) {
                            // The count is the size of the returned list; for example, a list of 3
                            // items shows "3 results found".
                            tvSearchResultCount.text = "${it.dataResult.data.size} results found"
                            visible(tvSearchResultCount)
                            searchBookContentResultAdapter.submitList(it.dataResult.data)
                            stateSearchLayout.showContent()
                        } else {
                            stateSearchLayout.showError()
                        }
                    } ?: stateSearchLayout.showError()
                }

                override fun onError(error: NetworkException) {
                    stateSearchLayout.showError()
                }

            })


    }

    fun updateTabColors() {
        if (currentTab == 0) {
            // The selected tab takes the reading text colour and the other one the fixed grey; for
            // example, currentTab 0 greys out the chapters label.
            tvChapters.setTextColor(ContextCompat.getColor(context, CoreR.color.core_color_848488))
            tvIntroduction.setTextColor(ReadBookConfig.textColor)
        } else {
            tvChapters.setTextColor(ReadBookConfig.textColor)
            tvIntroduction.setTextColor(ContextCompat.getColor(context, CoreR.color.core_color_848488))
        }
    }

    override fun onShow() {

    }

    override fun onDismiss() {
        // Restores the state set up in initContent: panel hidden, content state, empty list, blank
        // query (which also hides the clear button through the watcher), and count hidden.
        gone(llChapterSearchResultRootView)
        stateSearchLayout.showContent()
        searchBookContentResultAdapter.submitList(arrayListOf())
        edSearchContent.setText("")
        gone(tvSearchResultCount)
    }

}
