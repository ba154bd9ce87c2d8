/*
 * Builds a compound view with a name-and-count header, a wrapping grid of colour swatches, and
 * minus and add buttons on either side of that grid. The constructor reads optional XML
 * attributes, creates every child in code with generated ids, and ties them together with
 * ConstraintLayout rules so the grid sits below the header, between the two buttons. Callers pass
 * data through setColorBlockList, which fills the adapter, shows the list size as the header value
 * and picks the flex justification. The notify methods refresh rows after the caller has changed
 * items in place. Button taps and swatch taps go only to the single ActionListener given to
 * setActionListener.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.isTablet
import com.lorreto.ble.mesh.modelfixture.ColorBlock
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.lorreto.ble.mesh.util.HSBColorUtil
import com.lorreto.ble.mesh.view.decoration.FlexboxEdgeDecoration
import com.lorreto.ble.mesh.view2.MultiTapFeedbackImageView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RView

/**
 * 颜色块列表与加减按钮组合控件
 */
class ColorBlockPlusMinusCombView : ConstraintLayout {

    private var mPatternValueView: PatternValueView

    private var mColorIconListView: RecyclerView

    private var mMultiTapMinusIconView: MultiTapFeedbackImageView
    private var mMultiTapAddIconView: MultiTapFeedbackImageView

    private var mColorIconAdapter: ColorFxBlockAdapter

    private var mActionListener: ActionListener? = null

    private var flexBoxManager: FlexboxLayoutManager
    /**
     * Read from attribute index 1, with 1 as the default when the attribute or the whole attrs set
     * is missing.
     */
    private var onActionCount = 1 //onAction的次数

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        // These defaults stay in effect when the view is built from code with no attrs: empty name
        // and Packed layout.
        var showText = ""
        var style =
            PatternValueView.LayoutStyle.Packed
        attrs?.also {
            val ta = context.obtainStyledAttributes(
                it,
                R.styleable.ColorBlockPlusMinusCombView
            )
            // Attributes are read by their position in the styleable array: 0 is the name text, 1
            // the count, 2 the layout style key.
            showText = ta.getString(0) ?: ""
            onActionCount = ta.getInt(1, 1)
            val layoutStyleKey = ta.getInt(2, 0)
            // Only key 1 selects Justify; 0 and any other integer fall back to Packed.
            style = when (layoutStyleKey) {
                1 -> PatternValueView.LayoutStyle.Justify
                else -> PatternValueView.LayoutStyle.Packed
            }
            ta.recycle()
        }

        //添加模块名称控件和添加组件
        mPatternValueView = PatternValueView(context).apply{
            // Each child needs a real id because the constraints below refer to views by id, not
            // by reference.
            id = View.generateViewId()
        }
        mPatternValueView.apply {
            setName(showText)
            setUnit("")
            setLayoutStyle(style)
            // The tablet and phone dimension pairs used throughout keep the layout proportional on
            // both form factors.
            setNameViewMinWidth(resources.getDimension(if (MineApp.isTablet) R.dimen.size_p100 else R.dimen.size100).toInt())
        }

        var lParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // 0 is ConstraintLayout's parent id, so the header is pinned to the top of this view.
        lParams.topToTop = 0
        addView(mPatternValueView, lParams)

