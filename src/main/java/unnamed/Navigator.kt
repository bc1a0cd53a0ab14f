package unnamed

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.obnotra.velrotor.profile.activity.FeedbackActivity
import com.obnotra.velrotor.home.activity.NewSearchActivity
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity
import com.obnotra.velrotor.profile.activity.OrdinarySubscriptionActivity
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.obnotra.velrotor.profile.activity.SettingActivity
import com.obnotra.velrotor.read.activity.BookReadActivity
import com.obnotra.velrotor.read.activity.RankCategoryListActivity
import com.velrotor.kt.common.ui.LotteryWebActivity
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.activity.VideoShortListActivity
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * Opens a screen by its route path. ARouter's @Route annotations are not processed in this build
 * (no annotation processor, and its dex scan finds nothing on the host JVM), so the paths are
 * looked up in [routes].
 */
object Navigator {

    /**
     * The route table: path to screen.
     */
    @JvmField
    val routes: Map<String, Class<out Activity>> = mapOf(
        "/profile/language/setting" to LanguageSettingActivity::class.java,
        "/profile/reward/reward_list" to RewardListActivity::class.java,
        "/main_/home/search" to NewSearchActivity::class.java,
        "/profile/set/setting" to SettingActivity::class.java,
        "/profile/feed/feed_back" to FeedbackActivity::class.java,
        "/read/rank_category_list" to RankCategoryListActivity::class.java,
        "/read/book_detail" to BookReadActivity::class.java,
        "/profile/sub/ordinary_subscription" to OrdinarySubscriptionActivity::class.java,
        "/common/lottery" to LotteryWebActivity::class.java,
        "/video_/video/player" to VideoPlayerActivity::class.java,
        "/video_/video/short_list" to VideoShortListActivity::class.java,
    )

    @JvmField
    val lazyInstance: Lazy<Navigator> = lazyOf(this)

    /**
     * Starts the screen of [path] from the application context; an unknown path is logged and
     * opens nothing.
     */
    @JvmStatic
    fun navigate(path: String) {
        navigateWithParams(path)
    }

    @JvmStatic
    fun navigateWithParams(path: String, vararg params: Pair<String, Any?>) {
        val target = routes[path]
        if (target == null) {
            LogUtils.w("Navigator", "no route for $path")
            return
        }
        val intent = Intent(appCxt, target).putExtras(bundleOf(*params)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appCxt.startActivity(intent)
    }
}
