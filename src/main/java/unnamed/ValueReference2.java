package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Entry that links to a parent entry and always reports the shared sentinel value.
 */
public final class ValueReference2 extends BaseValueReference{
    public final BaseValueReference parentNode;

    public ValueReference2(
            ReferenceQueue queue,
            Object value,
            int defaultTimeout,
            BaseValueReference parentNode) {
        // The value passed here is never returned by getValue().
        super(queue, value, defaultTimeout);
        this.parentNode = parentNode;
    }

    @Override
    public final ReferenceEntry getParentNode() {
        return parentNode;
    }

    @Override
    public final Object getValue() {
        // Always the shared sentinel, whatever value this entry was created with.
        return ValueSentinel.VALUE;
    }
}
