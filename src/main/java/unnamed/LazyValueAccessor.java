package unnamed;

/**
 * Returns the container's value, first replacing the shared default instance with a fresh one
 * and storing it in the container.
 */
public final class LazyValueAccessor extends ValueAccessor {
  public LazyValueAccessor() {
  }

  @Override
  public final dramerex.ug3 resolve(Object valueContainer) {
    dramerex.zs0 valueContainerLocal = (dramerex.zs0) valueContainer;
    dramerex.ug3 value = valueContainerLocal.b;
    // Compared by identity, so only the shared default instance is replaced.
    if (value == dramerex.ug3.f) {
      value = dramerex.ug3.b();
      // Stored back, so later calls return this same instance instead of building another.
      valueContainerLocal.b = value;
    }

    return value;
  }
}
