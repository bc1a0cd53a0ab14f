/*
 * Runtime-visible annotation carrying a string key and an encoded flag defaulting to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Keyed {
    String value();
    boolean encoded() default false;
}
