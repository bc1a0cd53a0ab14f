/*
 * Adapts an ItemVector into a function that appends each received input to it.
 */
package unnamed

class CollectionAdder (collector: ItemVector<SortKeyInput>) :
    Function1<SortKeyInput, Unit> {
    private val collector = collector
    override fun invoke(input: SortKeyInput){
        this.collector.add(input)
    }
}
