/*
 * Loads one system configuration from the server, keeps it both in memory and as JSON in shared
 * preferences, and serves lookups (tasks, exchange list, SKU lists, discount) that fall back to
 * defaults when nothing is loaded. getSysConfig answers from memory first, then from disk while
 * refreshing quietly in the background, and otherwise sends a request. requestSysConfig merges
 * concurrent calls so that one network call answers every queued callback. The coin grant methods
 * post a coin total and, only on success, write income records to the local database on an IO
 * coroutine scope and log an analytics event.
 */
package com.velrotor.kt.common.coins

import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.common.beans.CoinReportData
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.SysConfigResult
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.bean.VoCoinTask
import com.velrotor.kt.core.datamanger.bean.VoSku
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.log.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * 系统配置管理类
 *
 * 职责：
 * - 请求和缓存系统配置
 * - 管理金币任务列表（根据类型获取）
 * - 管理任务配置（积分、规则等）
 * - 存储支付配置
 *
 */
class SysConfigManager private constructor() {

    companion object {
        const val TAG = "SysConfigManager"

        // 缓存键
        const val SP_KEY_SYS_CONFIG = "sp_key_sys_config"

        @Volatile
        private var instance: SysConfigManager? = null

        /**
         * Double-checked locking: the unlocked read avoids taking the lock once the instance
         * exists, and the second check inside synchronized keeps two threads from each creating
         * one.
         */
        fun getInstance(): SysConfigManager {
            return instance ?: synchronized(this) {
                instance ?: SysConfigManager().also { instance = it }
            }
        }
    }

    // 缓存的配置
    @Volatile
    var cachedConfig: SysConfigResult? = null

    // 请求状态
    @Volatile
    var requesting = false


    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // 等待请求结果的回调
    private val pendingCallbacks = mutableListOf<(SysConfigResult?) -> Unit>()

    /**
     * Clears the flag and drains the queue under the same lock requestSysConfig uses, so a later
     * caller either joins a request still running or starts a new one, and no callback is left
     * waiting with no request to answer it.
     */
    private fun takePendingCallbacks(): List<(SysConfigResult?) -> Unit> = synchronized(pendingCallbacks) {
        requesting = false
        pendingCallbacks.toList().also { pendingCallbacks.clear() }
    }

    /**
     * 插入金币记录到数据库
     */
    private fun insertCoinRecordToDb(title: String, coinNum: Int, exchangeType: Int) {
        // Fire-and-forget on the IO scope; the caller is never told whether the insert worked, and
        // a failure is only logged. SupervisorJob keeps one failed insert from cancelling the
        // scope's other jobs.
        scope.launch {
            try {
                val record = CoinRecord(
                    0L,
                    UserManager.getInstance().accountId,
                    title,
                    "",
                    exchangeType = exchangeType,
                    coinNum = coinNum,
                    isIncome = 1, // 1表示收入
                    date = System.currentTimeMillis()
                )
                getAppDb().coinRecordDao.insertRecord(record)
                LogUtils.d(TAG, "金币记录已插入数据库: $title, $coinNum")
            } catch (e: Exception) {
                LogUtils.e(TAG, "插入金币记录失败: ${e.message}")
            }
        }
    }

    /**
     * 批量插入金币记录到数据库
     */
    private fun insertCoinRecordsBatchToDb(coinDatas: ArrayList<CoinReportData>) {
        scope.launch {
            try {
                val accountId = UserManager.getInstance().accountId
                // One row per report item; the account id is read once for the whole batch, and
                // each row keeps the item's own timestamp rather than the insert time.
                val records = coinDatas.map { data ->
                    CoinRecord(
                        0L,
                        accountId,
                        data.title,
                        "",
                        exchangeType = data.mediaType,
                        coinNum = data.coins,
                        isIncome = 1, // 1表示收入
                        date = data.timestamp
                    )
                }
                getAppDb().coinRecordDao.insertRecords(records)
                LogUtils.d(TAG, "批量插入 ${records.size} 条金币记录到数据库")
            } catch (e: Exception) {
                LogUtils.e(TAG, "批量插入金币记录失败: ${e.message}")
            }
        }
    }

