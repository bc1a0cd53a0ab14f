package unnamed

// kotlinx.serialization's streaming JSON encoder (internal to that library, which the app does not
// ship) under the names AppUtils.encodeToWriter uses: the format, the writer, the value's
// serializer, the structure mode and the composer that writes to the writer.

class JsonFormat

/** The text the encoder writes. */
class MultiTaskWorker {
    val text = StringBuilder()
}

fun interface ValueSerializer {
    fun serialize(encoder: JsonStreamEncoder, value: Any?)
}

enum class EncodeMode { OBJ, LIST, MAP, POLY_OBJ }

/** The composer: the writer it writes to, busy while an encoder uses it. */
class messageHoverContainer {
    var delegate: MultiTaskWorker? = null
    var busy = false
}

class JsonStreamEncoder(
    val composer: messageHoverContainer,
    val json: JsonFormat,
    val mode: EncodeMode,
    val modeReuseCache: Array<JsonStreamEncoder?>,
) {
    fun encodeValue(serializer: ValueSerializer, value: Any?) = serializer.serialize(this, value)
}
