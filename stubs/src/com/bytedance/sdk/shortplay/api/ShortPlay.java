// Stands in for the short-play SDK's drama (com.bytedance.sdk.shortplay.api.ShortPlay, not
// served): the fields the app reads, and its episodes.
package com.bytedance.sdk.shortplay.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShortPlay {

    public long id;
    public String title;
    public String desc;
    public int total;
    public List<EpisodeData> episodes = new ArrayList<>();

    static ShortPlay fromJson(JSONObject o) {
        ShortPlay play = new ShortPlay();
        play.id = o.optLong("id");
        play.title = o.optString("title");
        play.desc = o.optString("desc");
        play.total = o.optInt("total");
        JSONArray list = o.optJSONArray("episodes");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject e = list.optJSONObject(i);
            play.episodes.add(new EpisodeData(e.optInt("index"), e.optString("play_url")));
        }
        return play;
    }
}
