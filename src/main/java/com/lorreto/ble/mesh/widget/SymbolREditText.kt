/*
 * An input field that shows a fixed symbol painted to the left of the text and keeps an end symbol
 * attached as a span after the typed content. The symbols come from XML attributes or the setters.
 * The left symbol never enters the text: onDraw paints it, and getCompoundPaddingLeft reserves its
 * width with the same paint. On every edit, the text watcher strips the end symbol with
 * extractContent and rebuilds the text through updateRightSymbol. textExceptRightSymbol gives
 * callers the bare content. The selection menu hides select-all and cut.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.widget.span.FixedSymbolSpan
import com.ruffian.library.widget.REditText

import com.lorreto.ble.mesh.ktx.dp

class SymbolREditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : REditText(context, attrs) {

    /**
     * Drawn on the canvas only, so it is never part of getText().
     */
    private var leftSymbol = ""
    private var textEndSymbol = ""
    /**
     * Gap handed to FixedSymbolSpan, converted once at construction; for example 5 dp at density
     * 3.0 gives 15 px.
     */
    private val symbolPadding = dpToPx(5)
    /**
     * Assigned in init before any draw or measure, and shared by onDraw and getCompoundPaddingLeft
     * so the drawn width matches the reserved width.
     */
    private lateinit var leftSymbolPaint:Paint

    init {
        // ----读取自定义属性
        if (attrs != null) {
            // Index 0 holds the left symbol and index 1 the end symbol, in the styleable's
            // attribute order.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SymbolREditText)
            leftSymbol = typedArray.getString(0) ?: ""
            textEndSymbol = typedArray.getString(1) ?: ""
            typedArray.recycle()
        }

        //初始化
        val titleTextColor = context.findThemeDynamicColor(R.attr.dynamicTitleTextColor)
        leftSymbolPaint = Paint().apply {
            color = titleTextColor
            textSize = 14f.dp // 字体大小
            isAntiAlias = true // 绘制更加平滑
        }

        // Replaces whatever text construction set with an empty text; blank content gets no end
        // symbol.
        updateRightSymbol("")

        // ----监听文本变化
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            // Each edit rebuilds the whole text, for example "125kg" with end symbol "kg" becomes
            // "125" and then "125kg", with the cursor after the 5. The listener is detached first
            // because setText would call onTextChanged again and recurse without end.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, lastLength: Int) {
                p0?.let { s ->
                    val newText = extractContent(s.toString())

                    // 移除监听避免递归
                    removeTextChangedListener(this)

                    // 更新文本并将光标移到内容末尾
                    updateRightSymbol(newText)

                    // 重新添加监听
                    addTextChangedListener(this)
                }
            }
        })

        // 隐藏全选和剪切
        this.setCustomSelectionActionModeCallback(object : ActionMode.Callback {
            // Returning true lets the selection mode start at all.
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return true
            }

            // Removes select-all and cut but leaves copy and paste available.
            override fun onPrepareActionMode(p0: ActionMode?, menu: Menu?): Boolean {
                menu?.let {
                    val selectAllItem = it.findItem(android.R.id.selectAll)
                    if (selectAllItem != null) {
                        it.findItem(android.R.id.selectAll).setVisible(false)
                    }
                    val cutItem = it.findItem(android.R.id.cut)
                    if (cutItem != null) {
                        it.findItem(android.R.id.cut).setVisible(false)
                    }

                }
                return true
            }
            // Returning false leaves the click to the default menu handling.
            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {}
        })

    }

    /**
     * The x position adds scrollX so the symbol stays put while the text scrolls sideways, and
     * baseline lines it up with the text.
     */
    override fun onDraw(canvas: Canvas) {
        if (leftSymbol.isNotBlank()){
            // 绘制左侧符号，放在输入框左侧
            canvas.drawText(leftSymbol,
                scrollX.toFloat()+ paddingLeft,
                baseline.toFloat(),
                leftSymbolPaint)
        }
        super.onDraw(canvas)
    }

    /**
     * Widening the left compound padding by the measured symbol width pushes the text right so it
     * starts after the painted symbol. The isNotBlank check matches onDraw's.
     */
    override fun getCompoundPaddingLeft(): Int {
        // 左内边距原始值 + 左单位绘制宽度
        return if (leftSymbol.isNotBlank()){
            super.getCompoundPaddingLeft() + leftSymbolPaint.measureText(leftSymbol).toInt()
        }else{
            super.getCompoundPaddingLeft()
        }

    }

    override fun getText(): Editable? {
        return super.getText()
    }

    /**
     * 获取文本，但不包含尾部单位
     */
    val textExceptRightSymbol: String
        get() {
            // Works on a copy so trimming the suffix never changes the field's own Editable; only
            // one trailing symbol is removed before the whitespace is trimmed.
            val content = super.getText()?.let { SpannableStringBuilder(it) }
            if (content?.endsWith(textEndSymbol) == true) {
                content.delete(content.length - textEndSymbol.length, content.length)
            }
            return content.toString().trim()
        }

    /**
     * Every occurrence of the end symbol is dropped, not only a trailing one, so the symbol
     * appears at most once and always last. The span is SPAN_EXCLUSIVE_EXCLUSIVE, so typing at its
     * edges stays outside it. The selection is set to the content length, which places the cursor
     * before the symbol: "3" becomes "3kg" with the cursor at 1.
     */
    private fun updateRightSymbol(newFullText: String) {
        var newFullText = newFullText
        if (newFullText.contains(textEndSymbol)) {
            newFullText = newFullText.replace(textEndSymbol, "")
        }

        val finalText = SpannableStringBuilder(newFullText)
        if (newFullText.isNotBlank() && textEndSymbol.isNotBlank()){
            finalText.append(textEndSymbol)
            finalText.setSpan(
                FixedSymbolSpan(textEndSymbol, symbolPadding),
                finalText.length - textEndSymbol.length,
                finalText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        super.setText(finalText)
        setSelection(newFullText.length.coerceAtLeast(0))
    }

    /**
     * 从完整文本中提取实际内容，去除右侧单位
     */
    private fun extractContent(fullText: String): String {
        // Only a trailing copy is removed; one in the middle is left for updateRightSymbol to
        // strip.
        if (fullText.endsWith(textEndSymbol)) {
            return fullText.substring(0, fullText.length - textEndSymbol.length)
        }
        return fullText
    }

    /**
     * Only redraws; the padding width is read again the next time the layout asks
     * getCompoundPaddingLeft.
     */
    fun setLeftSymbol(symbol: String) {
        leftSymbol = symbol
        invalidate()
    }

    /**
     * The content is extracted with the old symbol before the field changes, so the old suffix
     * goes away and the new one is appended.
     */
    fun setRightSymbol(symbol: String) {
        val content = text?.let { extractContent(it.toString()) }
        textEndSymbol = symbol
        content?.let { updateRightSymbol(it) }
    }

    /**
     * 将 dp 转换为 px
     * @param dp 需要转换的 dp 值
     * @return 对应的 px 值
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero, so fractional pixels are dropped.
        return (dp * density).toInt()
    }
}
