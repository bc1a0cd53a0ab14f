/*
 * Exposes the SDK's static entry points. init checks the config, builds the shared OkHttp client
 * with a signing interceptor and 30-second timeouts, derives the secret, and then either registers
 * the user with the server or reuses the stored user id. Each request method follows one pattern:
 * build a JSON body, append an endpoint path to PolicyHolder's base URL, wrap both in a
 * PlainTextRequestBody and enqueue it on a RequestExecutor, whose handler delivers the result to
 * the caller's Callback. Several of these methods first call checkInit and send nothing when it
 * returns false, so init must finish before they are used. State shared between calls lives in the
 * JowoSdk singleton and PreferenceStore, which keep the user token, user id, android id, uuid and
 * content language.
 */
package j.drama.play.jowosdk.sdk;

import android.app.Application;
import android.text.TextUtils;

import j.drama.play.jowosdk.entity.DramaPlay;
import j.drama.play.jowosdk.entity.PageResult;
import j.drama.play.jowosdk.entity.response.BlockInfoResponse;
import j.drama.play.jowosdk.entity.response.DramaInfo;
import j.drama.play.jowosdk.entity.response.InitResponse;
import j.drama.play.jowosdk.entity.response.TagListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import l.a.g1.f.A;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DramaPlayQueryTask;
import unnamed.DensityUtils;
import unnamed.PlainTextRequestBody;
import unnamed.SdkConfig;
import unnamed.VidFeedListHandler;
import unnamed.ProgressSaveHandler;
import unnamed.PolicyHolder;
import unnamed.DramaInfoCallback;
import unnamed.UserActiveTracker;
import unnamed.BlockFeedListHandler;
import unnamed.TagListHandler;
import unnamed.PlayHistory;
import unnamed.InitResponseHandler;
import unnamed.BackgroundTask;
import unnamed.RequestExecutor;
import unnamed.InitTimingCallback;
import unnamed.BlockListHandler;
import unnamed.PreferenceStore;
import unnamed.TagFeedListHandler;
import unnamed.ActivityLifecycleDispatcher;
import unnamed.SignatureInterceptor;
import unnamed.SearchFeedListHandler;
import unnamed.StringUtils;
import unnamed.WatchHistoryHandler;
import unnamed.InitConfig;
import unnamed.UserDataHelper;
import unnamed.FontRequest;
import unnamed.JowoSdk;

/**
 * SDK入口
 */
public class JOWOSdk {

    /**
     * Last Application that had an ActivityLifecycleDispatcher registered. init compares it by
     * identity so the same Application is not registered twice; it is read and written only under
     * the JOWOSdk class lock.
     */
    private static Application lifecycleApplication;

