/*
 * Iterates a trie by keeping one wp5 per level in path, with depth naming the level whose next()
 * yields the coming element. The constructor loads the root's array into path[0] and calls
 * advance, so hasNext is right before the first next. Each next takes path[depth].next() and then
 * advances, keeping the iterator one element ahead; hasNextValue turns false once every level is
 * used up.
 */
package unnamed

abstract class TrieNodeIterator(node: vp5, val path: Array<wp5>) : Iterator<Any?> {
      var hasNextValue: Boolean
      var depth: Int

      init {
         this.hasNextValue = true;
         // The second argument is twice the set bits of node.a, e.g. a node with 3 bits set passes
         // 6.
         path[0].a(node.d, Integer.bitCount(node.a) * 2, 0);
         this.depth = 0;
         this.advance();
      }

      // Moves to the next level that still has entries, walking down into child nodes and back up when a level is used up.
      fun advance() {
         var level: Int = this.depth;
         val path: Array<wp5> = this.path;
         val current: wp5 = path[level];
         // Nothing moves while c is still below b at the current level; otherwise levels are tried
         // from depth back toward 0.
         if (current.c >= current.b) {
            while (level > -1) {
               var result: Int = this.descend(level);
               // When descend finds nothing, c is bumped once and descent retried if c is still
               // within the array length.
               if (result == -1) {
                  val bucket: wp5 = path[level];
                  if (bucket.c < bucket.a.size) {
                     bucket.c++;
                     result = this.descend(level);
                  }
               }

               if (result != -1) {
                  this.depth = result;
                  return;
               }

               // Leaving a level increments the parent's c and resets this level with vp5.e.d and
               // zeros.
               if (level > 0) {
                  val parent: wp5 = path[level - 1];
                  parent.c++;
               }

               path[level].a(vp5.e.d, 0, 0);
               --level;
            }

            // Reached only after level 0 is also used up.
            this.hasNextValue = false;
         }
      }

      fun descend(level: Int): Int {
         val path: Array<wp5> = this.path;
         val bucket: wp5 = path[level];
         val index: Int = bucket.c;
         // Returns this level while c < b; for c between b and the array size it loads the child
         // at c into the next level and recurses; -1 means this level has nothing left.
         if (index < bucket.b) {
            return level;
         } else if (index < bucket.a.size) {
            val node: vp5 = bucket.a[index] as vp5;
            // At the deepest level the whole child array is iterated
            if (level == 6) {
               // path[7] is written here, so path needs at least eight entries.
               val next: wp5 = path[level + 1];
               val children: Array<Any?> = node.d;
               next.a(children, children.size, 0);
            } else {
               path[level + 1].a(node.d, Integer.bitCount(node.a) * 2, 0);
            }

            return this.descend(level + 1);
         } else {
            return -1;
         }
      }

      final override operator fun hasNext(): Boolean {
         return this.hasNextValue;
      }

      override operator fun next(): Any? {
         if (!this.hasNextValue) {
            // Calling next after exhaustion throws instead of reading a reset level.
            throw NoSuchElementException();
         }
         val element: Any? = this.path[this.depth].next();
         this.advance();
         return element;
      }
   }
