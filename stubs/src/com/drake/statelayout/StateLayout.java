// Stand-in for com.drake.statelayout.StateLayout (drake StateLayout library, not served by a registry).
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class StateLayout extends FrameLayout {
    private Status status = Status.CONTENT;
    private Function2<? super StateLayout, Object, Unit> onRefresh;
    private Function2<? super View, Object, Unit> onEmpty;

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

    /** The content stays shown while loading; with refresh, the refresh block runs. */
    public void showLoading(Object tag, boolean silent, boolean refresh) {
        status = Status.LOADING;
        if (refresh && onRefresh != null) {
            onRefresh.invoke(this, tag);
        }
    }

    /** The block that loads when the loading state is shown. */
    public StateLayout onRefresh(Function2<? super StateLayout, Object, Unit> block) {
        onRefresh = block;
        return this;
    }

    /** The block run each time the empty state is shown. */
    public StateLayout onEmpty(Function2<? super View, Object, Unit> block) {
        onEmpty = block;
        return this;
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
        if (onEmpty != null) {
            onEmpty.invoke(this, tag);
        }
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
