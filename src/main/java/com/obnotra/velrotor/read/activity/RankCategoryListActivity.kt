/*
 * Shows a category screen with three lists: a horizontal category strip, a vertical rank list and
 * a vertical book list, each with its own adapter and a click listener tagged 0, 1 or 2. initView
 * builds the adapters and layouts, and initData observes the presenter's rankCategories and
 * bookList, shows the loading state and requests the categories. The adapters are lateinit and are
 * set only in initView, so reading them earlier throws.
 */
package com.obnotra.velrotor.read.activity

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.obnotra.velrotor.read.adapter.FullListBookAdapter
import com.obnotra.velrotor.read.adapter.RankCategoryHorAdapter
import com.obnotra.velrotor.read.adapter.RankVerListAdapter
import com.obnotra.velrotor.read.beans.RankCategoryResult
import com.obnotra.velrotor.read.databinding.ReadFullListActivityBinding
import unnamed.ApiClient
import unnamed.BaseVmFragment2
import unnamed.BookApi
import unnamed.ClickHandler3
import unnamed.RankCategoryClickListener
import unnamed.RankObserver
import unnamed.RankPresenter
import unnamed.TaggedHandler

@Route(path = "/read/rank_category_list")
class RankCategoryListActivity : BaseVmFragment2<RankPresenter, ReadFullListActivityBinding>() {

    lateinit var horAdapter: RankCategoryHorAdapter
    lateinit var verAdapter: RankVerListAdapter
    lateinit var bookListAdapter: FullListBookAdapter
    /**
     * The selected category and rank positions both start at the first item (0), and both are sent
     * with every load-more request.
     */
    var selectedHorIndex = DEFAULT_INDEX
    var selectedVerIndex = DEFAULT_INDEX
    /**
     * Holds the page last requested. It starts at 1 and only load-more increases it, so the first
     * load-more asks for page 2.
     */
    var pageNum = 1

    fun binding() = viewBinding

    fun viewModel() = mViewModel as RankPresenter

    override fun initData() {
        // These observers are tied to this screen's lifecycle, so they stop receiving updates once
        // it is destroyed. Tag 0 is for categories and tag 1 is for books.
        viewModel().rankCategories.observe(this, RankObserver(this, 0))
        viewModel().bookList.observe(this, RankObserver(this, 1))

        binding().stateLayoutRoot.showLoading()

        val presenter = viewModel()
        val call: FMCall<MSApiResponse<RankCategoryResult>> =
            ApiClient.getInstance().create(BookApi::class.java).getBookCategories()
        // The category response goes to a TaggedHandler built from the presenter with tag 9, not
        // to this screen directly.
        call.request(TaggedHandler(presenter, 9))
    }

    override fun initView(savedInstanceState: Bundle?) {
        horAdapter = RankCategoryHorAdapter()
        verAdapter = RankVerListAdapter()
        bookListAdapter = FullListBookAdapter()

        binding().rvCategoryList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding().rvCategoryList.adapter = horAdapter
        binding().rvRankList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding().rvRankList.adapter = verAdapter
        binding().rvDataList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding().rvDataList.adapter = bookListAdapter

        horAdapter.setOnItemClickListener(RankCategoryClickListener(this, 0))
        verAdapter.setOnItemClickListener(RankCategoryClickListener(this, 1))
        bookListAdapter.setOnItemClickListener(RankCategoryClickListener(this, 2))

        // Each load-more fetches the next page for the selected category and rank.
        binding().refreshLayout.setOnLoadMoreListener {
            pageNum++
            viewModel().requestRank(pageNum, selectedHorIndex, selectedVerIndex)
        }
        binding().navigationBar.setBackClickListener(ClickHandler3(this, 22))
    }

    override fun initListener() {
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /**
     * Scrolls the horizontal strip so the item at position sits in its middle. For example, a 1080
     * px list has its center at 540, and an item at left 700 with width 200 has its center at 800,
     * so the strip smooth-scrolls by 260. A negative offset scrolls left instead.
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
            // The item is not laid out yet, so it is first brought on screen and then measured
            // after the next layout pass. If it is still missing then, nothing more happens.
            binding().rvCategoryList.scrollToPosition(position)
            binding().rvCategoryList.post {
                val layoutManager = binding().rvCategoryList.layoutManager as LinearLayoutManager
                val view = layoutManager.findViewByPosition(position)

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
