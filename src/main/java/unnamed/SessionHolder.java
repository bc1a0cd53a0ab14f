/*
 * Holds a menu item and an enabled flag that starts as false.
 */
package unnamed;

public final class SessionHolder implements ItemHolder {
    public final MenuItemImpl menuItem;
    public boolean enabled;

    public SessionHolder(MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }
}
