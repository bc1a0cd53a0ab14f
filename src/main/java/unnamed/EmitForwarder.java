/*
 * Adapts a FlowCollector to a FlowListener: each emitted value is cast to ContentSource and passed
 * to dispatch together with the fixed key.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmitForwarder implements FlowCollector {
    public final FlowListener target;
    public final ListenSpec  key;

    public EmitForwarder(FlowListener target, ListenSpec key) {
        this.target = target;
        this.key    = key;
    }

    @Override
    public Object emit(Object value, Continuation cont) {
        // A value that is not a ContentSource throws ClassCastException here.
        ContentSource event = (ContentSource) value;
        target.dispatch(key, event);
        return Unit.INSTANCE;
    }
}
