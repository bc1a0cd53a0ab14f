/*
 * Holds the discover page's loading status, response data and refresh flag, and supplies product
 * ids taken from the current SKU config. loadDiscoverPage posts LOADING and sends a JSON body with
 * the page number, a fixed page size of 10, svIds and currentSvId. It then subscribes a
 * ResultObserver tied to this model.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoSku
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.videoplayer.bean.DiscoverDataResult
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import okhttp3.MediaType
import okhttp3.RequestBody

class HomeDiscoverViewModel : SubscriptionViewModel() {


    override fun getProductIds(): ArrayList<String> {

        // The cast expects current() to yield VoSku items. Each productId is copied, in order,
        // into a new ArrayList.
        val skuList = ConfigHolder.instance.skus().current() as Iterable<VoSku>
        return skuList.mapTo(ArrayList()) { it.productId }
    }


    //加载loading页面
    @JvmField
    val loadStatus = LoadingChangeModel(LoadStatus.LOADING)
    @JvmField
    val discoverData = MutableLiveHolder<MSApiResponse<DiscoverDataResult>>()

    //下拉刷新
    @JvmField
    val refreshing = LoadingChangeModel(false)


    //获取发现页数据
    fun loadDiscoverPage(pageNum: Int, svIds: ArrayList<Int?>, currentSvId: Int?) {
        loadStatus.postValue(LoadStatus.LOADING)
        val formMap = mapOf(
            Pair("pageNum", pageNum),
            Pair("pageSize", 10),
            Pair("svIds", svIds),
            Pair("currentSvId", currentSvId),
        )
        val json = GsonProvider.gson().toJson(formMap)
        val body = RequestBodyFactory.create(MediaType.Companion, "application/json", RequestBody.Companion, json)
        val call = ServiceLocator.instance().create(VideoApi::class.java).discover(body)
        (call as ApiObservableImpl).subscribe(ResultObserver(this, 4))
    }

}
