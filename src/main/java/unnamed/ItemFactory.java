/*
 * Single-method factory interface that produces an Item from an l9 argument and an int.
 */
package unnamed;

public interface ItemFactory {
    Item create(l9 request, int i);
}
