/*
 * Resolves a cache key to a file and stores entries through a writer.
 */
package unnamed;

import java.io.File;

public interface FileResolver {
   File resolveFile(CacheKey key);

   void store(CacheKey key, CacheWriter writer);
}
