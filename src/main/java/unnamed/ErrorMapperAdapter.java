package unnamed;

import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Hands the input to the mapper as the error type selected by {@code kind}.
 */
public final class ErrorMapperAdapter implements ErrorMapper {
  public final dramerex.xh2 mapper;

  public final int kind;

  public ErrorMapperAdapter(dramerex.xh2 mapper, int kind) {
    this.kind = kind;
    this.mapper = mapper;
  }

  /**
   * kind 0 expects ErrorValue, 1 UnknownHostException, any other SocketException. A mismatched
   * value throws ClassCastException.
   */
  @Override
  public final Object apply(Object value) {
    switch (kind) {
      case 0:
        return mapper.a((ErrorValue) value);
      case 1:
        return mapper.a((UnknownHostException) value);
      default:
        return mapper.a((SocketException) value);
    }
  }
}
