/*
 * Builds a new data store on each get call: it takes a Context and a background scope from the two
 * providers and passes them to ContentUtils.createDataStoreDefault, along with the shared store
 * factory and an initializer that wraps the context.
 */
package dramerex

import android.content.Context
import unnamed.ContentUtils
import unnamed.ValueFactory
import unnamed.ValueProvider
import unnamed.su0

class ContextScopedFactory(
    contextProvider: ContextProvider,
    backgroundScopeProvider: BackgroundScopeProvider
) : ValueFactory {
    @JvmField
    val contextProvider: ValueProvider = contextProvider

    @JvmField
    val backgroundScopeProvider: ValueProvider = backgroundScopeProvider

    override fun get(): Any {
        val context: Context = contextProvider.get() as Context
        val backgroundScope: su0 = backgroundScopeProvider.get() as su0
        return ContentUtils.createDataStoreDefault(
            ContextFactoryHelper.storeFactory,
            backgroundScope,
            ContextInitializer(context)
        )
    }

}
