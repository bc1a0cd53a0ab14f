/*
 * Iterates owner.nodes from startIndex up to endIndex, which is exclusive. index is an absolute
 * position, while nextIndex and previousIndex are relative to startIndex: with startIndex 2 and
 * index 3, nextIndex is 1 and previousIndex is 0.
 */
package unnamed

import androidx.compose.ui.Modifier

/**
 * 迭代器实现
 */
public class NodeListIterator(
    val owner: NodeList.ListOwner,
    var index: Int = 0,
    val startIndex: Int = 0,
    val endIndex: Int = owner.nodes.size,
) : ListIterator<Modifier.Node> {
    override fun hasNext() = index < endIndex

    override fun hasPrevious() = index > startIndex

    override fun next() = owner.nodes.nodeAt(index++) as Modifier.Node

    override fun nextIndex() = index - startIndex

    override fun previous() = owner.nodes.nodeAt(--index) as Modifier.Node

    override fun previousIndex() = index - startIndex - 1
}
