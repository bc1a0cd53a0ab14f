/*
 * Abstract base that declares database lifecycle callbacks next to view position and bounds
 * operations, leaving all of them to subclasses. Its own state is a kind code and a bit set of
 * flags. The companion holds two helpers: one renders an int as four characters and the other
 * deletes a database file by name.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import java.io.File

abstract class ViewBoundsHelper {

    /**
     * Selects how [toString] renders this object.
     */
    val kind: Int

    /**
     * Bit set that callers change only through addFlags, which ORs bits in, or through the
     * constructor.
     */
    var flags = 0

    constructor() {
        this.kind = 0
    }

    constructor(flags: Int, kind: Int) {
        this.kind = kind
        this.flags = flags
    }

    abstract fun onCreate(db: SqliteDatabase)

    abstract fun onUpgrade(db: SqliteDatabase, oldVersion: Int, newVersion: Int)

    abstract fun onDowngrade(db: SqliteDatabase, oldVersion: Int, newVersion: Int)

    abstract fun onOpen(db: SqliteDatabase)

    abstract fun setPosition(view: View, x: Int, y: Int)

    abstract fun getRight(): Int

    abstract fun getBottom(): Int

    abstract fun computeBounds(from: RectF, to: RectF, result: RectF)

    abstract fun interpolateBounds(boundsFrom: RectF, boundsTo: RectF, result: RectF)

    abstract fun measureValue(spec: MeasureSpec): Float

    abstract fun applyBounds(view: View, rect: Rect, x: Float, y: Float)

    fun hasFlags(i: Int): Boolean {
        // Infix and binds tighter than ==, so this is true only if every bit of i is set. With
        // flags 0b0110, an argument of 0b0010 passes and 0b0011 fails.
        return i and flags == i
    }

    abstract fun createBounds(left: Float, top: Float, right: Float, bottom: Float): RectF

    abstract fun getLeft(): Int

    abstract fun getTop(): Int

    abstract fun getWidth(): Int

    abstract fun getHeight(): Int

    fun addFlags(flag: Int) {
        // Bits are only ever added here; none are cleared.
        flags = flag or flags
    }

    open fun onConfigure(db: SqliteDatabase) {}

    override fun toString(): String {
        // Only kind 2 changes the output, rendering flags as four characters; any other kind falls
        // back to the default text.
        return when (kind) {
            2 -> {
                return flags.intToFourCc()
            }
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Renders the four bytes of the value as characters, most significant byte first.
         */
        fun Int.intToFourCc(): String {
            // Each byte is taken from the top bit position down and printed as one char, so the
            // result is always four characters.
            return String.format(
                "%c%c%c%c",
                shr(24).and(0xFF),
                shr(16).and(0xFF),
                shr(8).and(0xFF),
                and(0xFF)
            )
        }

        /**
         * Deletes the database file unless the name refers to an in-memory database or is blank.
         */
        fun deleteDatabaseFile(str: String) {
            // Names containing ":memory:" are skipped entirely, since there is no file to delete.
            if (!str.contains(":memory:")) {
                var str = str
                var end = str.length - 1
                var isBlank = false
                var start = 0
                var startFound = 0
                // Trim characters <= ' ' from both ends
                while (start <= end) {
                    val charAt = str[if (startFound == 0) start else end]
                    val isWhitespace = if (charAt.code <= 32) 1 else 0
                    if (startFound == 0) {
                        if (isWhitespace == 0) {
                            startFound = 1
                        } else {
                            start++
                        }
                    } else if (isWhitespace == 0) {
                        break
                    } else {
                        end--
                    }
                }
                // An all-whitespace name such as three spaces trims to nothing, and the method
                // returns without deleting anything.
                if (str.substring(start, end + 1).length == 0) {
                    isBlank = true
                }
                if (isBlank) {
                    return
                }
                Log.w(
                    "SupportSQLite",
                    "deleting the database file: $str"
                )
                try {
                    // The untrimmed name is used as the path. A failure is logged, not thrown.
                    SQLiteDatabase.deleteDatabase(File(str))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }
}