    /**
     * 获取系统配置
     *
     * @param forceRefresh 是否强制刷新
     * @param callback 回调结果
     */
    @JvmOverloads
    fun getSysConfig(forceRefresh: Boolean = false, callback: ((SysConfigResult?) -> Unit)? = null) {

        // A memory hit returns synchronously with no network call; forceRefresh skips both the
        // memory and the disk copy.
        if (!forceRefresh && cachedConfig != null) {
            callback?.invoke(cachedConfig)
            return
        }
        // 尝试从磁盘缓存加载
         val cachedData = SPUtils.getString(SP_KEY_SYS_CONFIG)

        // An empty stored string counts as no disk copy, which also covers the case where the
        // success path stored an empty string for null data.
        val configFormCache = if (cachedData.isNotEmpty()) {
            SPUtils.gson().fromJson(cachedData, SysConfigResult::class.java)
        } else null

        // 如果不强制刷新且有本地缓存，先使用缓存
        if (!forceRefresh && configFormCache != null) {
            // The caller gets the disk copy at once. The background request is started without a
            // callback, so it only updates the caches.
            cachedConfig = configFormCache
            callback?.invoke(cachedConfig)
            // 后台静默刷新
            requestSysConfig()
            return
        }

        // 请求最新配置
            requestSysConfig(callback)
    }

