/*
 * Builds a Bundle from source, choosing the conversion by kind: 0 delegates to
 * StateRegistryHolder.saveToBundle, 1 copies EpisodeEventListener.savedValues into parcelable
 * array lists, 2 calls U on an s, and any other value writes flow values and provider states into
 * a ch0 before bundling its regular entries. source must have the type kind expects, or the cast
 * throws ClassCastException.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.s

public class StateSaver(private val source: Any, private val kind: Int) : StateBundleProvider {
    override fun saveState(): Bundle {
        return when(kind) {
            0 -> StateRegistryHolder.saveToBundle(source as StateRegistryHolder)

            1 -> {
                val b = (source as EpisodeEventListener).savedValues
                val data: Map<String, List<Parcelable>> = if (b == null) {
                    emptyMap()
                } else {
                    val map = HashMap<String, List<Parcelable>>(b.size)
                    val keys = b.keys
                    val values = b.values
                    val metadata = b.metadata
                    // Each metadata word holds eight one-byte slot controls; the last word is
                    // never scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // Groups holding only empty or deleted slots are skipped
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 while i < lastIndex and 7 when i == lastIndex, since
                                // only then does the inverted difference have its sign bit set;
                                // with lastIndex 2, words 0 and 1 cover 8 slots and word 2 covers
                                // 7.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A control byte below 0x80 marks a full slot
                                    if ((slot and 0xffL) < 0x80L) {
                                        // Example: word 1, slot 3 reads keys and values at index
                                        // 11.
                                        val index = (i shl 3) + j
                                        map[keys[index] as String] = values[index] as List<Parcelable>
                                    }
                                    // Shifting brings the next slot's control byte into the low
                                    // eight bits.
                                    slot = slot shr 8
                                }
                                // Only the final word yields fewer than 8 slots, so the scan ends
                                // there.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    map
                }
                val bundle = Bundle()
                data.forEach { (key, value) ->
                    val arrayList = value as? ArrayList<Parcelable> ?: ArrayList(value)
                    bundle.putParcelableArrayList(key, arrayList)
                }
                bundle
            }

            2 -> (source as s).U()

            else -> {
                val b = source as ch0
                // Both loops iterate over toMap copies and run before regular is read, so values
                // set here can reach the bundle.
                for ((key, value) in b.stateFlows.toMap()) { b.set(key, (value as ValueHolder).value) }
                for ((key, value) in b.providers.toMap()) { b.set(key, value.saveState()) }
                ym5.bundleOf(*b.regular.map { (k: String, v: Any?) -> k to v }.toTypedArray())
            }
        }
    }
}
