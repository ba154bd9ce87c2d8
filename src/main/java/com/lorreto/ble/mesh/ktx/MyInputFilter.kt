/*
 * Caps an input field at maxLength characters and lets typed or pasted text through only if the
 * kept text matches regex. By default that is word characters plus the CJK range. When the
 * insertion would overflow, it is cut to fit, and the cut never splits a surrogate pair. Returning
 * an empty string rejects the whole insertion.
 */
package com.lorreto.ble.mesh.ktx

import android.text.InputFilter
import android.text.Spanned
import kotlin.text.Regex

/**
 * 描述:输入框过滤器已达到超过输入框最大字数限制待后续输入内容
 */
class MyInputFilter(private val maxLength: Int,private  val regex: Regex = "^[\\w\\u4e00-\\u9fa5]+\$".toRegex()) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // 当前已输入字数
        val inputLength = dest.length - (dend - dstart)

        // 计算剩余剩余可以输入的字数
        val remainingChars = maxLength - inputLength

        // Example: maxLength 10, dest length 8 and nothing replaced gives 2 left, so a 5-character
        // paste keeps only its first 2 characters.
        return when {
            // 没有可输入字数
            remainingChars <= 0 -> ""
            // 准备输入的字数 小于 可输入字数
            remainingChars < end - start -> {
                var realDelIndex = start + remainingChars
                // If the last kept char is a high surrogate, keeping it would orphan it. The cut
                // moves left by one instead.
                if (Character.isHighSurrogate(source[realDelIndex - 1])) {
                    // 防止 emoji(占据2个字符) 被截断, 此时需要截断字符的右边界-1, 是字符完整
                    realDelIndex-- // 右边界减一, 保证 emoji 不被腰斩
                    if (realDelIndex == start) {
                        return "" // 此时已经无法输入
                    }
                }
                // 取source的前 realDelIndex 个字符(左闭右开), start ~ realDelIndex-1
                val cs = source.subSequence(start, realDelIndex)
                // The regex must match the truncated text as a whole, or nothing is inserted.
                if (!regex.matches(cs)) {
                    return ""
                }
                cs
            }
            else -> {
                // 否则, 直接返回 source 表示全部保存
                val cs = source.toString()
                if (!regex.matches(cs)) {
                    return ""
                }
                source
            }
        }
    }
}
