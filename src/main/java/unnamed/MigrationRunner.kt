/*
 * Runs the migrations in order, passing each result on to the next, and queues a CleanUp in the
 * shared cleanUps list for each migration that applies. When the caller runs them later, each
 * CleanUp removes the migrated keys from the SharedPreferences, or all keys if none are listed,
 * and deletes the file once it is empty.
 */
package unnamed

import java.io.IOException

class MigrationRunner(
    private val migrations: List<Migration>,
    private val cleanUps: MutableList<suspend () -> Unit>,
) {
    suspend fun run(currentData: Any?): Any? {
        var data = currentData
        for (migration in migrations) {
            // Every entry must be a SharedPrefsMigration, or the cast throws.
            val prefsMigration = migration as SharedPrefsMigration
            val hasCleanUp = prefsMigration.shouldMigrate(data)

            // A skipped migration leaves data unchanged and queues no clean-up.
            if (hasCleanUp) {
                // Remember the migration so its keys can be removed afterwards.
                cleanUps.add(CleanUp(migration))

                data = prefsMigration.migrateFunc(
                    SharedPrefsView(prefsMigration.sharedPrefs.value, prefsMigration.keysToMigrate),
                    data
                )
            }
        }
        return data
    }

    class CleanUp(private val migration: Migration) : suspend () -> Unit {
        override suspend fun invoke() {
            val prefsMigration = migration as SharedPrefsMigration
            val editor = prefsMigration.sharedPrefs.value.edit()
            val keysToMigrate = prefsMigration.keysToMigrate
            if (keysToMigrate == null) {
                editor.clear()
            } else {
                for (key in keysToMigrate) {
                    editor.remove(key)
                }
            }

            // A failed commit throws before the empty-file check, so the file is kept.
            if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
            }

            // Delete the SharedPreferences file once no keys are left in it.
            if (prefsMigration.sharedPrefs.value.getAll().isEmpty()) {
                val context = prefsMigration.context
                if (context != null) {
                    val name = prefsMigration.name
                    if (name != null) {
                        SharedPrefsFiles.delete(context, name)
                    }
                }
            }

            keysToMigrate?.clear()
        }
    }
}
