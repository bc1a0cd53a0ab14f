/*
 * Shows a home-page ranking panel: a horizontal strip of rank tabs above a four-row grid holding
 * the books of the selected tab. loadCachedData first fills both lists from a JSON copy stored in
 * SPUtils, keyed by country, and then asks BookApi for a fresh ranking. Every non-null result goes
 * through setData, which updates rankData, both adapters and the cache, and tells the stored
 * listener whether any ranks exist. selectedIndex chooses which rank's books the grid shows and
 * which book a grid tap opens.
 */
package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.resource.helper.GallerySnapHelper
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.read.adapter.HomeRankListAdapter
import com.obnotra.velrotor.read.beans.RankListResult
import com.obnotra.velrotor.read.beans.VoRank
import com.obnotra.velrotor.read.databinding.ReadHomeRankingListViewBinding
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.BookApi
import unnamed.CallbackAdapter2
import unnamed.ClickHandler3
import unnamed.Navigator
import unnamed.RankingChildDataAdapter

class ReadHomeRankingListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ReadHomeRankingListViewBinding =
        ReadHomeRankingListViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the last list given to setData. The grid's click handler looks up tapped positions
     * here, so it must match what rankingChildDataAdapter shows.
     */
    private val rankData = arrayListOf<VoRank>()
    /**
     * Built once per view from the system country, so each country keeps its own cached ranking. A
     * country change affects only views created afterwards.
     */
    private val cacheKey = "${LanguageManager.getInstance().getSystemCountry()}_rankList_json"

    var rankingChildDataAdapter: RankingChildDataAdapter? = RankingChildDataAdapter()
    var rankListAdapter: HomeRankListAdapter? = null
    private var onDataChanged: ((Boolean) -> Unit)? = null
    /**
     * Index into rankData whose books fill the grid. An index past the end gives the grid a null
     * list instead of throwing, because setData uses getOrNull.
     */
    var selectedIndex: Int = DEFAULT_INDEX

    fun setData(
        data: List<VoRank>?
    ) {
        // A null list changes nothing, not even the loading state. An empty list still goes
        // through: it clears both lists, reports false and caches an empty array.
        data ?: return
        binding.apply {
            rankingStateLayout.showContent()
            root.visibility = VISIBLE
            rankData.clear()
            rankData.addAll(data)
            // A copy is submitted so that later clear and addAll calls on rankData don't change
            // the list the adapter is diffing.
            rankListAdapter?.submitList(ArrayList(rankData))
            rankingChildDataAdapter?.submitList(data.getOrNull(selectedIndex)?.data)
            onDataChanged?.invoke(rankData.isNotEmpty())
            // Cache the ranking so it can be shown before the next request finishes
            val currentValue = rankData
            SPUtils.putString(
                cacheKey,
                SPUtils.gson().toJson(currentValue)
            )
        }
    }

    fun loadCachedData(listener: (Boolean) -> Unit) {
        // The listener is kept for every later setData call, including those that follow
        // requestBookRanking.
        this.onDataChanged = listener
        binding.rankingStateLayout.showLoading()
        var data: List<VoRank>? = null
        val json = SPUtils.getString(cacheKey)
        if (!json.isNullOrEmpty()) {
            try {
                val type: Type = TypeToken.getParameterized(List::class.java, VoRank::class.java).type
                // Any parse failure leaves data null, so a corrupt cache is treated the same as no
                // cache.
                data = JsonUtils.gson.fromJson(json, type)
            } catch (e: Exception) {
                LogUtils.e("JsonUtils", "fromJsonArray error: " + e.message)
                e.printStackTrace()
            }
        }
        if (!data.isNullOrEmpty()) {
            setData(data)
        }

        // Runs whether or not a cache was found. With refresh false, a response without ranks
        // still reaches setData, which ignores null and clears the panel for an empty list.
        requestRanking(arrayListOf(), false)
    }

    fun requestBookRanking() {
        // Collects the ids of the books in the first rank tab, as the adapter currently holds
        // them, and skips nulls. For example, books 5 and 9 send bookIds [5, 9] with refresh true.
        val ids = arrayListOf<Int>()
        rankListAdapter?.let { adapter ->
            val firstRank = adapter.items.getOrNull(0)
            if (firstRank != null && firstRank.data.isNotEmpty()) {
                for (book in firstRank.data) {
                    if (book != null) {
                        ids.add(book.id.toInt())
                    }
                }
            }
        }
        requestRanking(ids, true)
    }

    fun requestRanking(bookIds: ArrayList<Int>, refresh: Boolean) {
        // Sent as a JSON object, for example {"bookIds":[]} on the initial load.
        val param = mapOf("bookIds" to bookIds)
        val json = JsonUtils.gson.toJson(param)
        val body = json.toRequestBody("application/json".toMediaType())
        val call: FMCall<MSApiResponse<RankListResult>> =
            ApiClient.get().create(BookApi::class.java).getBookRankList(body)
        // Only onSuccess is overridden here, and everything the panel shows changes through
        // setData.
        call.request(object : FMCallBack<MSApiResponse<RankListResult>>() {
            override fun onSuccess(response: MSApiResponse<RankListResult>?) {
                val ranks = response?.dataResult?.rankList
                // A refresh without results keeps the ranking already shown
                if (refresh && ranks.isNullOrEmpty()) return
                setData(ranks)
            }
        })
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Runs after every property initializer above, so binding and rankingChildDataAdapter already
     * exist when they are wired here.
     */
    init {
        binding.apply {
            rankingDataListView.layoutManager =
                GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false)
            rankingDataListView.adapter = rankingChildDataAdapter
            GallerySnapHelper().attachToRecyclerView(rankingDataListView)

            rankListAdapter = HomeRankListAdapter()
            rankingListView.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rankingListView.adapter = rankListAdapter
            // A rank tab picked shows its books (CallbackAdapter2's rank kind).
            @Suppress("UNCHECKED_CAST")
            rankListAdapter?.setOnItemClickListener(
                CallbackAdapter2(this@ReadHomeRankingListLayout, 23) as BaseQuickAdapter.OnItemClickListener<VoRank>
            )
            ivToFullList.setOnClickListener(ClickHandler3(context, 23))

            // Resolves the tapped position in rankData at selectedIndex, which is the list setData
            // gave the grid, and opens the detail route with that book's id. Out-of-range
            // positions do nothing.
            rankingChildDataAdapter?.setOnItemClickListener { _, _, position ->
                rankData.getOrNull(selectedIndex)?.data?.getOrNull(position)?.let { book ->
                    Navigator.navigateWithParams("/read/book_detail", "bookId" to book.id)
                }
            }
        }
    }
}
