// Stand-in for com.drake.statelayout.Status (drake StateLayout library, not served by a registry).
package com.drake.statelayout;

public enum Status {
    LOADING, EMPTY, ERROR, CONTENT
}
