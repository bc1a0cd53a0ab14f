// Stand-in for TTVideoEngine's media download answer (not served): b is the log message
// SwitchDelegate supplies for it.
package com.ss.mediakit.downloader;

public class AVMDLResponse {
    public final int statusCode;
    public final String url;

    public AVMDLResponse(int statusCode, String url) {
        this.statusCode = statusCode;
        this.url = url;
    }

    public static String b(AVMDLResponse response) {
        return "response " + response.statusCode + " " + response.url;
    }
}
