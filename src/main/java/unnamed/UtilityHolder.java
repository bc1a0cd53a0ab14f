/*
 * Two lazily built values made by ServiceFactory on first access: instance with kind 16 and
 * explicit synchronized mode, helper with kind 17.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class UtilityHolder extends BaseHolder {

  public static final Lazy instance;

  public static final Lazy helper;

  static {
    instance = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED, 
        new ServiceFactory(16));
    helper = LazyKt.lazy(
        new ServiceFactory(17));
  }
}