        mColorIconListView = RecyclerView(context).apply {
            id = View.generateViewId()
        }
        mMultiTapMinusIconView = MultiTapFeedbackImageView(context).apply{
            id = View.generateViewId()
        }
        mMultiTapAddIconView = MultiTapFeedbackImageView(context).apply{
            id = View.generateViewId()
        }
        val topMargin =
            resources.getDimension(if (MineApp.isTablet) R.dimen.size_p18 else R.dimen.size18).toInt()
        val iconSize =
            resources.getDimension(if (MineApp.isTablet) R.dimen.size_p30 else R.dimen.size30).toInt()
        val iconPadding =
            resources.getDimension(if (MineApp.isTablet) R.dimen.size_p4 else R.dimen.size4).toInt()
        val flexboxEdgeSpace = resources.getDimension(if (MineApp.isTablet) R.dimen.size_p7 else R.dimen.size7).toInt()
        // A width of 0 means match-constraint, so the grid takes whatever width is left between
        // the two buttons.
        lParams = LayoutParams(
            0,
            LayoutParams.WRAP_CONTENT
        )
        lParams.apply {
            topToBottom = mPatternValueView.id
            this.topMargin = topMargin
            horizontalWeight = 1f
            // The button ids already exist because both buttons were created just above, so these
            // constraints can name them before the buttons are added.
            startToEnd = mMultiTapMinusIconView.id
            endToStart = mMultiTapAddIconView.id
        }

        // The minus button is anchored to the parent start and to the grid's start, and its top is
        // aligned with the grid; the add button mirrors this on the end side, so the three views
        // form one horizontal row.
        var minusLPParams = LayoutParams(iconSize,iconSize).apply {
            startToStart = 0
            endToStart = mColorIconListView.id
            topToTop=mColorIconListView.id
        }

        var addLParams = LayoutParams(iconSize,iconSize).apply {
            endToEnd = 0
            startToEnd = mColorIconListView.id
            topToTop=mColorIconListView.id
        }

        addView(mColorIconListView, lParams)
        addView(mMultiTapMinusIconView, minusLPParams)
        addView(mMultiTapAddIconView, addLParams)

        mMultiTapMinusIconView.setImageResource(R.mipmap.light_item_sub)
        mMultiTapAddIconView.setImageResource(R.mipmap.light_item_add)
        mMultiTapMinusIconView.setPadding(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding
        )
        mMultiTapAddIconView.setPadding(
            iconPadding,
            iconPadding,
            iconPadding,
            iconPadding
        )

        // Both buttons get the same 240 ms touch delay value passed to MultiTapFeedbackImageView.
        mMultiTapMinusIconView.setTouchDelayTime(240L)
        mMultiTapAddIconView.setTouchDelayTime(240L)
        mMultiTapMinusIconView.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onTouchEventUp() {
                super.onTouchEventUp()
            }

