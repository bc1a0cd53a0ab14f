/*
 * Wraps a newly made Handler, bound to the given looper and callback; DEFAULT is one shared
 * factory.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Factory for creating {@link HandlerWrapper HandlerWrappers}. */
public final class HandlerWrapperFactory {

  public static final HandlerWrapperFactory DEFAULT =
      new HandlerWrapperFactory();

  /**
   * Each call creates a fresh Handler and wrapper; nothing is cached.
   */
  public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
    return new HandlerWrapper(new Handler(looper, callback));
  }
}
