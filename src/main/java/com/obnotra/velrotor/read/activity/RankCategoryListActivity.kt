package com.obnotra.velrotor.read.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.RankCategoryResult
import unnamed.ApiCall
import unnamed.BaseVmFragment2
import unnamed.BookApi
import unnamed.FunctionObserver
import unnamed.HomeItemAdapter
import unnamed.RankCategoryClickListener
import unnamed.RankObserver
import unnamed.RankPresenter
import unnamed.RankResultCallback
import unnamed.ReadFullListBinding
import unnamed.ResponseCall
import unnamed.SelectionListAdapter
import unnamed.ServiceLocator
import unnamed.UtilityHolder

/**
 * ARouter resolves this screen by this exact path string, so changing it breaks every caller that
 * navigates by path.
 */
@Route(path = "/read/rank_category_list")
class RankCategoryListActivity : BaseVmFragment2<RankPresenter, ReadFullListBinding>() {

    private lateinit var horAdapter: SelectionListAdapter
    private lateinit var verAdapter: SelectionListAdapter
    private lateinit var bookListAdapter: HomeItemAdapter
    /**
     * Both selections start on the first item of their lists.
     */
    private var selectedHorIndex = DEFAULT_INDEX
    private var selectedVerIndex = DEFAULT_INDEX
    /**
     * Starts at 1, so the first load-more asks for page 2.
     */
    private var pageNum = 1

    override fun initData() {
        viewModel().rankCategories.observe(this, FunctionObserver(6, RankObserver(this, 0)))
        viewModel().bookList.observe(this, FunctionObserver(6, RankObserver(this, 1)))

        binding().stateLayoutRoot.showLoading()

        val presenter = viewModel()
        // Ensures the API holder is initialised before the request.
        UtilityHolder.serviceLazy
        val call: ApiCall<MSApiResponse<RankCategoryResult>> =
            ServiceLocator.getInstance().create(BookApi::class.java).getRankCategories()
        (call as ResponseCall<MSApiResponse<RankCategoryResult>>).enqueue(RankResultCallback(presenter, 9))
    }

    override fun initView(savedInstanceState: Bundle?) {
        horAdapter = SelectionListAdapter(2)
        verAdapter = SelectionListAdapter(3)
        bookListAdapter = HomeItemAdapter(3)

        binding().rvCategoryList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding().rvCategoryList.adapter = horAdapter
        binding().rvRankList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding().rvRankList.adapter = verAdapter
        binding().rvDataList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding().rvDataList.adapter = bookListAdapter

        horAdapter.itemChildListener = RankCategoryClickListener(this, 0)
        verAdapter.itemChildListener = RankCategoryClickListener(this, 1)
        bookListAdapter.itemChildListener = RankCategoryClickListener(this, 2)

        // Each load-more fetches the next page for the selected rank; with no rank selected an
        // empty uid is sent.
        binding().refreshLayout.setOnLoadMoreListener {
            pageNum++
            viewModel().loadRankList(
                verAdapter.selectedItem?.rankUid ?: "",
                pageNum
            )
        }
        binding().navigationBar.rightIvClick {
            finish()
        }
    }

    /**
     * Scrolls the category rail so the item at position ends up centred. Example: width 1000, item
     * left 700 and width 200 give centre 800, offset 300, scroll right 300px; a negative offset
     * scrolls left.
     */
    fun centerHorItem(position: Int) {
        val layoutManager = binding().rvCategoryList.layoutManager as LinearLayoutManager

        val targetView = layoutManager.findViewByPosition(position)
        if (targetView != null) {
            val recyclerViewCenter = binding().rvCategoryList.width / 2
            val itemCenter = targetView.left + (targetView.width / 2)
            val offset = itemCenter - recyclerViewCenter
            binding().rvCategoryList.smoothScrollBy(offset, 0)
        } else {
            // An item off screen has no view yet, so jump to it first and measure it once the next
            // layout pass has run.
            binding().rvCategoryList.scrollToPosition(position)
            binding().rvCategoryList.post {
                val layoutManager = binding().rvCategoryList.layoutManager as LinearLayoutManager
                val view = layoutManager.findViewByPosition(position)

                // If the item is still not laid out, it stays where the jump left it.
                if (view != null) {
                    val recyclerViewCenter = binding().rvCategoryList.width / 2
                    val itemCenter = view.left + (view.width / 2)
                    val offset = itemCenter - recyclerViewCenter
                    binding().rvCategoryList.smoothScrollBy(offset, 0)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
