/*
 * Contract for a map where one key can hold several values. It covers lookups, checks and removal
 * of single key-value pairs, bulk insertion, clearing, and views of keys, values and entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public interface MultiValueMap {
    Map asMap();

    void clear();

    boolean containsEntry(Object key, Object value);

    boolean containsKey(Object key);

    Collection entries();

    Collection get(Object key);

    boolean isEmpty();

    Set keySet();

    boolean put(Object key, Object value);

    boolean putAll(MultiValueMap multiValueMap);

    boolean remove(Object key, Object value);

    int size();

    Collection values();
}
