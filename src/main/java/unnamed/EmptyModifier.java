/*
 * Neutral modifier: all always holds, foldIn returns the initial value unchanged, and then returns
 * the other modifier, so chaining it adds nothing.
 */
package unnamed;

public final class EmptyModifier implements UiModifier {
   public static final EmptyModifier INSTANCE = new EmptyModifier();

   @Override
   public final boolean all(ElementPredicate predicate) {
      return true;
   }

   @Override
   public final Object foldIn(Object initial, FoldOperation operation) {
      return initial;
   }

   @Override
   public final UiModifier then(UiModifier other) {
      return other;
   }

   @Override
   public final String toString() {
      return "Modifier";
   }
}
