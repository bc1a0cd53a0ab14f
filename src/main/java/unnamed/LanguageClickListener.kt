/*
 * Handles clicks on the language settings screen. Action 0 acts as back, and any other action
 * applies the selected language. A changed language code is saved as both the app language and the
 * subtitle language, and then the app is reset.
 */
package unnamed

import android.view.View
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.manger.LanguageManager
import com.obnotra.velrotor.profile.activity.LanguageSettingActivity

class LanguageClickListener(
    val activity: LanguageSettingActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = activity
        when (action) {
            0 -> {
                return activity.onBackPressed()
            }
            else -> {
                // Nothing happens when no language is selected or when the selection matches the
                // current language.
                val language = activity.selectedLanguage ?: return
                if (language.languageCode != LanguageManager.getInstance().getCurrentLanguage()) {
                    ////////////////////////////// 多语言切换 /////////////////////////////////
                    SPUtils.putString("LANGUAGE_CODE", language.languageCode)
                    SPUtils.putString("SP_KEY_VIDEO_SUBTITLE_LANGUAGE", language.languageCode)
                    val observableField = activity.viewBinding.root


                    // The reset is posted on the root view with a 200 ms delay, after both
                    // preference writes.
                    observableField.postDelayed({ ActivityManager.getInstance().resetApp() }, 200L)
                    return
                }

            }
        }
    }
}
