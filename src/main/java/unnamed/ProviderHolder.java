/*
 * A StateEntry that also exposes the StateMergePolicy applied to it.
 */
package unnamed;

public interface ProviderHolder extends StateEntry {
    StateMergePolicy getMergePolicy();
}
