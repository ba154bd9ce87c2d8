/*
 * Extension helpers used across the app's Android UI: text input filtering, throttled click
 * listeners, string formatting for MAC addresses, flags and numbers, Gson conversion, colored
 * spans, settings intents, theme color lookup, dates and coroutine resumption. None of the
 * functions share state. Each throttled listener keeps its own last-click timestamp in its
 * closure. The Gson helpers build a new Gson per call, and the date helpers build a new
 * SimpleDateFormat per call.
 */
package com.lorreto.ble.mesh.ktx

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.dialog.MessageTopTipDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 用于 限制指定几个 可以输入的字符
 */
fun TextView.filterMaxInputSymbolNotLimit(symbol: Char) = filterMaxInputSymbolNotLimit(arrayOf(symbol))

/**
 * Replaces the whole filters array with one filter, carrying over only the max of the first
 * LengthFilter found; without one the limit is Int.MAX_VALUE and nothing is rejected. Example with
 * max 5 and existing text "abcd": typing "e:" with ':' in symbol counts to 5 and is accepted,
 * while "ef" reaches 6 and the filter returns "", dropping the whole insertion.
 */
fun TextView.filterMaxInputSymbolNotLimit(symbol: Array<Char>) {
    val maxVal =
        filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max ?: Int.MAX_VALUE
    filters = arrayOf(InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
        var len = dest.length
        // The count starts from the whole existing text, but only new characters not found in
        // symbol add to it.
        for (i in start until end) {
            // find returns the matching symbol or null, so only characters outside symbol grow
            // len.
            val char = symbol.find { it == source[i] }
            if (char == null) {
                len++
            }
            if (len > maxVal) {
                // Once over the limit, the outcome depends only on the last inserted character: a
                // symbol there accepts the entire source (null), anything else rejects all of it.
                val findLast = symbol.find { it == source[end - 1] }
                return@InputFilter if (findLast != null) {
                    null
                } else {
                    ""
                }
            }
        }
        null
    })
}


/**
 * 防重复点击
 */
fun View.setSafeListener(action: (View) -> Unit) {
    // Captured per listener, so each view throttles on its own; starting at 0 lets the first click
    // through.
    var time: Long = 0
    setOnClickListener {
        val current = System.currentTimeMillis()
        val noLess1s = current - time < 1000
        // The timestamp is refreshed even for ignored clicks, so taps at 1000, 1500 and 2200 ms
        // run only the first; a tap at 3300 runs again.
        time = System.currentTimeMillis()
        if (noLess1s) {
            return@setOnClickListener
        }
        action(it)
    }
}

/**
 * Same throttle as setSafeListener, with the gap in milliseconds taken from time.
 */
fun View.setSafeQuickListener(time: Int = ToolUtil.CLICK_SPACE_TIME, action: (View) -> Unit) {
    var t: Long = 0
    setOnClickListener {
        val current = System.currentTimeMillis()
        val noLess = current - t < time
        t = System.currentTimeMillis()
        if (noLess) {
            return@setOnClickListener
        }
        action(it)
    }
}

fun String.removeDot() = this.replace(".", "")
fun String.removeColon() = this.replace(":", "")
/**
 * "AA:BB:CC:DD:EE:FF" gives "EEFF".
 */
fun String.last4StringNoneColon() = this.replace(":", "").takeLast(4)
fun String.colonMacAddr(): String {
    return if (isValidMacAddress()) {
        this
    } else {
        // Inserts ':' after every two word characters except at the end: "AABBCCDDEEFF" becomes
        // "AA:BB:CC:DD:EE:FF", and an odd "ABC" becomes "AB:C".
        replace("(\\w{2})(?!$)".toRegex(), "$1:")
    }
}

fun String.isValidMacAddress(): Boolean {
    // Each separator may be ':' or '-' independently, so mixed separators also match.
    val macRegex = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex()
    return this.matches(macRegex)
}

/**
 * 国旗
 */
fun localeToEmoji(country: String): String {
    // Shifts 'A'..'Z' onto Unicode regional indicator symbols; "US" gives 0x55 - 0x41 + 0x1F1E6 =
    // 0x1F1FA for 'U'.
    val firstLetter = Character.codePointAt(country, 0) - 0x41 + 0x1F1E6
    val secondLetter = Character.codePointAt(country, 1) - 0x41 + 0x1F1E6
    return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
}

/**
 * Returns the input unchanged unless it is exactly two letters.
 */
