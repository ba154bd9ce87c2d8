/*
 * Shows a name label beside a value label and appends a unit suffix to each value set through
 * setShowValue; XML attributes or the setters configure the text. Tapping the value label passes
 * the current name and tip to the registered InputDialogListener. Taps that come sooner than
 * ToolUtil.CLICK_SPACE_TIME after the previous tap are ignored. setLayoutStyle rewrites the
 * constraints of the inflated root with a ConstraintSet. setShowType restyles only the value
 * label's font, picking smaller sizes on a phone in landscape.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ViewPatternValueBinding
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.widget.fonts.LorretoFontType

class PatternValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewPatternValueBinding

    private var showName = ""
    private var showTip = ""
    private var mUnit = ""

    private var layoutStyle = LayoutStyle.Packed
    private var showType = ShowType.Value

    init {
        // Inflated without a parent, so the root's own XML layout_ attributes are not applied; the
        // addView call below gives it this FrameLayout's default params.
        binding = ViewPatternValueBinding.inflate(LayoutInflater.from(context))

        showName = ""
        showTip = ""
        mUnit = ""
        layoutStyle = LayoutStyle.Packed
        showType = ShowType.Value

        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.PatternValueView)
            // styleable indices: 0 = name, 1 = show type, 2 = unit
            val lStyle = ta.getString(0) ?: ""
            showName = lStyle

            val showTip = ta.getString(2) ?: ""
            mUnit = showTip

            // The attribute defaults to 0 when absent, so it maps to Value; any other integer,
            // such as 1 or 2, maps to Title.
            val type = ta.getInt(1, 0);
            showType = if (type == 0) ShowType.Value else ShowType.Title

            // The TypedArray must be recycled after use.
            ta.recycle()
        }

        addView(binding.root)

        binding.tvName.text = showName
        // Starts at "0" plus whatever unit XML supplied, for example "0%" if the unit is "%".
        setShowValue("0")

        val time = ToolUtil.CLICK_SPACE_TIME
        binding.tvValue.setOnClickListener(object : View.OnClickListener {
            private var lastClick: Long = 0
            override fun onClick(v: View) {
                // lastClick starts at 0, so the first tap always passes. Because it is reset on
                // every tap, a rejected one included, a steady run of close taps keeps being
                // rejected. With a 500 ms interval, taps at 0, 300 and 700 ms give elapsed values
                // of 300 and 400 after the first, so both later taps are dropped.
                val elapsed = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (elapsed < time) {
                    return
                }

                // Does nothing until setInputDialogListener has been called; it sends the name and
                // tip, not the shown value.
                mInputDialogListener?.showInputDialog(showName, showTip)
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    fun setNameViewMinWidth(width: Int) {
        binding.tvName.minWidth = width
    }

    fun setName(name: String) {
        showName = name
        binding.tvName.text = showName
    }

    fun setTip(tip: String) {
        showTip = tip
    }

    fun setUnit(unit: String) {
        mUnit = unit
        // Passes the label's full current text, including any unit already appended, back through
        // setShowValue.
        setShowValue(binding.tvValue.text.toString())
    }

    /**
     * Reads the label rather than showName; the two match unless the label text is changed
     * elsewhere.
     */
    fun getName(): String {
        return binding.tvName.text.toString()
    }

    fun setLayoutStyle(style: LayoutStyle) {
        layoutStyle = style

        when (style) {
            LayoutStyle.Packed -> {
                binding.tvName.gravity = Gravity.CENTER
                binding.tvValue.gravity = Gravity.CENTER

                val set = ConstraintSet()
                set.clone(binding.root)
                // A packed chain between the parent's start and end centres the name and value as
                // one group. The connect call that follows puts a tablet-specific or
                // phone-specific gap between them.
                set.createHorizontalChainRtl(ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, intArrayOf(binding.tvName.id, binding.tvValue.id), null, ConstraintSet.CHAIN_PACKED)
                set.connect(binding.tvValue.id, ConstraintSet.START, binding.tvName.id, ConstraintSet.END, resources.getDimension(if (MineApp.isTablet) R.dimen.size_p20 else R.dimen.size20).toInt())
                set.applyTo(binding.root)
            }
            LayoutStyle.Justify -> {
                // setTextSize(float) uses sp. Packed never resets the size, so switching back from
                // Justify keeps 14sp.
                binding.tvName.textSize = 14f
                binding.tvValue.textSize = 14f

                binding.tvName.gravity = Gravity.START
                binding.tvValue.gravity = Gravity.END
                val set = ConstraintSet()
                set.clone(binding.root)
                // Pins each label to its own parent edge so they sit at opposite sides.
                set.connect(binding.tvName.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(binding.tvValue.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.applyTo(binding.root)
            }
        }

        requestLayout()
    }

    fun setShowValue(value: String) {
        binding.tvValue.text = value + mUnit
    }

    /**
     * Leaves out mUnit, unlike setShowValue.
     */
    fun setShowValueNotByUnit(value: String) {
        binding.tvValue.text = value
    }

    /**
     * Returns the label text, which includes the unit when it was set through setShowValue.
     */
    fun getShowValue() : CharSequence {
        return binding.tvValue.text
    }

    /**
     * effectShowType runs only from here, so the value from XML is stored in init but its font
     * styling waits for this call.
     */
    fun setShowType(type: ShowType) {
        showType = type
        effectShowType()
    }

    private fun effectShowType() {
        // True only on a non-tablet in landscape; tablets always take the larger sizes.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                && !MineApp.isTablet

        when (showType) {
            ShowType.Value -> {
                binding.tvValue.setFontTypeface(LorretoFontType.Google)
                binding.tvValue.setFontWeight(900)
                binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLandscape) 16f else 19f)
            }
            ShowType.Title -> {
                binding.tvValue.setFontTypeface(LorretoFontType.System)
                binding.tvValue.setFontWeight(600)
                binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLandscape) 14f else 17f)
            }
        }
    }

    private var mInputDialogListener: InputDialogListener? = null

    fun setInputDialogListener(listener: InputDialogListener) {
        mInputDialogListener = listener
    }

    interface InputDialogListener {
        fun showInputDialog(titleName: String, showTip: String)
    }

    /**
     * 布局样式
     */
    enum class LayoutStyle {
        /**
         * 聚堆
         */
        Packed,

        /**
         * 两端对齐
         */
        Justify
    }

    /**
     * 显示样式
     */
    enum class ShowType {
        /**
         * 正常显示
         */
        Value,

        /**
         * 定制文本样式
         */
        Title
    }
}
