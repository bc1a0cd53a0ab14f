/*
 * Final subclass that adds no fields or methods of its own to its parent.
 */
package unnamed;

public final class EmptyFragment extends androidx.fragment.app.s {
}
