/*
 * Wraps one of several observer function types as an sl3 observer that is also a FunctionAdapter,
 * so onChanged just invokes the wrapped function with the new value. The constructor overload only
 * decides the kind code, and every when branch below does the same thing, so behavior never
 * depends on kind. Equality and hashing go through the wrapped function, so two adapters built
 * separately around the same function compare equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
public class ObserverFunctionAdapter : sl3<Any?>, FunctionAdapter {
   /**
    * Records which constructor built the adapter, from 0 to 8. A Byte or Char marker picks the
    * overloads that give 1, 5 and 7.
    */
   @JvmField val kind: Int
   @JvmField val function: Function1<Any?, Any?>

   /**
    * The cast to Function1 throws ClassCastException here if the passed object does not implement
    * Function1.
    */
   constructor(function: ObserverLambda) {
      this.kind = 0
      this.function = function as Function1<Any?, Any?>
   }

   /**
    * The marker value is never read; only its type selects this overload.
    */
   constructor(function: ObserverLambda, marker: Byte) {
      this.kind = 1
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverLambda, marker: Char) {
      this.kind = 5
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverCallback) {
      this.kind = 2
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverListener) {
      this.kind = 8
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverBlock) {
      this.kind = 6
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverBlock, marker: Byte) {
      this.kind = 7
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverHandler) {
      this.kind = 4
      this.function = function as Function1<Any?, Any?>
   }

   constructor(function: ObserverAction) {
      this.kind = 3
      this.function = function as Function1<Any?, Any?>
   }

   override fun equals(other: Any?): Boolean {
      return when (this.kind) {
         // Any other object implementing both sl3 and FunctionAdapter is equal when its delegate
         // equals this function, whatever its own kind.
         0, 1, 5 -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
         2 -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
         3 -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
         4 -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
         6, 7 -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
         else -> if (other is sl3<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
      }
   }

   override fun getFunctionDelegate(): Function<*> {
      return when (this.kind) {
         0, 1, 5 -> this.function
         2 -> this.function
         3 -> this.function
         4 -> this.function
         6, 7 -> this.function
         else -> this.function
      }
   }

   override fun hashCode(): Int {
      return when (this.kind) {
         0, 1, 5 -> this.function.hashCode()
         2 -> this.function.hashCode()
         3 -> this.function.hashCode()
         4 -> this.function.hashCode()
         6, 7 -> this.function.hashCode()
         else -> this.function.hashCode()
      }
   }

   override fun onChanged(value: Any?) {
      when (this.kind) {
         0, 1, 5 -> this.function.invoke(value)
         2 -> this.function.invoke(value)
         3 -> this.function.invoke(value)
         4 -> this.function.invoke(value)
         6, 7 -> this.function.invoke(value)
         else -> this.function.invoke(value)
      }
   }
}
