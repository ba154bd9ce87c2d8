/*
 * Input helpers for EditText. They provide a filter that strips spaces and newlines, and a filter
 * that limits digits after the decimal point while wrapping any existing maxLength filter. They
 * also provide a deprecated clear-text icon driven by a text watcher and a touch listener, and a
 * keyboard-visibility check based on the visible window frame. Both filter helpers rebuild the
 * whole filters array, so a later direct assignment of filters replaces what they added.
 */
package com.lorreto.ble.mesh.ktx

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import android.graphics.Rect

/**
 * 扩展函数，用于过滤 EditText 中的空格和回车符
 * <p>
 * 此函数为 EditText 添加一个输入过滤器，以便在用户输入时
 * 禁止空格和回车符的输入。这对于处理需要特定格式输入的场景非常有用。
 *
 * @receiver EditText 被扩展的 EditText 实例，用于添加输入过滤器
 */
fun EditText.filterBlankAndCarriageReturn() {
  // 将现有的输入过滤器转换为可变列表，以便可以添加新的过滤器
  val filters = filters.toMutableList()
  // 创建并添加一个新的 InputFilter，用于过滤空格和回车符
  filters.add(InputFilter { source, start, end, _, _, _ ->
        val input = source.subSequence(start, end).toString()
        // Returning null keeps the inserted text unchanged, while returning the cleaned string
        // replaces it. For example, pasting "a b\nc" inserts "abc".
        when {
          input.contains(' ') || input.contains('\n') -> input.filterNot { it == ' ' || it == '\n' }
          else -> null
        }
      })
  // 更新 EditText 的 filters，应用新的过滤器
  this.filters = filters.toTypedArray()
}

/**
 * 设置输入小数部分的位数限制，并确保不会与 android:maxLength 属性冲突。
 *
 * 此扩展函数允许为 EditText 设置一个小数位数限制的过滤器，同时尊重已存在的
 * android:maxLength 属性。这样做可以防止用户输入的内容超过指定的小数位数。
 *
 * @param maxDecimalPlaces 允许的最大小数位数。
 */
fun EditText.setDecimalFilter(maxDecimalPlaces: Int) {
  // 获取当前设置的过滤器，以便后续添加新的过滤器而不影响已有的
  val filters = filters
  // 用于保存已设置的 android:maxLength 过滤器的引用
  var existingFilter: InputFilter? = null
  // 遍历现有过滤器，找到已设置的 android:maxLength 过滤器
  for (filter in filters) {
      // Only the first LengthFilter is kept; it is later removed from the array and called from
      // inside the decimal filter instead.
      if (filter is InputFilter.LengthFilter) {
          existingFilter = filter
          break
      }
  }
  // 创建新的过滤器，用于限制小数部分的位数
  val decimalFilter = InputFilter { source, start, end, dest, dstart, dend -> // 检查现有的 android:maxLength 过滤器，并确保不冲突
      if (existingFilter != null) {
          // LengthFilter returns null when the edit fits and a trimmed or empty result when it
          // would exceed the limit. That result is returned as is, so the decimal check is
          // skipped.
          val output = (existingFilter as InputFilter).filter(source, start, end, dest, dstart, dend)
          if (output != null) {
              return@InputFilter output // 如果 android:maxLength 过滤器返回了结果，则不应用小数位数限制
          }
      }
      // 计算当前输入后的预期文本
      val expectedText = dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString()
              .substring(dend)
      // 检查小数位数是否超过限制
      val dotIndex = expectedText.indexOf(".")
      // Counts characters after the first '.'. For example, with maxDecimalPlaces 2, typing "4"
      // after "1.23" gives "1.234": 5-1-1 = 3, which is more than 2, so "" rejects the insertion.
      if (dotIndex != -1 && (expectedText.length - dotIndex - 1) > maxDecimalPlaces) {
          return@InputFilter ""
      }
      null
  }
  // 更新过滤器列表，移除已设置的 android:maxLength 过滤器，并添加新的小数位数过滤器
  val updatedFilters = filters.filter { it !is InputFilter.LengthFilter } + decimalFilter
  // 应用更新后的过滤器列表
  this.filters = updatedFilters.toTypedArray()
}

/**
 * The watcher shows the icon while the text is non-blank, and a touch down over the icon area
 * clears the text.
 */
@Deprecated("有bug,使用IconRightDeleteEditText替代")
/**
 * 初始化删除图标事件。
 *
 * 此扩展函数为EditText添加了一个删除图标事件监听器，允许用户通过点击删除图标来清空文本。
 * 使用方法：`editText.initDeleteIconEvent(R.drawable.ic_delete)`
 *
 * @param deleteIconRes  删除图标的资源ID，用于显示在EditText的右侧。
 */
fun EditText.initDeleteIconEvent(@DrawableRes deleteIconRes: Int) {
  // 检查编辑框内容，决定是否显示删除图标
  val changeDeleteIconVisible = {
    val enable = !text.isNullOrBlank()
    if (enable) { // 显示删除图标
      // The drawable is loaded only when no right icon is present, so later edits don't reload it.
      // Setting it also clears any left, top and bottom drawables.
      if (compoundDrawables[2] == null) {
        val drawableRight = ContextCompat.getDrawable(context, deleteIconRes)
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null)
        compoundDrawablePadding = 10
      }
    } else { // 清除删除图标
      // Removes all four compound drawables, not only the right one.
      setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
      compoundDrawablePadding = 0
    }
    
  }
  // 监听编辑框的文本变化
  addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
    override fun afterTextChanged(s: Editable?) {
      changeDeleteIconVisible()
    }
  })
  // 处理删除图标的点击事件
  setOnTouchListener { v, event ->
    // 获取右侧删除图标的 Drawable，索引2通常对应右侧的 Drawable
    val drawableRight = compoundDrawables[2]
    // 如果删除图标不存在，返回 false 表示事件未被处理
    if (drawableRight == null) {
      return@setOnTouchListener false
    }
    // 如果事件不是按下事件，则不处理
    if (event.action != MotionEvent.ACTION_DOWN) {
      return@setOnTouchListener false
    }
    // 如果触摸的位置在删除图标的范围内，则清空编辑框的文本
    if (event.x > width - paddingRight - drawableRight.intrinsicWidth) {
      setText("")
    }
    // Returning false lets the EditText still handle the touch, so focus and cursor placement keep
    // working.
    false
  }
}


fun EditText.isKeyboardVisible(): Boolean {
  val r = Rect()
  getWindowVisibleDisplayFrame(r)
  
  val screenHeight = resources.displayMetrics.heightPixels
  // Treats the keyboard as shown when the space below the visible frame exceeds 15% of the display
  // height. For example, on a 2000-pixel display, a bottom of 1200 leaves 800, which is more than
  // 300, so the result is true.
  return screenHeight - r.bottom > screenHeight * 0.15
}