fun String.toCountryFlagEmoji(): String =
    if (this.length != 2) this
    else if (!this[0].isLetter() || !this[1].isLetter()) this
    else "".let {
        // Uppercasing with Locale.ROOT keeps "us" mapping like "US" whatever the device locale.
        val firstLetter = Character.codePointAt(uppercase(Locale.ROOT), 0) - 0x41 + 0x1F1E6
        val secondLetter = Character.codePointAt(uppercase(Locale.ROOT), 1) - 0x41 + 0x1F1E6
        // This return leaves toCountryFlagEmoji itself, so the empty string in let is never the
        // result.
        return String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
    }

/**
 * 补齐两位数字
 */
fun Int.onKeepDoubleDigit(): String {
    // 5 gives "05", -5 gives "-05", and 123 stays "123".
    return if (this >= 0) "%02d".format(this) else "-${"%02d".format(-this)}"
}

fun Int.onKeepTripleDigit() = "%03d".format(this)

fun Float.onKeepDoubleFloat(): String {
    // Width counts the sign, so 3.14 gives "03.1" and -3.14 gives "-03.1"; Locale.US keeps '.' as
    // separator.
    return if (this >= 0f) "%04.1f".format(Locale.US, this)
    else "%05.1f".format(Locale.US, this)
}

fun Float.onKeepAfterPointOneFloat(): String {
    return "%.1f".format(Locale.US, this)
}


fun CharSequence.filterWrongMinusSymbol(): CharSequence {
    return if (this.toString() == "—") "-" else this
}

fun CharSequence.onlyMinusSymbol(): Boolean {
    return this.toString().equals("-")
}

fun CharSequence.containMinusSymbol(): Boolean {
    return this.toString().contains("-")
}

fun CharSequence.containAndStartNotWithMinusSymbolOrOnlyIt(): Boolean {
    // True for "1-2" or "-", false for "-3" or "12".
    return (this.toString().contains("-") && !this.toString().startsWith("-")) || onlyMinusSymbol()
}

/**
 * gson
 */
fun <T> String.fromJson(clazz: Class<T>): T {
    return Gson().fromJson(this, clazz)
}

inline fun <reified T> String.fromListJson(): List<T> {
    // The anonymous TypeToken subclass keeps the List<T> element type at runtime, which needs T
    // reified.
    return Gson().fromJson(this, object : TypeToken<List<T>>() {}.type)
}

fun <T> T.toJson(): String {
    return Gson().toJson(this)
}

fun String?.ifEmptyDefaultLorretoName(): String? {
    // null, "" and "  " all become "GD_LED".
    return if (this.isNullOrBlank()) "GD_LED" else this
}

/**
 * 打开本应用的系统设置详情页
 */
fun Context.startSystemSetting() {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // A "package" URI with this app's package name points the details screen at this app.
        data = Uri.fromParts("package", packageName, null)
    }.also(this::startActivity)
}

/**
 * Going through the launcher lets the caller's result callback run when the user returns.
 */
fun ActivityResultLauncher<Intent>.launcherSystemSetting(context: Context) {
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        data = Uri.fromParts("package", context.packageName, null)
    }.also(this::launch)
}

