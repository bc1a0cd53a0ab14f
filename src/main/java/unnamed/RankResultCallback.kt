package unnamed

import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.beans.RankCategories
import com.obnotra.velrotor.read.beans.RankCategoryResult
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/**
 * Kind 9: the answer of the rank categories request, posted to the presenter's categories (what
 * TaggedHandler's kind 9 does). A failure or missing data gives an empty list; a network error
 * gives placeholder categories, each with five rank tabs.
 */
class RankResultCallback(private val presenter: RankPresenter, private val kind: Int) :
    FMCallBack<MSApiResponse<RankCategoryResult>>() {

    override fun onSuccess(body: MSApiResponse<RankCategoryResult>?) {
        if (body == null || !body.isSuccess() || body.dataResult == null) {
            presenter.rankCategories.value = ArrayList()
        } else {
            presenter.rankCategories.value = body.dataResult.categories
        }
    }

    override fun onError(error: NetworkException) {
        val arrayList = ArrayList<AllCategories>()
        val categoryNames = arrayListOf("Arranged marriage", "Alpha", "Beta", "Gamma", "Delta", "Epsilon")
        val rankNames = arrayListOf("Recom mended", "Completed", "Top Rated", "Most Read", "New Releases")
        for (i in 0 until categoryNames.size) {
            val allCategories = AllCategories(i + 1, categoryNames[i], ArrayList())
            for (i2 in 0 until 5) {
                allCategories.rankList.add(RankCategories(i2 + 1, rankNames[i2]))
            }
            arrayList.add(allCategories)
        }
        presenter.rankCategories.value = arrayList
    }
}
