// Stand-in for TTVideoEngine's media data loader (not served): a is the log message SwitchDelegate
// supplies for a copy of a cached file.
package com.ss.mediakit.medialoader;

public class AVMDLDataLoader {
    public static String a(AVMDLCopyOperation operation) {
        return "copy " + operation.from + " -> " + operation.to;
    }
}
