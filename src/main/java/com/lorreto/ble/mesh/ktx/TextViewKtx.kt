/*
 * Extension functions set compound drawables on a TextView, make chosen phrases clickable and
 * coloured, react to taps on the compound icons, and swap "【】" placeholders for inline icons.
 * Sizes given in dp go through SizeUtils and become drawable bounds, because setCompoundDrawables
 * draws each drawable with the bounds already on it. The span helpers build a SpannableString over
 * the given text, attach spans at the ranges they find, then assign it as the view's text. The
 * touch helper reads the compound drawables at touch time, so icons set before or after it are
 * both seen.
 */
package com.lorreto.ble.mesh.ktx

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.blankj.utilcode.util.SizeUtils
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.widget.CenterImageSpan

/**
 * 设置TextView的drawable图标
 *
 * @param direction 设置去哪一边的icon，0-3分别代表左、上、右、下
 * @param iconWidth icon的宽
 * @param iconHeight icon的高
 * */
inline fun TextView.setDrawable(
    drawable: Drawable?,
    iconWidth: Float? = null,
    iconHeight: Float? = null,
    direction: Int = 0
) {
    // Bounds are set only when both sizes are given; otherwise the drawable keeps whatever bounds
    // it already had. For example, dp2px(24f) on a 2x density screen gives a 48 by 48 pixel box.
    if (iconWidth != null && iconHeight != null) {
        drawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(iconWidth),
            SizeUtils.dp2px(iconHeight)
        )
    }

    // Each branch passes null for the other three sides, so only this one icon remains afterwards.
    when (direction) {
        0 -> setCompoundDrawables(drawable, null, null, null)

        1 -> setCompoundDrawables(null, drawable, null, null)

        2 -> setCompoundDrawables(null, null, drawable, null)

        3 -> setCompoundDrawables(null, null, null, drawable)

        else -> throw NoSuchMethodError()
    }
}

/**
 * 同时设置TextView左右两侧的drawable图标
 *
 * @param lIconWidth 左侧icon的宽
 * @param lIconHeight 左侧icon的高
 * @param rIconWidth 右侧icon的宽
 * @param rIconHeight 右侧icon的高
 * */
inline fun TextView.setDrawables(
    lDrawable: Drawable?,
    rDrawable: Drawable?,
    lIconWidth: Float? = null,
    lIconHeight: Float? = null,
    rIconWidth: Float? = null,
    rIconHeight: Float? = null
) {
    // Each side is sized on its own, so a side missing its width or height keeps its current
    // bounds.
    if (lIconWidth != null && lIconHeight != null) {
        lDrawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(lIconWidth),
            SizeUtils.dp2px(lIconHeight)
        )
    }

    if (rIconWidth != null && rIconHeight != null) {
        rDrawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(rIconWidth),
            SizeUtils.dp2px(rIconHeight)
        )
    }
    // The top and bottom slots are cleared by this call.
    setCompoundDrawables(lDrawable, null, rDrawable, null)

}


/**
 * 高亮文字内指定内容：支持文字点击事件
 * */
inline fun TextView.onChangeTagContentHighlight(
    needIdentifyContent: String,
    arrayStringRes: Array<String>,
    @ColorRes highLightColor: Int? = null,
    crossinline onSpanClick: (it: String) -> Unit
) {
    val headContentShow: TextView = this
    val content: String = needIdentifyContent //富文本内容
    val spannableString: SpannableString = SpannableString(content)
    // Only the first occurrence of each phrase gets a span, because indexOf searches from the
    // start. For content "Read Terms and Terms", the phrase "Terms" gives start 5 and end 10.
    for (span in arrayStringRes) {
        val start: Int = content.indexOf(span) //富文本点击部分起始索引
        val end: Int = start + span.length //富文本点击部分结束索引
        // A phrase missing from the text gives start -1, which fails this check, so it is only
        // logged.
        if (start >= 0 && end <= content.length) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onSpanClick(span)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour resource is resolved through the application instance on every
                    // draw and defaults to colorAccent2 when none is passed.
                    ds.color = MineApp.instances.getColor(highLightColor ?: R.color.colorAccent2)  // 设置字体颜色
                    ds.isUnderlineText = false  // 去除下划线
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            logD("lang", "字符不在范围，start:$start,end:$end")
        }
    }
    headContentShow.text = spannableString
    // Without a LinkMovementMethod, the ClickableSpan onClick callbacks are never dispatched.
    headContentShow.movementMethod = LinkMovementMethod.getInstance()
    // Removes the tinted background shown behind a span while it is pressed.
    headContentShow.highlightColor = Color.TRANSPARENT
}


/**
 * 为 TextView 的四个方向图标添加单独的触摸事件处理
 * @param onStartClick START位置图标点击回调
 * @param onEndClick   END位置图标点击回调
 * @param onTopClick   TOP位置图标点击回调
 * @param onBottomClick BOTTOM位置图标点击回调
 */