    /**
     * 请求最新系统配置
     */
    private fun requestSysConfig(callback: ((SysConfigResult?) -> Unit)? = null) {
        // 防止重复请求
        synchronized(pendingCallbacks) {
            // The callback is queued before the requesting check, so a caller that joins a request
            // already in flight still receives that request's result.
            callback?.let { pendingCallbacks.add(it) }
            if (requesting) {
                LogUtils.d(TAG, "正在请求中，跳过重复请求")
                return
            }

            requesting = true
        }
        LogUtils.d(TAG, "开始请求最新系统配置")

        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).getSysConfig().request(object : FMCallBack<MSApiResponse<SysConfigResult>>() {
            override fun onSuccess(response: MSApiResponse<SysConfigResult>?) {
                // Taking the callbacks first resets the requesting flag on every path, including a
                // null response.
                val callbacks = takePendingCallbacks()

                if (response == null) {
                    callbacks.forEach { it(null) }
                    return
                }
                if (response.isSuccess()) {
                    val config = response.dataResult

                    // 保存到缓存
                    if(null==config){
                        // Null data clears the disk copy, and cachedConfig becomes null below, so
                        // the getters return their defaults until the next successful load.
                        SPUtils.putString(SP_KEY_SYS_CONFIG, "")
                    }else{
                        SPUtils.putString(SP_KEY_SYS_CONFIG, SPUtils.gson().toJson(config))
                    }

                    cachedConfig = config

                    LogUtils.d(TAG, "系统配置获取成功")
                    // Callbacks run after both caches are updated, so they can read
                    // getCurrentSysConfig and see the new value.
                    callbacks.forEach { it(config) }
                } else {
                    LogUtils.e(TAG, "系统配置请求失败: ${response.errorMsg}")
                    callbacks.forEach { it(null) }
                }
            }

            // A network error leaves the existing caches untouched; only the queued callbacks
            // receive null.
            override fun onError(e: NetworkException) {
                val callbacks = takePendingCallbacks()
                LogUtils.e(TAG, "系统配置请求异常: ${e.message}")
                callbacks.forEach { it(null) }
            }
        })
    }

    /**
     * 领取金币
     */
    fun receiveCoin(exchangeType: Int, coins: Int,  pages: Int,title: String,  callback: (() -> Unit)? = null) {
        // The request body carries only the coin count; title and exchangeType are used only for
        // the local record and the analytics event.
        val json = JSONObject()
        json.put("coins", coins)

        val requestBody = json.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).receiveCoinsTotal(requestBody).request(object :
            FMCallBack<MSApiResponse<Any>>() {

            override fun onError(e: NetworkException) {
                super.onError(e)

            }


            override fun onSuccess(response: MSApiResponse<Any>?) {
                // A null or unsuccessful response returns without invoking the callback, and
                // onError does not invoke it either, so the callback means success only.
                if (response==null) return
                if (response.isSuccess()) {
                    // The record is inserted asynchronously, so the callback can run before the
                    // row is in the database.
                    insertCoinRecordToDb(title,coins,exchangeType)
                    callback?.invoke()
                    AnalyticsManager.getInstance().logCoinReceiveEvent(
                        UserManager.getInstance().accountId, exchangeType, coins
                    )
                }
            }
        })
    }

    /**
     * 批量发放金币
     */
    fun receiveCoinBatch(coinDatas: ArrayList<CoinReportData>, callback: ((Boolean) -> Unit)? = null) {
        // 计算总金币数
        val totalCoins = coinDatas.sumOf { it.coins }
        // The server gets one summed total, for example items worth 10, 20 and 30 coins send
        // {"coins":60}; an empty list sends 0.
        val json = JSONObject()
        json.put("coins", totalCoins)

        val requestBody = json.toString()
            .toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).receiveCoinsTotal(requestBody).request(object
            : FMCallBack<MSApiResponse<Any>>() {

            override fun onSuccess(response: MSApiResponse<Any>?) {
                // A null response counts as failure and reports false, unlike receiveCoin, which
                // stays silent.
                if (response?.isSuccess() == true) {
                    // 插入每个金币记录到数据库
                    insertCoinRecordsBatchToDb(coinDatas)
                    callback?.invoke(true)
                    // 上报批量金币接收事件
                    AnalyticsManager.getInstance().logCoinReceiveEvent(
                        UserManager.getInstance().accountId, 2, totalCoins
                    )
                } else {
                    callback?.invoke(false)
                }
            }

            // A network error also reports false, so this callback is invoked once on every
            // outcome.
            override fun onError(e: NetworkException) {
                super.onError(e)
                callback?.invoke(false)
            }
        })
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // 清除磁盘缓存
        SPUtils.remove(SP_KEY_SYS_CONFIG)
        // 清除内存缓存
        cachedConfig = null

        // A request already in flight that succeeds after this call writes both caches again.
        LogUtils.d(TAG, "系统配置缓存已清除")
    }

    /**
     * 获取当前缓存的配置（不发起请求）
     */
    fun getCurrentSysConfig(): SysConfigResult? = cachedConfig
    /**
     * 获取视频任务信息
     */
    fun getVideoTask(): VoCoinTask {
        // Returns the first taskType 2 entry, or a built-in default task when no config is loaded
        // or the list has no such entry.
        return  cachedConfig?.taskList?.find { it.taskType == 2 }
            ?: VoCoinTask(
                taskType = 2,
                coins = 200,
                maxCount = 0,
                probability = 95,
                boxProb = 5
            )
    }


    /**
     * 获取金币兑换列表
     */
    fun getExchangeList():  List<VoCoinExchange> {
        // Returns an empty list instead of null when no config or no list is loaded, so callers
        // can iterate without checks.
        return cachedConfig?.exchangeList?: emptyList()
    }

    /**
     * 获取普通支付配置
     */
    fun getNormalPurchaseConfig():  List<VoSku> {
        return cachedConfig?.purchaseConfig?.normalSkuInfos?: emptyList()
    }

    /**
     * 获取折扣支付配置
     */
    fun getDiscountPurchaseConfig():  List<VoSku> {
        return cachedConfig?.purchaseConfig?.discountSkuInfos?: emptyList()
    }

    /**
     * 获取折上折支付配置
     */
    fun getPurchaseConfig():  List<VoSku> {
        return cachedConfig?.purchaseConfig?.skuInfos?: emptyList()
    }

    /**
     * 获取折上折支付折扣百分比
     */
    fun getDiscountPercent():Int{
        // Falls back to 40 when no config is loaded or the percent is absent.
        return cachedConfig?.purchaseConfig?.discountPercent?:40
    }

    /**
     * 获取任务列表
     */
    fun getTaskList(): List<VoCoinTask> {
        return cachedConfig?.taskList ?: emptyList()
    }

    /**
     * 根据类型获取任务
     */
    fun getTaskByType(type: Int): VoCoinTask? {
        // Returns the first task with a matching type, or null when no config is loaded or none
        // matches.
        return cachedConfig?.taskList?.find { it.taskType == type }
    }

    /**
     * 获取阅读金币数（从任务列表中获取）
     */
    fun getReadCoins(): Int {
        // The two read-task getters look up taskType 3 separately and fall back separately, so a
        // task with coins but no bookPages yields its coins and 20 pages.
        val readBookTask = getTaskList().find { it.taskType == 3 }
        return readBookTask?.coins ?: 100 // 默认100金币
    }

    /**
     * 获取阅读页数（从任务列表中获取）
     */
    fun getPageNumber(): Int {
        val readBookTask = getTaskList().find { it.taskType == 3 }
        return readBookTask?.bookPages ?: 20 // 默认20页
    }

    /**
     * 检查是否有有效配置
     */
    fun hasSysConfig(): Boolean = cachedConfig != null

    /**
     * 刷新配置（供外部手动触发）
     */
    @JvmOverloads
    fun refreshSysConfig(callback: ((SysConfigResult?) -> Unit)? = null) {
        // Forcing skips the memory and disk copies; if a request is already running, the callback
        // joins its queue and no second call is made.
        getSysConfig(true, callback)
    }
}
