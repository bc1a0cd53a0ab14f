/*
 * Implements a two-argument function whose behaviour is fixed by the constructor's kind: sizing a
 * view to window insets, fold steps over coroutine context elements, posting or saving a favourite
 * flag, and incrementing an integer. The fold steps take an accumulator in p1 and an element in p2
 * and return the next accumulator. Each branch casts its arguments to the types it needs, so
 * arguments of the wrong type for a kind fail with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.view.View
import android.view.ViewGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.db.appDb
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.CoroutineContext

class ActionInvoker(val kind: Int) : Function2<Any?, Any?, Any?> {
    @Override public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Sizes the view to the bottom inset of the window
                val view = p1 as View
                val windowInsets = p2 as InsetsCompat
                val insets = windowInsets.impl.getInsets(519)
                val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                layoutParams.height = insets.bottom
                view.layoutParams = layoutParams
                // Hands back the same insets object it received, unchanged.
                return windowInsets
            }
            1 -> {
                return CombinedContext.b(p1 as String, p2 as CoroutineContext.Element)
            }
            2 -> {
                return CoroutineContext.DefaultImpls.a(p1 as CoroutineContext, p2 as CoroutineContext.Element)
            }
            3 -> {
                val bl = p1 as Boolean
                // The result is true if the accumulator is already true or this element is
                // copyable, so once true it stays true for the rest of the fold.
                if (!bl) {
                    if (p2 !is CopyableThreadContextElement) {
                        return false
                    }
                }
                return true
            }
            4 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // A copyable element is added as its copyForChild result rather than as itself;
                // any other element is added unchanged.
                return if (element is CopyableThreadContextElement) {
                    context.plus(element.copyForChild())
                } else {
                    context.plus(element)
                }
            }
            5 -> {
                val favorite = p1 as Boolean
                LiveEventBus.get("FAVOURITE_CHANGE").post(favorite)
                return Unit
            }
            6 -> {
                val favorite = p1 as Boolean
                // Both reads of currentBook use !!, so this throws when no book is current; the
                // flag is set before the update so the stored row carries it.
                val book = BookHolder.currentBook!!
                book.setFavorite(favorite)
                val bookDao = appDb.bookDao
                bookDao.update(BookHolder.currentBook!!)
                return Unit
            }
            7 -> {
                return (p1 as Int) + 1
            }
            8 -> {
                val favorite = p1 as Boolean
                LiveEventBus.get("FAVOURITE_CHANGE").post(favorite)
                return Unit
            }
            9 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Example: p1 of 0 returns the element itself; a p1 that is not an Int, such
                    // as that element, counts as 1 and gives 2, then 3 at the next thread element.
                    // Other elements leave p1 as it is.
                    val count = (p1 as? Int) ?: 1
                    return if (count == 0) element else count + 1
                }
                return p1
            }
            10 -> {
                // Keeps the first thread element found: p1 when non-null, else p2 if it is one,
                // else null.
                return (p1 as ThreadContextElement<*>?) ?: (p2 as? ThreadContextElement<*>)
            }
            11 -> {
                val state = p1 as ThreadState
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // The previous thread value and its element are stored at the same index
                    // before index advances, so values[i] and elements[i] stay paired.
                    val oldValue = element.updateThreadContext(state.context)
                    val index = state.index
                    state.values[index] = oldValue
                    state.index = 1 + index
                    @Suppress("UNCHECKED_CAST")
                    state.elements[index] = element as ThreadContextElement<Any?>
                }
                return state
            }
            else -> {
                val favorite = p1 as Boolean
                LiveEventBus.get("FAVOURITE_CHANGE").post(favorite)
                return Unit
            }
        }
    }
}
