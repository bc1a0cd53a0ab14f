// Stand-in for com.drake.statelayout.StateLayout (drake StateLayout library, not served by a registry).
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StateLayout extends FrameLayout {
    private Status status = Status.CONTENT;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getStatus() {
        return status;
    }

    public void showLoading() {
        showLoading(null, false, true);
    }

    /** The content stays shown while loading. */
    public void showLoading(Object tag, boolean silent, boolean refresh) {
        status = Status.LOADING;
    }

    public void showContent() {
        showContent(null);
    }

    public void showContent(Object tag) {
        show(Status.CONTENT);
    }

    /** The content is hidden. */
    public void showEmpty() {
        showEmpty(null);
    }

    public void showEmpty(Object tag) {
        show(Status.EMPTY);
    }

    public void showError() {
        showError(null);
    }

    public void showError(Object tag) {
        show(Status.ERROR);
    }

    private void show(Status next) {
        status = next;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(next == Status.CONTENT ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
