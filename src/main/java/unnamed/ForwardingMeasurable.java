/*
 * Density implementation that forwards getMax and getMin to the wrapped PassFlagHolder on every
 * call.
 */
package unnamed;

public final class ForwardingMeasurable implements Density {
    public final PassFlagHolder source;

    public ForwardingMeasurable(PassFlagHolder source) {
        this.source = source;
    }

    @Override
    public final float getMax() {
        return source.getMax();
    }

    @Override
    public final float getMin() {
        return source.getMin();
    }
}
