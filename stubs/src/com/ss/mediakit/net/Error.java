// Stand-in for TTVideoEngine's media loader error (not served): a code and a description.
package com.ss.mediakit.net;

public class Error {
    public final int code;
    public final String description;

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
