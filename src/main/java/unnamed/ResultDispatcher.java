/*
 * Holds one clause of an AwaitSelector, namely its key, callbacks, cleanup state and stored
 * result. dispatch releases whatever the result field holds.
 */
package unnamed;

import kotlin.Function;
import kotlin.jvm.functions.Function3;

public final class ResultDispatcher {
  public final CellState cleanup;
  public final Function3 onError;
  public final Function3 onSuccess;
  public final AwaitSelector owner;
  public final Object key;
  public Object result;
  public final Function target;
  public int state;

  public ResultDispatcher(AwaitSelector owner, Object key, Function3 onSuccess, Function3 onError, CellState cleanup, Function target, ConstructorMarker marker) {
    this.owner = owner;
    this.key = key;
    this.onSuccess = onSuccess;
    this.onError = onError;
    this.cleanup = cleanup;
    this.target = (Function) target;
    // state starts at -1 and is what dispatch passes to onCancellation.
    this.state = -1;
  }

  public final void dispatch() {
    Object current = this.result;
    DisposableHandle handle;
    // A Segment is cancelled at index state in the owner's context, and a DisposableHandle is
    // disposed; null or any other value is left untouched.
    if (current instanceof Segment) {
      ((Segment) current).onCancellation(this.state, this.owner.context);
    } else {
      if (current instanceof DisposableHandle) {
        handle = (DisposableHandle) current;
      } else {
        handle = null;
      }

      if (handle != null) {
        handle.dispose();
      }
    }

  }
}
