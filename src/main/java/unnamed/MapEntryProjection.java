/*
 * Two-constant enum of functions that project a Map.Entry to either its key or its value.
 */
package unnamed;

import java.util.Map;

public enum MapEntryProjection implements ErrorMapper {
    KEY {
        @Override
        public Object apply(Object entry) {
            // Casting to Map.Entry throws ClassCastException for any other input; on success the
            // call goes to the typed overload below.
            return apply((Map.Entry) entry);
        }

        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getKey();
        }
    },
    VALUE {
        @Override
        public Object apply(Object entry) {
            return apply((Map.Entry) entry);
        }

        public Object apply(Map.Entry<?, ?> entry) {
            return entry.getValue();
        }
    };

    @Override
    public abstract Object apply(Object entry);
}
