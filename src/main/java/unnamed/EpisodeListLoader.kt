/*
 * Publishes a given episode list to a TV detail view model by copying it into a new mutable list
 * and, on the main dispatcher, posting a loaded status before posting the list itself.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeListLoader (
    private val episodeList: List<VoEpisodeInfo>,
    private val viewModel: TvDetailViewModel
){
    suspend fun load(){
        val unsortedEpisodeList = episodeList.toMutableList()

        withContext(Dispatchers.Main) {
            viewModel.loadStatus.postValue(LoadStatus.LOADED)
            viewModel.episodeList.postValue(unsortedEpisodeList)
        }
    }
}
