/*
 * Extends DeleteIconRightEditText with a non-editable symbol on each side of the text. The left
 * symbol is painted in onDraw, and a wider getCompoundPaddingLeft reserves its space, so it never
 * becomes part of the text. The right symbol is real text: after every change, a TextWatcher
 * strips it and updateRightSymbol appends it again with a FixedSymbolSpan, keeping the cursor
 * before it. getTextExceptRightSymbol returns the user's content, and the selection menu hides
 * select-all and cut.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.widget.span.FixedSymbolSpan

import com.lorreto.ble.mesh.ktx.dp

class SymbolByDeleteREditText : DeleteIconRightEditText {

    private var leftSymbol = ""// 左侧显示符号
    private var textEndSymbol = ""// 右侧显示符号（不可删除，如：%、℃）
    /**
     * Converted once from the display density at construction and passed to every FixedSymbolSpan.
     */
    private val symbolPadding = 5.dpToPx()// 右侧符号与光标的间距

    private var leftSymbolTextColor = 0
    private lateinit var leftSymbolPaint: Paint

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The theme color is the default; setLeftSymbol can replace it later.
        leftSymbolTextColor = context.findThemeDynamicColor(R.attr.dynamicTextColor)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.SymbolREditText)
            leftSymbol = typedArray.getString(R.styleable.SymbolREditText_leftSymbol) ?: ""
            textEndSymbol = typedArray.getString(R.styleable.SymbolREditText_rightSymbol) ?: ""
            typedArray.recycle()
        }

        // 初始化绘制左侧符号的画笔
        leftSymbolPaint = Paint().apply {
            color = leftSymbolTextColor
            textSize = 14f.dp
            isAntiAlias = true
        }

        // 初始化右侧符号
        updateRightSymbol("")

        // 监听文本变化，更新右侧符号和光标位置
        addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val content = extractContent(it.toString())
                    // updateRightSymbol calls setText, which would re-enter this callback without
                    // end, so the watcher is detached around it. With "%": typing 6 into "15|%"
                    // gives "156%", which is extracted as "156" and rebuilt as "156%" with the
                    // cursor at 3. Deleting the 1 from "1%" leaves "%", which extracts to nothing,
                    // so no symbol is appended.
                    this@SymbolByDeleteREditText.removeTextChangedListener(this)
                    updateRightSymbol(content)
                    this@SymbolByDeleteREditText.addTextChangedListener(this)
                }
            }
        })

        // 隐藏长按菜单中的全选和剪切
        setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?) = true
            override fun onPrepareActionMode(p0: ActionMode?, menu: Menu?): Boolean {
                // Only select-all and cut are hidden; onActionItemClicked returns false, so the
                // remaining items keep their default handling.
                menu?.findItem(android.R.id.selectAll)?.isVisible = false
                menu?.findItem(android.R.id.cut)?.isVisible = false
                return true
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?) = false
            override fun onDestroyActionMode(p0: ActionMode?) {}
        })
    }

    /**
     * 重写onDraw方法，在EditText的左侧绘制
     * 符号
     * @param canvas 画布对象
     */
    override fun onDraw(canvas: Canvas) {
        // 绘制左侧符号
        if (leftSymbol.isNotBlank()) {
            // Adding scrollX keeps the symbol in place while the text scrolls sideways. It is
            // drawn at paddingLeft, inside the gap that getCompoundPaddingLeft adds.
            canvas.drawText(leftSymbol, scrollX.toFloat() + paddingLeft, baseline.toFloat(), leftSymbolPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * 获取内容左侧的padding值
     *
     * 左侧符号不为空时，在原有左侧padding的基础上加上符号的宽度；否则返回原有左侧padding。
     *
     * @return 返回内容左侧的padding值（单位：像素）
     */
    override fun getCompoundPaddingLeft(): Int {
        return if (leftSymbol.isNotBlank()) {
            // 原有左侧padding加上左侧符号宽度
            super.getCompoundPaddingLeft() + leftSymbolPaint.measureText(leftSymbol).toInt()
        } else {
            super.getCompoundPaddingLeft()
        }
    }

    /**
     * 更新文本框右侧的符号（如百分比符号等）
     *
     * @param originalText 原始文本内容
     */
    private fun updateRightSymbol(originalText: String) {
        // 先移除可能已存在的textEndSymbol
        val cleanText = if (originalText.contains(textEndSymbol)) {
            // Every occurrence is removed, not only a trailing one, so a symbol typed in the
            // middle is dropped too.
            originalText.replace(textEndSymbol, "")
        } else {
            originalText
        }
        val sb = SpannableStringBuilder(cleanText).apply {
            // The symbol is appended only after non-blank content, so an emptied field shows
            // nothing.
            if (cleanText.isNotBlank() && textEndSymbol.isNotBlank()) {
                append(textEndSymbol)
                setSpan(
                    FixedSymbolSpan(textEndSymbol, symbolPadding),
                    length - textEndSymbol.length,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // setText replaces the whole text and its spans, which is why the selection is set again
        // afterwards.
        setText(sb)
        // 始终将光标放在用户文本的末尾
        setSelection(cleanText.length.coerceAtLeast(0))
    }

    /**
     * 从带有符号的文本中提取实际内容（去除末尾符号）
     *
     * @param fullText 包含符号的完整文本（如"15%"）
     * @return 实际输入内容（如"15"）
     */
    private fun extractContent(fullText: String): String {
        // Only one trailing occurrence is removed here; updateRightSymbol strips any others.
        return if (fullText.endsWith(textEndSymbol)) {
            fullText.substring(0, fullText.length - textEndSymbol.length)
        } else {
            fullText
        }
    }

    /**
     * 设置左侧符号
     *
     * @param symbol 要显示在文本框左侧的符号文本，例如"@"或者"#"等。
     * @param symbolColor 符号的颜色，默认为null，表示使用默认颜色。
     */
    fun setLeftSymbol(symbol: String, symbolColor: Int? = null) {
        // 更新左侧符号的内容
        leftSymbol = symbol
        // 如果提供了颜色，则更新符号的颜色
        symbolColor?.let {
            leftSymbolTextColor = it
            leftSymbolPaint.color = it
        }
        // 使视图无效，以便重绘
        invalidate()
    }

    fun setRightSymbol(symbol: String) {
        // The content is taken with the old symbol, then rebuilt with the new one.
        val content = text?.let { extractContent(it.toString()) }
        textEndSymbol = symbol
        // updateRightSymbol's setText also fires the attached watcher, which extracts using the
        // new symbol and rebuilds the text once more.
        content?.let { updateRightSymbol(it) }
    }

    override fun getText(): Editable? = super.getText()

    /**
     * This works on a copy, so the displayed Editable is unchanged; one trailing symbol is removed
     * and the surrounding whitespace trimmed.
     */
    fun getTextExceptRightSymbol(): String = text?.let { SpannableStringBuilder(it) }.apply {
        if (this != null && this.endsWith(textEndSymbol)) {
            this.delete(this.length - textEndSymbol.length, this.length)
        }
    }.toString().trim()

    // dp转px
    private fun Int.dpToPx(): Int = (this * resources.displayMetrics.density).toInt()
}
