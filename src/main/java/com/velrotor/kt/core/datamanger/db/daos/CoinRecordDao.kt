/*
 * Saves coin records one at a time or as a list, and pages through a user's records by limit and
 * offset.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.CoinRecord

interface CoinRecordDao {
    fun insertRecord(record: CoinRecord): Long

    fun getRecordsByUserIdWithPagination(userid: String, limit: Int, offset: Int): List<CoinRecord>

    fun insertRecords(records: List<CoinRecord>)
}
