/*
 * Stores optional display names in eight languages, and getByLanguage picks one by matching a
 * language code against LocaleContract's locales. It falls back to the English name, then to an
 * empty string.
 */
package com.lorreto.ble.database.table

import com.lorreto.common.language.LocaleContract

interface BaseOptionLangImpl {
    var nameZh: String?
    var nameEn: String?
    var nameDe: String?
    var nameEs: String?
    var nameFr: String?
    var nameIt: String?
    var nameJa: String?
    var nameKo: String?

    fun getByLanguage(language: String): String {
        // Example: a Japanese code with nameJa null and nameEn "Warm" returns "Warm". If nameEn is
        // also null, it returns an empty string.
        val enName = nameEn ?: ""
        // Branches are tried in order by string equality, so an unlisted code, or one that differs
        // in case, falls through to English.
        when (language) {
            LocaleContract.getSimplifiedChineseLocale().language -> {
                //当前是中文语言，返回中文
                return nameZh ?: enName
            }
            LocaleContract.getEnglishLocale().language -> {
                return nameEn ?: enName
            }
            LocaleContract.getGermanLocale().language -> {
                return nameDe ?: enName
            }
            LocaleContract.getFrenchLocale().language -> {
                return nameFr ?: enName
            }
            LocaleContract.getItalianLocale().language -> {
                return nameIt ?: enName
            }
            LocaleContract.getJapaneseLocale().language -> {
                return nameJa ?: enName
            }
            LocaleContract.getKoreanLocale().language -> {
                return nameKo ?: enName
            }
            LocaleContract.getSpainLocale().language -> {
                return nameEs ?: enName
            }
            else -> {
                //其他语言、返回英文
                return enName
            }
        }
    }
}
