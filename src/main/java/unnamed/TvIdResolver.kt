package unnamed

interface TvIdResolver {
    suspend fun fetchValue(): String?

    suspend fun fetchAlternate(): String?

    suspend fun fetchFallback(): String? {
        // With this default, resolveTvId returns null unless the implementation overrides it.
        return null
    }

    companion object {
        val beginFlag: Boolean

        init {
            val pattern = RegexHolder.regex
            beginFlag = true
        }

        /** Returns the first capture group of the fetched value, or null when it does not match. */
        @JvmStatic
        suspend fun resolveTvId(pe: TvIdResolver): String? {
            // Only the fallback is consulted; fetchValue and fetchAlternate are not used here.
            val fetched = pe.fetchFallback()
            var match: String? = null
            if (fetched != null) {
                match = RegexHolder.regex.find(fetched)?.destructured?.match?.groupValues?.get(1)
            }
            return match
        }
    }
}
