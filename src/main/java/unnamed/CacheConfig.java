/*
 * Config whose default factory installs a DelegateHolder(3, false); two objects are equal only if
 * the other is a CacheConfig and the base-class equality also holds.
 */
package unnamed;

public final class CacheConfig extends Config {
   public static CacheConfig createDefault() {
      CacheConfig config = new CacheConfig();
      config.holder = new DelegateHolder(3, false);
      return config;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof CacheConfig && super.equals(other);
   }
}
