/*
 * Declares a lookup that returns the item at a given position.
 */
package unnamed;

public interface ItemProvider {
    public  Object getItem(int position);
}
