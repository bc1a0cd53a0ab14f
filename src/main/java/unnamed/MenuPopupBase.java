/*
 * Base for menu popups that acts as a presenter that never expands or collapses items, and as the
 * list click listener that routes picks back to the owning menu. Subclasses supply the positioning
 * and display setters. The static helpers measure the widest row of an adapter and check for
 * visible icons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class MenuPopupBase implements MenuPresenter, MenuPopup, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    @Override
    public final boolean collapseItem(MenuItemImpl menuItem) {
        // Returning false reports the item as not handled by this presenter, and expandItem does
        // the same.
        return false;
    }

    @Override
    public final boolean expandItem(MenuItemImpl menuItem) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    /**
     * Measures every row unconstrained and returns the widest width, or stops early with
     * maxAllowedWidth once any row reaches it. An empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int maxAllowedWidth) {
        // Mode 0 is UNSPECIFIED, so each row reports its natural size.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        FrameLayout parent = null;
        int maxWidth = 0;
        View view = null;
        int itemType = 0;
        for (int position = 0; position < count; position++) {
            int itemViewType = listAdapter.getItemViewType(position);
            // The previous view is passed back for reuse only while the view type stays the same.
            // On a type change it is dropped so that getView creates a matching one.
            if (itemViewType != itemType) {
                itemType = itemViewType;
                view = null;
            }
            // One FrameLayout is created lazily and serves as parent for all rows, and none is
            // built when count is 0.
            if (parent == null) {
                parent = new FrameLayout(context);
            }
            view = listAdapter.getView(position, view, parent);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = view.getMeasuredWidth();
            // For example, with a limit of 300 and row widths 120 then 340, the method returns 300
            // at the second row without measuring the rest.
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth > maxWidth) {
                maxWidth = measuredWidth;
            }
        }
        return maxWidth;
    }

    public static boolean hasIconItems(MenuBuilder menuBuilder) {
        // Bounds the loop by items.size() but reads each item through getItem. Returns true at the
        // first item that is visible and has an icon.
        int size = menuBuilder.items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        MenuItem menuItem;
        MenuAdapter menuAdapter;
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        // Header or footer views make the list wrap the MenuAdapter. The adapter is unwrapped and
        // the item is fetched through the wrapper, whose positions count the headers.
        if (adapter instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) adapter;
            menuAdapter = (MenuAdapter) headerViewListAdapter.getWrappedAdapter();
            menuItem = (MenuItem) headerViewListAdapter.getItem(index);
        } else {
            menuAdapter = (MenuAdapter) adapter;
            menuItem = (MenuItem) adapter.getItem(index);
        }
        // Flag 4 is passed only when this object is also a ListMenuItemView, and 0 otherwise.
        menuAdapter.menu.performItemAction(menuItem, this, !(this instanceof ListMenuItemView) ? 0 : 4);
    }

    public abstract void setVerticalOffset(int verticalOffset);

    public abstract void setHorizontalOffset(int horizontalOffset);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setAnchorView(View anchorView);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setGravity(int gravity);

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);
}
