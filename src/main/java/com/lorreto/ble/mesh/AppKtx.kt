/*
 * Gives app-wide shortcuts to the shared AppViewModel, the MineApp instance and the application
 * Context. They can be called from a Context, ViewModel, Fragment, Activity or View, or from
 * top-level code. Each form ignores its receiver and delegates to MineApp. Tablet and
 * phone-orientation checks combine MineApp.isTablet with ScreenUtil's landscape test, and
 * appNameJoint picks its label from the same flag. Also offers a task-clearing restart into
 * MainProjectActivity, a language_country tag for a Locale, and phone-number masking.
 */
package com.lorreto.ble.mesh

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.chen.freedialog.utils.ScreenUtil
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import java.util.Locale

inline val Context.appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val ViewModel.appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val Fragment.appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val Activity.appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val View.appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val appVM: AppViewModel
    get() = MineApp.appViewModel()

inline val Context.appInstance: MineApp
    get() = MineApp.getInstances()

inline val ViewModel.appInstance: MineApp
    get() = MineApp.getInstances()

inline val Fragment.appInstance: MineApp
    get() = MineApp.getInstances()

inline val Activity.appInstance: MineApp
    get() = MineApp.getInstances()

inline val View.appInstance: MineApp
    get() = MineApp.getInstances()

inline val appInstance: MineApp
    get() = MineApp.getInstances()


inline val Context.appContext: Context
    get() = MineApp.getAppContext()

inline val ViewModel.appContext: Context
    get() = MineApp.getAppContext()

inline val Fragment.appContext: Context
    get() = MineApp.getAppContext()

inline val Activity.appContext: Context
    get() = MineApp.getAppContext()

inline val View.appContext: Context
    get() = MineApp.getAppContext()

inline val appContext: Context
    get() = MineApp.getAppContext()

/** The same accessors in the call form that some callers use. */
fun Any.getAppVM(): AppViewModel = MineApp.appViewModel()

fun Any.getAppInstance(): MineApp = MineApp.getInstances()

fun Any.getAppContext(): Context = MineApp.getAppContext()


/**
 * Has no backing field, so it re-reads MineApp.isTablet on every access.
 */
val isTablet
    get() = MineApp.isTablet

const val fixedFontScale = 1.0f


inline val Context.isTablet
    get() = MineApp.isTablet

/**
 * False on any tablet; true only for a phone that ScreenUtil does not report as landscape.
 */
inline fun Context.isPhonePortrait(): Boolean {
    return !MineApp.isTablet && ScreenUtil.isLandscape(resources).not()
}

inline fun Context.isPhoneLandMode(): Boolean {
    return MineApp.isTablet.not() && ScreenUtil.isLandscape(resources)
}

val platformJoint: String
    get() = "Android-Google"

val appNameJoint: String
    get() = if (MineApp.isTablet) "LorretoLight-Pad" else "LorretoLight"

fun Context.restartApp2MainPage() {
    val intent = Intent(this, MainProjectActivity::class.java)
    // CLEAR_TASK takes effect only together with NEW_TASK, and the pair makes MainProjectActivity
    // the root of a fresh task. NEW_TASK also lets a non-Activity Context start it.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/**
 * Locale("en", "US") gives "en_US"; a locale with no country gives "en_".
 */
fun Locale.toLanguageAndCountrySimpleTag() = this.language + "_" + this.country

/**
 * "86-13800001111" (14 chars) becomes "86-138****1111"; other lengths with "86-" fall to the else
 * branch.
 */
fun String.phoneDesensitization() = if (this.contains("86-") && this.length == 14) {
    this.substring(0, 6) + "****" + this.substring(this.length - 4)
} else {
    // "13800001111" becomes "138****1111". Below 11 chars only the last two survive: "12345"
    // becomes "***45".
    if (this.length >= 11) this.substring(0, 3) + "****" + this.substring(this.length - 4) else "***" + this.takeLast(
        2
    )
}
