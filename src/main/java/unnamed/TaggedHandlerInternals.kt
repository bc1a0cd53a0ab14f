package unnamed

import android.graphics.Matrix
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.widget.Toolbar
import androidx.media3.extractor.text.CuesWithTiming
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.common.collect.ImmutableList
import org.chromium.support_lib_boundary.ProfileBoundaryInterface
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import java.util.WeakHashMap

// The library internals that TaggedHandler's library cases read (R8 merged them with the app's
// callbacks): media3's cue resolver, RecyclerView's bounds check and child helper, Compose's
// pointer input, a zoom attacher, window insets controllers, a database connection opener,
// appcompat's menu callbacks, Material's swipe-dismiss command and WebView profiles. Where the
// library keeps these package-private or private, they stand here with only the members those
// cases use; nothing in the app creates them.

/** media3's CuesResolver (package-private there). */
interface CuesResolver {
    fun addCue(bx: CuesWithTiming, j: Long): Boolean
    fun getCuesAtTime(j: Long): ImmutableList<*>?
    fun getNextCueTime(j: Long): Long
    fun getPreviousCueTime(j: Long): Long
    fun discardCuesBefore(j: Long)
    fun clear()
}

/** RecyclerView's ViewBoundsCheck.Callback (package-private there). */
interface ViewBoundsCallback {
    fun getViewStart(view: View): Int
    fun getViewEnd(view: View): Int
    fun getStartPadding(): Int
    fun getContentWidth(): Int
    fun getChildView(i: Int): View?
}

/** The RecyclerView side of its ChildHelper callback (dispatchChildDetached is package-private). */
interface ChildDetachHost {
    fun getChildAt(i: Int): View?
    fun dispatchChildDetached(child: View)
    fun removeViewAt(i: Int)
}

/** Compose's pointer input: a map from pointer id (HashMap stands for androidx.collection's). */
class LongObjectMap<V>(capacity: Any?) : HashMap<Long, V>()

class PointerData(val uptime: Long, val positionOnScreen: Long, val down: Boolean)

class PointerSample(
    val id: Long, val uptime: Long, val position: Long, val positionOnScreen: Long, val down: Boolean,
    val pressure: Float, val type: Int, val historical: List<Any>, val scrollDelta: Long, val originalPosition: Long,
)

class PointerEventInput(val pointers: List<PointerSample>)

interface PositionCalculator {
    fun screenToLocal(positionOnScreen: Long): Long
}

class PointerChange(
    val id: Long, val uptime: Long, val position: Long, val down: Boolean, val pressure: Float,
    val previousUptime: Long, val previousPosition: Long, val previousDown: Boolean, val type: Int,
    val historical: List<Any>, val scrollDelta: Long, val originalPosition: Long,
)

class PointerEventResult(val changes: LongObjectMap<PointerChange>, val flags: Int, val event: PointerEventInput, val consumed: Boolean)

/** androidx.collection's LongList with its backing array and size open, as the case writes them. */
open class LongList {
    @JvmField var content = LongArray(0)
    @JvmField var size = 0
}

class MutableLongList(capacity: Int) : LongList() {
    init {
        content = LongArray(capacity)
    }
}

object RangeChecks {
    fun throwOutOfRange(message: String) {
        throw IndexOutOfBoundsException(message)
    }
}

/** A photo view's zoom attacher. */
interface ZoomAttacher {
    val maxScale: Float
    val scaleMatrix: Matrix
    fun currentScale(): Float
    fun applyMatrix()
}

/** WindowInsetsControllerCompat's implementations (private there). */
class InsetsControllerImpl(var view: View?, val flags: Int) {
    var insetsController: WindowInsetsController? = null
}

class LegacyInsetsController(val view: View, val flags: Int)

/** A database open helper and the connection it opens. */
interface DatabaseOpenHelper {
    fun openWritable(): SupportSQLiteDatabase
}

interface DbConnection

class WrappedConnection(val database: SupportSQLiteDatabase) : DbConnection

interface ConnectionOpener {
    fun open(fileName: String): DbConnection
}

/** appcompat's MenuBuilder.Callback as the case names it. */
interface MenuCallback {
    fun onMenuPrepared(u: MenuModel)
    fun onMenuItemClick(u: MenuModel, menuItem: MenuItem): Boolean
}

/** The Toolbar members the menu case reads (private in appcompat): menu view, menu host helper, menu callback. */
class ToolbarMenuState(@JvmField val a: MenuViewState, @JvmField val G: MenuHostState, @JvmField val O: MenuCallback?)

class MenuViewState(@JvmField val t: OverflowPresenter?)

interface OverflowPresenter {
    fun isOverflowShowing(): Boolean
}

class MenuHostState(@JvmField val b: List<Any>)

class HostMenuProvider(val host: MenuPreparer)

interface MenuPreparer {
    fun prepareMenu(menu: MenuModel)
}

/** appcompat's ToolbarActionBar as the panel case reads it. */
class ActionBarMenuHost(val toolbarWrapper: ToolbarWrapper, val windowCallback: Window.Callback)

class ToolbarWrapper(val toolbar: Toolbar)

/** A SwipeDismissBehavior with its swipe direction (`e`, package-private there) and listener (`b`). */
class SwipeDismissState(val behavior: SwipeDismissBehavior<*>, @JvmField val e: Int) {
    val b: SwipeDismissBehavior.OnDismissListener? get() = behavior.listener

    fun w(view: View): Boolean = behavior.canSwipeDismissView(view)
}

object ViewCompatState {
    @JvmField val viewMap = WeakHashMap<View, Any>()
}

/** WebView profiles (androidx.webkit 1.9 and later; the served 1.4.0 has none). */
class WebProfile(val profile: ProfileBoundaryInterface)

class WebViewFeature(private val supported: Boolean) {
    fun isSupported(): Boolean = supported
}

object WebViewFeatures {
    /** This host's WebView has no multi-profile support. */
    val multiProfile = WebViewFeature(false)

    fun unsupported(): Throwable =
        UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
}

interface WebViewProviderFactory {
    fun getProfileStore(): ProfileStoreBoundaryInterface
}

object WebkitGlue {
    lateinit var factory: WebViewProviderFactory
}

/** The value wrapping of TaggedHandler.create. */
object ValueCodes {
    fun forCode(code: Int): Any = code
}

object Wrappers {
    fun wrap(value: Any?): Any? = value
}
