/*
 * Loads one page of up to 50 coin records for the current user from the database on the IO
 * dispatcher and publishes the outcome to presenter.recordsState. Each Success or ErrorResult
 * carries a tag made of a prefix plus the current time in milliseconds.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.db.appDb
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分页加载的挂起lambda函数
 */
class PageFetchSuspendLambda(
    private val presenter: RewardPresenter ,private val pageNumber: Int
) {

    suspend fun fetchPage() {
        try {
            val timestamp = System.currentTimeMillis()

            // 获取当前用户ID
            val userId = UserSessionManager.lock.getCurrentUser().getUserId()

            // 从数据库中分页查询奖励记录
            val records = withContext(Dispatchers.IO) {
                // Pages are 1-based: page 1 gives offset 0, and page 3 gives offset 100, which is
                // records 101 to 150.
                val offset = (pageNumber - 1) * 50

                appDb.coinRecordDao.getRecordsByUserIdWithPagination(userId, 50, offset)
            }

            // 更新UI状态
            if (records.isNotEmpty()) {
                presenter.recordsState.value = Success("success$timestamp", records)
            } else {
                presenter.recordsState.value = Success("empty$timestamp", emptyList<CoinRecord>())
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally instead of being published
            // as an error.
            throw error
        } catch (error: Exception) {
            val timestamp = System.currentTimeMillis()
            // Catches every other Exception, including a failed user lookup,
            // and reports it as ErrorResult.
            presenter.recordsState.value = ErrorResult("onerror$timestamp", error)
        }
    }
}
