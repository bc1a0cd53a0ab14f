/*
 * Pairs a name with a two-argument Kotlin function and a custom flag. The name-only constructor
 * supplies DefaultAccessibilityAction.INSTANCE as the action, and toString shows just the name.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    public final String name;
    public final Function2 action;
    /**
     * False unless the three-argument constructor sets it.
     */
    public boolean isCustom;
    public AccessibilityKey(String varName, Function2 action) {
        this.name = varName;
        this.action = action;
    }

    public AccessibilityKey(String varName) {
        this(varName, DefaultAccessibilityAction.INSTANCE);
    }

    public AccessibilityKey(String varName, boolean isCustom, Function2 action) {
        this(varName, action);
        this.isCustom = isCustom;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + name;
    }
}
