/*
 * Runnable posted after an ad's media load finishes, which reports the outcome for one (ad group,
 * ad index) position back to the ad session that owns it. The constructor used sets kind: the
 * IOException constructor selects the failure path, which hands the position to the session's
 * prepare-error handling. The other constructor selects the success path, which finds the ad's
 * media info and tells each registered player callback that it has loaded. Neither path does
 * anything once the loader host has no player.
 */
package unnamed;

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.io.IOException;
import java.util.ArrayList;

public final class AdPreparedTask implements Runnable {
   // 0: the ad failed to prepare, 1: the ad was prepared
   public final int kind;
   public final LoadTaskHolder holder;
   public final AdLoadEvent loadEvent;

   public AdPreparedTask(LoadTaskHolder holder, AdLoadEvent loadEvent) {
      this.kind = 1;
      this.holder = holder;
      this.loadEvent = loadEvent;
   }

   /**
    * The error itself is not stored; only the fact of failure reaches run, through kind.
    */
   public AdPreparedTask(LoadTaskHolder holder, AdLoadEvent loadEvent, IOException error) {
      this.kind = 0;
      this.holder = holder;
      this.loadEvent = loadEvent;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         AdSessionKey sessionKey = (AdSessionKey)this.holder.sessionKey;
         AdsLoaderHost loaderHost = sessionKey.loaderHost;
         AdLoadEvent event = this.loadEvent;
         int adGroupIndex = event.adGroupIndex;
         int adIndex = event.adIndex;
         AdsLoaderHostImpl loader = (AdsLoaderHostImpl)loaderHost;
         // A null player on the host means the outcome is dropped without touching any session.
         if (loader.player != null) {
            AdTagSession session = (AdTagSession)loader.sessions.get(sessionKey);
            if (session.player != null) {
               try {
                  // A runtime failure during error handling goes to the session's internal-error
                  // reporting instead of escaping the runnable.
                  session.handleAdPrepareError(adGroupIndex, adIndex);
               } catch (RuntimeException e) {
                  session.notifyInternalError("handlePrepareError", e);
               }
            }
         }
         break;
      }
      default: {
         AdSessionKey sessionKey = (AdSessionKey)this.holder.sessionKey;
         AdsLoaderHost loaderHost = sessionKey.loaderHost;
         AdLoadEvent event = this.loadEvent;
         AdsLoaderHostImpl loader = (AdsLoaderHostImpl)loaderHost;
         if (loader.player != null) {
            AdTagSession session = (AdTagSession)loader.sessions.get(sessionKey);
            int adIndex = event.adIndex;
            int adGroupIndex = event.adGroupIndex;
            AdPosition position = new AdPosition(adGroupIndex, adIndex);
            // The position is looked up through the inverse view of the media-info map; a missing
            // entry means the session does not know this ad, and only a warning is logged.
            AdMediaInfo info = (AdMediaInfo)session.adInfoByMediaInfo.inverse().get(position);
            if (info != null) {
               // The loop leaves by returning after the last callback, so the warning below is
               // reached only when info is null.
               for (int i = 0; ; i++) {
                  ArrayList callbacks = session.adCallbacks;
                  if (i >= callbacks.size()) {
                     return;
                  }
                  ((VideoAdPlayer.VideoAdPlayerCallback)callbacks.get(i)).onLoaded(info);
               }
            }
            Logs.warn("AdTagLoader", "Unexpected prepared ad " + position);
         }
      }
      }

   }
}
