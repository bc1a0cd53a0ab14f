/*
 * Adapts one Consumer class to nine behaviours chosen by an integer selector. Selector 0 adds each
 * accepted value to the target collection. Selectors 1 through 7 pass the target and the value to
 * fixed static methods. Any other selector falls to one last method. The target is cast on every
 * call, so its type must match the selector.
 */
package unnamed;

import java.util.Collection;
import java.util.function.Consumer;

public final class ForwardingConsumer implements Consumer {
    public final int selector;
    public final Object target;

    public ForwardingConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object inputObject) {

        // Example: selectors 8 and -1 both reach the default branch. A target of the wrong type
        // throws ClassCastException at accept time, not at construction.
        switch (selector) {
            case 0:
                ((Collection) target).add(inputObject);
                return;
            case 1:
                dramerex.ds0.g((dramerex.zr0) target, inputObject);
                return;
            case 2:
                dramerex.ds0.c((dramerex.vr0) target, inputObject);
                return;
            case 3:
                dramerex.ds0.f((dramerex.yr0) target, inputObject);
                return;
            case 4:
                dramerex.ds0.d((dramerex.wr0) target, inputObject);
                return;
            case 5:
                dramerex.ds0.b((dramerex.ur0) target, inputObject);
                return;
            case 6:
                dramerex.ds0.a((dramerex.tr0) target, inputObject);
                return;
            case 7:
                dramerex.ds0.h((dramerex.as0) target, inputObject);
                return;
            default:
                dramerex.ds0.e((dramerex.xr0) target, inputObject);
                return;
        }
    }
}
