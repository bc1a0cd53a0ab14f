/*
 * Kotlin no-argument function that upserts one episode play-history record into the app database
 * and returns Unit. The mode chosen at construction picks the lookup key: mode 0 matches existing
 * rows by keyInt2, and any other mode matches by video id and episode number. When no row matches,
 * the whole record is inserted and the new row id is logged. Otherwise only the update time,
 * title, cover URL and one extra field are rewritten on the matching row.
 */
package unnamed;

import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory;
import com.velrotor.kt.core.datamanger.db.AppDataBaseKt;
import com.velrotor.kt.core.datamanger.db.daos.PlayEpisodeHistoryDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayHistorySaver implements Function0 {
   public final int mode;
   public final VoPlayEpisodeHistory history;

   public PlayHistorySaver(VoPlayEpisodeHistory history, int mode) {
      this.mode = mode;
      this.history = history;
   }

   // mode 0 keys the record by keyInt2, any other mode by video id and episode number
   @Override
   public final Object invoke() {
      VoPlayEpisodeHistory history = this.history;
      long idOrTime;
      Object[] args;
      switch(this.mode) {
      case 0:
         if (AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao().getByKeyInt2AndEpisodeNum(history.getKeyInt2()) == null) {
            args = new Object[1];
            // insertPlayHistory returns the new row's id, which is used only for the debug log.
            idOrTime = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao().insertPlayHistory(history);
            args[0] = "插入新历史记录，ID: " + idOrTime;
            LogUtil2.logDebug("VideoPlayer", args);
         } else {
            PlayEpisodeHistoryDao dao = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao();
            int keyInt2 = history.getKeyInt2();
            // From here idOrTime holds the record's update time, not a row id.
            idOrTime = history.getUpdateTime();
            String title = history.getTitle();
            String rawCoverUrl = history.getCoverUrl();
            String coverUrl = rawCoverUrl;
            // A null cover URL is passed as an empty string, so this update writes "" instead of
            // null.
            if (rawCoverUrl == null) {
               coverUrl = "";
            }

            // In this branch the record's keyStr3 is written together with the time, title and
            // cover.
            dao.updatePlayHistoryTimeAndTitleByKeyInt2(keyInt2, idOrTime, title, coverUrl, history.getKeyStr3());
         }
         break;
      default:
         if (AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao().getByVideoIdAndEpisodeNum(history.getVideoId(), history.getEpisodeNum()) == null) {
            args = new Object[1];
            idOrTime = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao().insertPlayHistory(history);
            args[0] = "插入新历史记录，ID: " + idOrTime;
            LogUtil2.logDebug("VideoPlayer", args);
         } else {
            PlayEpisodeHistoryDao dao = AppDataBaseKt.getAppDb().getPlayEpisodeHistoryDao();
            int videoId = history.getVideoId();
            int episodeNum = history.getEpisodeNum();
            idOrTime = history.getUpdateTime();
            String title = history.getTitle();
            String rawCoverUrl = history.getCoverUrl();
            String coverUrl = rawCoverUrl;
            if (rawCoverUrl == null) {
               coverUrl = "";
            }

            // In this branch keyInt5 is written together with the time, title and cover, in place
            // of keyStr3.
            dao.updatePlayHistoryTimeAndTitle(videoId, episodeNum, idOrTime, title, coverUrl, history.getKeyInt5());
         }
      }

      return Unit.INSTANCE;
   }
}
