/*
 * Invokable whose case is picked by the kind given at construction, yet every kind, listed or not,
 * runs the same body: invoke casts its argument to InvokeTarget and calls getClass on it. The net
 * effect is a type and null check that throws ClassCastException or NullPointerException and
 * otherwise does nothing.
 */
package unnamed;

public final class SwitchingConsumer implements Invokable {
    /**
     * Selector read on each invoke; the values 0 to 28 each have their own case, and any other
     * value, negatives included, falls to default.
     */
    public final int kind;

    public SwitchingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        // The cast runs before the switch, so an argument of another type fails whatever the kind
        // is.
        InvokeTarget target = (InvokeTarget) obj;
        switch (i) {
            case 0:
                // getClass on a null target throws NullPointerException; its result is unused.
                target.getClass();
                return;
            case 1:
                target.getClass();
                return;
            case 2:
                target.getClass();
                return;
            case 3:
                target.getClass();
                return;
            case 4:
                target.getClass();
                return;
            case 5:
                target.getClass();
                return;
            case 6:
                target.getClass();
                return;
            case 7:
                target.getClass();
                return;
            case 8:
                target.getClass();
                return;
            case 9:
                target.getClass();
                return;
            case 10:
                target.getClass();
                return;
            case 11:
                target.getClass();
                return;
            case 12:
                target.getClass();
                return;
            case 13:
                target.getClass();
                return;
            case 14:
                target.getClass();
                return;
            case 15:
                target.getClass();
                return;
            case 16:
                target.getClass();
                return;
            case 17:
                target.getClass();
                return;
            case 18:
                target.getClass();
                return;
            case 19:
                target.getClass();
                return;
            case 20:
                target.getClass();
                return;
            case 21:
                target.getClass();
                return;
            case 22:
                target.getClass();
                return;
            case 23:
                target.getClass();
                return;
            case 24:
                target.getClass();
                return;
            case 25:
                target.getClass();
                return;
            case 26:
                target.getClass();
                return;
            case 27:
                target.getClass();
                return;
            case 28:
                target.getClass();
                return;
            // Reached when kind is below 0 or above 28, and it performs the same check.
            default:
                target.getClass();
                return;
        }
    }
}
