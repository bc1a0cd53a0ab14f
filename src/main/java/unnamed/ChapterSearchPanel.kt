/*
 * Builds a panel for the reading screen that shows the current book's title, author and cover, a
 * two-page pager (introduction and chapter list) and a chapter search box with a result list.
 * initViews binds every view field, colours the views from ReadBookConfig.styleSelect, fills the
 * book header, builds the pager and registers the listeners. resetSearch returns the search part
 * to its empty state, and updateTabColors keeps the two tab labels in step with selectedTab. All
 * view fields are only assigned in initViews, so it must run before the other two methods.
 */
package unnamed

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.drake.statelayout.StateLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.fragment.ChapterListFragment
import com.obnotra.velrotor.read.fragment.IntroductionFragment

/**
 * 视图：搜索相关
 */
class ChapterSearchPanel(context: Context) : BasePopupPanel(context) {

    /**
     * Supplies the layout whose ids initViews looks up, so every findViewById there depends on
     * this layout.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.read_book_chapters_list
    }

    override fun initViews() {
        llChapterSearchRootview = findViewById(R.id.ll_chapter_search_rootview)
        llChapterRootView = findViewById(R.id.ll_chapter_root_view)
        llChapterSearchResultRootView = findViewById(R.id.ll_chapter_search_result_rootview)
        llEdLayoutRootView = findViewById(R.id.ll_ed_view)
        tvBookName = findViewById(R.id.tv_book_name)
        tvCancelSearch = findViewById(R.id.tv_cancel_search)
        tvAuthor = findViewById(R.id.tv_author)
        tvBookName.setTextColor(ReadBookConfig.textColor)
        bookCover = findViewById(R.id.bookCoverImg)
        tvChapters = findViewById(R.id.tv_chapters)
        tvIntroduction = findViewById(R.id.tv_introduction)
        edSearchContent = findViewById(R.id.ed_search_content)
        ivCleanContent = findViewById(R.id.iv_clean_content)
        stateSearchLayout = findViewById(R.id.state_search_layout)
        rvSearchResult = findViewById(R.id.rv_search_result)
        tvSearchResultCount = findViewById(R.id.tv_search_result_count)
        viewPager = findViewById(R.id.view_pager)
        val currentTheme = ReadBookConfig.styleSelect
        // Values 0 to 3 each get their own background, and any other value (4, anything higher, or
        // a negative one) falls through to the read_4 drawable.
        val chaptersBg = when (currentTheme) {
            0 -> R.drawable.read_0_chapters_bg
            1 -> R.drawable.read_1_chapters_bg
            2 -> R.drawable.read_2_chapters_bg
            3 -> R.drawable.read_3_chapters_bg
            else -> R.drawable.read_4_chapters_bg
        }
        llChapterRootView.setBackgroundResource(chaptersBg)
        llChapterSearchResultRootView.setBackgroundResource(chaptersBg)

        // Only exactly 4 picks the night search background. For example, styleSelect 5 gets
        // read_4_chapters_bg above but the light search bar here and a black cancel label below.
        llChapterSearchRootview.setBackgroundResource(
            if (currentTheme != 4) R.drawable.read_light_chapter_search_bg
            else R.drawable.read_night_chapter_search_bg
        )
        llEdLayoutRootView.setBackgroundResource(
            if (currentTheme != 4) R.drawable.read_light_chapter_search_bg
            else R.drawable.read_night_chapter_search_bg
        )
        tvCancelSearch.setTextColor(
            if (currentTheme != 4) ContextUtils2.getColor(context, R.color.core_color_000000)
            else ContextUtils2.getColor(context, R.color.core_color_FFFFFF)
        )

        // With no book info, the title, author and cover keep whatever the layout defines.
        val info = DownloadManager.bookInfo
        if (null != info) {
            tvBookName.text = info.title
            tvAuthor.text = info.author
            com.bumptech.glide.a.e(context).l(info.coverUrl).F(bookCover)
        }

        // The cast requires the panel to be created with a FragmentActivity context, and any other
        // Context throws ClassCastException here.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        mPagerAdapter = ChapterPagerAdapter(fragmentManager)

        introductionFragment = IntroductionFragment()
        chapterListFragment = ChapterListFragment()

        // The order of addFragment fixes the page indexes: introduction is page 0 and the chapter
        // list is page 1, which matches the selectedTab values read by updateTabColors.
        mPagerAdapter.addFragment(introductionFragment)
        mPagerAdapter.addFragment(chapterListFragment)

        viewPager.adapter = mPagerAdapter
        // Opens on the chapter list without a scroll animation.
        viewPager.setCurrentItem(1, false)

        viewPager.addOnPageChangeListener(ChapterPageChangeListener(this))
        // Every click target gets a distinct integer from 0 to 4, passed with the panel to the
        // same listener class, while the text watcher and the editor-action listener each get 0.
        llChapterSearchRootview.setOnClickListener(SearchBarClickListener(this, 0))
        tvCancelSearch.setOnClickListener(SearchBarClickListener(this, 1))
        tvChapters.setOnClickListener(SearchBarClickListener(this, 2))
        tvIntroduction.setOnClickListener(SearchBarClickListener(this, 3))
        edSearchContent.addTextChangedListener(SearchTextWatcher(this, 0))
        edSearchContent.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        ivCleanContent.setOnClickListener(SearchBarClickListener(this, 4))

        searchBookContentResultAdapter = LanguageChapterAdapter(1)
        rvSearchResult.setLayoutManager(LinearLayoutManager(rvSearchResult.context, LinearLayoutManager.VERTICAL, false))
        rvSearchResult.setAdapter(searchBookContentResultAdapter)

        StateLayout.g(stateSearchLayout)
        // Set only after the pager is on page 1, then the colours are applied, so the highlighted
        // label matches the visible page from the start.
        selectedTab = 1
        updateTabColors()
    }

    override fun onDetach() {
    }

    /**
     * Needs initViews to have run. isSearching is cleared before setText(""), and that call
     * notifies the SearchTextWatcher added in initViews.
     */
    override fun resetSearch() {
        isSearching = false
        ViewUtils.gone(llChapterSearchResultRootView)
        StateLayout.g(stateSearchLayout)
        // Submitting a fresh empty list drops all previous results from the adapter.
        searchBookContentResultAdapter.submitList(ArrayList())
        edSearchContent.setText("")
        ViewUtils.gone(tvSearchResultCount)
    }

