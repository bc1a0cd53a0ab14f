/*
 * Handles the HTTP answer to an episode play-data request, and both a transport failure and a
 * parsed result go back through RequestExecutor to the caller's Callback. When the code is zero,
 * it builds a DramaPlay from the data object, saves it with DatabaseHelperProvider and records the
 * play in PlayHistory, then answers with code 0. When the code is non-zero, that code and its
 * message are passed on unchanged.
 */
package unnamed;

import java.io.IOException;

import j.drama.play.jowosdk.entity.DramaPlay;
import j.drama.play.jowosdk.sdk.Callback;
import j.drama.play.jowosdk.sdk.Result;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads the answer of SdkVideoCenter/getVideoDramaInfo: the episode's play data is cached and
 * recorded as watched, then handed to the caller's callback on the main thread.
 */
public final class DramaInfoResponseCallback implements okhttp3.Callback {

    public final PlayHistory playHistory;
    public final Callback callback;
    public final int dramaNum;
    public final int vid;

    public DramaInfoResponseCallback(PlayHistory playHistory, Callback callback, int dramaNum, int vid) {
        this.playHistory = playHistory;
        this.callback = callback;
        this.dramaNum = dramaNum;
        this.vid = vid;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestExecutor.fail(callback, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        Result result;
        try {
            JSONObject envelope = RequestExecutor.readEnvelope(response);
            // A missing code reads as -1, so an envelope without a code is treated as an error.
            if (envelope.optInt("code", -1) != 0) {
                result = new Result(envelope.optInt("code", -1), envelope.optString("msg"));
            } else {
                JSONObject data = envelope.getJSONObject("data");
                DramaPlay play = new DramaPlay();
                // The answer's vid and dramaNum fall back to the requested ones when omitted,
                // which keeps the cached key vid_dramaNum matching the request.
                play.setVid(data.optInt("vid", vid));
                play.setDramaNum(data.optInt("dramaNum", dramaNum));
                play.setLanguage(data.optString("language"));
                play.setFileId(data.optString("fileId"));
                play.setExpireTime(data.optLong("expireTime"));
                // The save time is stored in whole seconds, the current milliseconds divided by
                // 1000.
                play.setSaveTime(System.currentTimeMillis() / 1000);
                play.setPlayerSign(data.optString("playerSign"));
                play.setDramaCount(data.optInt("dramaCount"));
                play.setDescription(data.optString("description"));
                play.setName(data.optString("name"));
                play.setCover(data.optString("cover"));
                play.setCoverHor(data.optString("coverHor"));
                play.setIsDubbing(data.optInt("isDubbing"));
                DatabaseHelperProvider.getInstance(JowoSdk.application).save(play);
                PlayHistory.recordPlay(play.getVid(), play.getDramaNum());
                result = new Result(0, "OK", play);
            }
        } catch (Exception e) {
            // Any exception, whether from reading the body, a missing data object or the database
            // save, becomes code 1002 carrying the exception's message.
            result = new Result(1002, "request fail, " + e.getMessage());
        }
        RequestExecutor.post(callback, result);
    }
}
