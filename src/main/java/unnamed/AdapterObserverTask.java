/*
 * Forwards each change reported by an inner adapter to the HeaderFooterAdapter wrapper. It adds
 * the wrapper's current header count to every position, so the notices land on the inner items and
 * not on the headers. Whole-data changes and moves are both passed on as notifyDataSetChanged.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes the changes of the caller's adapter on to the header/footer wrapper, shifted past its
 * header views.
 */
public final class AdapterObserverTask extends RecyclerView.AdapterDataObserver {
    private final HeaderFooterAdapter wrapper;
    private final int kind;

    public AdapterObserverTask(HeaderFooterAdapter wrapper, int kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // The offset is headers.size() read at the time of the call. With 2 headers, an inner
        // change at position 3 becomes wrapper position 5, and itemCount stays the same.
        wrapper.notifyItemRangeChanged(positionStart + wrapper.headers.size(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        wrapper.notifyItemRangeChanged(positionStart + wrapper.headers.size(), itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        wrapper.notifyItemRangeInserted(positionStart + wrapper.headers.size(), itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        wrapper.notifyItemRangeRemoved(positionStart + wrapper.headers.size(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        wrapper.notifyDataSetChanged();
    }
}
