/*
 * Holds string helpers for JSON parsing into OTAHelpModel with Gson and for detecting HTML tags.
 */
package com.lorreto.ble.mesh.ktx

import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.google.gson.Gson
import kotlin.text.Regex

/**
 * A new Gson instance is created for each call.
 */
fun String.toOTAHelpModel(): OTAHelpModel{
    return Gson().fromJson(this,OTAHelpModel::class.java)
}

/**
 * Null counts as empty and yields false. "<b>" matches, but "a < b" does not.
 */
fun String?.containsHtml(): Boolean {
    // 定义匹配 HTML 标记的正则表达式
    val htmlTagPattern = "</?([a-zA-Z][a-zA-Z0-9]*)\\b[^>]*>".toRegex()

    // 判断字符串是否包含 HTML 标记
    return htmlTagPattern.containsMatchIn(this?:"")
}
