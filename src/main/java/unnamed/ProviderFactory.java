package unnamed;

import com.google.firebase.inject.Provider;

/**
 * create builds a Provider from the given object, and getType returns an associated Class.
 */
public interface ProviderFactory {

    Provider create(Object object);

    Class<?> getType();
}
