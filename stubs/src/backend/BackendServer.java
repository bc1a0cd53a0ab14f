// Stands in for the app's own backend (a server that can't be had): a small working replacement
// on this machine's loopback, serving the endpoints of the app's API interfaces in the
// MSApiResponse envelope, computed from stubs/data/backend.json, the lottery web page
// (stubs/data/lottery.html beside it) and the episodes' subtitle files (stubs/data/subtitles/
// beside it: <lang>.vtt, and <lang>_desc.json for the positioned description subtitles). Under jowo/ it also stands in for the JOWO drama service
// (an outside server), in that service's {code, msg, data} envelope, and under shortplay/ for
// the short-play SDK's service (the dramas with mediaSource 1005), in its {cypher, message}
// envelope.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velrotor.kt.core.network.mscommon.MSNetworkApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BackendServer {

    private static HttpServer server;
    private static String baseUrl;
    /** How long a signed play URL stays valid (seconds). */
    private static final int URL_VALID_SECONDS = 3600;
    /** The lottery page served at h5/lottery.html: lottery.html beside the data file. */
    private static Path lotteryPage;
    /** The folder of the subtitle files: subtitles/ beside the data file. */
    private static Path subtitleDir;
    /** Paths of the subtitle files asked for, in order (for tests). */
    public static final java.util.List<String> subtitleRequests = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** Log reports posted to api/log/<type>, each with its "type" added (for tests). */
    public static final java.util.List<JsonObject> logReports = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
    /** When above 0, the next request is answered with this HTTP status (to exercise error paths). */
    private static volatile int failNextStatus;
    /** Purchase tokens the store has been paid for; only a test's own call (markPaid) adds one. */
    private static final Set<String> paidTokens = java.util.Collections.synchronizedSet(new LinkedHashSet<>());

    /** The "token" header of the last request ("" when it had none). */
    public static volatile String lastToken = "";
    /** Whether the "sign" header of the last request matched its parameters and "timestamp". */
    public static volatile boolean lastSignValid;

    private final JsonObject data;
    private final JsonObject user;
    private final Set<Integer> favorites = new LinkedHashSet<>();
    /** Favourite books (mediaType 1003), by book id. */
    private final Set<Integer> bookFavorites = new LinkedHashSet<>();
    private final Set<String> likes = new LinkedHashSet<>();
    private int checkInDays;
    private boolean checkedInToday;
    /** When the one-day pass was last bought with coins (ms); it can be bought once in seven days. */
    private long dayPassExchangedAt;
    /** JOWO: the episodes each JOWO user watched ("vid:dramaNum"), by user token. */
    private final Map<String, Set<String>> jowoWatched = new HashMap<>();
    /** Requests served, by path (tests read it with hits). */
    private static final Map<String, Integer> hits = new java.util.concurrent.ConcurrentHashMap<>();

    private BackendServer(JsonObject data) {
        this.data = data;
        this.user = data.getAsJsonObject("user");
        for (JsonElement e : user.getAsJsonArray("favorites")) favorites.add(e.getAsInt());
        for (JsonElement e : user.getAsJsonArray("likes")) likes.add(e.getAsString());
    }

    /**
     * Starts the stand-in on 127.0.0.1 (port from system property backend.port, else an ephemeral
     * one), reading the data file named by system property backend.data (default
     * stubs/data/backend.json), points the app's client at it and returns its base URL. A second
     * call returns the running server's URL.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            String file = System.getProperty("backend.data", "stubs/data/backend.json");
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
            BackendServer backend = new BackendServer(data);
            lotteryPage = Paths.get(file).resolveSibling("lottery.html");
            subtitleDir = Paths.get(file).resolveSibling("subtitles");
            int port = Integer.getInteger("backend.port", 0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", backend::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        pointClient(baseUrl);
        return baseUrl;
    }

    /** Points the app's client (MSNetworkApi and the ApiClient forms) at the given base URL. */
    public static void pointClient(String url) {
        System.setProperty("app.backend.url", url);
        MSNetworkApi.Companion.setBaseUrl(url);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** For tests only: the store was paid for this purchase token, so verifying it succeeds. */
    public static void markPaid(String purchaseToken) {
        paidTokens.add(purchaseToken);
    }

    public static void failNext(int httpStatus) {
        failNextStatus = httpStatus;
    }

    /** How many requests the stand-in has served for the path (e.g. "jowo/SdkUser/init"). */
    public static int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            int fail = failNextStatus;
            if (fail > 0) {
                failNextStatus = 0;
                send(ex, fail, envelope(1, fail, "server error", null));
                return;
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            hits.merge(path, 1, Integer::sum);
            if (path.equals("h5/lottery.html")) {
                sendPage(ex, Files.readAllBytes(lotteryPage));
                return;
            }
            if (path.startsWith("vtt/") || path.startsWith("vtt_bk/")) {
                sendSubtitle(ex, path);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String raw = raw(ex);
            JsonObject body = raw.startsWith("{") ? JsonParser.parseString(raw).getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            lastToken = token == null ? "" : token;
            lastSignValid = sign(q, raw, ex.getRequestHeaders().getFirst("timestamp")).equals(ex.getRequestHeaders().getFirst("sign"));
            if (path.startsWith("shortplay/")) {
                JsonObject inner = body.has("message") ? JsonParser.parseString(body.get("message").getAsString()).getAsJsonObject() : body;
                JsonObject answer = new JsonObject();
                JsonElement play = "shortplay/detail".equals(path) ? shortPlay(intOf(inner, "shortplay_id", 0)) : null;
                answer.addProperty("code", play == null ? 404 : 0);
                answer.addProperty("message", play == null ? "no such short play" : "OK");
                answer.add("data", play);
                JsonObject sealed = new JsonObject();
                sealed.addProperty("cypher", 0);
                sealed.addProperty("message", answer.toString());
                send(ex, 200, sealed);
                return;
            }
            if (path.startsWith("jowo/")) {
                JsonElement jowo;
                synchronized (this) {
                    jowo = jowo(path.substring(5), body, token == null ? "" : token);
                }
                send(ex, jowo == null ? 404 : 200, jowoEnvelope(jowo == null ? 404 : 0, jowo == null ? "no such endpoint: " + path : "OK", jowo));
                return;
            }
            JsonElement result;
            synchronized (this) {
                result = route(path, q, body);
            }
            if (result == null) {
                send(ex, 404, envelope(1, 404, "no such endpoint: " + path, null));
            } else {
                send(ex, 200, envelope(0, 0, "", result));
            }
        } catch (IllegalStateException refused) {
            // A refusal (already checked in, unpaid ...) is a normal answer with resultCode 1.
            send(ex, 200, envelope(1, 1, refused.getMessage(), null));
        } catch (RuntimeException e) {
            send(ex, 500, envelope(1, 500, String.valueOf(e), null));
        }
    }

    private JsonElement route(String path, Map<String, String> q, JsonObject b) {
        switch (path) {
            // CommonApis
            case "api/setting/sys_config": return sysConfig();
            case "api/coins/receive_total": return addCoins(intOf(b, "coins", 0));
            case "api/user/update_favorite": return updateFavorite(b);
            case "api/coins/exchange": return exchange(intOf(b, "exchangeType", 0));
            // VideoPlayerApis
            case "api/tv/details": return tvDetails(Integer.parseInt(q.getOrDefault("tvId", "0")), q.getOrDefault("language", ""));
            case "api/tv/video_url": return videoUrl(q);
            case "api/tv/update_like": return updateLike(b);
            case "api/tv/guess_like_list": return videoPage(b, 0);
            case "api/tv/category_list": return videoPage(b, intOf(b, "subCategoryId", 0));
            case "api/tv/discover": return discover(b);
            case "api/tv/categories": return categories();
            // UserApis
            case "api/user/account_delete": return accountDelete();
            case "api/user/logout": user.remove("thirdAccount"); return new JsonPrimitive("ok");
            case "api/user/favorite_list": return favoriteList(q);
            case "api/user/like_list": return likeList(q);
            case "api/user/subscribe_verify": return subscribeVerify(b);
            case "api/user/login": return login(b);
            case "api/user/check_in": return checkIn();
            case "api/user/check_info": return wrap(checkInfo());
            case "api/user/free_tv": return freeTv();
            case "api/user/device_register": return new JsonPrimitive("ok");
            case "api/user/receive_vip": return receiveVip();
            case "api/user/info": return userInfo();
            // VideoApis
            case "api/main/search_recommend_tv": return recommend();
            case "api/main/popular_categories": return popularCategories();
            case "api/main/search": return search(q);
            // ReadApis
            case "api/book/search_content": return searchBook(q);
            case "api/book/details": return book(bookById(q));
            case "api/book/chapter_list": return chapterList(q);
            case "api/book/chapter_info": return chapterInfo(q);
            // NetRequestManger.logReport
            case "api/log/subtitle_logreport": return logReport("subtitle_logreport", b);
            // BookApi (novel home and rank lists)
            case "api/main/book_categories": return bookCategories();
            case "api/main/book_rank_list": return bookRankList();
            case "api/main/book_list": return bookList(q);
            case "api/main/book_like_list": return pageResult(rankedBooks(0, "views"), q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement sysConfig() {
        JsonObject purchase = new JsonObject();
        purchase.add("skuInfos", data.get("skus").deepCopy());
        purchase.add("discountSkuInfos", data.get("skus").deepCopy());
        purchase.add("normalSkuInfos", data.get("skus").deepCopy());
        purchase.addProperty("discountPercent", 0);
        JsonObject o = new JsonObject();
        o.add("purchaseConfig", purchase);
        o.add("taskList", data.get("coinTasks").deepCopy());
        o.add("exchangeList", data.get("exchangeList").deepCopy());
        return o;
    }

    private JsonElement addCoins(int coins) {
        user.addProperty("coins", user.get("coins").getAsInt() + Math.max(coins, 0));
        JsonObject o = new JsonObject();
        o.addProperty("coins", user.get("coins").getAsInt());
        return o;
    }

    /** A VIP pass bought with coins: exchangeType 0 is the one-day pass (type 1), 1 the one-month pass. */
    private JsonElement exchange(int exchangeType) {
        int type = exchangeType == 0 ? 1 : 2;
        for (JsonElement e : data.getAsJsonArray("exchangeList")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("type").getAsInt() != type) continue;
            int price = offer.get("coinNum").getAsInt();
            int coins = user.get("coins").getAsInt();
            if (coins < price) throw new IllegalStateException("not enough coins");
            if (type == 1 && System.currentTimeMillis() - dayPassExchangedAt < 7 * 86400000L) throw new IllegalStateException("once in seven days");
            if (type == 1) dayPassExchangedAt = System.currentTimeMillis();
            user.addProperty("coins", coins - price);
            user.addProperty("vip", true);
            user.addProperty("vipEndTime", System.currentTimeMillis() / 1000 + (type == 1 ? 86400L : 30 * 86400L));
            JsonObject o = new JsonObject();
            o.addProperty("coins", coins - price);
            return o;
        }
        throw new IllegalStateException("no such exchange");
    }

    private JsonElement updateFavorite(JsonObject b) {
        boolean add = intOf(b, "isFavorite", 1) == 1;
        JsonArray infos = b.has("mediaInfos") ? b.getAsJsonArray("mediaInfos") : new JsonArray();
        for (JsonElement e : infos) {
            int id = e.isJsonObject() ? intOf(e.getAsJsonObject(), "mediaId", intOf(e.getAsJsonObject(), "tvId", 0)) : e.getAsInt();
            Set<Integer> set = e.isJsonObject() && intOf(e.getAsJsonObject(), "mediaType", 0) == 1003 ? bookFavorites : favorites;
            if (add) set.add(id); else set.remove(id);
        }
        return new JsonPrimitive("ok");
    }

    /**
     * A drama with its episodes. lastTime is how long (seconds) the app may keep the details: as long
     * as the play URLs signed for it stay valid; subtitleFlag is 1 when there are subtitles in the
     * language asked for.
     */
    private JsonElement tvDetails(int tvId, String language) {
        JsonObject d = drama(tvId);
        JsonObject o = new JsonObject();
        if (d != null) {
            JsonObject info = videoInfo(d, true);
            info.addProperty("lastTime", URL_VALID_SECONDS);
            boolean subtitles = false;
            for (JsonElement e : data.getAsJsonArray("subtitleLanguages")) subtitles |= e.getAsString().equals(language);
            info.addProperty("subtitleFlag", subtitles ? 1 : 0);
            o.add("tvInfo", info);
        }
        return o;
    }

    private JsonElement videoUrl(Map<String, String> q) {
        JsonObject o = new JsonObject();
        o.addProperty("signPlayUrl", baseUrl + "media/" + q.getOrDefault("videoId", "") + ".mp4");
        o.addProperty("expireTime", System.currentTimeMillis() / 1000 + URL_VALID_SECONDS);
        o.addProperty("lastTime", URL_VALID_SECONDS);
        o.addProperty("mediaSource", Integer.parseInt(q.getOrDefault("mediaSource", "1001")));
        o.addProperty("jxAppId", "");
        o.addProperty("jxFileId", "");
        o.addProperty("jxSignH265", "");
        o.addProperty("jxSignH264", "");
        return o;
    }

    private JsonElement updateLike(JsonObject b) {
        String key = intOf(b, "tvId", 0) + ":" + intOf(b, "episodeNum", 0);
        if (intOf(b, "isLike", 1) == 1) likes.add(key); else likes.remove(key);
        return new JsonPrimitive("ok");
    }

    /**
     * One page of dramas (in category categoryId when above 0); the ids in tvIds, which the app has
     * already shown or played, are left out of it.
     */
    private JsonElement videoPage(JsonObject b, int categoryId) {
        int pageNum = Math.max(intOf(b, "pageNum", 1), 1);
        int pageSize = Math.max(intOf(b, "pageSize", 20), 1);
        Set<Integer> skip = new LinkedHashSet<>();
        if (b.has("tvIds")) for (JsonElement e : b.getAsJsonArray("tvIds")) skip.add(e.getAsInt());
        // The details page's "similar" dramas: those sharing one of categoryIds, less the drama tvId.
        JsonArray similarTo = b.has("categoryIds") ? b.getAsJsonArray("categoryIds") : new JsonArray();
        int tvId = intOf(b, "tvId", 0);
        JsonArray all = new JsonArray();
        JsonArray popular = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (categoryId > 0 && !contains(d.getAsJsonArray("categoryIds"), categoryId)) continue;
            if (d.get("id").getAsInt() == tvId) continue;
            boolean similar = similarTo.size() == 0;
            for (JsonElement c : similarTo) similar |= contains(d.getAsJsonArray("categoryIds"), c.getAsInt());
            if (!similar) continue;
            all.add(videoInfo(d, false));
            if (d.get("hot").getAsBoolean() && !skip.contains(d.get("id").getAsInt())) popular.add(videoInfo(d, false));
        }
        JsonArray shown = new JsonArray();
        for (JsonElement e : page(all, pageNum, pageSize)) {
            if (!skip.contains(e.getAsJsonObject().get("id").getAsInt())) shown.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("hasMore", pageNum * pageSize < all.size());
        o.add("popularTvs", pageNum == 1 ? popular : new JsonArray());
        o.add("data", shown);
        return o;
    }

    /** The category groups of the drama home, each with its sub categories. */
    private JsonElement categories() {
        JsonArray groups = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categoryGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray subs = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("categories")) {
                if (contains(g.getAsJsonArray("subCategoryIds"), c.getAsJsonObject().get("id").getAsInt())) subs.add(c.deepCopy());
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", g.get("id").getAsInt());
            o.addProperty("name", g.get("name").getAsString());
            o.add("subCategories", subs);
            groups.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("categories", groups);
        return o;
    }

    private JsonElement accountDelete() {
        favorites.clear();
        bookFavorites.clear();
        likes.clear();
        user.addProperty("coins", 0);
        user.addProperty("vip", false);
        return new JsonPrimitive("ok");
    }

    /** Favourite dramas (mediaType 1) or books (2, as VoVideInfo with mediaSource 1003), paged. */
    private JsonElement favoriteList(Map<String, String> q) {
        JsonArray all = new JsonArray();
        if ("1".equals(q.getOrDefault("mediaType", "1"))) {
            for (int id : favorites) if (drama(id) != null) all.add(videoInfo(drama(id), false));
        } else {
            for (JsonElement e : data.getAsJsonArray("books")) {
                JsonObject b = e.getAsJsonObject();
                if (!bookFavorites.contains(b.get("id").getAsInt())) continue;
                JsonObject v = new JsonObject();
                v.addProperty("id", b.get("id").getAsInt());
                v.addProperty("title", b.get("name").getAsString());
                v.addProperty("coverUrl", baseUrl + "book_cover/" + b.get("id").getAsInt() + ".jpg");
                v.addProperty("mediaSource", 1003);
                all.add(v);
            }
        }
        return pageResult(all, q);
    }

    private JsonElement likeList(Map<String, String> q) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            int id = e.getAsJsonObject().get("id").getAsInt();
            for (String like : likes) {
                if (like.startsWith(id + ":")) {
                    all.add(videoInfo(e.getAsJsonObject(), false));
                    break;
                }
            }
        }
        return pageResult(all, q);
    }

    /** Checks in once a day; each check-in adds the day's coins (checkInCoins, by streak). */
    private JsonElement checkIn() {
        if (checkedInToday) throw new IllegalStateException("already checked in today");
        checkedInToday = true;
        JsonArray table = data.getAsJsonArray("checkInCoins");
        addCoins(table.get(checkInDays % table.size()).getAsInt());
        checkInDays++;
        return wrap(checkInfo());
    }

    private JsonObject checkInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("checkStatus", user.get("vip").getAsBoolean() ? 3 : checkedInToday ? 1 : 0);
        o.addProperty("checkInDays", checkInDays);
        o.addProperty("currentCheckDays", checkInDays);
        o.addProperty("coins", user.get("coins").getAsInt());
        return o;
    }

    private JsonElement freeTv() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (!d.get("hot").getAsBoolean()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("tvId", d.get("id").getAsInt());
            f.addProperty("title", d.get("title").getAsString());
            f.addProperty("desc", d.get("desc").getAsString());
            f.addProperty("episodeNum", 1);
            f.addProperty("coverUrl", baseUrl + "cover/" + d.get("id").getAsInt() + ".jpg");
            f.addProperty("mediaSource", 1001);
            list.add(f);
            break;
        }
        return wrap(list);
    }

    /** The check-in VIP reward: a month, once, after seven days checked in. */
    private JsonElement receiveVip() {
        if (checkInDays < 7 || user.get("vip").getAsBoolean()) throw new IllegalStateException("no VIP reward to receive");
        user.addProperty("vip", true);
        user.addProperty("vipEndTime", System.currentTimeMillis() / 1000 + 30 * 86400L);
        JsonObject v = new JsonObject();
        v.addProperty("status", 1);
        v.addProperty("subscriptionStatus", 0);
        v.addProperty("vipEndTime", user.get("vipEndTime").getAsLong());
        v.addProperty("spinFreeTime", 0);
        return v;
    }

    /**
     * A store purchase: unpaid unless its token was marked paid; a paid one turns VIP on for a
     * month (subscription status 2). Answers SubscriptResultInfo (no fields).
     */
    private JsonElement subscribeVerify(JsonObject b) {
        String token = b.has("purchaseToken") ? b.get("purchaseToken").getAsString() : "";
        if (!paidTokens.remove(token)) throw new IllegalStateException("unpaid");
        user.addProperty("vip", true);
        user.addProperty("subscriptionStatus", 2);
        user.addProperty("vipEndTime", System.currentTimeMillis() / 1000 + 30L * 86400);
        return new JsonObject();
    }

    /** Google sign-in: any non-empty ID token is the account; answers the user with its token. */
    private JsonElement login(JsonObject b) {
        String idToken = b.has("idToken") ? b.get("idToken").getAsString() : "";
        if (idToken.isEmpty()) throw new IllegalStateException("no ID token");
        user.addProperty("thirdAccount", idToken);
        JsonObject o = userInfo().getAsJsonObject();
        o.addProperty("accessToken", "token-" + user.get("accountId").getAsString() + "-" + Integer.toHexString(idToken.hashCode()));
        return o;
    }

    /** The user: account, coins and VIP state (UserInfo). */
    private JsonElement userInfo() {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", user.get("accountId").getAsString());
        o.addProperty("nickName", user.get("nickName").getAsString());
        o.addProperty("avatar", "");
        o.addProperty("coins", user.get("coins").getAsInt());
        JsonObject v = new JsonObject();
        v.addProperty("status", user.get("vip").getAsBoolean() ? 1 : 0);
        v.addProperty("subscriptionStatus", user.has("subscriptionStatus") ? user.get("subscriptionStatus").getAsInt() : 0);
        v.addProperty("vipEndTime", user.has("vipEndTime") ? user.get("vipEndTime").getAsLong() : 0L);
        v.addProperty("spinFreeTime", 0);
        o.add("vipInfo", v);
        if (user.has("thirdAccount")) {
            JsonArray accounts = new JsonArray();
            accounts.add(new JsonObject());
            o.add("thirdAccountInfo", accounts);
        }
        return o;
    }

    private JsonElement recommend() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("hot").getAsBoolean()) list.add(videoInfo(e.getAsJsonObject(), false));
        }
        return wrap(list);
    }

    private JsonElement popularCategories() {
        JsonObject o = new JsonObject();
        o.add("subCategories", data.get("categories").deepCopy());
        return o;
    }

    /**
     * searchType 2: books whose name or author holds the keywords; otherwise dramas whose title,
     * description or author holds them (any case). Paged.
     */
    private JsonElement search(Map<String, String> q) {
        String key = q.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
        JsonArray all = new JsonArray();
        if ("2".equals(q.get("searchType"))) {
            for (JsonElement e : data.getAsJsonArray("books")) {
                JsonObject b = e.getAsJsonObject();
                String text = (b.get("name").getAsString() + " " + b.get("author").getAsString()).toLowerCase(Locale.ROOT);
                if (!key.isEmpty() && text.contains(key)) all.add(bookInfo(b));
            }
            return pageResult(all, q);
        }
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            String text = (d.get("title").getAsString() + " " + d.get("desc").getAsString() + " " + d.get("authors")).toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && text.contains(key)) all.add(videoInfo(d, false));
        }
        return pageResult(all, q);
    }

    /** A book in the shape of a search result (VoVideInfo, media type 1003). */
    private JsonObject bookInfo(JsonObject b) {
        int id = b.get("id").getAsInt();
        JsonArray chapters = b.getAsJsonArray("chapters");
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("svId", id);
        v.addProperty("title", b.get("name").getAsString());
        v.addProperty("desc", chapters.get(0).getAsString());
        v.addProperty("introduction", chapters.get(0).getAsString());
        v.addProperty("type", "book");
        v.addProperty("episodesCount", 0);
        v.addProperty("chapterCount", chapters.size());
        v.addProperty("isCollected", false);
        v.addProperty("collectCount", 0);
        v.addProperty("limitFree", false);
        v.addProperty("autoJump", false);
        v.addProperty("resolutionType", 0);
        v.addProperty("tagType", 0);
        v.addProperty("coverUrl", baseUrl + "book_cover/" + id + ".jpg");
        v.addProperty("mediaType", 1003);
        JsonArray authors = new JsonArray();
        JsonObject author = new JsonObject();
        author.addProperty("name", b.get("author").getAsString());
        authors.add(author);
        v.add("authors", authors);
        return v;
    }

    private JsonElement searchBook(Map<String, String> q) {
        String key = q.getOrDefault("keywords", "").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject();
            if (!q.getOrDefault("bookId", "").equals(book.get("id").getAsString())) continue;
            JsonArray chapters = book.getAsJsonArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                String text = chapterText(book, i);
                if (key.isEmpty() || !text.toLowerCase(Locale.ROOT).contains(key)) continue;
                JsonObject m = new JsonObject();
                m.addProperty("title", "Chapter " + (i + 1));
                m.addProperty("content", text);
                found.add(m);
            }
        }
        return wrap(found);
    }

    /** A chapter's text: its line, then its body (chapterTexts) where the book has one. */
    private static String chapterText(JsonObject book, int i) {
        String text = book.getAsJsonArray("chapters").get(i).getAsString();
        JsonArray bodies = book.has("chapterTexts") ? book.getAsJsonArray("chapterTexts") : new JsonArray();
        return i < bodies.size() ? text + "\n" + bodies.get(i).getAsString() : text;
    }

    private JsonObject bookById(Map<String, String> q) {
        for (JsonElement e : data.getAsJsonArray("books")) {
            if (q.getOrDefault("bookId", "").equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no such book");
    }

    /** A book's chapters (BookChapter): numbered from 1, chapters from vipFrom on are VIP. */
    private JsonElement chapterList(Map<String, String> q) {
        JsonObject book = bookById(q);
        int vipFrom = intOf(book, "vipFrom", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        JsonArray chapters = book.getAsJsonArray("chapters");
        for (int i = 0; i < chapters.size(); i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", book.get("id").getAsInt() * 1000 + i + 1);
            c.addProperty("title", "Chapter " + (i + 1));
            c.addProperty("bookId", book.get("id").getAsString());
            c.addProperty("chapterNo", i + 1);
            c.addProperty("isVip", i + 1 >= vipFrom);
            c.addProperty("isPay", false);
            c.addProperty("words", chapterText(book, i).split("\\s+").length);
            list.add(c);
        }
        return wrap(list);
    }

    /** One chapter's text (VoChapterContent) by bookId and chapterNum. */
    private JsonElement chapterInfo(Map<String, String> q) {
        JsonObject book = bookById(q);
        int n = Integer.parseInt(q.getOrDefault("chapterNum", "0"));
        if (n < 1 || n > book.getAsJsonArray("chapters").size()) throw new IllegalStateException("no such chapter");
        JsonObject o = new JsonObject();
        o.addProperty("content", chapterText(book, n - 1));
        return o;
    }

    /** The book categories, each with every rank (AllCategories). */
    private JsonElement bookCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bookCategories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            JsonArray ranks = new JsonArray();
            for (JsonElement r : data.getAsJsonArray("bookRanks")) {
                JsonObject rank = new JsonObject();
                rank.addProperty("id", r.getAsJsonObject().get("id").getAsInt());
                rank.addProperty("name", r.getAsJsonObject().get("name").getAsString());
                ranks.add(rank);
            }
            c.add("rankList", ranks);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("categories", list);
        return o;
    }

    /** The novel home's ranking: each rank with its first eight books (VoRank); bookIds are not used. */
    private JsonElement bookRankList() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("bookRanks")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject rank = new JsonObject();
            rank.addProperty("id", r.get("id").getAsInt());
            rank.addProperty("name", r.get("name").getAsString());
            rank.add("data", page(rankedBooks(0, r.get("sort").getAsString()), 1, 8));
            list.add(rank);
        }
        JsonObject o = new JsonObject();
        o.add("rankList", list);
        return o;
    }

    /** The books of a category (categoryId) in the order of a rank (rankId), paged. */
    private JsonElement bookList(Map<String, String> q) {
        String sort = "views";
        for (JsonElement e : data.getAsJsonArray("bookRanks")) {
            if (q.getOrDefault("rankId", "").equals(e.getAsJsonObject().get("id").getAsString())) sort = e.getAsJsonObject().get("sort").getAsString();
        }
        return pageResult(rankedBooks(Integer.parseInt(q.getOrDefault("categoryId", "0")), sort), q);
    }

    /**
     * Books (of categoryId when above 0) as Book beans: sort "views" most read first, "newest"
     * highest id first, "complete" only the completed ones, most read first.
     */
    private JsonArray rankedBooks(int categoryId, String sort) {
        java.util.List<JsonObject> books = new java.util.ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            if (categoryId > 0 && b.get("categoryId").getAsInt() != categoryId) continue;
            if ("complete".equals(sort) && !(b.has("complete") && b.get("complete").getAsBoolean())) continue;
            books.add(b);
        }
        if ("newest".equals(sort)) books.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
        else books.sort((x, y) -> intOf(y, "views", 0) - intOf(x, "views", 0));
        JsonArray out = new JsonArray();
        for (JsonObject b : books) out.add(book(b));
        return out;
    }

    /** A book in the shape of the app's Book bean. */
    private JsonObject book(JsonObject b) {
        int id = b.get("id").getAsInt();
        JsonArray chapters = b.getAsJsonArray("chapters");
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(id));
        o.addProperty("title", b.get("name").getAsString());
        o.addProperty("author", b.get("author").getAsString());
        o.addProperty("coverUrl", baseUrl + "book_cover/" + id + ".jpg");
        o.addProperty("introduction", chapters.get(0).getAsString());
        o.addProperty("chapterCount", chapters.size());
        o.addProperty("totalChapterNum", chapters.size());
        o.addProperty("isComplete", b.has("complete") && b.get("complete").getAsBoolean());
        o.addProperty("viewCount", intOf(b, "views", 0));
        JsonArray cats = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == b.get("categoryId").getAsInt()) cats.add(c.deepCopy());
        }
        o.add("categories", cats);
        return o;
    }

    /** Discover feed: the first episode of each drama, leaving out the dramas in svIds, paged. */
    private JsonElement discover(JsonObject b) {
        int pageNum = Math.max(intOf(b, "pageNum", 1), 1);
        int pageSize = Math.max(intOf(b, "pageSize", 10), 1);
        Set<Integer> skip = new LinkedHashSet<>();
        if (b.has("svIds")) for (JsonElement e : b.getAsJsonArray("svIds")) if (!e.isJsonNull()) skip.add(e.getAsInt());
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (skip.contains(d.get("id").getAsInt())) continue;
            JsonObject ep = videoInfo(d, true).getAsJsonArray("episodesInfos").get(0).getAsJsonObject();
            ep.addProperty("title", d.get("title").getAsString());
            ep.addProperty("desc", d.get("desc").getAsString());
            ep.addProperty("episodesCount", d.get("episodes").getAsInt());
            ep.addProperty("isCollected", favorites.contains(d.get("id").getAsInt()));
            all.add(ep);
        }
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("hasMore", pageNum * pageSize < all.size());
        o.add("data", page(all, pageNum, pageSize));
        return o;
    }

    private JsonElement logReport(String type, JsonObject b) {
        JsonObject report = b.deepCopy();
        report.addProperty("type", type);
        logReports.add(report);
        return new JsonPrimitive("ok");
    }

    /**
     * A subtitle file: vtt/<lang>/version-2/<tvId>_<episode>_<lang>.vtt (vtt_bk/ is the second
     * host) is the language's VTT, ..._desc.json its description subtitles; 404 when the language
     * has none.
     */
    private static void sendSubtitle(HttpExchange ex, String path) throws IOException {
        subtitleRequests.add(path);
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean desc = name.endsWith("_desc.json");
        String stem = name.substring(0, name.lastIndexOf(desc ? "_desc.json" : "."));
        String lang = stem.substring(stem.lastIndexOf('_') + 1);
        Path file = subtitleDir.resolve(desc ? lang + "_desc.json" : lang + ".vtt");
        byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", desc ? "application/json; charset=utf-8" : "text/vtt; charset=utf-8");
        ex.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- short-play SDK service

    /** A drama of mediaSource 1005 as the short-play SDK sees it, with its episodes. */
    private JsonElement shortPlay(int id) {
        JsonObject d = drama(id);
        if (d == null || !d.has("mediaSource") || d.get("mediaSource").getAsInt() != 1005) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", d.get("title").getAsString());
        o.addProperty("desc", d.get("desc").getAsString());
        o.addProperty("total", d.get("episodes").getAsInt());
        JsonArray eps = new JsonArray();
        for (int n = 1; n <= d.get("episodes").getAsInt(); n++) {
            JsonObject ep = new JsonObject();
            ep.addProperty("index", n);
            ep.addProperty("play_url", baseUrl + "media/ps" + id + "_" + n + ".mp4");
            eps.add(ep);
        }
        o.add("episodes", eps);
        return o;
    }

    // ---------------------------------------------------------------- JOWO drama service

    /** The JOWO service: its dramas are the dramas with a jowoVid, its tags the categories. */
    private JsonElement jowo(String path, JsonObject b, String token) {
        switch (path) {
            case "SdkUser/init": return jowoInit(b);
            case "SdkUserLogs/saveUserActiveLogs": return new JsonPrimitive("ok");
            case "SdkUser/saveVideoProgress":
                jowoWatched.computeIfAbsent(token, k -> new LinkedHashSet<>()).add(intOf(b, "vid", 0) + ":" + intOf(b, "dramaNum", 1));
                return new JsonPrimitive("ok");
            case "SdkUser/getVideoHistory": {
                JsonArray all = new JsonArray();
                for (String w : jowoWatched.getOrDefault(token, new LinkedHashSet<>())) {
                    JsonObject d = jowoDrama(Integer.parseInt(w.split(":")[0]));
                    if (d != null) {
                        JsonObject info = jowoInfo(d);
                        info.addProperty("dramaNum", Integer.parseInt(w.split(":")[1]));
                        all.add(info);
                    }
                }
                return jowoPage(all, b);
            }
            case "SdkVideoCenter/getVideoDramaInfo": return jowoPlay(intOf(b, "vid", 0), intOf(b, "dramaNum", 1));
            case "SdkVideoCenter/videoIdSearch": return jowoList(b, d -> ("," + (b.has("vid") ? b.get("vid").getAsString() : "") + ",").contains("," + d.get("jowoVid").getAsInt() + ","), false);
            case "SdkVideoCenter/videoTagsSearch": return jowoList(b, d -> {
                for (String t : (b.has("tagId") ? b.get("tagId").getAsString() : "").split(",")) {
                    if (!t.isEmpty() && contains(d.getAsJsonArray("categoryIds"), Integer.parseInt(t))) return true;
                }
                return false;
            }, true);
            case "SdkVideoCenter/getVideoList": return jowoList(b, d -> intOf(b, "blockId", 0) == 1 && d.get("hot").getAsBoolean(), true);
            case "SdkVideoCenter/videoSearch": return jowoList(b, d -> d.get("title").getAsString().toLowerCase(Locale.ROOT).contains((b.has("name") ? b.get("name").getAsString() : "").toLowerCase(Locale.ROOT)), true);
            case "SdkVideoCenter/getVideoBlock": {
                JsonObject block = new JsonObject();
                block.addProperty("blockId", 1);
                block.addProperty("name", "Popular");
                JsonArray list = new JsonArray();
                list.add(block);
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            case "SdkVideoCenter/getTagsList": {
                JsonArray list = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("categories")) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("tagId", c.getAsJsonObject().get("id").getAsInt());
                    tag.addProperty("name", c.getAsJsonObject().get("name").getAsString());
                    list.add(tag);
                }
                JsonObject o = new JsonObject();
                o.add("list", list);
                return o;
            }
            default: return null;
        }
    }

    /** A device signs in: the same uuid keeps its user id; each init gives a new token. */
    private JsonElement jowoInit(JsonObject b) {
        String uuid = b.has("uuid") ? b.get("uuid").getAsString() : "";
        JsonObject o = new JsonObject();
        o.addProperty("userId", "jw" + Math.abs(uuid.hashCode()));
        o.addProperty("token", java.util.UUID.randomUUID().toString());
        return o;
    }

    /** Play data of one episode, signed now: expireTime is the time of signing (epoch seconds). */
    private JsonElement jowoPlay(int vid, int dramaNum) {
        JsonObject d = jowoDrama(vid);
        if (d == null || dramaNum < 1 || dramaNum > d.get("episodes").getAsInt()) throw new IllegalArgumentException("no such episode");
        JsonObject o = jowoInfo(d);
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("dramaNum", dramaNum);
        o.addProperty("language", "en");
        o.addProperty("fileId", "jowo_" + vid + "_" + dramaNum);
        o.addProperty("playerSign", Long.toHexString(now) + "-" + vid + "-" + dramaNum);
        o.addProperty("expireTime", now);
        o.addProperty("coverHor", baseUrl + "cover/" + d.get("id").getAsInt() + "_h.jpg");
        o.addProperty("isDubbing", 0);
        return o;
    }

    private JsonElement jowoList(JsonObject b, java.util.function.Predicate<JsonObject> keep, boolean paged) {
        JsonArray all = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("jowoVid") && keep.test(d)) all.add(jowoInfo(d));
        }
        if (!paged) {
            JsonObject o = new JsonObject();
            o.addProperty("page", 1);
            o.addProperty("total", all.size());
            o.add("data", all);
            return o;
        }
        return jowoPage(all, b);
    }

    private static JsonObject jowoPage(JsonArray all, JsonObject b) {
        int page = Math.max(intOf(b, "page", 1), 1);
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("total", all.size());
        o.add("data", page(all, page, Math.max(intOf(b, "pageSize", 20), 1)));
        return o;
    }

    private JsonObject jowoInfo(JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("vid", d.get("jowoVid").getAsInt());
        o.addProperty("name", d.get("title").getAsString());
        o.addProperty("description", d.get("desc").getAsString());
        o.addProperty("cover", baseUrl + "cover/" + d.get("id").getAsInt() + ".jpg");
        o.addProperty("dramaCount", d.get("episodes").getAsInt());
        return o;
    }

    private JsonObject jowoDrama(int vid) {
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("jowoVid") && d.get("jowoVid").getAsInt() == vid) return d;
        }
        return null;
    }

    private static JsonObject jowoEnvelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- shapes

    private static JsonObject wrap(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.add("data", payload);
        return o;
    }

    private static JsonObject pageResult(JsonArray all, Map<String, String> q) {
        int pageNum = Math.max(Integer.parseInt(q.getOrDefault("pageNum", "1")), 1);
        int pageSize = Math.max(Integer.parseInt(q.getOrDefault("pageSize", "20")), 1);
        JsonObject o = new JsonObject();
        o.addProperty("pageNum", pageNum);
        o.addProperty("hasMore", pageNum * pageSize < all.size());
        o.add("data", page(all, pageNum, pageSize));
        return o;
    }

    private JsonObject videoInfo(JsonObject d, boolean withEpisodes) {
        int id = d.get("id").getAsInt();
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("svId", id);
        v.addProperty("title", d.get("title").getAsString());
        v.addProperty("desc", d.get("desc").getAsString());
        v.addProperty("introduction", d.get("desc").getAsString());
        v.addProperty("type", "drama");
        v.addProperty("episodesCount", d.get("episodes").getAsInt());
        v.addProperty("totalEpisode", d.get("episodes").getAsInt());
        v.addProperty("isCollected", favorites.contains(id));
        v.addProperty("collectCount", d.get("collectCount").getAsInt() + (favorites.contains(id) ? 1 : 0));
        v.addProperty("limitFree", false);
        v.addProperty("autoJump", false);
        v.addProperty("resolutionType", 0);
        v.addProperty("tagType", 0);
        v.addProperty("coverUrl", baseUrl + "cover/" + id + ".jpg");
        v.addProperty("coverHoriUrl", baseUrl + "cover/" + id + "_h.jpg");
        v.addProperty("mediaSource", d.has("mediaSource") ? d.get("mediaSource").getAsInt() : 1001);
        v.addProperty("mediaType", 1);
        v.addProperty("videoType", 1);
        v.addProperty("freeLimit", d.get("freeLimit").getAsInt());
        JsonArray cats = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (contains(d.getAsJsonArray("categoryIds"), c.getAsJsonObject().get("id").getAsInt())) cats.add(c.deepCopy());
        }
        v.add("categories", cats);
        if (cats.size() > 0) v.addProperty("tagName", cats.get(0).getAsJsonObject().get("name").getAsString());
        JsonArray authors = new JsonArray();
        for (JsonElement a : d.getAsJsonArray("authors")) {
            JsonObject author = new JsonObject();
            author.addProperty("name", a.getAsString());
            author.addProperty("headerUrl", baseUrl + "avatar/" + a.getAsString().replace(' ', '_') + ".png");
            authors.add(author);
        }
        v.add("authors", authors);
        if (withEpisodes) {
            JsonArray eps = new JsonArray();
            for (int n = 1; n <= d.get("episodes").getAsInt(); n++) {
                JsonObject ep = new JsonObject();
                ep.addProperty("tvId", id);
                ep.addProperty("tvTitle", d.get("title").getAsString());
                ep.addProperty("episodeId", id * 1000 + n);
                ep.addProperty("episodeNum", n);
                ep.addProperty("video_id", "v" + id + "_" + n);
                ep.addProperty("episodeDuration", 60);
                ep.addProperty("coverUrl", baseUrl + "cover/" + id + ".jpg");
                ep.addProperty("userLike", likes.contains(id + ":" + n));
                ep.addProperty("mediaSource", d.has("mediaSource") ? d.get("mediaSource").getAsInt() : 1001);
                if (d.has("jowoVid")) ep.addProperty("jsVideoId", d.get("jowoVid").getAsString());
                ep.addProperty("svId", id);
                ep.addProperty("vipFlag", n > d.get("freeLimit").getAsInt() ? 1 : 0);
                ep.add("textTrack", textTrack(id, n));
                eps.add(ep);
            }
            v.add("episodesInfos", eps);
        }
        return v;
    }

    /** The episode's subtitle tracks (VoEpisodeTrack): one per language of subtitleLanguages, on two hosts. */
    private JsonObject textTrack(int id, int n) {
        JsonArray prefixes = new JsonArray();
        prefixes.add(baseUrl + "vtt/");
        prefixes.add(baseUrl + "vtt_bk/");
        JsonArray tracks = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("subtitleLanguages")) {
            String lang = e.getAsString();
            JsonObject t = new JsonObject();
            t.addProperty("languageCode", lang);
            t.addProperty("textTrackName", lang + "/version-2/" + id + "_" + n + "_" + lang + ".vtt");
            if (Files.isRegularFile(subtitleDir.resolve(lang + "_desc.json"))) {
                t.addProperty("textTrackDescName", lang + "/version-2/" + id + "_" + n + "_" + lang + "_desc.json");
            }
            tracks.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("prefixList", prefixes);
        o.add("textTracks", tracks);
        return o;
    }

    private JsonObject drama(int id) {
        for (JsonElement e : data.getAsJsonArray("dramas")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonArray page(JsonArray all, int pageNum, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) out.add(all.get(i));
        return out;
    }

    private static boolean contains(JsonArray a, int v) {
        if (a != null) for (JsonElement e : a) if (e.getAsInt() == v) return true;
        return false;
    }

    private static int intOf(JsonObject o, String key, int def) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
    }

    private static JsonObject envelope(int resultCode, int errorCode, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        o.addProperty("errorCode", errorCode);
        o.addProperty("errorMsg", msg);
        o.add("dataResult", result);
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String raw(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** The app's signature: parameters sorted by name as "key=value" joined by "&", then the timestamp, MD5 in hex. */
    private static String sign(Map<String, String> q, String raw, String timestamp) {
        Map<String, String> params = new java.util.TreeMap<>(q);
        try {
            if (raw.startsWith("{") && raw.endsWith("}")) {
                org.json.JSONObject json = new org.json.JSONObject(raw);
                for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    params.put(k, json.getString(k));
                }
            }
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (content.length() > 0) content.append('&');
                content.append(e.getKey()).append('=').append(e.getValue());
            }
            content.append(timestamp);
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(content.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void sendPage(HttpExchange ex, byte[] html) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, html.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(html);
        }
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