fun String.highLightSomeSpan(highColor: Int, vararg highContent: String): SpannableString {
    return SpannableString(this).apply {
        var startIndex = 0
        highContent.forEach {
            // Search starts after the previous match, so pieces must be passed in text order; a
            // piece not found is skipped without moving startIndex.
            val hStart = indexOf(string = it, startIndex = startIndex)
            if (hStart != -1) {
                startIndex = hStart + it.length
                setSpan(
                    ForegroundColorSpan(highColor),
                    hStart,
                    startIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}

fun String.multiColorHighLightSomeSpan(
    serialHighColor: List<Int>, vararg highContent: String
): SpannableString {
    return SpannableString(this).apply {
        var startIndex = 0
        for (index in highContent.indices) {
            val hStart = indexOf(string = highContent[index], startIndex = startIndex)
            if (hStart != -1) {
                startIndex = hStart + highContent[index].length
                // Color is picked by the piece's position; extra pieces reuse the first color, and
                // an empty list gives 0, which is fully transparent.
                val indexColor = if (serialHighColor.isEmpty()) 0 else {
                    if (index < serialHighColor.size) serialHighColor[index] else serialHighColor[0]
                }
                setSpan(
                    ForegroundColorSpan(indexColor),
                    hStart,
                    startIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}

fun Context.showAutoTopMsg(
    message: String,
    autoDismissMs: Long = 2000L,
    title: String? = null,
    label: String? = null,
    iconRes: Int? = null
) {
    MessageTopTipDialog.Builder(WeakReference(this))
        .setTitle(title)
        .setContent(message)
        .setIcon(iconRes)
        .setLabel(label)
        .setDelayDurationDismiss(autoDismissMs)
        .show()
}

/**
 * 获取 网址地址
 */
fun CoroutineScope.getHostNameIp(
    domain: String = "www.vendor.example",
    onHostNameIpCallback: ((String) -> Unit)
) {
    // The callback runs on an IO thread, not the main thread.
    launch(Dispatchers.IO) {
        try {
            val inetAddress = InetAddress.getByName(domain)
            val hostName = inetAddress.hostAddress ?: "Unknown IP"
            onHostNameIpCallback(hostName)
        } catch (e: Exception) {
            // Errors reach the same callback as the address text, so callers receive either one as
            // a plain string.
            onHostNameIpCallback(e.message ?: "Error")
            e.printStackTrace()
        }
    }
}

/**
 * JvmName keeps this wrapper from clashing with the extension below, which has the same JVM
 * signature.
 */
@ColorInt
@JvmName("findThemeDynamicColorOf")
fun findThemeDynamicColor(context: Context, @AttrRes colorAttr: Int): Int = context.findThemeDynamicColor(colorAttr)

@ColorInt
fun Context.findThemeDynamicColor(@AttrRes colorAttr: Int): Int {
    var dynamicColor = Color.GRAY
    try {
        val styledAttributes = obtainStyledAttributes(intArrayOf(colorAttr))
        // recycle in finally frees the TypedArray even if getColor throws.
        try {
            dynamicColor = styledAttributes.getColor(0, Color.GRAY)
        } finally {
            styledAttributes.recycle()
        }
    } catch (_: Exception) {
        try {
            // If the attribute lookup threw, colorAttr is retried as a drawable resource id; any
            // failure here leaves gray.
            val dynamicDrawable = ContextCompat.getDrawable(this, colorAttr)
            dynamicColor = when (dynamicDrawable) {
                is ColorDrawable -> dynamicDrawable.color
                is GradientDrawable -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        dynamicDrawable.color?.defaultColor ?: Color.GRAY
                    } else {
                        Color.GRAY
                    }
                }

                else -> Color.GRAY
            }
        } catch (_: Exception) {
        }
    }
    return dynamicColor
}


@ColorInt
fun Context.findThemeDynamicColorAutoRecycle(
    @AttrRes colorAttr: Int,
    onColorBackEvent: (Int) -> Unit
) {
    // The callback gets black when the attribute holds no color; recycle runs after it returns.
    val styledAttributes = obtainStyledAttributes(null, intArrayOf(colorAttr), 0, 0)
    onColorBackEvent(styledAttributes.getColor(0, Color.BLACK))
    styledAttributes.recycle()
}

/**
 * 系统状态栏高度
 */
fun Context.getStatusBarHeight(): Int {
    // Uses system resources, not the receiver context; getIdentifier returns 0 when the dimen is
    // missing, giving 0.
    val resources = Resources.getSystem()
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) {
        resources.getDimensionPixelSize(resourceId)
    } else {
        0
    }
}

/**
 * 数字字符串匹配
 */
fun numberRegex(input: String): Boolean {
    // Accepts "-12" or "3.5"; rejects "+1", ".5", "1." and "1e3".
    return "^-?\\d+(\\.\\d+)?$".toRegex().matches(input)
}


/**
 * 一些数字交互
 */
fun Int.isGM() = (this - 50) * 2

/**
 * 时间相关
 * 获取当前时间字符串
 */
fun getTodayDateStr(): String {
    val date = Date()
    // A new formatter per call means no instance is shared between threads; digits follow the
    // default locale.
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(date)
}

fun Date.getDateStr(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    return sdf.format(this)
}

inline fun String?.ifNullOrBlank(defaultValue: () -> String): String {
    // defaultValue runs only when the receiver is null or blank.
    return if (isNullOrBlank()) defaultValue() else this
}

fun <T> CancellableContinuation<T>.resumeSafe(value: T) {
    // A continuation that is already resumed or cancelled is skipped rather than resumed a second
    // time.
    if (isActive && !isCompleted && !isCancelled) {
        resume(value)
    }
}

/**
 * Today's date as yyyy-MM-dd.
 */
@get:JvmName("todayDateStrValue")
val todayDateStr: String
    get() = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())
