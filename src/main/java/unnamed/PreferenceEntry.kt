/*
 * Immutable key with an optional Long value and custom text form.
 */
package unnamed

data class PreferenceEntry(
    val key: String,
    val value: Long?
) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
