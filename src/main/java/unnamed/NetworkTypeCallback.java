/*
 * Turns telephony display-info changes into a simple network code for an observer. The 5G override
 * types are reported as 10 and every other type as 5.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver listener;

    public NetworkTypeCallback(NetworkTypeObserver controller) {
        listener = controller;
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        boolean isNetwork5G = false;
        int type = displayInfo.getOverrideNetworkType();
        // Values 3, 4 and 5 are the TelephonyDisplayInfo override types for NR non-standalone, NR
        // mmWave and NR advanced.
        if (type == 3 || type == 4 || type == 5) {
            isNetwork5G = true;
        }
        // Any other override type, including none (0), is reported as 5.
        int network = isNetwork5G? 10: 5;
        listener.updateNetworkType(network);
    }
}
