/*
 * Builds a preferences result that keeps every entry of data and adds old shared-preference
 * entries whose keys data lacks. holder.keys limits which old keys are taken, and null means all.
 */
package unnamed

class PreferencesFilter {
    // Copies the shared preferences entries that are not yet present in the given data
    suspend operator fun invoke(
        holder: PreferencesHolder,
        data: PreferencesData
    ): ie3 {
        val transformGames = data.asMap().keys.map { it.name }

        val oldPrefs = holder.prefs.all
        val oldPrefsMap = oldPrefs.filter {
            holder.keys?.contains(it.key) ?: true
        }.mapValues { if(it.value is Set<*>)(it.value as Set<*>).toSet() else it.value }

        val oldGames = oldPrefsMap.filter {
            !transformGames.contains(it.key)
        }

        val transformedPreferences = ie3(data.asMap().toMutableMap(), false)

        oldGames.forEach {
            // Values of any other type are dropped, and sets are added as string sets without
            // checking their elements.
            when (it.value) {
                is Float -> transformedPreferences.e(PreferenceKey(it.key), it.value)
                is Int -> transformedPreferences.e(PreferenceKey(it.key), it.value)
                is Boolean -> transformedPreferences.e(PreferenceKey(it.key), it.value)
                is String -> transformedPreferences.e(PreferenceKey(it.key), it.value)
                is Long -> transformedPreferences.e(PreferenceKey(it.key), it.value)
                is Set<*> -> transformedPreferences.e(PreferenceKeyFactory.setKey(it.key), it.value as Set<String>)
            }
        }
        // The result is built from the merged map with the flag set to true, unlike the working
        // copy above.
        return ie3(transformedPreferences.a().toMutableMap(), true)
    }
}
