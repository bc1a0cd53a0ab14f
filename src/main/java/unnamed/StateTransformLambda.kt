/*
 * Copies the current preferences into a new MutablePreferences, lets transform edit the copy, and
 * returns it.
 */
package unnamed

class StateTransformLambda(
    private val transform: suspend (MutablePreferences) -> Unit
) {
    suspend operator fun invoke(current: PreferencesData): MutablePreferences {
        val preferences = MutablePreferences(current.asMap().toMutableMap(), false)
        transform(preferences)
        return preferences
    }
}
