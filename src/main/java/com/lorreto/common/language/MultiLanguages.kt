package com.lorreto.common.language

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

/**
 * The app's language: either the one the user set (kept in its own preferences file, so it can
 * be read in attachBaseContext before anything else is set up) or, until then, the system's.
 */
object MultiLanguages {
    private const val SP_NAME = "multi_languages"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_COUNTRY = "key_country"

    private var listener: OnLanguageListener? = null
    private var appLocale: Locale? = null
    private var systemLocale: Locale = systemLanguage()

    /**
     * Watches the system configuration, so that a change of the system language reaches the
     * listener.
     */
    @JvmStatic
    fun init(application: Application) {
        systemLocale = systemLanguage()
        application.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newLocale = newConfig.locales.get(0) ?: return
                if (equalsLanguageAndCountry(newLocale, systemLocale)) return
                val oldLocale = systemLocale
                systemLocale = newLocale
                listener?.onSystemLocaleChange(oldLocale, newLocale)
            }

            override fun onLowMemory() {}
        })
    }

    @JvmStatic
    fun setOnLanguageListener(onLanguageListener: OnLanguageListener?) {
        listener = onLanguageListener
    }

    /**
     * A context whose resources speak the app language; the context itself when they already do.
     */
    @JvmStatic
    fun attach(context: Context): Context {
        val locale = getAppLanguage(context)
        val config = Configuration(context.resources.configuration)
        if (equalsLanguageAndCountry(config.locales.get(0), locale)) return context
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun getAppLanguage(context: Context): Locale {
        appLocale?.let { return it }
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val language = sp.getString(KEY_LANGUAGE, null) ?: return systemLanguage()
        return Locale(language, sp.getString(KEY_COUNTRY, "") ?: "").also { appLocale = it }
    }

    /**
     * Stores the app language and applies it to the application's resources. Returns true when
     * it differs from the one before, so that shown screens must be recreated.
     */
    @JvmStatic
    fun setAppLanguage(context: Context, newLocale: Locale): Boolean {
        val oldLocale = getAppLanguage(context)
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, newLocale.language)
            .putString(KEY_COUNTRY, newLocale.country)
            .apply()
        appLocale = newLocale
        val resources = context.applicationContext.resources
        val config = Configuration(resources.configuration)
        config.setLocales(LocaleList(newLocale))
        resources.updateConfiguration(config, resources.displayMetrics)
        if (equalsLanguageAndCountry(oldLocale, newLocale)) return false
        listener?.onAppLocaleChange(oldLocale, newLocale)
        return true
    }

    /**
     * True while the user has set no app language, so that the app follows the system.
     */
    @JvmStatic
    fun isSystemLanguage(context: Context): Boolean =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null) == null

    @JvmStatic
    fun equalsLanguage(locale1: Locale?, locale2: Locale?): Boolean =
        locale1 != null && locale2 != null && locale1.language == locale2.language

    @JvmStatic
    fun equalsLanguageAndCountry(locale1: Locale?, locale2: Locale?): Boolean =
        equalsLanguage(locale1, locale2) && locale1!!.country == locale2!!.country

    private fun systemLanguage(): Locale =
        Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
}
