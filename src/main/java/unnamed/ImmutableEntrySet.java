/*
 * Presents the entries of a map whose keys and values are stored interleaved in one array as an
 * immutable set. A list view builds each entry from its pair of slots. Iteration and copying go
 * through that list, while membership is checked against the backing map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Objects;

public class ImmutableEntrySet extends com.google.common.collect.m
{
    // 对应的映射
    public final transient BackingMap map;

    // 存储数据的数组
    public final transient Object[] keysAndValues;

    // keysAndValues的偏移
    public final transient int keyOffset;

    /**
     * Number of key/value pairs, which is half the number of slots in use.
     */
    public final transient int size;

    public ImmutableEntrySet(BackingMap map, Object[] entries, int keyOffset, int size)
    {
        this.map = map;
        this.keysAndValues = entries;
        this.keyOffset = keyOffset;
        this.size = size;
    }

    @Override
    public boolean contains(Object object)
    {
        // 是否包含数据
        if (object instanceof Map.Entry)
        {
            Map.Entry entry = (Map.Entry) object;
            Object k = entry.getKey();
            Object v = entry.getValue();
            // Returns true only when the entry's value is non-null and equals what map.get returns
            // for that key. Non-entry objects always give false.
            return v != null && v.equals(map.get(k));
        }
        return false;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset)
    {
        // Copying and iteration both use the list view, so elements come in array order.
        return asList().copyIntoArray(dst, offset);
    }

    @Override
    public com.google.common.collect.h createAsList()
    {
        return new com.google.common.collect.h()
        {
            @Override
            public boolean isPartialView()
            {
                return true;
            }

            @Override
            public Map.Entry<Object, Object> get(int index)
            {
                // An index outside 0..size-1 is rejected before the array is read.
                Checks.checkElementIndex(index, ImmutableEntrySet.this.size);
                // The key sits at 2*index+keyOffset and the value at 2*index+(keyOffset^1). For
                // index 2 with keyOffset 0 the key is slot 4 and the value slot 5. With keyOffset
                // 1 they swap: the key is slot 5 and the value slot 4. A null slot throws
                // NullPointerException.
                Object k = Objects.requireNonNull(keysAndValues[index * 2 + keyOffset]);
                Object v = Objects.requireNonNull(keysAndValues[index * 2 + (keyOffset ^ 1)]);
                return new AbstractMap.SimpleImmutableEntry<Object, Object>(k, v);
            }

            @Override
            public int size()
            {
                return ImmutableEntrySet.this.size;
            }

            @Override
            public Object writeReplace()
            {
                return super.writeReplace();
            }
        };
    }

    @Override
    public boolean isPartialView()
    {
        return true;
    }

    @Override
    public BaseIterator iterator()
    {
        return asList().iterator();
    }

    @Override
    public int size()
    {
        return size;
    }

    @Override
    public Object writeReplace()
    {
        return super.writeReplace();
    }
}
