/*
 * A horizontal single-choice strip: a frame layout holding a horizontal RecyclerView of text
 * cells, of which at most one is selected at a time. XML attributes read in init set the cell
 * size, padding, text size, colours, borders and corner radius, and can also style the frame
 * itself as a bordered container. Data comes in through setIconListAndDefaultSelectCallback, which
 * needs the OnIconClickListener to be set first. The selection lives both in each
 * IconItemBean.isSelect and in lastSelectIndex. Taps and setSelectItem keep the two in step and
 * report the change through the listener.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.mesh.R
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

class SelectOptionFitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RFrameLayout(context, attrs, defStyleAttr) {
    private var mIconClickListener: OnIconClickListener? = null

    //#region attr parms
    private var iconWidthDp = dp2px(80F)
    private var iconHeightDp = dp2px(36F)
    /**
     * Kept in dp units; every use converts it back to pixels with dp2px.
     */
    private var cornerSizeDp: Float = 5f

    //const text color
    private var borderNormalColor: Int = Color.GRAY
    /**
     * Holds pixels from sp2px, which is why the cell applies it with COMPLEX_UNIT_PX.
     */
    private var textSizeSp: Float = sp2px(14f).toFloat()
    private var textNormalColor: Int = Color.GRAY
    private var textSelectColor: Int = Color.BLACK

    //background
    private var backgroundBorderNormalSize: Float = 1f
    private var backgroundBorderNormalColor: Int = Color.GRAY
    private var backgroundSelectColor: Int = Color.WHITE
    //endregion

    private var lastSelectIndex: Int = -1

    /**
     * Returns -1 when nothing is selected.
     */
    fun getLastSelectIndex(): Int {
        return lastSelectIndex
    }

    /**
     * Copies the beans into the adapter and picks the initial selection, preferring preSelectPos
     * over any isSelect flags already on the beans.
     */
    fun setIconListAndDefaultSelectCallback(
        itemList: MutableList<IconItemBean>, preSelectPos: Int = -1, notCallback: Boolean = false
    ) {
        // Fails before any state changes: the listener must be set before data, or the first
        // preselection could not be reported.
        if (mIconClickListener == null) throw NullPointerException("mIconClickListener == null，在设置数据前，请务必先设置监听事件，确保第一次设置的预选数据回调回去得到执行")
        val itemCount = itemList.size
        // Example: with 3 items, preSelectPos 3 or -1 is invalid, so the first bean whose isSelect
        // is true becomes the selection, or -1 if no bean is flagged.
        var isPosValid = preSelectPos < itemCount && preSelectPos >= 0
        lastSelectIndex = if (!isPosValid) {
            var select = -1
            for ((index, iconItemBean) in itemList.withIndex()) {
                if (iconItemBean.isSelect) {
                    select = index
                    break
                }
            }
            select
        } else {
            // Clears every flag first, so only preSelectPos ends up selected even if the caller
            // flagged other beans.
            itemList.forEach { it.isSelect = false }
            itemList[preSelectPos].isSelect = true
            preSelectPos
        }
        // The adapter copies the list but not the beans, so later isSelect changes show up in the
        // caller's beans too.
        adapter.setList(itemList)
        // Fires only for a valid preSelectPos; a selection found from the beans' own flags is
        // never reported.
        if (isPosValid && !notCallback) {
            mIconClickListener!!.onClickIcon(lastSelectIndex, itemList[lastSelectIndex])
        }
    }

    //#region item
    private val adapter: IconAdapter by lazy { IconAdapter() }

    /**
     * True rounds all four corners of every cell; false rounds only the outer ends of the strip.
     */
    private var isCornersSplice: Boolean = false
    /**
     * When true, the frame itself gets a background, border and corners, and is padded by its
     * border width.
     */
    private var isContainerFill: Boolean = false

    /**
     * These defaults stay in force when no attributes are given, because the attribute block below
     * runs only when attrs is non-null.
     */
    private var borderNormalSize: Float = 0f
    private var borderSelectSize: Float = 0f

    private var borderSelectColor: Int = 0

    private var backgroundBorderSelectSize: Float = 0f
    private var backgroundBorderSelectColor: Int = 0

    private var backgroundNormalColor: Int = 0

    /**
     * Its left, top, right and bottom fields are used as cell padding, not as coordinates.
     */
    private var iconPaddingRect: Rect = Rect()
    //endregion

    init {
        // When attrs is null, every setting keeps the default from its declaration.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.SelectOptionFitView)
            //region attr config
            iconWidthDp = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconWidth, dp2px(80F)
            )
            iconHeightDp = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconHeight, dp2px(36F)
            )

            textSizeSp = ta.getDimension(
                R.styleable.SelectOptionFitView_iconTextSize, sp2px(14.0f).toFloat()
            )

            // The attribute is read in pixels and divided by density to store dp. Example: at
            // density 3, a 15px radius becomes 5, and dp2px later turns it back into 15px.
            cornerSizeDp = ta.getDimension(
                R.styleable.SelectOptionFitView_cornerRadius, 5f * Resources.getSystem().displayMetrics.density
            ) / Resources.getSystem().displayMetrics.density
            // 是否每个 icon 统一圆角（true时每个icon一个圆角）
            isCornersSplice = ta.getBoolean(
                R.styleable.SelectOptionFitView_iconCornerSplice, false
            )

            isContainerFill = ta.getBoolean(
                R.styleable.SelectOptionFitView_containerFillStyle, false
            )

            //item
            borderNormalSize = ta.getDimension(
                R.styleable.SelectOptionFitView_normalBorderWidth, 0f
            )
            borderSelectSize = ta.getDimension(
                R.styleable.SelectOptionFitView_selectBorderWidth, 0f
            )

            borderNormalColor = ta.getColor(
                R.styleable.SelectOptionFitView_normalBorderColor, Color.GRAY
            )
            borderSelectColor = ta.getColor(
                R.styleable.SelectOptionFitView_selectBorderColor, 0
            )

            textNormalColor = ta.getColor(
                R.styleable.SelectOptionFitView_textNormalColor, Color.GRAY
            )
            textSelectColor = ta.getColor(
                R.styleable.SelectOptionFitView_textSelectColor, Color.BLACK
            )

            //背景
            backgroundBorderNormalSize = ta.getDimension(
                R.styleable.SelectOptionFitView_backgroundNormalBorderWidth, 1f
            )
            backgroundBorderSelectSize = ta.getDimension(
                R.styleable.SelectOptionFitView_backgroundSelectBorderWidth, 0f
            )

            backgroundBorderNormalColor = ta.getColor(
                R.styleable.SelectOptionFitView_backgroundNormalBorderColor, Color.GRAY
            )
            backgroundBorderSelectColor = ta.getColor(
                R.styleable.SelectOptionFitView_backgroundSelectBorderColor, 0
            )

            backgroundNormalColor = ta.getColor(
                R.styleable.SelectOptionFitView_backgroundNormalColor, 0
            )
            backgroundSelectColor = ta.getColor(
                R.styleable.SelectOptionFitView_backgroundSelectColor, Color.WHITE
            )

            //内间距
            val padding_items_left = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconPadding_left, 0
            )
            val padding_items_right = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconPadding_right, 0
            )
            val padding_items_top = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconPadding_top, 0
            )
            val padding_items_bottom = ta.getDimensionPixelSize(
                R.styleable.SelectOptionFitView_iconPadding_bottom, 0
            )
            iconPaddingRect = Rect(
                padding_items_left, padding_items_top, padding_items_right, padding_items_bottom
            )

            // Runs after all reads; the TypedArray must not be used after this.
            ta.recycle() //recycle
        }
        // region 容器组装
        if (isContainerFill) {
            // helper is the styling helper supplied by RFrameLayout; it draws the container's
            // background and border.
            helper.setBackgroundColorNormal(backgroundNormalColor)
            val baseCornerSize = dp2px(cornerSizeDp).toFloat()
            helper.setCornerRadius(baseCornerSize)
            helper.setBorderWidthNormal(backgroundBorderNormalSize.toInt())
            helper.setBorderWidthSelected(backgroundBorderSelectSize.toInt())
            helper.setBorderColorNormal(backgroundBorderNormalColor)
            helper.setBorderColorSelected(backgroundBorderSelectColor)
            // Insets the list by the border width, so the cells sit inside the frame's border
            // instead of covering it.
            setPadding(
                backgroundBorderNormalSize.toInt(),
                backgroundBorderNormalSize.toInt(),
                backgroundBorderNormalSize.toInt(),
                backgroundBorderNormalSize.toInt()
            )
        }

        // region 列表组装
        val mRecyclerView = RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // Cells run left to right, and the strip scrolls sideways when they overflow.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@SelectOptionFitView.adapter
        }
        addView(mRecyclerView)
        //endregion

        //region 子item监听点击
        adapter.setOnItemClickListener(object : OnAdapterItemCLickListener {
            // Handles taps from cells and moves the single selection to the tapped cell.
            override fun onItemClick(item: IconItemBean, position: Int) {
                // Tapping the cell that is already selected does nothing and sends no callback.
                if (lastSelectIndex == position) return
                // The bounds check skips the case where nothing is selected yet (-1).
                if (lastSelectIndex >= 0 && lastSelectIndex < adapter.data.size) {
                    adapter.data[lastSelectIndex].isSelect = false
                }
                adapter.data[position].isSelect = true
                lastSelectIndex = position
                // Rebinds every cell, which refreshes both selection looks and the position-based
                // corners.
                adapter.notifyDataSetChanged()
                mIconClickListener?.onClickIcon(position, adapter.data[position])
            }
        })
        // endregion
    }

    /**
     * Moves the selection from code. Out-of-range positions are ignored. Unlike a tap, choosing
     * the current position again still refreshes the cell and can fire the callback.
     */
    fun setSelectItem(position: Int, isNeedCallback: Boolean = false) {
        if (position < 0 || position >= adapter.data.size) {
            return
        }
        if (lastSelectIndex >= 0 && lastSelectIndex < adapter.data.size) {
            adapter.data[lastSelectIndex].isSelect = false
            // Only the old and new rows are rebound here, instead of the whole list.
            adapter.notifyItemChanged(lastSelectIndex)
        }
        adapter.data[position].isSelect = true
        adapter.notifyItemChanged(position)
        lastSelectIndex = position
        if (isNeedCallback) {
            mIconClickListener?.onClickIcon(position, adapter.data[lastSelectIndex])
        }
    }

    /**
     * Inner class, so the cells read the outer view's size, colour and corner settings directly.
     */
    inner class IconAdapter : RecyclerView.Adapter<IconAdapter.OptionViewHolder>() {
        private val dataList: MutableList<IconItemBean> = mutableListOf()

        /**
         * Read-only view of dataList, used by the outer class to mark selection.
         */
        val data: List<IconItemBean> get() = dataList

        fun setList(data: MutableList<IconItemBean>) {
            dataList.clear()
            dataList.addAll(data)
            notifyDataSetChanged()
        }

        private var mOnItemCLickListener: OnAdapterItemCLickListener? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(RTextView(context))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Reads data by bindingAdapterPosition rather than the passed index.
         */
        override fun onBindViewHolder(holder: OptionViewHolder, originalPos: Int) {
            val position = holder.bindingAdapterPosition
            val itemBean = data[position]
            val baseCornerSize = dp2px(cornerSizeDp).toFloat()
            if (isCornersSplice) {
                holder.optionItemView.helper.setCornerRadius(baseCornerSize)
            } else {
                // Example: with 3 cells, cell 0 gets left corners, cell 2 gets right corners and
                // cell 1 gets none; a single cell gets both.
                val leftCorner = if (position == 0) baseCornerSize else 0f
                val rightCorner = if (position == itemCount - 1) baseCornerSize else 0f
                holder.optionItemView.helper.setCornerRadiusTopLeft(leftCorner)
                holder.optionItemView.helper.setCornerRadiusBottomLeft(leftCorner)
                holder.optionItemView.helper.setCornerRadiusTopRight(rightCorner)
                holder.optionItemView.helper.setCornerRadiusBottomRight(rightCorner)
            }
            holder.optionItemView.text = itemBean.name
            holder.optionItemView.isSelected = itemBean.isSelect
            // The listener is set again on each bind, so it captures the position of the current
            // binding.
            holder.optionItemView.setOnClickListener {
                mOnItemCLickListener?.onItemClick(itemBean, position)
            }
        }

        fun setOnItemClickListener(listener: OnAdapterItemCLickListener) {
            mOnItemCLickListener = listener
        }

        inner class OptionViewHolder(val optionItemView: RTextView) :
            RecyclerView.ViewHolder(optionItemView) {
            /**
             * Runs once per created cell, so settings changed after a cell exists do not reach it.
             */
            init {
                //需要個icon時跑馬燈效果需要
                optionItemView.isSingleLine = true
                optionItemView.maxLines = 1
                optionItemView.ellipsize = TextUtils.TruncateAt.MARQUEE
                optionItemView.marqueeRepeatLimit = -1

                // Fixed pixel size; the text does not resize the cell.
                optionItemView.width = iconWidthDp
                optionItemView.height = iconHeightDp
                optionItemView.setPadding(
                    iconPaddingRect.left,
                    iconPaddingRect.top,
                    iconPaddingRect.right,
                    iconPaddingRect.bottom
                )

                optionItemView.helper.setTextColorNormal(textNormalColor)
                optionItemView.helper.setTextColorSelected(textSelectColor)
                // Pressed uses the selected colours, so a touch previews the selected look.
                optionItemView.helper.setTextColorPressed(textSelectColor)

                optionItemView.helper.setBorderWidthNormal(borderNormalSize.toInt())
                optionItemView.helper.setBorderWidthSelected(borderSelectSize.toInt())
                optionItemView.helper.setBorderColorNormal(borderNormalColor)
                optionItemView.helper.setBorderColorPressed(borderSelectColor)
                optionItemView.helper.setBorderColorSelected(borderSelectColor)
                optionItemView.helper.setBackgroundColorNormal(backgroundNormalColor)
                optionItemView.helper.setBackgroundColorPressed(backgroundSelectColor)
                optionItemView.helper.setBackgroundColorSelected(backgroundSelectColor)
                optionItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSp)
                //横纵居中
                optionItemView.gravity = Gravity.CENTER
                // 当item内的es.横向需要滚动时开始实现边缘渐变效果和长度
                optionItemView.isHorizontalFadingEdgeEnabled = true
                // Fade length is 20 raw pixels, not scaled by density.
                optionItemView.setFadingEdgeLength(20)
            }
        }
    }
    //endregion

    //#region utils dp2px sp2px
    fun dp2px(dpValue: Float): Int {
        // Uses the system density and rounds half up. Example: 5dp at density 1.5 gives 7.5 + 0.5
        // = 8px.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun sp2px(spValue: Float): Int {
        // Uses this view's display metrics, so the user's font scale applies; the result is
        // truncated, not rounded.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, spValue, context.resources.displayMetrics
        ).toInt()
    }

    fun dp2pxNew(dpValue: Float): Float {
        // Same conversion as dp2px, but unrounded and based on this view's resources.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue, resources.displayMetrics
        )
    }
    //#endregion

    //数据结构
    data class IconItemBean(val name: String = "", val tag: Int = 0, var isSelect: Boolean = false)

    //item点击回调
    interface OnAdapterItemCLickListener {
        /**
         * Called with the tapped cell's bean and the position captured at bind time.
         */
        fun onItemClick(item: IconItemBean, position: Int)
    }

    fun interface OnIconClickListener {
        /**
         * Receives the new selection from taps, setSelectItem, or a valid preselection.
         */
        fun onClickIcon(position: Int, iconBean: IconItemBean)
    }

    fun setOnIconClickListener(mIconClickListener: OnIconClickListener) {
        // Must be called before setIconListAndDefaultSelectCallback, which throws otherwise.
        this.mIconClickListener = mIconClickListener
    }
}
