/*
 * Returns a new ViewModelImpl for every request, whatever class or extras are passed.
 */
package unnamed

import kotlin.reflect.KClass

class ViewModelFactory : ViewModelProviderFactory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelImpl() as T
    }
}
