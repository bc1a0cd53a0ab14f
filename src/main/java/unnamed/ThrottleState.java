/*
 * Mutable throttle flags for one required, non-null source. The flags start with active true,
 * pending false, and lastEmitTime at Long.MIN_VALUE.
 */
package unnamed;

import static java.util.Objects.requireNonNull;

public final class ThrottleState {
  public final Source source;
  public boolean active = true;
  public boolean pending;
  public long lastEmitTime = Long.MIN_VALUE;

  public ThrottleState(Source source) {
    this.source = requireNonNull(source);
  }
}
