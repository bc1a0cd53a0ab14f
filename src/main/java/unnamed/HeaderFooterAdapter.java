/*
 * Presents header views, then the content adapter's rows, then footer views to RecyclerView as one
 * list. Headers and footers get reserved view types derived from their index, while content rows
 * keep their adapter's own types. Header and footer holders wrap the stored views and are never
 * recycled. Binding and lifecycle calls go to the content adapter, with positions shifted by the
 * header count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The adapter that WrapRecyclerView hands to RecyclerView: its header views, then the rows of the
 * caller's adapter, then its footer views.
 */
public final class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types start at Integer.MIN_VALUE and footer types at MIN_VALUE/2, which keeps them
     * apart from non-negative content types; for example, header 2 has type MIN_VALUE+2.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    public final ArrayList<View> headers = new ArrayList<>();
    public final ArrayList<View> footers = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public AdapterObserverTask observer;
    public RecyclerView attached;

    /**
     * With no adapter set, only headers and footers are shown.
     */
    private int contentCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + contentCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        int content = position - headers.size();
        if (content < contentCount()) {
            return adapter.getItemViewType(content);
        }
        // With 2 headers and 5 content rows, position 8 gives content 6, so the footer index is
        // 6-5=1 and the type is TYPE_FOOTER_BASE+1.
        return TYPE_FOOTER_BASE + content - contentCount();
    }

    public boolean isHeaderOrFooter(int position) {
        return position < headers.size() || position >= headers.size() + contentCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            return new FixedViewHolder(headers.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footers.size()) {
            return new FixedViewHolder(footers.get(viewType - TYPE_FOOTER_BASE));
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        // Content positions drop the header count; for example, with 2 headers, position 3 binds
        // content row 1.
        adapter.onBindViewHolder(holder, position - headers.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        attached = recyclerView;
        if (adapter != null) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        attached = null;
        if (adapter != null) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && adapter != null) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder) && adapter != null) {
            adapter.onViewDetachedFromWindow(holder);
        }
    }

    static final class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View view) {
            super(view);
            // Keeps the holder out of the recycled pool, so a header or footer view is not reused
            // for another position.
            setIsRecyclable(false);
        }
    }
}
