package unnamed;

/* Switch table mapping VipType ordinals to case indices. */
public abstract class VipTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$VipType;

    static {
        // Sized by the VipType constants present at run time. Each store is guarded, so a missing
        // constant leaves its slot at 0 instead of failing static init.
        int[] map = new int[VipType.values().length];
        try {
            map[VipType.SUBSCRIBE_VIP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[VipType.NON_VIP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[VipType.EXCHANGE_VIP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$VipType = map;
    }
}
