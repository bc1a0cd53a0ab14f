// Stand-in for TTVideoEngine's HTTP DNS answer (not served): the host and the addresses it resolved
// to; a and b are the log messages CallbackAdapter2 supplies for an answer and for an error.
package com.ss.mediakit.net;

import java.util.ArrayList;
import java.util.List;

public class HTTPDNSHosts {
    public final String host;
    public final List<String> addresses = new ArrayList<>();

    public HTTPDNSHosts(String host) {
        this.host = host;
    }

    public static String a(Error error) {
        return "httpdns error " + error.code + ": " + error.description;
    }

    public static String b(HTTPDNSHosts hosts) {
        return "httpdns " + hosts.host + " -> " + hosts.addresses;
    }
}
