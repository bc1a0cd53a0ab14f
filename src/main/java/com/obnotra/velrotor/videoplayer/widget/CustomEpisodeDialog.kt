/*
 * Shows a bottom sheet for picking an episode: a horizontal strip of range tabs, each covering 30
 * episodes, above a six-column grid of all episodes. onCreate finds the views, fills both adapters
 * from episodeList, wires the listeners, and scrolls both lists to the range that holds
 * currentEpisodeNum. Tab taps and updateCurPlayEpisodeNum both go through selectEpisodeRange,
 * which posts a grid scroll to the first episode of that range. Grid scrolls take two posted
 * steps: a smooth scroll, then a top alignment once the target row is laid out. getRanges,
 * getRangeIndex and each tab-to-position product share the same range size of 30.
 */
package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.utils.ext.applyNavigationBarPadding
import com.velrotor.kt.core.utils.ext.dpToPx
import com.velrotor.kt.core.utils.ext.getAppCxt
import com.obnotra.velrotor.videoplayer.R
import com.obnotra.velrotor.videoplayer.adapter.EpisodeAdapter
import com.obnotra.velrotor.videoplayer.adapter.EpisodeNumTabAdapter
import unnamed.BooleanCallback
import unnamed.ClickHandler3
import unnamed.EpisodeScrollListener

/**
 * Grid positions are indexes into episodeList, so tab index times 30 is the first grid position of
 * a range only while the episodes are listed in order, 30 per tab.
 */
class CustomEpisodeDialog(context: Context, val currentEpisodeNum: Int, val episodeList: List<VoEpisodeInfo>) : BottomPopupView(context) {
    /**
     * Null until onSelectEpisodeListener assigns it.
     */
    var episodeSelectListener: ((episodeInfo: VoEpisodeInfo) -> Unit)? = null
    lateinit var numTabAdapter: EpisodeNumTabAdapter
    lateinit var episodeAdapter: EpisodeAdapter
    lateinit var episodeRecycler: RecyclerView
    lateinit var numTabRecycler: RecyclerView
    lateinit var closeButton: ImageView
    /**
     * selectEpisodeRange sets this to true before it posts a grid scroll.
     */
    var scrollLocked = false
    override fun getImplLayoutId(): Int = R.layout.video_details_episode_bottom_sheet_dialog
    override fun getMaxHeight(): Int {
        val displayMetrics = getAppCxt().resources.displayMetrics
        // Caps the sheet at the screen height minus 100 dp.
        return displayMetrics.heightPixels - dpToPx(100)
    }

    // 弹窗创建时初始化视图与监听
    override fun onCreate() {
        // initViews has to run first, because setupListeners uses the lateinit recyclers and
        // adapters that it assigns.
        initViews()
        setupListeners()
        this.applyNavigationBarPadding()
    }

    private fun initViews() {
        // 初始化视图
        episodeRecycler = findViewById<RecyclerView>(R.id.rvEpisodes)!!
        numTabRecycler = findViewById<RecyclerView>(R.id.rvEpisodeNumBtn)!!
        closeButton = findViewById<ImageView>(R.id.iv_close)!!
        // 初始化剧集RecyclerView
        episodeAdapter = EpisodeAdapter(currentEpisodeNum)
        // Six columns, so one 30-episode range fills five rows.
        episodeRecycler.layoutManager = GridLayoutManager(episodeRecycler.context, 6)
        episodeRecycler.adapter = episodeAdapter
        // 初始化剧集范围RecyclerView
        numTabAdapter = EpisodeNumTabAdapter()
        numTabRecycler.layoutManager = LinearLayoutManager(numTabRecycler.context, LinearLayoutManager.HORIZONTAL, false)
        numTabRecycler.adapter = numTabAdapter
        episodeAdapter.submitList(episodeList)
        // Tab titles depend only on the list size; for example, 65 episodes give three tabs.
        numTabAdapter.submitList(getRanges(episodeList.size))
    }

    private fun setupListeners() {
        //列表滑动监听: the tab follows the grid unless a tab tap started the scroll.
        episodeRecycler.addOnScrollListener(EpisodeScrollListener(this, 0))
        //选集tab滑动列表选集
        numTabAdapter.setOnItemClickListener { adapter, view, position ->
            selectEpisodeRange(position)
        }
        //选择剧集回调
        // The listener runs before the sheet closes.
        episodeAdapter.setOnItemClickListener { BooleanCallback(this, 7)(it) }
        closeButton.setOnClickListener(ClickHandler3(this, 5))

        // Example: currentEpisodeNum 45 gives tab index 1 (31-60) and grid position 30, which is
        // the first episode of that tab rather than episode 45 itself.
        val numSelectPosition=getRangeIndex(currentEpisodeNum)
        numTabAdapter.setSelectPosition(numSelectPosition)
        scrollNumTabToPosition(numSelectPosition)
        val episodeSelectPosition=numSelectPosition*30
        // Posted so that the grid scroll starts after the submitted list has been laid out.
        episodeRecycler.post { scrollEpisodeToPosition(episodeSelectPosition) }

    }

     /**
      * Shared by tab taps and updateCurPlayEpisodeNum; the grid scroll is posted rather than run
      * at once.
      */
     fun selectEpisodeRange(position: Int) {
        scrollLocked = true
        numTabAdapter.setSelectPosition(position)
        val targetPos = position * 30
        episodeRecycler.post { scrollEpisodeDeferred(targetPos) }
    }

