package unnamed

/**
 * Maps a [ResultPair] to a list of its key and its value converted with [Converters.serializer].
 */
public object PairToListMapper : (ReceiverScope, ResultPair) -> List<Any?> {
    override fun invoke(
        scope: ReceiverScope,
        pair: ResultPair
    ): List<Any?> {
        // The result always has two elements: the unconverted key, then the converted value.
        return arrayListOf(
            pair.key,
            Converters.convert(
                pair.value,
                Converters.serializer
            )
        )
    }
}
