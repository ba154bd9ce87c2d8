/*
 * Lets a type holding one text per supported language pick the text that matches a language code.
 * Implementers supply the eight nullable per-language fields, and getByLanguage maps a code to one
 * of them. The two current-language helpers pass in the app's current language, and one of them
 * turns null into an empty string.
 */
package com.lorreto.ble.mesh.lang

import com.lorreto.ble.mesh.appInstance
import com.lorreto.common.language.LocaleContract

interface LocaleLangImpl {
    var zh: String?
    var en: String?
    var ja: String?
    var ko: String?
    var es: String?
    var de: String?
    var fr: String?
    var it: String?

    fun getByCurrentLanguage(): String? {
        return getByLanguage(appInstance.currentLanguage())
    }

    fun getByCurrentLanguageNotNull(): String {
        return getByLanguage(appInstance.currentLanguage()) ?: ""
    }

    fun getByLanguage(language: String): String? {
        return when (language) {
            LocaleContract.getSimplifiedChineseLocale().language -> zh
            LocaleContract.getEnglishLocale().language -> en
            LocaleContract.getGermanLocale().language -> de
            LocaleContract.getFrenchLocale().language -> fr
            LocaleContract.getItalianLocale().language -> it
            LocaleContract.getJapaneseLocale().language -> ja
            LocaleContract.getKoreanLocale().language -> ko
            LocaleContract.getSpainLocale().language -> es
            else -> {
                // Codes not listed fall back to English, but a listed language whose field is null
                // returns null rather than English.
                en
            }
        }
    }
}
