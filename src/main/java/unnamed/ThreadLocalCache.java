/*
 * Abstract ThreadLocal with no members of its own; each thread keeps a separate value.
 */
package unnamed;

public abstract class ThreadLocalCache extends ThreadLocal {

}
