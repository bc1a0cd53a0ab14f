/*
 * Base for list items that carry a view type fixed at construction.
 */
package unnamed;

public abstract class TypedItem {
   public final int viewType;

   public TypedItem(int viewType) {
      this.viewType = viewType;
   }
}
