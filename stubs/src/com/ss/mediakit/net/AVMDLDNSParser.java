// Stand-in for TTVideoEngine's DNS parser (not served): c is the log message SwitchDelegate
// supplies for a custom HTTP DNS lookup.
package com.ss.mediakit.net;

public class AVMDLDNSParser {
    public static String c(AVMDLCustomHTTPDNSParser parser) {
        return "custom httpdns parse " + parser.host;
    }
}
