/*
 * Iterates the keys of a PersistentHashMap by walking its trie through the inherited path stack,
 * and supports removal by deleting from the map and rebuilding the path so iteration can resume.
 * expectedModCount mirrors map.modCount: next fails fast when they differ, and remove resyncs it
 * after its own change. canRemove and lastPathKey record the key returned by the last next and
 * allow one remove per next.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

public open class PersistentHashMapMutableIterator<Key, Value>(
    public val map: PersistentHashMap<Key, Value>,
    trieNodes: Array<TrieNodeIterator.Bucket<Key, Value>>,
) : TrieNodeIterator<Key, Value>(map.root, trieNodes), MutableIterator<Key> {

    public var expectedModCount = map.modCount
    public var lastPathKey: Key? = null
    public var canRemove = false

    final override fun next(): Key {
        checkForComodification()

        if (!hasNextValue) {
            throw NoSuchElementException()
        }

        // 记录当前元素的 Key
        lastPathKey = path[depth].buffer[path[depth].index] as Key

        canRemove = true
        return super.next()
    }

    final override fun remove() {
        checkCanRemove()
        if (hasNextValue) {
            // The key at the current path position, the next one to be returned, is read before
            // the removal. The path is then rebuilt against the new root, so iteration continues
            // from that key.
            val lastKey = path[depth].buffer[path[depth].index] as Key
            map.remove(lastPathKey as Key)
            removeFromTrie(lastKey.hashCode(), map.root, lastKey, 0)
        } else {
            map.remove(lastPathKey as Key)
        }
        lastPathKey = null
        canRemove = false
        expectedModCount = map.modCount
    }

    /**
     * 重置 path，使其指向给定 key 在 Trie 中的位置
     */
    public fun removeFromTrie(hash: Int, node: TrieNode<Key, Value>, key: Key, level: Int) {
        val path = this.path

        // 如果已经超过最大深度，则需要通过线性搜索在 TrieNode 中查找元素
        if (level * 5 > 30) {
            path[level].insert(node.buffer, node.buffer.size, 0)
            while (path[level].buffer[path[level].index] != key) {
                path[level].index += 2
            }
            depth = level
            return
        }
        val indexInNode = 1 shl hash.indexSegment(level * 5)
        // 如果节点中有 data 则在 path 中设置该 key 的位置之后返回
        if (node.hasBit(indexInNode)) {
            val keyIndex = node.dataIndex(indexInNode)
            path[level].insert(node.buffer, Integer.bitCount(node.dataMap) * 2, keyIndex)
            depth = level
        } else {
            // 记录到达子节点的路径，继续在子节点中查找
            val index = node.childIndex(indexInNode)

            val subNode = node.childAt(index)
            path[level].insert(node.buffer, Integer.bitCount(node.dataMap) * 2, index)
            removeFromTrie(hash, subNode, key, level + 1)
        }

    }

    private fun checkCanRemove() {
        if (!canRemove) {
            throw IllegalStateException()
        }
    }

    private fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }
}
