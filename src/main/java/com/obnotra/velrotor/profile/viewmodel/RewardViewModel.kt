/*
 * Drives the rewards screen: it claims task coins from the server, stores each successful claim as
 * a local CoinRecord, and pages those records from the database into a StateFlow. A claim flows
 * from requestReceiveCoins through the network callback into insertCoinRecordToDb, which inserts
 * the row on the IO dispatcher and then calls recordList(1) so the list reloads from its first
 * page. taskStatus and getRewardSuccess carry the claim outcome to observers, and loadingChange
 * brackets the request with a loading dialog.
 */
package com.obnotra.velrotor.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.VoCoinTask
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.datamanger.sp.SPHelper
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.ActionState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class RewardViewModel : BaseViewModel() {
    /**
     * Starts from the stored key_tiktok_task_status value, or 0 if unset; after a successful claim
     * it holds the claimed task type instead.
     */
    val taskStatus = MutableLiveData(SPUtils.getInt("key_tiktok_task_status", 0))
    /**
     * [1] marks a claim in progress and [2, taskType] a success; it stays at [1] after a network
     * error, a null response or a non-success response.
     */
    var getRewardSuccess: MutableLiveData<List<Int>> = MutableLiveData(arrayListOf(1))

    // 记录列表状态
    private val _rewardListState = MutableStateFlow<ActionState<String, List<CoinRecord>>>(ActionState.Ready())
    val rewardListState = _rewardListState.asStateFlow()

    // 任务列表
    private val _taskList = MutableStateFlow<List<VoCoinTask>>(SysConfigManager.getInstance().getTaskList())
    /**
     * Seeded once from SysConfigManager at construction, and nothing in this class updates it
     * afterwards.
     */
    val taskList: StateFlow<List<VoCoinTask>> = _taskList


    /**
     * 将任务信息插入到本地记录
     * @param taskTitle 任务标题
     * @param taskCoins 金币数
     * @param taskType 任务类型
     */
    private fun insertCoinRecordToDb(taskTitle: String, taskCoins: Int, taskType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Each record takes the current account id and the insertion time, and passes 0L
                // as its first argument on every insert.
                val record = CoinRecord(
                    0L,
                    UserManager.instance.accountId,
                    taskTitle,
                    "",
                    taskType,
                    taskCoins,
                    1,
                    System.currentTimeMillis()
                )

                appDb.coinRecordDao.insertRecord(record)
                // The records reload from the first page once the new one is stored.
                recordList(1)
            } catch (e: Exception) {
                // A failed insert is only printed, so the record list is not reloaded and keeps
                // its previous state.
                e.printStackTrace()
            }
        }
    }

    fun recordList(pageNumber: Int) {
        viewModelScope.launch {
            // Appended to the state key so that each load produces a different key string;
            // StateFlow does not emit a value equal to its current one.
            val requestId = System.currentTimeMillis()
            try {
                val userId = UserManager.instance.accountId
                val records = withContext(Dispatchers.IO) {
                    val pageSize = 50
                    // Pages are 1-based with 50 rows each: page 1 reads from offset 0 and page 3
                    // from offset 100.
                    val offset = (pageNumber - 1) * pageSize
                    appDb.coinRecordDao.getRecordsByUserIdWithPagination(userid = userId, limit = pageSize, offset = offset)
                }
                // An empty page still reports Success, with a key starting with "empty", so
                // observers can tell "no records" apart from a load error.
                if (records.isNotEmpty()) {
                    _rewardListState.value = ActionState.Success("success$requestId", records)
                } else {
                    _rewardListState.value = ActionState.Success("empty$requestId", emptyList())
                }
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation, such as when the ViewModel is cleared,
                // is not reported as an Error state.
                throw e
            } catch (e: Exception) {
                _rewardListState.value = ActionState.Error("onerror${System.currentTimeMillis()}", e)
            }
        }
    }

    // 领取金币相关逻辑
    fun requestReceiveCoins(title: String, taskCoins: Int, taskType: Int) {
        // Shows the loading dialog; both callbacks hide it before doing anything else, including
        // when the response is null.
        loadingChange.showDialog.value = ""
        getRewardSuccess.value = arrayListOf(1)
        val json = JSONObject()
        // Only the coin amount is sent to the server; the title and task type stay local and are
        // used only after success.
        json.put("coins", taskCoins)
        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java)
            .receiveCoinsTotal(requestBody).request(object : FMCallBack<MSApiResponse<Any>>(){
                override fun onError(error: NetworkException) {
                    loadingChange.hideDialog.value = true
                }

                override fun onSuccess(apiResponse: MSApiResponse<Any>?) {
                    loadingChange.hideDialog.value = true
                    if(apiResponse == null){
                        return
                    }
                    if(apiResponse.isSuccess()){
                        // 记录任务状态到本地
                        when (taskType) {
                            // Task type 1 stores 2 under the same key that taskStatus reads at
                            // construction, type 5 sets the notification flag, and any other type
                            // stores nothing here.
                            1 -> {
                                SPUtils.putInt("key_tiktok_task_status", 2)
                            }
                            5 -> {
                                SPHelper.setGetCoinOpenNotification(true)
                            }
                        }
                        // Observers receive the task type, for example 1 after claiming task 1,
                        // even though the value stored for it is 2.
                        taskStatus.value = taskType

                        // 将任务信息插入到本地记录
                        insertCoinRecordToDb(title, taskCoins, taskType)
                        // This is set right after the insert is launched, so observers may see the
                        // success before the record list has reloaded.
                        getRewardSuccess.value = arrayListOf(2, taskType)
                        // 记录金币领取成功事件
                        AnalyticsManager.getInstance().logCoinReceiveEvent(
                            accountId = UserManager.instance.accountId,
                            taskType = taskType,
                            coinAmount = taskCoins
                        )
                    }
                }
            })


    }
}
