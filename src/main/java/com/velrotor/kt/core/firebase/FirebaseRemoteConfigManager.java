/*
 * Wraps Firebase Remote Config and caches the Firebase app instance id. initFirebase runs its
 * setup only while the shared static config is still null: it applies builder-default settings,
 * registers a real-time update listener, loads XML defaults if the resource exists, and then
 * always starts a fetch. A successful fetch, or any real-time update, calls activateAndNotify,
 * which activates the fetched values and calls every registered OnInitListener. The typed getters
 * return fixed fallbacks until initFirebase has run. The instance id is fetched once in the
 * background, stored in SPUtils, and then read back from there.
 */
package com.velrotor.kt.core.firebase;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.XmlRes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.velrotor.kt.core.datamanger.sp.SPUtils;
import com.velrotor.kt.core.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FirebaseRemoteConfigManager implements OnCompleteListener<Void>, OnFailureListener {
    public static final String TAG = "FirebaseManager";

    public static class InstanceHolder {
        public static final FirebaseRemoteConfigManager instance = new FirebaseRemoteConfigManager();
    }

    /**
     * Null or empty ids are ignored, so an id that is already stored is never replaced by an empty
     * one.
     */
    public static void saveFirebaseUserId(String str) {
        if (!TextUtils.isEmpty(str)) {
            SPUtils.INSTANCE.putString("key_firebase_app_instance_id", str);
        }
    }

    public interface OnInitListener {
        void onInitComplete();
    }

    /**
     * Static, so all callers share it; while it is null, initFirebase has not run and the getters
     * return their fallbacks.
     */
    public static FirebaseRemoteConfig remoteConfig;

    /**
     * Listeners are never removed, so each one is called on every activation: once after the first
     * successful fetch and again after each real-time update.
     */
    public List<OnInitListener> initListeners = new ArrayList<>();

    public static FirebaseRemoteConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Uses contains, which compares with equals, so adding the same listener twice still gives one
     * call per activation.
     */
    public void addInitListener(OnInitListener onInitListener) {
        if (!initListeners.contains(onInitListener)) {
            initListeners.add(onInitListener);
        }
    }

    //初始化UserId
    public void initFirebaseUserId(Context context) {
        // The thread only reads preferences and starts an asynchronous request, so the try catches
        // only synchronous errors; the id is saved later by the success callback.
        new Thread(() -> {
            try {
                String saveFirebaseUserId = SPUtils.INSTANCE.getString("key_firebase_app_instance_id", "");
                 // The request is skipped once an id is stored, so it is made at most until the
                 // first success.
                 if (TextUtils.isEmpty(saveFirebaseUserId)) {
                    FirebaseAnalytics.getInstance(context).getAppInstanceId()
                    .addOnSuccessListener(value -> saveFirebaseUserId(value));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * timeIntervalInSeconds is passed to fetch as a minimum age for cached values; with 3600, a
     * call within an hour of the last fetch is served from cache.
     */
    public void initFirebase(Context context,@XmlRes int defaultsResId, long timeIntervalInSeconds){
        // A later call with different arguments does nothing once the config exists.
        if (remoteConfig == null) {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                    LogUtils.Companion.i(TAG, "on remote config update");
                    activateAndNotify();
                }

                @Override
                public void onError(FirebaseRemoteConfigException error) {
                }
            });

            try {
                // getResourceName throws NotFoundException for an id with no resource, which skips
                // setDefaultsAsync; the getters then return the library's built-in defaults.
                context.getResources().getResourceName(defaultsResId);

                remoteConfig.setDefaultsAsync(defaultsResId);

            } catch (Resources.NotFoundException exception) {

                LogUtils.Companion.d(TAG, exception.getMessage());

                exception.printStackTrace();

            } finally {
                // Placed in finally so the fetch starts whether or not the defaults were loaded.
                remoteConfig
                        .fetch(timeIntervalInSeconds)
                        .addOnCompleteListener(this)
                        .addOnFailureListener(this);
            }
        }
    }

    public final void activateAndNotify() {
        remoteConfig
            .activate()
            .addOnCanceledListener(() -> LogUtils.Companion.d(TAG, "onCanceled: "))
            .addOnCompleteListener(task -> {
                LogUtils.Companion.d(TAG, "onComplete: ");
                if (!initListeners.isEmpty()) {
                    for (OnInitListener listener : initListeners) {
                        listener.onInitComplete();
                    }
                }
            });
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        LogUtils.Companion.d(TAG, "onFailure: ");
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // A failed fetch is only logged, in onFailure; no activation or listener call happens
        // until a real-time update arrives.
        if (task.isSuccessful()) {
            activateAndNotify();
        }
    }

    public boolean getBoolean(String key) {
        return remoteConfig != null && remoteConfig.getBoolean(key);
    }

    /**
     * Returns a boxed Double, so callers that unbox it get 0.0 before init.
     */
    public Double getDouble(String key) {
        return remoteConfig == null ? 0.0 : remoteConfig.getDouble(key);
    }

    public long getLong(String key) {
        return remoteConfig == null ? 0L : remoteConfig.getLong(key);
    }

    public String getString(String key) {
        return remoteConfig == null ? "" : remoteConfig.getString(key);
    }

    /**
     * Returns "" until saveFirebaseUserId has stored a non-empty id.
     */
    public String getFirebaseUserId() {
        return SPUtils.INSTANCE.getString("key_firebase_app_instance_id", "");
    }
}
