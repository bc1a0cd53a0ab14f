package unnamed;

/**
 * Each constant defines its own defaultEquivalence, so any new constant must implement it as well.
 */
public enum ReferenceStrength {
  /** Strongly held references are compared with {@code equals()}. */
  STRONG {
    @Override public EquivalenceStrategy defaultEquivalence() {
      return EquivalenceStrategy.equals();
    }
  },

  /** Weakly held references are compared by identity. */
  WEAK {
    @Override public EquivalenceStrategy defaultEquivalence() {
      return EquivalenceStrategy.identity();
    }
  };

  /** Returns the equivalence used to compare references held at this strength. */
  public abstract EquivalenceStrategy defaultEquivalence();
}