     fun scrollNumTabToPosition(position: Int) {
        val layoutManager = numTabRecycler.layoutManager as LinearLayoutManager
        // findViewByPosition returns null for a tab that is not currently laid out, and then the
        // centering offset cannot be computed.
        val selectedView = layoutManager.findViewByPosition(position)
        if (selectedView != null) {
            val center = numTabRecycler.width / 2
            val itemCenter = selectedView.left + selectedView.width / 2
            // Example: strip width 1000, tab left 700 and tab width 200 give itemCenter 800, so
            // the strip scrolls 300 px to the right and the tab ends up centered.
            numTabRecycler.smoothScrollBy(itemCenter - center, 0)
        } else {
            // Jumps the tab into view first; the posted retry then finds its view and centers it.
            numTabRecycler.scrollToPosition(position)
            numTabRecycler.post { scrollNumTabDeferred(position) }
        }
    }

    fun scrollEpisodeListTo(position: Int) {
        val layoutManager = episodeRecycler.layoutManager as GridLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (position <= firstVisible) {
            // A smooth scroll stops once the item is visible, which may leave it at an edge, so
            // the posted step below lifts it to the top.
            episodeRecycler.smoothScrollToPosition(position)
            episodeRecycler.post {
                layoutManager.findViewByPosition(position)?.top?.let { top ->
                    val target = top - episodeRecycler.paddingTop
                    // Only a positive offset is applied, which moves the item up to the top
                    // padding; if the view is not laid out yet, nothing happens.
                    if (target > 0) episodeRecycler.smoothScrollBy(0, target)
                }
            }
        } else {
            episodeRecycler.smoothScrollToPosition(position)
            episodeRecycler.post {
                layoutManager.findViewByPosition(position)?.top?.let { top ->
                    val target = top - episodeRecycler.paddingTop
                    if (target > 0) episodeRecycler.smoothScrollBy(0, target)
                }
            }
        }
    }

    /** 根据集号找到所属范围索引 */
     fun getRangeIndex(episodeNum: Int, rangeSize: Int = 30): Int {
        // Episode numbers below 1 give -1, an index that no tab has.
        if (episodeNum < 1){
            return -1
        }else{
            // Example: episode 30 gives 29 / 30 = 0, and episode 31 gives 30 / 30 = 1.
            return (episodeNum - 1) / rangeSize
        }
    }

    /**
     * 生成展示用的剧集范围标题，例如：
     * 1-30, 31-60, 61-90 ...
     */
     fun getRanges(totalEpisodes: Int, rangeSize: Int = 30): List<String> {
        val result = mutableListOf<String>()
        var start = 1
        // Example: 65 episodes give 1-30, 31-60 and 61-65; 0 episodes give an empty list.
        while (start <= totalEpisodes) {
            // coerceAtMost clips only the last range, down to the real total.
            val end = (start + rangeSize - 1).coerceAtMost(totalEpisodes)
            result.add("$start-$end")
            start += rangeSize
        }
        return result
    }

    fun onSelectEpisodeListener(listener: (episodeInfo: VoEpisodeInfo) -> Unit) {
        this.episodeSelectListener = listener
    }

    // 返回键关闭弹窗
    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so it only closes this sheet.
        dismiss()
        return true
    }

     fun updateCurPlayEpisodeNum(episodeNum:Int){
        // setSelectPosition runs here and again inside selectEpisodeRange, with the same index.
        val numSelectPosition=getRangeIndex(episodeNum)
        numTabAdapter.setSelectPosition(numSelectPosition)
        scrollNumTabToPosition(numSelectPosition)
        // Also posts the grid scroll to the first episode of that range.
        selectEpisodeRange(numSelectPosition)
    }

    /** Runnable 版：选集后滚动剧集列表 */
    private fun scrollEpisodeDeferred(targetPos: Int) {
        // Skips a range start past the end of the list, for example when episodeList is empty.
        if (targetPos >= episodeList.size) return
        scrollEpisodeListTo(targetPos)
    }

    /** Runnable 版：保证 Item 定位 */
    private fun scrollNumTabDeferred(position: Int) {
        scrollNumTabToPosition(position)
    }

    /** Runnable 版：滑动定位剧集 */
    private fun scrollEpisodeToPosition(targetPos: Int) {
        // Same end-of-list check as scrollEpisodeDeferred, followed by the same two-step
        // scroll-then-align.
        if (targetPos >= episodeList.size) return
        episodeRecycler.smoothScrollToPosition(targetPos)
        episodeRecycler.post { alignEpisodeTop(targetPos) }
    }

    /** Runnable 版：精准对齐顶部 */
    private fun alignEpisodeTop(targetPos: Int) {
        // Returns without scrolling when the layout manager or the target view is absent, for
        // example if the smooth scroll has not reached the item yet.
        val layoutManager = episodeRecycler.layoutManager ?: return
        val targetView = layoutManager.findViewByPosition(targetPos) ?: return
        val targetTop = targetView.top - episodeRecycler.paddingTop
        if (targetTop > 0) episodeRecycler.smoothScrollBy(0, targetTop)
    }
}
