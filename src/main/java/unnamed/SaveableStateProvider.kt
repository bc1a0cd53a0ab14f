/*
 * Ignores the scope and returns a new RegistryHandle over the registry given at construction.
 */
package unnamed

class SaveableStateProvider(
    private val saveableStateRegistry: SaveableStateRegistry
) : (SaveableStateScope) -> SaveableStateHandle {
    override fun invoke(scope: SaveableStateScope): SaveableStateHandle {
        return RegistryHandle(saveableStateRegistry)
    }
}
