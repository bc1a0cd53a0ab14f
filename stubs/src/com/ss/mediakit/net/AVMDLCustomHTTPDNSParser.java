// Stand-in for TTVideoEngine's custom HTTP DNS parser (not served): the host it resolves.
package com.ss.mediakit.net;

public class AVMDLCustomHTTPDNSParser {
    public final String host;

    public AVMDLCustomHTTPDNSParser(String host) {
        this.host = host;
    }
}
