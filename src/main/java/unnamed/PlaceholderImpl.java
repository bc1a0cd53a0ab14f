/*
 * Empty final class that implements ModuleMarker and adds no members.
 */
package unnamed;

public final class PlaceholderImpl implements ModuleMarker {
}
