/*
 * Builds the language picker data as a new ArrayList on every call, so a caller can change its
 * copy without affecting any other caller. Each entry pairs a language's display name with its
 * code, in a fixed order that starts with English.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.datamanger.bean.VoLanguageCode

/**
 * The languages the app offers, with their codes.
 */
object LanguageDataManger {

    // 语言标签配置列表
    @JvmStatic
    fun languageList(): ArrayList<VoLanguageCode> {
            // 局部变量
            val languageList: ArrayList<VoLanguageCode> = ArrayList<VoLanguageCode>()
            // List positions are fixed by the order of these calls, and index 0 is English.
            languageList.add(VoLanguageCode("English", "en"))
            languageList.add(VoLanguageCode("Français", "fr"))
            languageList.add(VoLanguageCode("Deutsch", "de"))
            languageList.add(VoLanguageCode("Español", "es"))
            languageList.add(VoLanguageCode("Português", "pt"))
            languageList.add(VoLanguageCode("한국어", "ko"))
            languageList.add(VoLanguageCode("ไทย", "th"))
            languageList.add(VoLanguageCode("Bahasa Melayu", "ms"))
            languageList.add(VoLanguageCode("Bahasa Indonesia", "id"))
            languageList.add(VoLanguageCode("日本語", "ja"))
            // Chinese has two entries, zh labelled 简体 and zh-tw labelled 繁體中文, so any match on
            // codes must treat zh-tw and zh as different languages.
            languageList.add(VoLanguageCode("简体", "zh"))
            languageList.add(VoLanguageCode("繁體中文", "zh-tw"))
            languageList.add(VoLanguageCode("العربية", "ar"))
            // Codes are not all two letters: fil has three, and zh-tw adds a region, so
            // comparisons should not assume a fixed length.
            languageList.add(VoLanguageCode("Pilipino", "fil"))
            languageList.add(VoLanguageCode("Italian", "it"))
            languageList.add(VoLanguageCode("Suomi", "fi"))
            languageList.add(VoLanguageCode("Norsk", "no"))
            languageList.add(VoLanguageCode("Svenska", "sv"))
            languageList.add(VoLanguageCode("Polski", "pl"))
            languageList.add(VoLanguageCode("Nederlands", "nl"))
            languageList.add(VoLanguageCode("עברית", "he"))
            languageList.add(VoLanguageCode("Čeština", "cs"))
            languageList.add(VoLanguageCode("Ελληνικά", "el"))
            languageList.add(VoLanguageCode("Magyar", "hu"))
            languageList.add(VoLanguageCode("Dansk", "da"))
            languageList.add(VoLanguageCode("Gaeilge", "ga"))
            languageList.add(VoLanguageCode("Hrvatski", "hr"))
            languageList.add(VoLanguageCode("Slovenčina", "sk"))
            languageList.add(VoLanguageCode("Māori", "mi"))
            languageList.add(VoLanguageCode("Tiếng Việt", "vi"))
            // The list holds thirty entries; to add a language, add a line above, and its position
            // in the list follows its place among these calls.
            return languageList
    }
}
