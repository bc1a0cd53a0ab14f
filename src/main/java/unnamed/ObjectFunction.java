/*
 * A marker interface that adds nothing to the raw java.util.function.Function type.
 */
package unnamed;

import java.util.function.Function;

public interface ObjectFunction extends Function {}
