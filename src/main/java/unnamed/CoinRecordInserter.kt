/*
 * Builds one coin record for the current account with the given title and coin amount, stamped
 * with the current time, and inserts it through the app database's coin record DAO. Any exception
 * is printed and swallowed.
 */
package unnamed

import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.db.appDb
import kotlinx.coroutines.CoroutineScope

/**
 * 插入金幣記錄
 */
internal class CoinRecordInserter(
    private val title: String,
    private val coinNum: Int,
) {
    suspend fun CoroutineScope.insertRecord(){
        try {
            val row = CoinRecord(
                0L,
                UserManager.instance.accountId,
                title,
                "",
                4,
                coinNum,
                2,
                System.currentTimeMillis(),
            )
            appDb.coinRecordDao.insertRecord(row)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
