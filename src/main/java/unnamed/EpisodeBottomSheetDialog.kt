/*
 * Shows a bottom sheet that lists episodes in a six-column grid, above which a horizontal row of
 * range tabs each covers 30 episodes. setupViews must run before the other methods, because it
 * assigns the lateinit views and adapters. It fills both adapters from episodeList and wires the
 * scroll, tab-click, item and close listeners. It then selects, and scrolls to, the tab that holds
 * currentEpisodeNum. scrollTabToPosition centres a tab in its row, and jumps to the tab first when
 * the tab is not laid out yet.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo

/**
 * 选集弹出框
 */
class EpisodeBottomSheetDialog(
    val currentEpisodeNum: Int,
    context: Context,
    val episodeList: List<VoEpisodeInfo>
) : BaseBottomSheetDialog(context) {
    var onEpisodeSelected: ((Int) -> Unit)? = null
    lateinit var rvEpisodeNumBtn: RecyclerView
    lateinit var ivClose: ImageView
    lateinit var rvEpisodes: RecyclerView
    lateinit var detailsEpisodeAdapter: EpisodeAdapter
    lateinit var episodeNumTabAdapter: SelectionListAdapter
    var isDismissing = false


    /**
     * The sheet's height is capped at the screen height minus 100 dp, converted to pixels.
     */
    override fun getMaxHeight(): Int {
        return AppContext.getContext().resources.displayMetrics.heightPixels - DensityUtils.dpToPx(100).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.video_details_episode_bottom_sheet_dialog
    }

    override fun setupViews() {
        rvEpisodes = `findViewById`(R.id.rvEpisodes)
        rvEpisodeNumBtn = `findViewById`(R.id.rvEpisodeNumBtn)
        ivClose = `findViewById`(R.id.iv_close)

        detailsEpisodeAdapter = EpisodeAdapter(currentEpisodeNum)
        rvEpisodes.layoutManager = GridLayoutManager(rvEpisodes.context, 6)
        rvEpisodes.adapter = detailsEpisodeAdapter

        // 集数分段列表
        episodeNumTabAdapter = SelectionListAdapter(0, 0.toByte())
        rvEpisodeNumBtn.layoutManager = LinearLayoutManager(rvEpisodeNumBtn.context, RecyclerView.HORIZONTAL, false)
        rvEpisodeNumBtn.adapter = episodeNumTabAdapter

        detailsEpisodeAdapter.setNewData(episodeList)
        // 生成 tab 列表
        val total = episodeList.size
        val tabs = mutableListOf<String>()
        // Builds one label per block of 30; e.g. 65 episodes give "1-30", "31-60", "61-65", and an
        // empty list gives no tabs.
        var i = 1
        while (i <= total) {
            val end = (i + 29).coerceAtMost(total)
            tabs.add("$i-$end")
            i += 30
        }
        episodeNumTabAdapter.setItems(tabs)

        rvEpisodes.addOnScrollListener(EpisodeScrollListener(this, 0))

        episodeNumTabAdapter.onItemClickListener = SwitchDelegate(this, 20)

        detailsEpisodeAdapter.listener = CallbackAdapter(this, 7)

        // 关闭按钮
        ivClose.setOnClickListener(ClickDispatcher(this, 5))

        // 初始定位到当前分段
        val currentIndex = if (currentEpisodeNum < 1) -1 else (currentEpisodeNum - 1) / 30
        episodeNumTabAdapter.setSelectedPosition(currentIndex)
        scrollTabToPosition(currentIndex)
        // Posted so that the grid scrolls after layout, to the first item of the chosen tab; e.g.
        // tab 1 targets item 30.
        rvEpisodes.post(ScrollRunnable(currentIndex * 30, this, 0))

        ViewUtils.setup(this)
    }

    fun scrollTabToPosition(position: Int) {
        val layoutManager = rvEpisodeNumBtn.layoutManager as LinearLayoutManager
        val itemView = layoutManager.findViewByPosition(position)
        if (itemView != null) {
            // dx is the distance from the tab's centre to the row's centre; a positive value means
            // the tab sits right of centre.
            val centerX = rvEpisodeNumBtn.width / 2
            val itemCenterX = itemView.left + itemView.width / 2
            val dx = itemCenterX - centerX
            rvEpisodeNumBtn.smoothScrollBy(dx, 0)
        } else {
            // 如果 item 不可见，先跳转到该位置
            rvEpisodeNumBtn.scrollToPosition(position)
            rvEpisodeNumBtn.post(ScrollRunnable(this, position, 1))
        }
    }

    /**
     * Returning true marks the back press as handled once the sheet is dismissed.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

}
