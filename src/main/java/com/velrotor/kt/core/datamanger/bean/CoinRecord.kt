package com.velrotor.kt.core.datamanger.bean

/**
 * One coin record of coin_records. The constructor takes the coin amount, the operation type
 * (1 income, 2 spending) and the time as coinNum, isIncome and date.
 */
class CoinRecord(
    val id: Long = 0L,
    val userId: String? = "",
    val title: String? = "",
    val description: String? = "",
    val exchangeType: Int = 0,
    coinNum: Int = 0,
    isIncome: Int = 1,
    date: Long = 0L,
    val reservedStr1: String? = "",
    val reservedStr2: String? = "",
    val reservedStr3: String? = "",
    val reservedStr4: String? = "",
    val reservedStr5: String? = "",
    val reservedInt1: Int = 0,
    val reservedInt2: Int = 0,
    val reservedInt3: Int = 0,
    val reservedInt4: Int = 0,
    val reservedInt5: Int = 0
) {
    val coinAmount: Int = coinNum
    val operationType: Int = isIncome
    val createTime: Long = date
}
