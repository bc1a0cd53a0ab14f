/*
 * Wraps one of two static routines as an AdsCallback and passes the listener straight to it. The
 * type fixed at construction picks the routine.
 */
package unnamed;

public final class AdsCallbackDispatcher implements AdsCallback {
    public final int type;

    public AdsCallbackDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void dispatch(AdsListener listener) {
        switch (this.type) {
            case 0:
                dramerex.u51.a(listener);
                return;
            // Every type other than 0 lands here.
            default:
                dramerex.v51.a(listener);
                return;
        }
    }
}
