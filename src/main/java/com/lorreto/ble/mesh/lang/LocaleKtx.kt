/*
 * Reads the process default locale and builds a Context whose resources use a chosen language tag.
 * The getters ignore their receiver and read the first entry of LocaleList.getDefault(), which
 * warpLanguageConfig overwrites.
 */
package com.lorreto.ble.mesh.lang

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.LocaleList

import androidx.appcompat.view.ContextThemeWrapper

import com.lorreto.ble.mesh.R

import java.util.Locale

fun Context.getLanguage(): String {
    return LocaleList.getDefault().get(0).language
}

fun Context.getCountry(): String {
    return LocaleList.getDefault().get(0).country
}

fun Context.getLangCountryTag(): String {
    // For English in the US this gives "en-US", while getLanguage gives "en" and getCountry "US".
    return LocaleList.getDefault().get(0).toLanguageTag()
}

/**
 * 包装语言设置对应的上下文
 */
fun warpLanguageConfig(context: Context, languageTag: String): ContextWrapper {
    //设置的语言状态改变使用对应的语言上下文
    val configuration: Configuration = context.resources.configuration
    val locale: Locale = Locale.forLanguageTag(languageTag)
    // This configuration belongs to context's resources and is changed in place.
    configuration.setLocale(locale)
    val localeList = LocaleList(locale)
    LocaleList.setDefault(localeList)
    configuration.locales = localeList
    val newContext: Context = context.createConfigurationContext(configuration)
    val wrapperContext = object : ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
        override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
            // Any override applied to the wrapper is replaced by the new locale's configuration
            // first.
            overrideConfiguration?.setTo(newContext.resources.configuration)
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }
    return ContextWrapper(wrapperContext)
}
