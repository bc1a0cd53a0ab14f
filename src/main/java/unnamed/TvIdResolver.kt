package unnamed

interface TvIdResolver {
    suspend fun fetchValue(): String?

    suspend fun fetchAlternate(): String?

    suspend fun fetchFallback(): String? {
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
            // The value first, then the alternate, then the fallback.
            val fetched = pe.fetchValue() ?: pe.fetchAlternate() ?: pe.fetchFallback()
            var match: String? = null
            if (fetched != null) {
                match = RegexHolder.regex.find(fetched)?.destructured?.match?.groupValues?.get(1)
            }
            return match
        }
    }
}
