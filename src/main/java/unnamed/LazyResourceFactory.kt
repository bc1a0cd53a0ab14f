/*
 * Each invoke builds an object chosen by kind: a typeface, a fill paint, two Firebase sessions
 * module values, loaded animations or a read view component. Any other kind yields the scaled
 * touch slop as an Int. Callers must cast the result to the type that matches their kind.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.ViewConfiguration
import com.google.firebase.sessions.FirebaseSessionsComponent
import kotlin.jvm.functions.Function0

// Creates a lazily initialised resource for the view selected by kind.
class LazyResourceFactory(val context: Context, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Reads the font from the app's assets; a missing file makes createFromAsset
                // throw.
                return Typeface.createFromAsset(context.getAssets(), "font/number.ttf")
            }

            1 -> {
                val paint: Paint = Paint()
                // A solid fill paint in the core color, resolved against this context.
                paint.setColor(ContextUtils2.getColor(context, CoreColor.core_color_BAC5AF))
                paint.setStyle(Paint.Style.FILL)
                return paint
            }

            2 -> return FirebaseSessionsComponent.MainModule.b(context)
            3 -> return FirebaseSessionsComponent.MainModule.d(context)
            4 -> {
                return AnimLoader.load(context, VideoAnim.video_anim_right_in)
            }

            5 -> {
                return AnimLoader.load(context, VideoAnim.video_anim_right_out)
            }

            6 -> {
                return AnimLoader.load(context, HomeAnim.home_notification_tips_bottom_in)
            }

            7 -> {
                return AnimLoader.load(context, HomeAnim.home_notification_tips_bottom_out)
            }

            8 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_top_in)
            }

            9 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_top_out)
            }

            10 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_in)
            }

            11 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_out)
            }

            // Kinds 12 and 14 load the same animation as 10, and kinds 13 and 15 the same as 11,
            // so these kinds return equal results.
            12 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_in)
            }

            13 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_out)
            }

            14 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_in)
            }

            15 -> {
                return AnimLoader.load(context, ReadAnim.read_anim_readbook_bottom_out)
            }

            16 -> {
                // Kinds 16 to 18 each construct a new ReadViewComponent on every call.
                return ReadViewComponent(context)
            }

            17 -> {
                return ReadViewComponent(context)
            }

            18 -> {
                return ReadViewComponent(context)
            }
        }

        // Fallback for any kind outside 0 to 18, for example 19 or -1: the pixel distance a touch
        // may move before it counts as a scroll.
        return ViewConfiguration.get(context).getScaledTouchSlop()
    }
}
