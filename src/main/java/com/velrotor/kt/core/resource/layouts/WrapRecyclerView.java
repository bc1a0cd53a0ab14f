/*
 * A RecyclerView that shows header and footer views around a caller's adapter by always giving the
 * base class one HeaderFooterAdapter wrapper. setAdapter records the caller's adapter and moves
 * the wrapper's data observer from the previous inner adapter to the new one. It then installs the
 * wrapper, while getAdapter hands back the caller's adapter. addHeaderView inflates a layout into
 * the wrapper's header list. updateSpanSizeLookup adjusts whichever grid-type layout manager is
 * currently set.
 */
package com.velrotor.kt.core.resource.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterObserverTask;
import unnamed.HeaderFooterAdapter;
import unnamed.HeaderSpanSizeLookup;

public final class WrapRecyclerView extends RecyclerView {
    /**
     * The caller's adapter, kept here so getAdapter can return it instead of the wrapper.
     */
    public RecyclerView.Adapter adapter;
    /**
     * Created once per view, so the header and footer lists survive adapter changes.
     */
    public final HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter();

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final View addHeaderView(int layoutResId) {
        // Inflated against this view for layout params but not attached, because the wrapper
        // adapter places it as an item.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        HeaderFooterAdapter wrapperAdapter = this.wrapperAdapter;
        ArrayList headers = wrapperAdapter.headers;
        // A view already in either list is not added again, but it is still returned.
        if (!headers.contains(view) && !wrapperAdapter.footers.contains(view)) {
            headers.add(view);
            // A full refresh, because every position after the new header shifts by one.
            wrapperAdapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Acts only on the layout manager set at call time, so it must run again after the layout
     * manager changes. Managers that are neither grid nor staggered grid are left untouched.
     */
    public final void updateSpanSizeLookup() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            RecyclerView.LayoutManager layoutManager2 = getLayoutManager();
            if (layoutManager2 instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager2;
                gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager));
                return;
            }
            return;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            RecyclerView.LayoutManager layoutManager3 = getLayoutManager();
            if (layoutManager3 instanceof StaggeredGridLayoutManager) {
                // getAdapter yields the caller's adapter, so the re-attach below goes through this
                // class's setAdapter and rebuilds the wrapper around it.
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                // Re-attaching the adapter makes the staggered layout re-measure header/footer items
                setAdapter(null);
                setAdapter(adapter);
            }
        }
    }

    // Returns the caller's adapter, not the header/footer wrapper set on the RecyclerView
    @Override // androidx.recyclerview.widget.RecyclerView
    public RecyclerView.Adapter getAdapter() {
        return this.adapter;
    }

    public List<View> getFooterViews() {
        return this.wrapperAdapter.footers;
    }

    public int getFooterViewsCount() {
        return this.wrapperAdapter.footers.size();
    }

    public List<View> getHeaderViews() {
        return this.wrapperAdapter.headers;
    }

    public int getHeaderViewsCount() {
        return this.wrapperAdapter.headers.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Stored before the identity check, so getAdapter reflects this call even when the wrapper
        // already holds the same adapter.
        this.adapter = adapter;
        HeaderFooterAdapter headerFooterAdapter = this.wrapperAdapter;
        RecyclerView.Adapter adapter2 = headerFooterAdapter.adapter;
        // Passing the same adapter again skips unregistering and registering, so its observer is
        // never registered twice.
        if (adapter2 != adapter) {
            if (adapter2 != null) {
                AdapterObserverTask adapterObserverTask = headerFooterAdapter.observer;
                if (adapterObserverTask != null) {
                    // The previous adapter stops notifying the wrapper before it is replaced.
                    adapter2.unregisterAdapterDataObserver(adapterObserverTask);
                }
            }
            headerFooterAdapter.adapter = adapter;
            if (adapter != null) {
                // The observer is created on first use and reused for later adapters.
                if (headerFooterAdapter.observer == null) {
                    headerFooterAdapter.observer = new AdapterObserverTask(headerFooterAdapter, 1);
                }
                adapter.registerAdapterDataObserver(headerFooterAdapter.observer);
                // The wrapper is refreshed only when its `attached` field is non-null.
                if (headerFooterAdapter.attached != null) {
                    headerFooterAdapter.notifyDataSetChanged();
                }
            }
        }
        // Clears the item animator on every call, dropping any animator set before.
        setItemAnimator(null);
        // The base class always receives the wrapper, even when the caller passes null, which
        // leaves the wrapper with no inner adapter.
        super.setAdapter(headerFooterAdapter);
    }
}
