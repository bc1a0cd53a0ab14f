/*
 * Turns each value collected from a flow into a send on the channel of the producer it wraps, so
 * the flow feeds that producer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Forwards each emitted value to the producer's channel.
 */
public final class FlowCollectorAdapter implements FlowCollector {
  public final ProducerScope target;

  public FlowCollectorAdapter(ProducerScope target) {
    this.target = target;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    // The target must really be a ChannelProducer, since the cast throws ClassCastException for
    // any other ProducerScope.
    Object result = ((ChannelProducer) target).channel.send(value, continuation);
    // Returning the suspension marker makes the caller suspend until the send finishes; otherwise
    // the send is done and Unit signals success.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return result;
    }
    return Unit.INSTANCE;
  }
}
