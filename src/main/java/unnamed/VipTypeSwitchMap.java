package unnamed;

/* Switch table mapping MembershipType ordinals to case indices. */
public abstract class VipTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$VipType;

    static {
        // Sized by the MembershipType constants present at run time. Each store is guarded, so a missing
        // constant leaves its slot at 0 instead of failing static init.
        int[] map = new int[MembershipType.values().length];
        try {
            map[MembershipType.SUBSCRIBE_VIP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[MembershipType.NON_VIP.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[MembershipType.EXCHANGE_VIP.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$unnamed$VipType = map;
    }
}
