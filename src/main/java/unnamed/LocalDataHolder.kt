package unnamed

/** A list view model that keeps its first page in the preferences under [key]. */
interface LocalDataHolder {
    val key: String
}
