/*
 * Filters each emitted set against a fixed keyword array and forwards the matching keywords
 * downstream, emitting nothing when none match.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class KeywordFilterCollector(
    private val downstream: FlowCollector<Collection<String>>,
    private val keywords: Array<out String>
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        val filteredList = mutableSetOf<String>()
        for (keyword in keywords) {
            for (item in value) {
                // The test is keyword-contains-item, so keyword "flows" matches item "flow" but
                // not the reverse.
                if (keyword.contains(item)) filteredList.add(keyword)
            }
        }
        if (filteredList.isNotEmpty()) downstream.emit(filteredList)
    }
}
