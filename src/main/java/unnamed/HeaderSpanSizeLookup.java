package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velrotor.kt.core.resource.layouts.WrapRecyclerView;

/**
 * Header and footer views of a WrapRecyclerView take the whole row of its grid.
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final WrapRecyclerView recyclerView;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(WrapRecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return recyclerView.wrapperAdapter.isHeaderOrFooter(position) ? layoutManager.getSpanCount() : 1;
    }
}
