// Stand-in for TTVideoEngine's media loader copy of a cached file (not served): its source and
// destination.
package com.ss.mediakit.medialoader;

public class AVMDLCopyOperation {
    public final String from;
    public final String to;

    public AVMDLCopyOperation(String from, String to) {
        this.from = from;
        this.to = to;
    }
}