    /**
     * selectedTab 0 gives the introduction label the theme text colour and greys the chapters
     * label. Any other value, not only 1, does the reverse.
     */
    fun updateTabColors() {
        when (selectedTab) {
            0 -> {
                tvChapters.setTextColor(
                    ContextUtils2.getColor(
                        context,
                        R.color.core_color_848488
                    )
                )
                tvIntroduction.setTextColor(ReadBookConfig.textColor)
            }
            else -> {
                tvChapters.setTextColor(ReadBookConfig.textColor)
                tvIntroduction.setTextColor(
                    ContextUtils2.getColor(
                        context,
                        R.color.core_color_848488
                    )
                )
            }
        }
    }

    /**
     * These view fields are assigned only in initViews, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvIntroduction: TextView
    lateinit var viewPager: ViewPager
    /**
     * Starts at 0, but initViews sets it to 1. Here 0 means the introduction tab and any other
     * value the chapters tab.
     */
    var selectedTab = 0
    lateinit var mPagerAdapter: ChapterPagerAdapter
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
    lateinit var searchBookContentResultAdapter: LanguageChapterAdapter

    lateinit var tvBookName: TextView
    lateinit var tvAuthor: TextView
    lateinit var bookCover: ImageView
    lateinit var llChapterRootView: ConstraintLayout
    lateinit var llChapterSearchRootview: LinearLayout
    lateinit var tvChapters: TextView
}
