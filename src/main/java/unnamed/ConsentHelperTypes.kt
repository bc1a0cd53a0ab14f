package unnamed

import android.os.Handler
import android.os.Message
import android.util.SparseBooleanArray
import android.view.Menu
import android.view.View
import android.view.Window
import androidx.appcompat.widget.ActionMenuView
import com.bumptech.glide.load.engine.Resource

// Small types for the library parts that R8 merged into ConsentHelper (AppCompat's toolbar menu
// callback, Material's bottom sheet insets, media3's flag set and assertions, Glide's resource
// recycler, a text direction heuristic, a char buffer). No screen of the app uses those parts.

/** A menu (AppCompat's MenuBuilder). */
typealias u63 = Menu

/** A menu presenter's callback: a menu closing, a menu opening. */
interface y36 {
    fun c(menu: u63, allMenusAreClosing: Boolean)

    fun e(menu: u63): Boolean
}

/** A view's window insets listener that also gets the view's initial padding. */
interface o73 {
    fun d(view: View, insets: j86, initialPadding: mw0): j86
}

/** A toolbar action bar: its toolbar's menu view and its window callback. */
class mm5(val f: Decor, val g: Window.Callback) {
    class Decor(val a: ToolbarMenu)

    class ToolbarMenu(val a: ActionMenuView?)
}

/** Window insets: per type mask, the left, top, right and bottom insets ([a]..[d]). */
class j86(val a: Impl, private val bottom: Int) {
    class Impl(private val insets: Map<Int, Sides>) {
        fun g(typeMask: Int): Sides = insets[typeMask] ?: Sides(0, 0, 0, 0)
    }

    class Sides(val a: Int, val b: Int, val c: Int, val d: Int)

    /** The bottom system window inset. */
    fun a(): Int = bottom
}

/** A view's initial padding: start, top, end, bottom. */
class mw0(val b: Int, val c: Int, val d: Int, val e: Int)

/** A bottom sheet's inset settings and the insets it keeps. */
class BottomSheetInsets {
    var w = 0
    var v = 0
    var m = 0
    var o = false
    var p = false
    var q = false
    var s = false
    var t = false
    var u = false
    var updates = 0

    /** Lays the sheet out again with the insets kept. */
    fun U() {
        updates++
    }
}

object rd6 {
    /** Whether the view is laid out right to left. */
    fun y(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/** A set of flags. */
class tr1(val flags: SparseBooleanArray)

object nw0 {
    /** Checks a state. */
    fun v(expression: Boolean) {
        check(expression)
    }
}

object az0 {
    /** The index of [value] in [array] between [from] and [to], or -1. */
    fun w(array: IntArray, value: Int, from: Int, to: Int): Int = (from until to).firstOrNull { array[it] == value } ?: -1
}

/** A default value holder. */
class ff2

/** A text direction heuristic. */
interface yl6

/** A growing char buffer: [c] holds [b] chars. */
class qj(var c: CharArray = CharArray(16), var b: Int = 0) {
    /** Makes room for [extra] chars after [size]. */
    fun e(size: Int, extra: Int) {
        if (size + extra > c.size) c = c.copyOf(maxOf(size + extra, c.size * 2))
    }
}

/** The resource recycler's handler callback: message 1 recycles its resource. */
class vz(val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        (msg.obj as Resource<*>).recycle()
        return true
    }
}
