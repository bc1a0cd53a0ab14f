package com.obnotra.velrotor.read.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.statelayout.StateLayout
import com.google.gson.reflect.TypeToken
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.read.beans.RankListResult
import com.obnotra.velrotor.read.beans.VoRank
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiCall
import unnamed.BookApi
import unnamed.CountryInfo
import unnamed.JsonUtils
import unnamed.LogHelper
import unnamed.RankDataListener
import unnamed.RankListAdapter
import unnamed.RankingChildDataAdapter
import unnamed.RankingSnapHelper
import unnamed.ReadHomeRankingListBinding
import unnamed.ServiceLocator
import unnamed.openRankingList
import unnamed.readActivity
import unnamed.setVisible

/**
 * Shows a row of ranking tabs and a paged grid of the selected tab's books, first from a
 * per-country cache and then from the network.
 */
class ReadHomeRankingListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ReadHomeRankingListBinding =
        ReadHomeRankingListBinding.inflate(LayoutInflater.from(context), this, true)
    private val rankData = arrayListOf<VoRank>()
    /**
     * The key includes the country code, so each country keeps its own cached ranking. It is fixed
     * when the view is created.
     */
    private val cacheKey = "${CountryInfo.instance.current().code}_rankList_json"

    var rankingChildDataAdapter: RankingChildDataAdapter? = RankingChildDataAdapter()
    var rankListAdapter: RankListAdapter? = null
    private var onDataChanged: RankDataListener? = null
    /**
     * This is kept across setData calls, so a refreshed ranking opens on the same tab index as
     * before.
     */
    private var selectedIndex: Int = DEFAULT_INDEX

    private fun setData(
        data: List<VoRank>?
    ) {
        // A null list leaves the current ranking and the cache untouched.
        data ?: return
        binding.apply {
            StateLayout.g(stateLayout)
            setVisible()
            rankData.clear()
            rankData.addAll(data)
            rankListAdapter?.submitList(rankData)
            rankingChildDataAdapter?.submitList(data[selectedIndex].data)
            // The listener gets true only when at least one ranking tab was received.
            onDataChanged?.invoke(rankData.isNotEmpty())
            // Cache the ranking so it can be shown before the next request finishes
            val currentValue = rankData
            // rankData is a list, so it is written as Gson JSON. loadCachedData reads that back as
            // List<VoRank>.
            when (currentValue::class) {
                String::class -> SPUtils.putString(
                    cacheKey,
                    currentValue as String
                )

                Int::class -> SPUtils.putInt(
                    cacheKey,
                    currentValue as Int
                )

                Boolean::class -> SPUtils.putBoolean(
                    cacheKey,
                    currentValue as Boolean
                )

                Long::class -> SPUtils.putLong(
                    cacheKey,
                    currentValue as Long
                )

                Float::class -> SPUtils.putFloat(
                    cacheKey,
                    currentValue as Float
                )

                else -> SPUtils.putString(
                    cacheKey,
                    SPUtils.gson.toJson(currentValue)
                )
            }
        }
    }

    fun loadCachedData(listener: RankDataListener) {
        this.onDataChanged = listener
        // The cached ranking is shown first, and the network request follows regardless of whether
        // the cache was readable.
        StateLayout.h(binding.stateLayout, null, 3)
        var data: List<VoRank>? = null
        val json = SPUtils.getString(cacheKey)
        if (!json.isNullOrEmpty()) {
            try {
                val type: Type = TypeToken.getParameterized(List::class.java, VoRank::class.java).type
                data = JsonUtils.gson.fromJson(json, type)
            } catch (e: Exception) {
                LogHelper.error("JsonUtils", "fromJsonArray error: " + e.message)
                e.printStackTrace()
            }
        }
        if (!data.isNullOrEmpty()) {
            setData(data)
        }

        // With refresh false, an empty list from the server replaces what the cache showed, while
        // a null list is ignored.
        requestRanking(arrayListOf(), false)
    }

    /**
     * Sends the ids of the first tab's books, skipping null entries, and keeps the current ranking
     * if the answer is empty.
     */
    fun requestBookRanking() {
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
        // For ids 12 and 34 the body is {"bookIds":[12,34]}. loadCachedData sends an empty array.
        val param = mapOf("bookIds" to bookIds)
        val json = JsonUtils.gson.toJson(param)
        val body = json.toRequestBody("application/json".toMediaType())
        val call: ApiCall<MSApiResponse<RankListResult>> =
            ServiceLocator.get().create(BookApi::class.java).fetchRankList(body)
        call.enqueue { response ->
            val ranks = response?.data?.lists
            // A refresh without results keeps the ranking already shown
            if (refresh && ranks.isNullOrEmpty()) return@enqueue
            setData(ranks)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Property initializers run in declaration order before this block, so binding and
     * rankingChildDataAdapter already exist here.
     */
    init {
        binding.apply {
            rankingChildList.layoutManager =
                GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false)
            rankingChildList.adapter = rankingChildDataAdapter
            RankingSnapHelper().attachToRecyclerView(rankingChildList)

            rankListAdapter = RankListAdapter()
            rankTabList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            rankTabList.adapter = rankListAdapter
            // Positions outside rankData are ignored, so a click on a stale row does not move
            // selectedIndex.
            rankListAdapter?.onItemClickListener = { _, _, position ->
                rankData.getOrNull(position)?.let { rank ->
                    selectedIndex = position
                    rankingChildDataAdapter?.submitList(rank.data)
                }
            }
            moreButton.setOnClickListener {
                context.openRankingList()
            }

            // The book is looked up in the tab that is currently selected, which is the tab whose
            // books the grid shows.
            rankingChildDataAdapter?.onItemClickListener = { _, _, position ->
                rankData.getOrNull(selectedIndex)?.data?.getOrNull(position)?.let { book ->
                    context.readActivity(book.id)
                }
            }
        }
    }
}
