/*
 * Picks the app's display language and applies it to a Context. getCurrentLanguage maps the system
 * language onto the codes in LanguageDataManger.languageList(), reports unmatched ones to
 * analytics and falls back to English, but a value saved under LANGUAGE_CODE wins over all of
 * that. updateContext turns the code into a Locale, makes it the default and returns a Context
 * built with it, so later calls read the language updateContext set.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.firebase.AnalyticsManager
import android.content.Context
import android.content.res.Configuration
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.log.LogUtils
import java.util.Locale

class LanguageManager {


    companion object {

        @Volatile
        private var instance: LanguageManager? = null

        /**
         * Double-checked locking: the volatile field lets callers skip the lock once the instance
         * exists.
         */
        fun getInstance(): LanguageManager {
            // 先检查实例是否存在，如果不存在进入同步块
            return instance ?: synchronized(this) {
                instance ?: LanguageManager().also {
                    instance = it
                    // The country is captured once, so a later Locale.setDefault, e.g. to
                    // Locale("fil") with no country, does not change what getSystemCountry
                    // reports.
                    it.country = Locale.getDefault().country
                }
            }
        }
    }

    var country = ""

    /**
     * 返回用户保存的语言，未保存时返回与系统语言匹配的语言
     */
    fun getCurrentLanguage(): String {
        //获取系统当前语言
        var currentLanguage = Locale.getDefault().language
        //旧版本用的印尼语
        if (currentLanguage == "in") {
            // After updateContext sets Locale("in", "ID"), the next call reads "in" here and maps
            // it back to "id"; "no" likewise round-trips through Locale("nb").
            currentLanguage = "id"
        }
        //菲律宾语
        if (currentLanguage == "tl") {
            currentLanguage = "fil"
        }
        //挪威语
        if (currentLanguage == "nb" || currentLanguage == "nn") {
            currentLanguage = "no"
        }
        //希伯来语
        if (currentLanguage == "iw") {
            currentLanguage = "he"
        }

        //获取列表中的code。  如果为空 赋值为英语
        val language = LanguageDataManger.languageList().find {
            it.languageCode == currentLanguage
        }

        //如果等于空，把不匹配的语言进行事件上报，并且取值英语
        if (language == null) {
            AnalyticsManager.getInstance().noMatchLanguage(currentLanguage, getSystemCountry())
            currentLanguage = "en"
        }

        //默认取值 系统值
        return SPUtils.getString("LANGUAGE_CODE", currentLanguage)
    }

    /**
     * An empty cached country falls back to the current default Locale's country, then to an empty
     * string.
     */
    fun getSystemCountry(): String {
        var country = country
        if (country.isNullOrEmpty()) {
            country = Locale.getDefault().country
            if (country.isNullOrEmpty()) {
                country = ""
            }
        }
        return country
    }

    fun updateContext(context: Context): Context {
        val currentLanguage = getCurrentLanguage()
        LogUtils.d("updateContext", currentLanguage)

        // 设置 Locale
        val locale = when (currentLanguage) {
            "ms" -> Locale("ms")
            "th" -> Locale("th")
            "vi" -> Locale("vi")
            "ar" -> Locale("ar")
            "pt" -> Locale("pt")
            "sk" -> Locale("sk")
            "cs" -> Locale("cs")
            "mi" -> Locale("mi")
            "hu" -> Locale("hu")
            "el" -> Locale("el")
            "hr" -> Locale("hr")
            "fi" -> Locale("fi")
            "sv" -> Locale("sv")
            "tl", "fil" -> Locale("fil")
            "no", "nb", "nn" -> Locale("nb")
            "da" -> Locale("da")
            "ga" -> Locale("ga")
            "fr" -> Locale.FRENCH
            "zh" -> Locale.SIMPLIFIED_CHINESE
            "zh-tw" -> Locale("zh", "TW")
            "ja" -> Locale.JAPANESE
            "ko" -> Locale.KOREAN
            "en" -> Locale.ENGLISH
            "de" -> Locale.GERMAN
            "it" -> Locale.ITALIAN
            "pl" -> Locale("pl")
            "id", "in" -> Locale("in", "ID")
            "ru" -> Locale("ru")
            "nl" -> Locale("nl")
            "es" -> Locale("es")
            "he", "iw" -> Locale("iw")
            else -> Locale.ENGLISH // 默认为英语
        }
        // 设置默认 Locale
        Locale.setDefault(locale)
        // 修改配置中的 Locale
        val configuration = context.resources.configuration
        configuration.setLocale(locale)

        // Callers must use the returned Context to get resources in the chosen language.
        return context.createConfigurationContext(configuration)


    }

}
