/*
 * Builds one data store per delegate on the first property read and returns that same store on
 * every later read. Once the store exists, a volatile read skips the lock. Otherwise the lock is
 * taken and the field is checked again, so concurrent first reads create the store only once.
 */
package unnamed

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    val name: String,
    val produceMigrations: (Context) -> List<*>,
    val scope: AdCoroutineScope,
) : ReadOnlyProperty<Context, DelegatingDataSource> {

    @Volatile
    var cachedDataStore: DelegatingDataSource? = null
    val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DelegatingDataSource {
        val dataStore = cachedDataStore
        if (dataStore != null) {
            return dataStore
        }

        synchronized(lock) {
            if (cachedDataStore == null) {
                // The application context, not the receiving one, feeds both the migrations and
                // the creation step.
                val applicationContext = thisRef.applicationContext

                val migrations = produceMigrations(applicationContext)
                cachedDataStore =
                    TypeKind.createDataStore(migrations, scope, DataStoreCreator(applicationContext, this))
            }
            return cachedDataStore!!
        }
    }
}
