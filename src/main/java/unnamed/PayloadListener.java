/*
 * Single-method callback that receives an SdkPayload.
 */
package unnamed;

public interface PayloadListener {
    void onPayload(SdkPayload payload);
}
