/*
 * Hands out holders of two shape parameter sets and a type tag, reusing pooled instances and
 * creating one only when the pool returns null.
 */
package unnamed;

public final class PooledHolder {
    public final static SimplePool POOL = new SimplePool(20);
    public ShapeParams primary;
    public ShapeParams secondary;
    public int type;

    public static PooledHolder obtain() {
        PooledHolder o = (PooledHolder) POOL.acquire();
        if (o == null) o = new PooledHolder();
        return o;
    }
}
