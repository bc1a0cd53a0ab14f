/*
 * Runs one of four deferred actions, chosen by the mode passed to the constructor, when invoked as
 * a no-argument Kotlin function. Mode 0 opens a database connection and either tunes it or, on the
 * first open, configures the whole database. Mode 1 reads a saved playback progress for the
 * current episode and hands it to an ApplyProgressTask. Mode 2 and any other mode publish video
 * details and episode lists to a TvDetailViewModel and the UPDATE_VIDEO_DETAIL event channel. The
 * receiver, first and second fields carry each mode's arguments and are cast to the types that
 * mode expects.
 */
package unnamed;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo;
import com.velrotor.kt.core.datamanger.bean.VoVideInfo;
import com.velrotor.kt.core.datamanger.db.AppDataBaseKt;
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao;
import com.obnotra.velrotor.videoplayer.bean.LoadStatus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DispatchingInvoker implements Function0 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 have their own case, and every other value takes
     * the default branch.
     */
    public final int mode;
    /**
     * Cast per mode: ConnectionManager for 0, EpisodePlaybackController for 1, TvDetailViewModel
     * otherwise; a mismatched type fails with ClassCastException when invoked.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;

    public DispatchingInvoker(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.receiver = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object invoke;
        switch (this.mode) {
            case 0:
                ConnectionManager manager = (ConnectionManager) this.receiver;
                // The isConfiguring flag blocks opening a connection while the first configuration
                // is still running, which would reenter configuration; that case throws below.
                if (!manager.isConfiguring) {
                    RawConnection open = ((ConnectionDriver) ((ProxyWrapper) this.first).primary).open((String) this.second);
                    if (manager.isInitialized) {
                        // Write-ahead logging runs with NORMAL synchronous mode; every other
                        // journal mode gets FULL.
                        if (manager.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
                            SdkConfig.execute("PRAGMA synchronous = NORMAL", open);
                        } else {
                            SdkConfig.execute("PRAGMA synchronous = FULL", open);
                        }
                        ConnectionManager.applyConnectionPragmas(open);
                        manager.callback.onOpen(open);
                    } else {
                        try {
                            manager.isConfiguring = true;
                            ConnectionManager.configureDatabase(manager, open);
                        } finally {
                            // Reset in finally so a failing configuration does not leave the flag
                            // set, which would make every later open throw the recursion error.
                            manager.isConfiguring = false;
                        }
                    }
                    return open;
                }
                throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
            case 1:
                EpisodePlaybackController controller = (EpisodePlaybackController) this.receiver;
                PlaybackPosition position = controller.playbackPosition;
                // The index is read once here and passed to the task; the lookups below read
                // position.index again.
                int index = position.index;
                VideoPlayerHelper helper = (VideoPlayerHelper) this.first;
                EpisodeList episodeList = helper.episodeList;
                // Falls back to 0 when the list, the episode or its id is missing; for example an
                // sv-type episode with no sv id queries getProgressByKeyInt2(0).
                int key = 0;
                VoEpisodeInfo current;
                Long progress;
                // Episodes of video type 2 are looked up by their sv id, all others by tv id and episode number.
                if (episodeList != null
                        && (current = (VoEpisodeInfo) CollectionsKt.getOrNull(episodeList.episodes, index)) != null
                        && current.getVideoType() == 2) {
                    PlayEpisodeHistoryDao dao = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao();
                    EpisodeList svList = helper.episodeList;
                    if (svList != null) {
                        VoEpisodeInfo episode = (VoEpisodeInfo) CollectionsKt.getOrNull(svList.episodes, position.index);
                        if (episode != null) {
                            Integer svId = episode.getSvId();
                            if (svId != null) {
                                key = svId;
                            }
                        }
                    }
                    progress = dao.getProgressByKeyInt2(key);
                } else {
                    PlayEpisodeHistoryDao dao = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao();
                    EpisodeList tvList = helper.episodeList;
                    int tvIdValue;
                    if (tvList != null) {
                        VoEpisodeInfo episode = (VoEpisodeInfo) CollectionsKt.getOrNull(tvList.episodes, position.index);
                        if (episode != null) {
                            Integer tvId = episode.getTvId();
                            if (tvId != null) {
                                tvIdValue = tvId;
                            } else {
                                tvIdValue = 0;
                            }
                        } else {
                            tvIdValue = 0;
                        }
                    } else {
                        tvIdValue = 0;
                    }
                    EpisodeList numberList = helper.episodeList;
                    if (numberList != null) {
                        VoEpisodeInfo episode = (VoEpisodeInfo) CollectionsKt.getOrNull(numberList.episodes, position.index);
                        if (episode != null) {
                            Integer episodeNum = episode.getEpisodeNum();
                            if (episodeNum != null) {
                                key = episodeNum;
                            }
                        }
                    }
                    progress = dao.getProgressByVideoId(tvIdValue, key);
                }
                // The looked-up progress goes to ApplyProgressTask together with both controllers,
                // the helper and the index captured above.
                Coroutines.dispatch(new ApplyProgressTask(progress, controller, helper, (EpisodePlaybackController) this.second, index));
                invoke = Unit.INSTANCE;
                break;
            case 2:
                TvDetailViewModel tvDetailViewModel = (TvDetailViewModel) this.receiver;
                MutableLiveHolder mutableLiveHolder = tvDetailViewModel.videoInfo;
                VoVideInfo videoInfo = (VoVideInfo) this.first;
                mutableLiveHolder.postValue(videoInfo);
                // The first object updates the view model while the second is broadcast, so the
                // two may differ.
                LiveEventBus.get("UPDATE_VIDEO_DETAIL").post((VoVideInfo) this.second);
                MutableLiveHolder episodesHolder = tvDetailViewModel.episodes;
                List<VoEpisodeInfo> episodesInfos = videoInfo.getEpisodesInfos();
                ArrayList videoItems;
                if (episodesInfos != null) {
                    videoItems = new ArrayList<>();
                    for (VoEpisodeInfo item : episodesInfos) {
                        if (item.isVideoItem()) {
                            videoItems.add(item);
                        }
                    }
                } else {
                    // A null episode list is posted as null rather than as an empty list.
                    videoItems = null;
                }
                episodesHolder.postValue(videoItems);
                invoke = Unit.INSTANCE;
                break;
            default:
                TvDetailViewModel tvDetailViewModel2 = (TvDetailViewModel) this.receiver;
                tvDetailViewModel2.loadStatus.postValue(LoadStatus.LOADED);
                VoVideInfo videoInfo2 = (VoVideInfo) this.first;
                ArrayList arrayList = (ArrayList) this.second;
                tvDetailViewModel2.videoInfo.postValue(videoInfo2);
                // Episodes are attached to the info before it is broadcast, so event listeners see
                // the same list the view model posts.
                videoInfo2.setEpisodesInfos(arrayList);
                LiveEventBus.get("UPDATE_VIDEO_DETAIL").post(videoInfo2);
                tvDetailViewModel2.episodes.postValue(arrayList);
                invoke = Unit.INSTANCE;
                break;
        }
        return invoke;
    }
}
