// Stand-in for com.drake.statelayout.StateLayout (drake StateLayout library, not served by a registry):
// the empty and error states show StateConfig's layouts over the hidden content.
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class StateLayout extends FrameLayout {
    private Status status = Status.CONTENT;
    private Function2<? super StateLayout, Object, Unit> onRefresh;
    private Function2<? super View, Object, Unit> onEmpty;
    /** The state views (StateConfig's layouts) inflated so far, by layout: each once, over the content. */
    private final SparseArray<View> stateViews = new SparseArray<>();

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

    /** The content shows while loading; with refresh, the refresh block runs. */
    public void showLoading(Object tag, boolean silent, boolean refresh) {
        show(Status.LOADING);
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

    /** The content is hidden under StateConfig's empty layout. */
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
        int layout = next == Status.EMPTY ? StateConfig.emptyLayout : next == Status.ERROR ? StateConfig.errorLayout : View.NO_ID;
        View shown = layout == View.NO_ID ? null : stateView(layout);
        boolean content = next == Status.CONTENT || next == Status.LOADING;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (stateViews.indexOfValue(child) >= 0) {
                child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
            } else {
                child.setVisibility(content ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /** The layout's state view, inflated into this one the first time; a tap on its retry ids retries. */
    private View stateView(int layout) {
        View view = stateViews.get(layout);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            for (int id : StateConfig.retryIds) {
                View retry = view.findViewById(id);
                if (retry != null) {
                    retry.setOnClickListener(v -> retry());
                }
            }
            stateViews.put(layout, view);
            addView(view);
        }
        return view;
    }

    /** The host's own click on this layout where it set one, else loading with its refresh block. */
    private void retry() {
        if (hasOnClickListeners()) {
            performClick();
        } else {
            showLoading(null, false, true);
        }
    }
}
