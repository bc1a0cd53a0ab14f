/*
 * Makes a Set wrapper whose equals and hashCode come from the set returned by delegateSet. The
 * standard* helpers instead apply set rules to this object's own contents through CoroutineUtils.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public abstract class DelegatingSet extends DelegatingCollection implements Set {
    public abstract Set delegateSet();

    @Override // java.util.Collection, java.util.Set
    public boolean equals(Object obj) {
        // An identical reference short-circuits to true. Otherwise the delegate decides, so this
        // wrapper equals any set its delegate equals.
        return obj == this || delegateSet().equals(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public int hashCode() {
        return delegateSet().hashCode();
    }

    public boolean standardEquals(Object obj) {
        return CoroutineUtils.setEquals(this, obj);
    }

    public int standardHashCode() {
        return CoroutineUtils.setHashCode(this);
    }

    public boolean standardRemoveAll(Collection<?> collection) {
        // getClass() throws NullPointerException on a null collection before any element is
        // touched.
        collection.getClass();
        return CoroutineUtils.removeAllImpl(this, collection);
    }
}