    /**
     * 初始化SDK
     *
     * @param app      请传入当前进程的Application
     * @param config   初始化配置
     * @param callback 初始化结果的数据 callback
     */
    public static void init(Application app, Config config, Callback<InitResponse> callback) {
        // Config and app are checked before any state is touched. These two failures, both code
        // 1001, go straight to callback.result rather than through JowoSdk.onInitResult.
        if (config == null) {
            callback.result(new Result<InitResponse>(1001, "config is null"));
            return;
        } else if (app == null) {
            callback.result(new Result<InitResponse>(1001, "application is null"));
            return;
        }
        InitConfig msdkConfig = new InitConfig();
        msdkConfig.appId = config.getAppId();
        msdkConfig.debug = config.isDebug();
        msdkConfig.androidId = config.getAndroidId();
        // The secret is upper-cased before decoding. A null secret stays null and is passed on as
        // null.
        String appSecret = config.getAppSecret() == null ? null : config.getAppSecret().toUpperCase();

        //初始化 请求数据类
        JowoSdk.application = app;
        // Each init builds a new client and replaces the one RequestExecutor uses. Every later
        // request therefore goes through SignatureInterceptor with 30 000 ms connect and read
        // timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new SignatureInterceptor());
        builder.connectTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(30 * 1000, TimeUnit.MILLISECONDS);
        RequestExecutor.setOkHttpClient(builder.build());

        // Only the network branch uses this start time, by handing it to InitTimingCallback.
        long startInitTime = System.currentTimeMillis();
        // If this check returns 0, init reports code 5000 and stops before any secret, config or
        // user state is set.
        if (A.a().e() == 0) {
            JowoSdk.onInitResult(callback, new Result<>(5000, " package is error"));
            return;
        }
        // Any exception while reading the two values or decoding is swallowed and leaves secret,
        // keyB and keyC unset. The appId and secret checks below then decide the outcome.
        try {
            String b = A.a().c("B");
            String c = A.a().c("C");
            String at = DensityUtils.decodeSecret(appSecret, b, c);
            msdkConfig.secret = at;
            msdkConfig.keyB = b;
            msdkConfig.keyC = c;
        } catch (Exception ignored) {
        }
        // From here on, failures are reported through JowoSdk.onInitResult. appId is checked
        // before secret, so an empty appId is the error reported when both are missing.
        if (StringUtils.isEmpty((String) msdkConfig.appId)) {
            JowoSdk.onInitResult(callback, new Result<InitResponse>(1001, "appId is empty"));
            return;
        } else if (StringUtils.isEmpty((String) msdkConfig.secret)) {
            JowoSdk.onInitResult(callback, new Result<InitResponse>(1001, "appsecret  is empty"));
            return;
        }
        // The config is stored only after both checks pass. The singleton's secret field receives
        // the package name; the decoded value stays in config.secret.
        JowoSdk.getInstance().config = msdkConfig;
        JowoSdk.getInstance().secret = app.getPackageName();

        // 本地没有用户token时视为首次启动
        JowoSdk tokenHolder = JowoSdk.getInstance();
        // The stored token under "ut" is loaded only when none is in memory. An empty value, which
        // is also the default, marks this start as a first boot.
        if (tokenHolder.appKey == null) {
            tokenHolder.appKey = PreferenceStore.getInstance().prefs.getString("ut", "");
        }
        boolean isFirstBoot = StringUtils.isEmpty(tokenHolder.appKey);

        String newAndroidId = (String) msdkConfig.androidId;
        JowoSdk.getInstance();
        // Compares the supplied id with the one saved under "aid" by the previous init. A mismatch
        // forces the server path below.
        boolean isAndroidIdEquals = TextUtils.equals(newAndroidId, PreferenceStore.getInstance().prefs.getString("aid", ""));
        if (!isAndroidIdEquals) {
            UserDataHelper.getInstance();
        }

        JowoSdk userHolder = JowoSdk.getInstance();
        // The user id under "uid" is loaded lazily in the same way; an empty id also forces the
        // server path.
        if (userHolder.userId == null) {
            userHolder.userId = PreferenceStore.getInstance().prefs.getString("uid", "");
        }
        String oldUserId = userHolder.userId;
        SdkConfig.debug = msdkConfig.debug;
        // The new android id is saved before branching. The next init compares against this value
        // even if the server call below fails.
        PreferenceStore.getInstance().putString("aid", (String) msdkConfig.androidId);
        // The server init runs when any one of three conditions holds: no stored token, a changed
        // android id, or no stored user id. Example: a fresh install has an empty "ut" and takes
        // this branch; a restart with the same id, a stored token and a stored user id takes the
        // local branch.
        if (isFirstBoot || !isAndroidIdEquals || StringUtils.isEmpty(oldUserId)) {
            // FontRequest.instance is checked again under the class lock before constructing, so
            // two threads racing past the first check do not both build it.
            if (FontRequest.instance == null) {
                synchronized (FontRequest.class) {
                    if (FontRequest.instance == null) {
                        FontRequest.instance = new FontRequest(0);
                    }
                }
            }
            // Whatever was passed to setAppUserId or setAndroidId is sent to the server as
            // appUserId.
            String appUserId = (String) msdkConfig.androidId;
            InitTimingCallback timingCallback = new InitTimingCallback(callback, startInitTime);
            JSONObject object = new JSONObject();
            try {
                // 设备uuid只生成一次并保存在本地
                if (!StringUtils.isEmpty(PreferenceStore.getInstance().prefs.getString("uuid", ""))) {
                    object.put("uuid", "" + PreferenceStore.getInstance().prefs.getString("uuid", ""));
                } else {
                    String uuid = "" + UUID.randomUUID();
                    PreferenceStore.getInstance().putString("uuid", uuid);
                    object.put("uuid", uuid);
                }
                // If put throws a JSONException, it is ignored and the request is still sent with
                // whatever keys were added.
                object.put("appUserId", appUserId);
            } catch (JSONException ignored) {
            }
            PolicyHolder.getInstance();
            // The body sent is the JSON text with the uuid and appUserId keys.
            String url = PolicyHolder.getBaseUrl() + "SdkUser/init";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            // The call is asynchronous, so init returns before the result arrives.
            // InitResponseHandler passes the result through InitTimingCallback to the caller.
            new RequestExecutor(requestBody).enqueue(new InitResponseHandler(timingCallback));
        } else {
            // On the local path, user data is synced and the stored user id is reported
            // immediately with code 0 and "OK", with no network round trip.
            UserDataHelper.getInstance();
            UserDataHelper.syncUserData();

            InitResponse initResource = new InitResponse();
            initResource.setUserId(oldUserId);
            JowoSdk.onInitResult(callback, new Result<>(0, "OK", initResource));
        }
        // Runs on both branches. Each Application gets one dispatcher, however often init runs.
        UserActiveTracker tracker = UserActiveTracker.getInstance();
        Application application = JowoSdk.application;
        // Holding the class lock makes the compare and the registration one step, so two
        // concurrent inits cannot both register a dispatcher for the same Application.
        synchronized (JOWOSdk.class) {
            if (application != null && application != lifecycleApplication) {
                lifecycleApplication = application;
                application.registerActivityLifecycleCallbacks(new ActivityLifecycleDispatcher(tracker, 2));
            }
        }
    }

