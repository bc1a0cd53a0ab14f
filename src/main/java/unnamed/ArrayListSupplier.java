package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@code Supplier<List<V>>} that creates an {@link ArrayList} for values for a
 * single key.
 */
public final class ArrayListSupplier implements ListSupplier, Serializable {

    private final int expectedValuesPerKey;

    /**
     * Negative counts are rejected here. The count is only an initial capacity, and every get()
     * returns a new, separate list.
     */
    public ArrayListSupplier(int expectedValuesPerKey) {
        Preconditions2.checkNonnegative(expectedValuesPerKey, "expectedValuesPerKey");
        this.expectedValuesPerKey = expectedValuesPerKey;
    }

    @Override
    public List<Object> get() {
        return new ArrayList<>(expectedValuesPerKey);
    }
}
