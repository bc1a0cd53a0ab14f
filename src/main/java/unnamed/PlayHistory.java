package unnamed;

import j.drama.play.jowosdk.sdk.JOWOSdk;

/**
 * The JOWO watch history: an episode that got its play data is reported as watched.
 */
public final class PlayHistory {

    private static final PlayHistory instance = new PlayHistory();

    public static PlayHistory getInstance() {
        return instance;
    }

    public static void recordPlay(int vid, int dramaNum) {
        JOWOSdk.requestReadProgress(vid, dramaNum);
    }
}
