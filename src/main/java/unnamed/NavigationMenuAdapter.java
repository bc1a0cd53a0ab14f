/*
 * Turns the presenter's visible menu into a flat list of header, separator and text rows and binds
 * each row type to a RecyclerView view. updateItems rebuilds that list from the menu. While
 * rebuilding, it records the checked item through setCheckedItem and marks which rows need an
 * empty icon slot, so text lines up within a group. getItemViewType maps each row to 0 (plain
 * item), 1 (subheader), 2 (separator) or 3 (header). onCreateViewHolder and onBindViewHolder
 * switch on the same numbers and style the views from the presenter's fields. Within this class
 * the list is rebuilt only by updateItems, which the constructor runs once.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.NavigationMenuItemView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class NavigationMenuAdapter
        extends RecyclerView.Adapter {

    /**
     * Holds the checkable item last marked checked, so that checking another item can uncheck this
     * one.
     */
    public MenuItemImpl checkedItem;
    /**
     * updateItems always puts the header row first, so menu rows start at index 1.
     */
    public final ArrayList items = new ArrayList();
    public final NavigationMenuPresenter presenter;
    /**
     * True while updateItems is rebuilding. A nested call made during the rebuild returns at once
     * instead of clearing the half-built list.
     */
    public boolean updatingSuspended;

    public NavigationMenuAdapter(NavigationMenuPresenter navigationMenuPresenter) {
        this.presenter = navigationMenuPresenter;
        updateItems();
    }

    /**
     * Rebuilds rows in menu order. A submenu item becomes a subheader followed by its visible
     * children. Plain items are grouped by consecutive groupId, with a separator before each group
     * except the first row.
     */
    public final void updateItems() {
        if (updatingSuspended) {
            return;
        }
        this.updatingSuspended = true;
        this.items.clear();
        items.add(new NavigationMenuHeaderItem());
        NavigationMenuPresenter presenter = this.presenter;
        // The size is read once. The visible-item list is then fetched again for each index.
        int size = presenter.menu.getVisibleItems().size();
        // Starting at -1 makes the first plain item open a new group, unless its own groupId is
        // -1.
        int currentGroupId = -1;
        boolean currentGroupHasIcon = false;
        int currentGroupStart = 0;
        for (int i = 0; i < size; i++) {
            MenuItemImpl menuItemImpl = (MenuItemImpl) presenter.menu.getVisibleItems().get(i);
            // setCheckedItem unchecks whatever it recorded earlier. If several checkable items are
            // checked, the last one in menu order stays checked.
            if (menuItemImpl.isChecked()) {
                setCheckedItem(menuItemImpl);
            }
            if (menuItemImpl.isCheckable()) {
                menuItemImpl.setExclusiveCheckable(false);
            }
            if (menuItemImpl.hasSubMenu()) {
                SubMenuBuilder subMenu = menuItemImpl.subMenu;
                // A submenu with no visible items adds no rows at all, not even its subheader.
                if (subMenu.hasVisibleItems()) {
                    // The separator gets top padding only (bottom 0). It is skipped when the
                    // submenu is the first visible item.
                    if (i != 0) {
                        items.add(new NavigationMenuSeparatorItem(presenter.paddingSeparator, 0));
                    }
                    items.add(new NavigationMenuTextItem(menuItemImpl));
                    boolean subMenuHasIcon = false;
                    // Index of the first child row, just after the subheader row added above.
                    int subMenuStart = this.items.size();
                    int subMenuSize = subMenu.items.size();
                    for (int j = 0; j < subMenuSize; j++) {
                        MenuItemImpl subMenuItem = (MenuItemImpl) subMenu.getItem(j);
                        if (subMenuItem.isVisible()) {
                            if (!subMenuHasIcon && subMenuItem.getIcon() != null) {
                                subMenuHasIcon = true;
                            }
                            if (subMenuItem.isCheckable()) {
                                subMenuItem.setExclusiveCheckable(false);
                            }
                            if (subMenuItem.isChecked()) {
                                setCheckedItem(subMenuItem);
                            }
                            items.add(new NavigationMenuTextItem(subMenuItem));
                        }
                    }
                    // One icon anywhere in the submenu flags every child row. Example: children at
                    // rows 5 to 7 with an icon only on row 6 means rows 5, 6 and 7 all get
                    // needsEmptyIcon.
                    if (subMenuHasIcon) {
                        int itemCount = items.size();
                        for (int k = subMenuStart; k < itemCount; k++) {
                            ((NavigationMenuTextItem) items.get(k)).needsEmptyIcon = true;
                        }
                    }
                }
            } else {
                int groupId = menuItemImpl.groupId;
                if (groupId != currentGroupId) {
                    // Index the new group's first text row will take, shifted below when a
                    // separator goes first.
                    currentGroupStart = items.size();
                    if (menuItemImpl.getIcon() != null) {
                        currentGroupHasIcon = true;
                    } else {
                        currentGroupHasIcon = false;
                    }
                    // Example: with 4 rows already present, the start becomes 5, the separator
                    // lands at 4 and the text row at 5.
                    if (i != 0) {
                        currentGroupStart++;
                        ArrayList arrayList = this.items;
                        int padding = presenter.paddingSeparator;
                        arrayList.add(new NavigationMenuSeparatorItem(padding, padding));
                    }
                } else if (!currentGroupHasIcon && menuItemImpl.getIcon() != null) {
                    int itemCount = items.size();
                    for (int k = currentGroupStart; k < itemCount; k++) {
                        ((NavigationMenuTextItem) items.get(k)).needsEmptyIcon = true;
                    }
                    currentGroupHasIcon = true;
                }
                NavigationMenuTextItem textItem = new NavigationMenuTextItem(menuItemImpl);
                // Each plain row takes its group's current icon flag.
                textItem.needsEmptyIcon = currentGroupHasIcon;
                items.add(textItem);
                currentGroupId = groupId;
            }
        }
        this.updatingSuspended = false;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The position itself is the ID, so IDs move whenever rows shift.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        NavigationMenuItem item = (NavigationMenuItem) this.items.get(i);
        if (item instanceof NavigationMenuSeparatorItem) {
            return 2;
        }
        if (item instanceof NavigationMenuHeaderItem) {
            return 3;
        }
        // Any row type other than separator, header or text fails loudly here instead of being
        // drawn wrong.
        if (!(item instanceof NavigationMenuTextItem)) {
            throw new RuntimeException("Unknown item type.");
        }
        // A text row whose item has a submenu is a subheader (1); every other text row is a plain
        // item (0).
        if (((NavigationMenuTextItem) item).menuItem.hasSubMenu()) {
            return 1;
        }
        return 0;
    }

    /**
     * Type 3 (the header) and unknown types return without binding. Type 2 takes horizontal insets
     * from the presenter and vertical padding from the separator row. Type 1 sets text,
     * appearance, insets and an optional colour. Type 0 applies the full item styling.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RecyclerView.ViewHolder viewHolder = (NavigationMenuViewHolder) holder;
        int itemViewType = getItemViewType(i);
        ArrayList arrayList = this.items;
        NavigationMenuPresenter presenter = this.presenter;
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    return;
                }
                NavigationMenuSeparatorItem separatorItem = (NavigationMenuSeparatorItem) arrayList.get(i);
                viewHolder.itemView.setPadding(presenter.dividerInsetStart, separatorItem.paddingTop, presenter.dividerInsetEnd, separatorItem.paddingBottom);
                return;
            }
            TextView textView = (TextView) viewHolder.itemView;
            textView.setText(((NavigationMenuTextItem) arrayList.get(i)).menuItem.title);
            textView.setTextAppearance(presenter.subheaderTextAppearance);
            textView.setPadding(presenter.subheaderInsetStart, textView.getPaddingTop(), presenter.subheaderInsetEnd, textView.getPaddingBottom());
            ColorStateList colorStateList = presenter.subheaderColor;
            if (colorStateList != null) {
                textView.setTextColor(colorStateList);
            }
            ViewCompat.setAccessibilityDelegate(textView, new ItemAccessibilityDelegate(this, i, true));
            return;
        }
        NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) viewHolder.itemView;
        navigationMenuItemView.setIconTintList(presenter.iconTintList);
        navigationMenuItemView.setTextAppearance(presenter.textAppearance);
        ColorStateList colorStateList2 = presenter.textColor;
        if (colorStateList2 != null) {
            navigationMenuItemView.setTextColor(colorStateList2);
        }
        Drawable drawable = presenter.itemBackground;
        // Builds a new Drawable from the constant state for each row, so rows do not share one
        // drawable's bounds and state. A null background clears the view's background.
        Drawable newDrawable = drawable != null ? drawable.getConstantState().newDrawable() : null;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        navigationMenuItemView.setBackground(newDrawable);
        RippleDrawable rippleDrawable = presenter.itemForeground;
        // The foreground is set only when the presenter has one; otherwise a recycled view keeps
        // its previous foreground.
        if (rippleDrawable != null) {
            navigationMenuItemView.setForeground(rippleDrawable.getConstantState().newDrawable());
        }
        NavigationMenuTextItem textItem = (NavigationMenuTextItem) arrayList.get(i);
        // Uses the flag computed in updateItems so that icon-less rows reserve icon space.
        navigationMenuItemView.setNeedsEmptyIcon(textItem.needsEmptyIcon);
        int horizontalPadding = presenter.itemHorizontalPadding;
        int verticalPadding = presenter.itemVerticalPadding;
        navigationMenuItemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        navigationMenuItemView.setIconPadding(presenter.itemIconPadding);
        // The icon size is set only when the presenter marks it as custom; otherwise the view
        // keeps its own size.
        if (presenter.hasCustomItemIconSize) {
            navigationMenuItemView.setIconSize(presenter.itemIconSize);
        }
        navigationMenuItemView.setMaxLines(presenter.itemMaxLines);
        navigationMenuItemView.y = presenter.textAppearanceActiveBoldEnabled;
        navigationMenuItemView.b(textItem.menuItem);
        ViewCompat.setAccessibilityDelegate(navigationMenuItemView, new ItemAccessibilityDelegate(this, i, false));
    }

    /**
     * Type 0 inflates the item layout and attaches the presenter's click listener. Types 1 and 2
     * inflate the subheader and separator layouts. Type 3 wraps presenter.headerLayout directly
     * rather than inflating. Any other type returns null.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder;
        NavigationMenuPresenter presenter = this.presenter;
        if (i != 0) {
            if (i == 1) {
                return new BasicViewHolder(presenter.layoutInflater.inflate(DesignLayout.design_navigation_item_subheader, viewGroup, false));
            }
            if (i == 2) {
                return new BasicViewHolder(presenter.layoutInflater.inflate(DesignLayout.design_navigation_item_separator, viewGroup, false));
            }
            if (i != 3) {
                return null;
            }
            return new BasicViewHolder(presenter.headerLayout);
        }
        LayoutInflater layoutInflater = presenter.layoutInflater;
        NavigationItemClickListener clickListener = presenter.onClickListener;
        viewHolder = new NormalViewHolder(layoutInflater.inflate(DesignLayout.design_navigation_item, viewGroup, false));
        // Only plain item rows receive the click listener.
        viewHolder.itemView.setOnClickListener(clickListener);
        return viewHolder;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        RecyclerView.ViewHolder viewHolder = (NavigationMenuViewHolder) holder;
        // Only plain item rows are reset on recycle; other holders are left untouched.
        if (viewHolder instanceof NormalViewHolder) {
            NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) viewHolder.itemView;
            ViewGroup viewGroup = navigationMenuItemView.A;
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            navigationMenuItemView.z.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Does nothing when the item is already recorded or is not checkable. Otherwise it unchecks
     * the previous item, records the new one and checks it.
     */
    public final void setCheckedItem(MenuItemImpl menuItemImpl) {
        if (this.checkedItem != menuItemImpl && menuItemImpl.isCheckable()) {
            MenuItemImpl previousItem = this.checkedItem;
            if (previousItem != null) {
                previousItem.setChecked(false);
            }
            this.checkedItem = menuItemImpl;
            menuItemImpl.setChecked(true);
        }
    }
}
