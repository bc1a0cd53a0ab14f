package unnamed

import com.velrotor.kt.core.datamanger.sp.SPUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存搜索历史
 */

suspend fun SearchViewModel.saveSearchHistory(text: String) {
    val history = SPUtils.getMMKV()?.getString("search_history_key", "") ?: ""
    // Blank pieces, such as the one from an empty stored value, are dropped; an existing entry
    // moves to the front, so it is not duplicated.
    // Commas separate stored entries, so they are replaced inside a keyword.
    val entry = text.replace(",", " ").trim()
    val searchHistoryList = history.split(",").filter { it.isNotBlank() }.toMutableList().apply {
        remove(entry)
        add(0, entry)
    }
    SPUtils.putString("search_history_key", searchHistoryList.joinToString(","))
    // 在主线程更新 UI
    withContext(Dispatchers.Main) {
        searchHistoryData.value = searchHistoryList
    }
}
