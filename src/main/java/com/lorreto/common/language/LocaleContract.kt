/*
 * Gives Java callers static getters for the locales the app offers. Each one returns a
 * java.util.Locale, and all but the last are library constants.
 */
package com.lorreto.common.language

import java.util.Locale

/**
 * The locales the app offers.
 */
object LocaleContract {
    @JvmStatic
    fun getChineseLocale(): Locale = Locale.CHINESE

    @JvmStatic
    fun getSimplifiedChineseLocale(): Locale = Locale.SIMPLIFIED_CHINESE

    @JvmStatic
    fun getTraditionalChineseLocale(): Locale = Locale.TRADITIONAL_CHINESE

    @JvmStatic
    fun getEnglishLocale(): Locale = Locale.ENGLISH

    @JvmStatic
    fun getGermanLocale(): Locale = Locale.GERMAN

    @JvmStatic
    fun getFrenchLocale(): Locale = Locale.FRENCH

    @JvmStatic
    fun getItalianLocale(): Locale = Locale.ITALIAN

    @JvmStatic
    fun getJapaneseLocale(): Locale = Locale.JAPANESE

    @JvmStatic
    fun getKoreanLocale(): Locale = Locale.KOREAN

    /**
     * Locale has no Spanish constant, so this one is built from the bare language code and carries
     * no country.
     */
    @JvmStatic
    fun getSpainLocale(): Locale = Locale("es")
}
