/*
 * Registers a ResultCallback against an IntentContract and returns an UpdateManager.
 */
package unnamed;

public interface f7 {
    UpdateManager registerForActivityResult(IntentContract contract, ResultCallback callback);
}
