// Stand-in for the Tencent LiteAV SDK's TXPlayerGlobalSetting (com.tencent.rtmp, not served): keeps the values.
package com.tencent.rtmp;

public class TXPlayerGlobalSetting {
    public static String cacheFolderPath;
    public static int maxCacheSize;
    public static boolean licenseFlexibleValid;

    public static void setCacheFolderPath(String path) { cacheFolderPath = path; }

    public static void setMaxCacheSize(int sizeMb) { maxCacheSize = sizeMb; }

    public static void setLicenseFlexibleValid(boolean valid) { licenseFlexibleValid = valid; }
}