    /**
     * 返回SDK当前是否初始化完成
     *
     * @return true为已经初始化完成，false为未完成
     */
    public static boolean isInitSuccess() {
        // Reads the singleton's flag. While init's network path is still in flight, this can
        // return false.
        return JowoSdk.getInstance().initialized;
    }

    /**
     * 获取sdk版本号
     *
     * @return 版本号
     */
    public static String getSDKVersion() {
        return "1.0.8";
    }

    /**
     * 清空本地缓存
     */
    public static void clearDramaCache() {
        JowoSdk.getInstance();
        UserDataHelper.getInstance();
        // Clearing runs only after init has stored an Application. The work goes to a new
        // single-thread executor; shutdown right after execute still lets the queued task run,
        // then releases the thread.
        if (JowoSdk.application != null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new BackgroundTask(21));
            executor.shutdown();
        }
    }

    /**
     * 获取看剧记录
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @param callback 结果回调
     */
    public static void requestWatchHistory(int page, int pageSize, Callback<PageResult<List<DramaInfo>>> callback) {
        // When checkInit returns false, no body is built and no request is sent.
        if (JowoSdk.getInstance().checkInit(callback)) {
            UserActiveTracker.getInstance();
            JSONObject object = new JSONObject();
            try {
                // Page and pageSize are sent as given; no range check is done here.
                object.put("page", page);
                object.put("pageSize", pageSize);
            } catch (JSONException ignored) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkUser/getVideoHistory";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            new RequestExecutor(requestBody).enqueue(new WatchHistoryHandler(callback));
        }
    }

    /**
     * 根据vid列表获取剧集列表
     *
     * @param vids     vid列表
     * @param callback 结果回调
     */
    public static void requestFeedListByVidList(ArrayList<Integer> vids, Callback<PageResult<List<DramaInfo>>> callback) {
        if (JowoSdk.getInstance().checkInit(callback)) {
            PlayHistory playHistory = PlayHistory.getInstance();
            JSONObject object = new JSONObject();
            try {
                StringBuilder builder = new StringBuilder();
                // Joins the ids with commas; for example, [12, 34, 56] becomes "12,34,56", and an
                // empty list gives "". A null list throws inside the try, and because that
                // exception is swallowed, the body goes out without language or vid.
                for (int i = 0; i < vids.size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(vids.get(i));
                }
                // Language comes from getLd(). When it is empty, an empty string is sent rather
                // than the key being left out.
                object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
                object.put("vid", builder.toString());
            } catch (Exception ignored) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/videoIdSearch";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            new RequestExecutor(requestBody).enqueue(new VidFeedListHandler(playHistory, callback));
        }
    }

    /**
     * 根据tagId列表获取剧集列表
     *
     * @param page     页码
     * @param pageSize 页面数量
     * @param tagList  分类id列表
     * @param callback 结果回调
     */
    public static void requestFeedListByTagIds(int page, int pageSize, ArrayList<Integer> tagList, Callback<PageResult<List<DramaInfo>>> callback) {
        if (JowoSdk.getInstance().checkInit(callback)) {
            PlayHistory playHistory = PlayHistory.getInstance();
            JSONObject object = new JSONObject();
            try {
                StringBuilder builder = new StringBuilder();
                // Same comma join as the vid list. Because the loop runs first, a null tagList
                // leaves the body empty of all four keys.
                for (int i = 0; i < tagList.size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(tagList.get(i));
                }
                object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
                object.put("page", page);
                object.put("pageSize", pageSize);
                object.put("tagId", builder.toString());
            } catch (Exception ignored) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/videoTagsSearch";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            new RequestExecutor(requestBody).enqueue(new TagFeedListHandler(playHistory, callback));
        }
    }

    /**
     * 根据blockId获取剧集列表
     *
     * @param page     页码
     * @param pageSize 页面数量
     * @param blockId  block推荐位id
     * @param callback 结果回调
     */
    public static void requestFeedListByBlockId(int page, int pageSize, int blockId, Callback<PageResult<List<DramaInfo>>> callback) {
        if (JowoSdk.getInstance().checkInit(callback)) {
            PlayHistory playHistory = PlayHistory.getInstance();
            JSONObject object = new JSONObject();
            try {
                // Only JSONException is caught here, since no list is walked.
                object.put("page", page);
                object.put("blockId", blockId);
                object.put("pageSize", pageSize);
                object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
            } catch (JSONException ignored) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/getVideoList";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            new RequestExecutor(requestBody).enqueue(new BlockFeedListHandler(playHistory, callback));
        }
    }

    /**
     * block推荐位
     *
     * @param callback 结果回调
     */
    public static void requestBlockList(Callback<BlockInfoResponse> callback) {
        if (JowoSdk.getInstance().checkInit(callback)) {
            //获取首页Block推荐位
            PlayHistory.getInstance();
            JSONObject object = new JSONObject();
            try {
                object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
            } catch (Exception ignored) {
            }
            PolicyHolder.getInstance();
            String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/getVideoBlock";
            MediaType type = MediaType.get("application/json; charset=utf-8");
            String body = object.toString();
            PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
            new RequestExecutor(requestBody).enqueue(new BlockListHandler(callback));
        }
    }

    /**
     * 分类列表
     *
     * @param callback 结果回调
     */
    public static void requestTagList(Callback<TagListResponse> callback) {
        // No checkInit gate here, so the request is sent whether or not init has finished. The
        // callback hears only from TagListHandler.
        JowoSdk.getInstance();
        //获取分类列表
        PlayHistory.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
        } catch (Exception ignored) {
        }
        PolicyHolder.getInstance();
        String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/getTagsList";
        MediaType type = MediaType.get("application/json; charset=utf-8");
        String body = object.toString();
        PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
        new RequestExecutor(requestBody).enqueue(new TagListHandler(callback));
    }

    /**
     * 搜索
     *
     * @param name       搜索名称
     * @param sort       排序方式
     * @param tagSearch  分类code
     * @param langSearch 语言code
     * @param page       页码
     * @param pageSize   每页数量
     * @param callback   结果回调
     */
    public static void searchFeedList(String name, int sort, int tagSearch, int langSearch,
                                      int page, int pageSize, Callback<PageResult<List<DramaInfo>>> callback) {
        // This method is also ungated. Every parameter is sent as given; a null name makes
        // JSONObject.put remove the "name" key instead of sending null.
        JowoSdk.getInstance();
        //搜索剧集
        PlayHistory playHistory = PlayHistory.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("name", name);
            object.put("sort", sort);
            object.put("tagSearch", tagSearch);
            object.put("langSearch", langSearch);
            object.put("page", page);
            object.put("pageSize", pageSize);
            object.put("language", !StringUtils.isEmpty(JowoSdk.getInstance().getLd()) ? JowoSdk.getInstance().getLd() : "");
        } catch (Exception ignored) {
        }
        PolicyHolder.getInstance();
        String url = PolicyHolder.getBaseUrl() + "SdkVideoCenter/videoSearch";
        MediaType type = MediaType.get("application/json; charset=utf-8");
        String body = object.toString();
        PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
        new RequestExecutor(requestBody).enqueue(new SearchFeedListHandler(playHistory, callback));
    }

    /**
     * 请求剧集详细信息
     *
     * @param vid      剧集Id
     * @param dramaNum 看到哪一集
     * @param callback 结果回调
     */
    public static void requestDramaDetail(int vid, int dramaNum, Callback<DramaPlay> callback) {
        if (JowoSdk.getInstance().checkInit(callback)) {
            PlayHistory playHistory = PlayHistory.getInstance();
            DramaInfoCallback detailCallback = new DramaInfoCallback(playHistory, callback, vid, dramaNum);
            // Reads the time stored under "b". With nothing stored, the default -1 makes the gap
            // roughly the current epoch millis, which exceeds a day, so the request fails.
            // Example: a stored 1 000 with now at 90 000 000 gives 89 999 000, above 86 400 000,
            // which is also a failure. abs treats a stored time in the future the same way.
            final long initTime = PreferenceStore.getInstance().prefs.getLong("b", -1L);
            final long expire = Math.abs(initTime - System.currentTimeMillis());
            // 距上次记录时间超过一天则不再请求
            if (expire > 86400000L) {
                // On expiry, user data is synced and the 1002 failure goes through detailCallback
                // rather than the raw callback, so DramaInfoCallback handles it with its vid and
                // dramaNum.
                UserDataHelper.getInstance();
                UserDataHelper.syncUserData();
                detailCallback.result(new Result<>(1002, "request fail, network code:  -20001"));
                return;
            }
            try {
                // The query runs on a fresh single-thread executor, and shutdown lets it finish.
                // If creating the executor or submitting the task throws, the same 1002 result is
                // delivered instead.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DramaPlayQueryTask(playHistory, vid, dramaNum, detailCallback));
                executor.shutdown();
                return;
            } catch (Exception e) {
                detailCallback.result(new Result<>(1002, "request fail, network code:  -20001"));
                return;
            }
        }
    }

    /**
     * 上传看到的进度
     *
     * @param vid      剧集id
     * @param dramaNum 用户所能看的集数
     */
    public static void requestReadProgress(int vid, int dramaNum) {
        JowoSdk.getInstance();
        UserActiveTracker.getInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("vid", vid);
            if (dramaNum > 1) {
                object.put("dramaNum", dramaNum);
            } else {
                object.put("dramaNum", "4");
            }
        } catch (JSONException ignored) {
        }
        PolicyHolder.getInstance();
        String url = PolicyHolder.getBaseUrl() + "SdkUser/saveVideoProgress";
        MediaType type = MediaType.get("application/json; charset=utf-8");
        String body = object.toString();
        PlainTextRequestBody requestBody = new PlainTextRequestBody(url, body, type);
        // Nothing is returned to the caller: ProgressSaveHandler takes the response, and no
        // checkInit gate is applied.
        new RequestExecutor(requestBody).enqueue(new ProgressSaveHandler(0));
    }

    /**
     * 传递当前内容语言。
     *
     * @param language 内容ld编码
     */
    public static void setContentLanguage(String language) {
        // The language is kept in memory and under prefs key "ld". The content requests read it
        // back through getLd() and send it as their language field.
        JowoSdk.getInstance().ldCode = language;
        PreferenceStore.getInstance().putString("ld", language);
    }

    /**
     * SDK初始化必要参数信息
     */
    public static class Config {

        private String appId;
        private String appSecret;
        private boolean debug;
        private String androidId;

        /**
         * Private, so a Config comes only from Builder.build(). Its four fields are copied at
         * build time, so later builder changes do not affect an existing Config.
         */
        private Config(Builder builder) {
            this.appId = builder.appId;
            this.debug = builder.debug;
            this.androidId = builder.androidId;
            this.appSecret = builder.appSecret;
        }

        public String getAndroidId() {
            return androidId;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public boolean isDebug() {
            return debug;
        }

        /**
         * Both setAndroidId and setAppUserId write the same androidId field, so whichever is
         * called last wins. init sends that value as appUserId and compares it with the stored
         * "aid".
         */
        public static class Builder {

            private String appId;
            private String appSecret;
            private boolean debug;
            private String androidId;

            public Builder() {

            }

            /**
             * No validation happens here. Missing appId or secret values show up later as 1001
             * results from init.
             */
            public Config build() {
                return new Config(this);
            }

            public String getAppSecret() {
                return appSecret;
            }

            @Deprecated
            public Builder setAndroidId(String androidId) {
                this.androidId = androidId;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setAppSecret(String appSecret) {
                this.appSecret = appSecret;
                return this;
            }

            public Builder setAppUserId(String appUserId) {
                this.androidId = appUserId;
                return this;
            }

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }
        }
    }
}
