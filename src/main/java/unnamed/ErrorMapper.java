package unnamed;

/**
 * Maps an input value to a result.
 */
public interface ErrorMapper {
  Object apply(Object value);

  /**
   * Redeclaring equals adds no obligation, because Object already implements it.
   */
  @Override
  boolean equals(Object other);
}