@SuppressLint("ClickableViewAccessibility")
fun TextView.onTouchSpanIcon(
    onStartClick: (() -> Unit)? = null,
    onEndClick: (() -> Unit)? = null,
    onTopClick: (() -> Unit)? = null,
    onBottomClick: (() -> Unit)? = null
) {
    // Cleared at the start of each gesture, so at most one callback fires per touch, checked on
    // ACTION_DOWN.
    var isEventWorked = false
    // Icons are tested in the order start, top, end, bottom. The first hit fires its callback and
    // returns true to consume the event. A touch that matches none falls through to false, so
    // normal TextView handling continues.
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) isEventWorked = false
        if (event.action == MotionEvent.ACTION_DOWN && !isEventWorked) {
            val tv = v as TextView
            val drawables = tv.compoundDrawables

            // 获取各方向图标（数组顺序：[Start, Top, End, Bottom]）
            val (startIcon, topIcon, endIcon, bottomIcon) = drawables

            // 获取触摸坐标（相对于 TextView）
            val touchX = event.x
            val touchY = event.y

            // 处理 START 图标（左侧）
            startIcon?.let {
                if (onStartClick != null) {
                    // The hit area uses the intrinsic width, not the bounds set by setDrawable.
                    // With paddingStart 16 and a 24 px icon, x from 16 to 40 matches.
                    val iconWidth = it.intrinsicWidth
                    // 精确计算起始区域（包含 padding）
                    val startBound = tv.paddingStart
                    val endBound = startBound + iconWidth

                    if (touchX >= startBound && touchX <= endBound) {
                        isEventWorked = true
                        onStartClick()
                        return@setOnTouchListener true
                    }
                }
            }

            // 处理 TOP 图标（顶部中央）
            topIcon?.let { icon ->
                if (onTopClick != null) {
                    // Only the vertical position is tested, so a touch anywhere across the top
                    // band of the icon's height matches.
                    val iconHeight = icon.intrinsicHeight
                    val topBound = tv.paddingTop
                    val bottomBound = topBound + iconHeight

                    if (touchY >= topBound && touchY <= bottomBound) {
                        isEventWorked = true
                        onTopClick()
                        return@setOnTouchListener true
                    }
                }
            }

            // 处理 END 图标（右侧）
            endIcon?.let { icon ->
                if (onEndClick != null) {
                    val iconWidth = icon.intrinsicWidth
                    // 计算 END 区域（从右边界向左偏移）
                    val contentRight = tv.width - tv.paddingEnd
                    // With width 300, paddingEnd 16 and a 24 px icon, startBound is 260, and any
                    // touch at x 260 or more fires.
                    val startBound = contentRight - iconWidth

                    if (touchX >= startBound) {
                        isEventWorked = true
                        onEndClick()
                        return@setOnTouchListener true
                    }
                }
            }

            // 处理 BOTTOM 图标（底部中央）
            bottomIcon?.let { icon ->
                if (onBottomClick != null) {
                    val iconHeight = icon.intrinsicHeight
                    // With height 100, paddingBottom 8 and a 20 px icon, startBound is 72, and
                    // touches at y 72 or more fire.
                    val contentBottom = tv.height - tv.paddingBottom
                    val startBound = contentBottom - iconHeight

                    if (touchY >= startBound) {
                        isEventWorked = true
                        onBottomClick()
                        return@setOnTouchListener true
                    }
                }
            }
        }
        // Non-DOWN events and touches outside every icon area are left to the TextView.
        return@setOnTouchListener false
    }
}

/**
 * 在占位符“【】”位置插入图标
 * @param targetText 含占位符的文本
 * @param drawables 要插入的图标数组（按占位符顺序）
 */
fun TextView.insertImagesToText(targetText: String, drawables: List<Drawable?>) {
    val cs: String = targetText

    val spannableString = SpannableString(cs)

    // 查找所有占位符位置
    val placeholderPairs = mutableListOf<Pair<Int, Int>>()

    // Each placeholder is two characters long, and the search resumes just past it, so "a【】b【】"
    // yields the ranges (1,3) and (4,6). If the count differs from the drawables list, the require
    // below throws IllegalArgumentException before any span is set.
    var searchIndex = cs.indexOf("【】")
    while (searchIndex != -1) {
        placeholderPairs.add(Pair(searchIndex, searchIndex + 2))
        searchIndex = cs.indexOf("【】", searchIndex + 2)
    }

    // 检查占位符数量与图标数量是否匹配
    require(placeholderPairs.size == drawables.size) {
        "占位符数量(${placeholderPairs.size})与图标数量(${drawables.size})不匹配"
    }

    // 插入图标并调整大小
    placeholderPairs.forEachIndexed { index, pair ->
        val (start, end) = pair

        // A null entry leaves its placeholder as plain text. mutate() keeps the bounds change from
        // reaching other drawables that share the same state, and the bounds are reset to the
        // intrinsic size.
        drawables[index]?.mutate()?.let { mutate ->
            mutate.setBounds(0, 0,  mutate.intrinsicWidth,  mutate.intrinsicHeight)

            // 创建自定义ImageSpan
            val imageSpan = CenterImageSpan( mutate)
            // The span covers exactly the two placeholder characters at this index.
            spannableString.setSpan(
                imageSpan,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }

    // 应用样式
    setText(spannableString)
}
