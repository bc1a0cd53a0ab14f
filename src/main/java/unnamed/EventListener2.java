/*
 * Callback interface that receives an int code and an arbitrary object for each event.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(int i, Object obj);
}
