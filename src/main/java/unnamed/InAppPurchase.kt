package unnamed

import java.util.Currency

/**
 * 内购的商务跟踪模型
 *
 * @property eventName 事件distinct name
 * @property amount 计费金额
 * @property currency 计费金额的货币类型
 */
data class InAppPurchase(
    val eventName: String,
    val amount: Double,
    val currency: Currency,
)
