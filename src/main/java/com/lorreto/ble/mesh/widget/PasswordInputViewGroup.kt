/*
 * Builds a row of single-character numeric EditText boxes inside one ViewGroup and treats their
 * contents as one code. The constructor reads styled attributes, then creates boxCount boxes. Each
 * box's input filter, focus listener and text watcher share currentFocusIndex and the
 * isFilterTextChange flag. Together they move focus forward after a digit, move it back after a
 * deletion, and carry an overflowing keystroke into the next box. onMeasure and onLayout give
 * every box the same size and center the row. When every box holds a character, the ActionListener
 * receives the joined string.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.lorreto.ble.mesh.R

class PasswordInputViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Optional; both callbacks are skipped through ?. until setActionListener is called.
     */
    private var mActionListener: ActionListener? = null

    // 输入框数量
    private var boxCount = 6

    // 输入框宽度
    private var boxWidth = getDp(48f)

    // 输入框高度
    private var boxHeight = getDp(64f)

    // 输入框间距
    private var boxSpacing = getDp(8f)

    // 输入框圆角
    private var boxCornerRadius = getDp(4f)

    // 输入框边框宽度
    private var boxStrokeWidth = getDp(1f)

    // 输入框边框颜色
    private var boxStrokeColor = Color.GRAY

    // 输入框边框获得焦点颜色
    private var boxFocusedColor = Color.BLUE

    // 输入框文字颜色
    private var textColor = Color.BLACK

    // 输入框文字大小
    private var textSize = getSp(18f)

    // 光标是否可见
    private var cursorVisible = true

    // 当前焦点索引
    private var currentFocusIndex = 0

    // 所有输入框
    private val editTexts = mutableListOf<EditText>()


    // 密码是否可见
    private var passwordVisible = false

    init {

        // 获取自定义属性值
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.PasswordInputViewGroup)
        // getInt falls back to the current value of 6 when the attribute is absent; this count
        // fixes the size of editTexts, which onLayout and the focus helpers index by boxCount.
        boxCount = typedArray.getInt(R.styleable.PasswordInputViewGroup_boxCount, boxCount)
        boxWidth =
            typedArray.getDimension(R.styleable.PasswordInputViewGroup_boxWidth, getDp(48f))
        boxHeight =
            typedArray.getDimension(R.styleable.PasswordInputViewGroup_boxHeight, getDp(64f))
        boxSpacing =
            typedArray.getDimension(R.styleable.PasswordInputViewGroup_boxSpacing, getDp(8f))
        boxCornerRadius = typedArray.getDimension(
            R.styleable.PasswordInputViewGroup_boxCornerRadius, getDp(4f)
        )
        boxStrokeWidth = typedArray.getDimension(
            R.styleable.PasswordInputViewGroup_boxStrokeWidth, getDp(1f)
        )
        boxStrokeColor = typedArray.getColor(
            R.styleable.PasswordInputViewGroup_boxStrokeColor, Color.GRAY
        )
        boxFocusedColor = typedArray.getColor(
            R.styleable.PasswordInputViewGroup_boxFocusedColor, Color.BLUE
        )
        textColor = typedArray.getColor(R.styleable.PasswordInputViewGroup_textColor, Color.BLACK)
        textSize = typedArray.getDimension(R.styleable.PasswordInputViewGroup_textSize, getSp(18f))
        cursorVisible =
            typedArray.getBoolean(R.styleable.PasswordInputViewGroup_cursorVisible, true)
        passwordVisible =
            typedArray.getBoolean(R.styleable.PasswordInputViewGroup_passwordVisible, false)
        typedArray.recycle()
        // 设置输入框焦点
        isFocusable = true
        isFocusableInTouchMode = true
        // 创建输入框
        for (i in 0 until boxCount) {
            // Index i is captured by this box's focus listener and becomes currentFocusIndex
            // whenever the box gains focus.
            val editText = createEditText(i)
            editTexts.add(editText)
            addView(editText)
        }
        // 设置点击事件，点击时聚焦到第一个空的输入框并弹出键盘
        setOnClickListener {
            // Taps reach the group only where no box consumes them. Focus goes to the first empty
            // box, or to the last box when all are full, and then the keyboard is requested.
            focusNextEmptyEditText()
            showKeyboard()
        }
    }


    /**
     * 创建输入框
     */
    private fun createEditText(index: Int): EditText {
        val editText = EditText(context).apply {
            id = View.generateViewId()
            // onMeasure measures each box with EXACTLY specs at the same size and does not read
            // these params.
            layoutParams = LayoutParams(boxWidth.toInt(), boxHeight.toInt())
            background = createEditTextBackground()
            includeFontPadding = false
            setTextColor(textColor)
            // EditText.textSize expects sp, so the stored pixel value is divided by scaledDensity:
            // 18sp at scaledDensity 2 is stored as 36px and set back as 18.
            this.textSize = this@PasswordInputViewGroup.textSize / resources.displayMetrics.scaledDensity
            gravity = Gravity.CENTER
            maxLines = 1
            this.inputType = if (passwordVisible) {
                android.text.InputType.TYPE_CLASS_NUMBER
            } else {
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD or android.text.InputType.TYPE_CLASS_NUMBER
            }
            this.isFocusable = true
            isFocusableInTouchMode = true
            isCursorVisible = cursorVisible
            setPadding(0, 0, 0, 0)
            // 限制输入长度为1
            filters = arrayOf(object : InputFilter.LengthFilter(1) {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    // This is the box's length after the edit: with "3" in the box and "5" typed,
                    // 1 - 0 + 1 = 2, so the keystroke overflows and its character is written into
                    // the next box instead.
                    if (dest.length - (dend - dstart) + (end - start) > 1) {
                        // The flag is raised only when a next box exists. On the last box
                        // focusNextEditText does nothing, so no setText follows, and a raised flag
                        // would swallow a later real edit.
                        isFilterTextChange = currentFocusIndex < boxCount - 1
                        focusNextEditText(source)
                        // Checked here because the next box's watcher returns early on the flag
                        // and skips its own completion check.
                        checkPasswordCompletion()
                    }
                    // LengthFilter(1) returns an empty replacement when the box is already full,
                    // so the current box keeps its old character.
                    return super.filter(source, start, end, dest, dstart, dend)
                }
            })

            // 设置焦点改变监听器
            this.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    currentFocusIndex = index
                    // 获得焦点时记录索引并更新背景
                    background = createEditTextBackground(true)
                } else {
                    // 失去焦点时更新背景
                    background = createEditTextBackground(false)
                }
            }

            // 文本改变监听器
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


                }

                override fun afterTextChanged(s: Editable?) {
                    // Consumes the single setText that the filter made on the next box, then
                    // clears the flag so the next real edit is handled.
                    if (isFilterTextChange) {
                        isFilterTextChange = false
                        return
                    }
                    // Both moves use currentFocusIndex as this box's index. One character advances
                    // focus and zero moves it back, so deleting the digit in box 3 leaves focus in
                    // box 2.
                    if (s?.length == 1) {
                        // 输入一个字符后自动聚焦到下一个输入框
                        focusNextEditText()
                    } else if (s?.length == 0) {
                        // 删除字符后自动聚焦到上一个输入框
                        focusPreviousEditText()
                    }
                    // 检查密码是否输入完整
                    checkPasswordCompletion()
                }
            })
        }

        return editText
    }

    /**
     * 从filter意外触发输入之后，需要过滤掉接下来的文字回调
     */
    private var isFilterTextChange = false

    /**
     * 创建输入框背景
     */
    private fun createEditTextBackground(focused: Boolean = false): Drawable {
        // A new drawable is built on every focus change; only the stroke color depends on focus.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = boxCornerRadius
        drawable.setStroke(
            boxStrokeWidth.toInt(), if (focused) {
                boxFocusedColor
            } else {
                boxStrokeColor
            }
        )
        //输入框背景色
        drawable.setColor(Color.parseColor("#252525"))
        return drawable
    }

    /**
     * 按键事件分发
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // This runs in the group before super passes the key to the focused box, so an empty box
        // can hand focus back without the child seeing the key.
        if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            if (currentFocusIndex >= 0 && currentFocusIndex < editTexts.size) {
                val editText = editTexts[currentFocusIndex]
                if (editText.text.isNullOrBlank()) {
                    // 当前输入框为空时自动聚焦到上一个输入框
                    focusPreviousEditText()
                    return true
                } else {
                    // This fires before the child deletes anything, so curPassword still contains
                    // the character about to be removed. The box's watcher then moves focus back
                    // once the box is empty.
                    mActionListener?.onDeleteCallback(getPassword())
                }
            } else {
                // An out-of-range index leaves the delete key unhandled and skips dispatch to the
                // child.
                return false
            }
        } else if (event.keyCode == KeyEvent.KEYCODE_V && event.isCtrlPressed) {
            // 拦截Ctrl+V粘贴
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 测量自定义View的尺寸。
     *
     * @param widthMeasureSpec 宽度测量规范。
     * @param heightMeasureSpec 高度测量规范。
     * 该方法通过计算内部子View的宽度和高度来确定整个自定义View的尺寸。
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算所有输入框的总宽度，包括它们之间的间距
        val desiredWidth =
            (boxWidth * boxCount + boxSpacing * (boxCount - 1)).toInt() + paddingLeft + paddingRight
        // 计算输入框的高度，包括顶部和底部的内边距
        val desiredHeight = boxHeight.toInt() + paddingTop + paddingBottom

        // 解析宽度和高度的测量规范，以确定最终的宽度和高度
        val width = resolveSize(desiredWidth, widthMeasureSpec)
        // resolveSize keeps the desired size when the spec is unspecified, caps it under AT_MOST
        // and uses the parent's size under EXACTLY. At density 1, six boxes of 48 with spacing 8
        // want 6*48 + 5*8 = 328 plus horizontal padding.
        val height = resolveSize(desiredHeight, heightMeasureSpec)

        // 设置自定义View的测量尺寸
        setMeasuredDimension(width, height)

        // 遍历所有输入框视图，为它们设置测量规范
        // 每个输入框的宽度和高度都被设置为固定值，以确保视图的一致性
        for (editText in editTexts) {
            editText.measure(
                MeasureSpec.makeMeasureSpec(boxWidth.toInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(boxHeight.toInt(), MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * 布局子视图
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Positions come from the measured width and height, not from l, t, r, b. With width 400
        // and a row 328 wide, startX is 36; a narrower view makes startX negative, so the row
        // overflows both sides equally.
        val totalBoxWidth = boxWidth * boxCount + boxSpacing * (boxCount - 1)
        val totalWidth = width - totalBoxWidth
        val startX = totalWidth / 2
        val startY = (height - boxHeight) / 2
        for (i in 0 until boxCount) {
            // Box i starts i steps of box plus spacing after startX, so box 2 with 48 and 8 starts
            // at startX + 112; toInt truncates fractions.
            val left = startX + i * (boxWidth + boxSpacing)
            val top = startY
            val right = left + boxWidth
            val bottom = top + boxHeight
            editTexts[i].layout(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        }
    }

    /**
     * 输入后聚焦到下一个输入框
     */
    private fun focusNextEditText(fillText: CharSequence? = null) {
        // requestFocus runs before setText, so currentFocusIndex already points at the next box
        // when that box's watcher fires. With fillText, the cursor is placed after it.
        if (currentFocusIndex < boxCount - 1) {
            editTexts[currentFocusIndex + 1].apply {
                requestFocus()
                if (!fillText.isNullOrBlank()) {
                    setText(fillText)
                    setSelection(fillText.length)
                }
            }
        }
    }

    /**
     * 删除后聚焦到上一个输入框
     */
    private fun focusPreviousEditText() {
        // At the first box nothing happens, so a delete there leaves focus in place.
        if (currentFocusIndex > 0) {
            editTexts[currentFocusIndex - 1].apply {
                requestFocus()
            }
        }
    }

    /**
     * 点击时聚焦到第一个空的输入框
     */
    private fun focusNextEmptyEditText() {
        for (i in 0 until boxCount) {
            val editText = editTexts[i]
            if (editText.text.isNullOrEmpty()) {
                editText.requestFocus()
                return
            }
        }
        // 如果所有输入框都填满了，聚焦到最后一个输入框
        editTexts[boxCount - 1].requestFocus()
    }

    /**
     * 检查密码是否输入完整
     */
    private fun checkPasswordCompletion() {
        // This returns at the first empty box, so the callback fires only when every box has text.
        // Later edits that leave all boxes filled fire it again.
        val password = StringBuilder()
        for (editText in editTexts) {
            if (editText.text.isNullOrEmpty()) {
                return
            }
            password.append(editText.text)
        }
        // 密码输入完整时的回调
        mActionListener?.onCompleteInputCallback(password.toString())
    }

    /**
     * 清空密码输入框，并自动聚焦第一个输入框
     */
    fun clearPasswordAndFocusFirst() {
        for (editText in editTexts) {
            // Clearing a filled box fires its watcher, which may move focus backwards. The final
            // requestFocus puts focus on box 0 anyway, and no completion callback fires while
            // boxes are empty.
            editText.text.clear()
        }
        editTexts[0].requestFocus()
    }

    /**
     * 获取密码
     */
    fun getPassword(): String {
        // Empty boxes add nothing, so a partial entry gives a shorter string rather than one with
        // gaps.
        return editTexts.joinToString(separator = "") {
            it.text.toString()
        }
    }

    /**
     * 打开键盘，focusFirst为true时针对第一个输入框弹出
     */
    fun showKeyboard(focusFirst: Boolean = false) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (focusFirst) {
            // SHOW_IMPLICIT is a request the input method may ignore. Without focusFirst, the
            // keyboard is requested for the group rather than for a box.
            imm.showSoftInput(editTexts[0], InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }


    // 工具方法：dp转px
    private fun getDp(dp: Float): Float {
        // This is called from field initializers; resources is usable there because the View
        // superclass constructor has already run.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics
        )
    }

    // 工具方法：sp转px
    private fun getSp(sp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics
        )
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    /**
     * onCompleteInputCallback can also be invoked from inside the input filter, while a keystroke
     * is still being applied.
     */
    interface ActionListener {
        /**
         * 输入完成回调
         */
        fun onCompleteInputCallback(password: String)

        /**
         * 删除回调
         */
        fun onDeleteCallback(curPassword: String)
    }
}
