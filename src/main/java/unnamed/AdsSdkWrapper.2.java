package unnamed;

/**
 * Adds no behavior. The constructor passes the bridge straight to the superclass.
 */
public final class AdsSdkWrapper extends dramerex.xs0 {
    public AdsSdkWrapper(dramerex.zs0 adnextSdkBridge) {
        super(adnextSdkBridge);
    }
}
