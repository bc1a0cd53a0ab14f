/*
 * Switch table for SyntaxVersion: PROTO3's ordinal maps to case 1, and every other version stays
 * 0.
 */
package unnamed;

// Switch lookup table for SyntaxVersion ordinals.
public abstract class ProtoSyntaxMapping {
    public static final int[] $SwitchMap$unnamed$i64 = new int[SyntaxVersion.values().length];

    static {
        try {
            $SwitchMap$unnamed$i64[SyntaxVersion.PROTO3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
