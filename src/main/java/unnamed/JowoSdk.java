/*
 * Process-wide singleton holding SDK credentials, a user id and the init state. Initialization
 * completes through onInitResult, which records whether init succeeded, forwards the Result to the
 * caller and, in debug builds, logs a summary. checkInit then gates later calls on that flag. The
 * ld value is loaded lazily from PreferenceStore and then cached.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import j.drama.play.jowosdk.sdk.Callback;
import j.drama.play.jowosdk.sdk.Result;

public final class JowoSdk {

  public static Application application;

  public static JowoSdk instance;

  public static final String versionCode;

  public String appKey;

  public String ldCode;

  public String secret;

  public String accessKey;

  public boolean initialized;

  public InitConfig config;

  public String userId;

  static {
    versionCode = String.valueOf(
        9);
  }

  /**
   * Synchronized lazy creation, so concurrent first calls all receive one shared instance.
   */
  public synchronized 
      static JowoSdk getInstance() {
    if (instance == null) {
      instance = new JowoSdk();
    }
    return instance;
  }

  public static void onInitResult(
      Callback callback, 
      Result result) 
  {
    // Success means result code 0, and the callback, when given, receives the result before any
    // logging.
    getInstance().initialized = 
        result.getCode() == 0;
    if (callback != null) {
      callback.result(result);
    }
    StringBuilder builder = new StringBuilder(256);
    builder.append("sdk version code = ")
        .append(versionCode)
        .append("\nsdk version name = ")
        .append(
            "1.0.8")
        .append("\ninit result code = ")
        .append(result.getCode())
        .append("\ninit result message = ")
        .append(result.getMessage())
        .append("\n");
    if (getInstance().initialized) {
      builder.append("init success\n");
    } else {
      builder.append("init fail");
    }
    InitConfig config = 
        getInstance().config;
    if (config != null) {
      builder.append(
          config.toString());
    }
    String message = builder.toString();
    if (SdkConfig.debug) {
      Log.d("JOWOSdk", message);
    }
  }

  /**
   * When init has not succeeded, code 1000 goes to the callback, which must then be non-null; the
   * return value mirrors initialized either way.
   */
  public final boolean checkInit(Callback callback) {
    if (!this.initialized) {
      callback.result(
          new Result(
              1000, 
              " sdk init not success"));
    }
    return this.initialized;
  }

  public final String getLd() {
    // Preferences are read only while ldCode is null; a missing key yields an empty string, which
    // is cached as well.
    if (this.ldCode == null) {
      String stored = 
          PreferenceStore.getInstance()
              .prefs.getString("ld", "");
      this.ldCode = stored;
    }
    return this.ldCode;
  }
}
