/*
 * Fetches the entry at index i of itemList.items once, at construction, and stores it with an
 * unrelated position and label.
 */
package unnamed;

public final class ListItemRef {
    public final ListItem item;
    public final String label;
    public final int position;

    public ListItemRef(ItemList itemList, int i, int i2, String str) {
        this.item = (ListItem) itemList.items.get(i);
        this.position = i2;
        this.label = str;
    }
}
