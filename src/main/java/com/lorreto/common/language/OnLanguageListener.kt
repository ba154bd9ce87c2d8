package com.lorreto.common.language

import java.util.Locale

/**
 * Told when the app's own language is set, and when the system language changes.
 */
interface OnLanguageListener {
    fun onAppLocaleChange(oldLocale: Locale, newLocale: Locale)

    fun onSystemLocaleChange(oldLocale: Locale, newLocale: Locale)
}