            override fun onSingleOrMultiTapFeedback() {
                // The safe call drops taps that arrive before a listener has been set.
                mActionListener?.onColorBlockMinus()
            }
        })

        mMultiTapAddIconView.setOnActionListener(object : MultiTapFeedbackImageView.ActionListener {
            override fun onTouchEventUp() {
                super.onTouchEventUp()
            }

            override fun onSingleOrMultiTapFeedback() {
                mActionListener?.onColorBlockAdd()
            }
        })

        mColorIconAdapter = ColorFxBlockAdapter()
        flexBoxManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
        mColorIconListView.apply {
            layoutManager = flexBoxManager
            addItemDecoration(FlexboxEdgeDecoration(flexboxEdgeSpace))
            mColorIconAdapter.setOnItemClickListener { adapter, itemView, position ->
                val colorBlock = mColorIconAdapter.getItem(position)
                mActionListener?.onSelectColorBlock(position, colorBlock)
            }
            adapter = mColorIconAdapter
        }
    }

    fun setColorBlockList(colorBlockList: List<ColorBlock>) {
        // setList replaces the adapter's whole data set with the given list.
        mColorIconAdapter.setList(colorBlockList)
        mPatternValueView.apply {
            setShowValue(colorBlockList.size.toString())
        }

        // 超过一行容量时居中，刚好一行时等距分布，否则靠左
        val maxAllowBlockCount = if (isTablet) 10 else 6
        if (colorBlockList.size >maxAllowBlockCount) {
            flexBoxManager.justifyContent = JustifyContent.CENTER
        } else if(colorBlockList.size==maxAllowBlockCount) {
            flexBoxManager.justifyContent = JustifyContent.SPACE_AROUND
        }else{
            flexBoxManager.justifyContent = JustifyContent.FLEX_START
        }
    }

    /**
     * Rebinds every row, including the colour, after the caller has changed items in bulk.
     */
    fun notifyBlockListAdapter() {
        mColorIconAdapter.notifyDataSetChanged()
    }

    fun notifyBlockListAdapterItem(position: Int) {
        // Positions outside the data, such as -1 or data.size, are ignored instead of being passed
        // to the adapter.
        if (position >= 0 && position < mColorIconAdapter.data.size) {
            mColorIconAdapter.notifyItemChanged(position)
        }
    }

    fun notifyBlockListAdapterItem(item: ColorBlock) {
        // indexOf matches by equals and returns the first match, or -1 when the item is absent, in
        // which case nothing is refreshed.
        val index = mColorIconAdapter.data.indexOf(item)
        if (index >= 0 && index < mColorIconAdapter.data.size) {
            mColorIconAdapter.notifyItemChanged(index)
        }
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    /**
     * Implemented by the host screen, which decides what adding, removing or selecting a block
     * does to its own data.
     */
    interface ActionListener {
        fun onColorBlockMinus()
        fun onColorBlockAdd()
        fun onSelectColorBlock(position: Int, colorBlock: ColorBlock)
    }

    /**
     * Starts with null data; rows are supplied later through setColorBlockList.
     */
    inner class ColorFxBlockAdapter: BaseQuickAdapter<ColorBlock, BaseViewHolder>(
        R.layout.item_color_block_color_fx, null) {

        override fun convert(holder: BaseViewHolder, item: ColorBlock) {
            val flColorRect = holder.getView<RFrameLayout>(R.id.fl_color_rect)
            val vColorRect = holder.getView<RView>(R.id.v_color_rect)
            // The item's option integer is compared against the Option values: 0 converts the
            // colour temperature to a colour string and parses it, 1 turns hue and saturation into
            // an HSV array, and any other value shows black.
            val color = when(item.option){
                Option.CCT.value -> {
                    val colorStr = HSBColorUtil.colorTemperatureToRgb(item.temp)
                    Color.parseColor(colorStr)
                }
                Option.HSI.value -> {
                    val colorHsv = hueSat2ColorHsv(item.hue, item.sat)
                    Color.HSVToColor(colorHsv)
                }
                else->{
                    Color.BLACK
                }
            }
            vColorRect.helper.setBackgroundColorNormal(color)
            // A full bind always reapplies the selection state, so recycled views never keep
            // another item's frame padding.
            changeSelectState(flColorRect, item.isSelected)
        }

        override fun convert(
            holder: BaseViewHolder,
            item: ColorBlock,
            payloads: List<Any>
        ) {
            super.convert(holder, item, payloads)
            // When a payload is present, only the selection frame is updated and the swatch colour
            // from the earlier full bind is kept.
            if(payloads.isNotEmpty()){
                val flColorRect = holder.getView<RFrameLayout>(R.id.fl_color_rect)
                changeSelectState(flColorRect, item.isSelected)
            }
        }

        private fun changeSelectState(flColorRect: RFrameLayout, isSelect: Boolean ){
            flColorRect.isSelected = isSelect
            // Selected swatches are inset by the size5 dimension (size_p5 on tablets) on all four
            // sides; unselected ones have no padding.
            val padding = context.resources.getDimension(if (MineApp.isTablet) R.dimen.size_p5 else R.dimen.size5).toInt()
            if(isSelect) {
                flColorRect.setPadding(padding,padding,padding,padding)
            }else{
                flColorRect.setPadding(0,0,0,0)
            }
        }

    }
    /**
     * The value integers are the ones convert compares against ColorBlock.option.
     */
    enum class Option(val value: Int) {
        CCT(0),
        HSI(1)
    }
}
