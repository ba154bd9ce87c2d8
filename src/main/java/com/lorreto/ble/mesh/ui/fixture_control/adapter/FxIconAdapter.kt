/*
 * Binds effect-mode items into one shared item layout, drawn in one of three looks: a full icon
 * with a name, a smaller fixed-size icon with a name, or a name alone as a bordered label. The
 * look, whether selection is shown, and whether the first item gets extra left padding are
 * adapter-wide flags set through the setters. The setters don't refresh anything, so rows already
 * on screen keep their old look until they are bound again. onBindViewHolder first adjusts the
 * layout for the current look, then fills in the name and its selected state. It tints the icon
 * only if the icon container is still visible after that. Colors come from theme attributes, and
 * sizes switch to the tablet dimension resources when isTablet is true.
 */
package com.lorreto.ble.mesh.ui.fixture_control.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.isGone
import com.lorreto.ble.mesh.ktx.isVisible
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxModeBean
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView

/**
 * 特效模式的图标
 */
class FxIconAdapter : BaseQuickAdapter<FxModeBean, QuickViewHolder>() {

    /**
     * Read on every bind; it decides which layout branch runs for all items.
     */
    private var iconStyle: FxIconStyle = FxIconStyle.IconText
    /**
     * When false, the name, the container and the icon tint all show the unselected state,
     * whatever item.isSelect says.
     */
    private var isShowSelectStyle: Boolean = true
    /**
     * Read once, when the adapter is constructed.
     */
    private val isTablet = MineApp.isTablet
    //第一个item小图标时，Padding
    private var isSmallIconFirstMorePadding = false

    enum class FxIconStyle {
        //带有图标
        IconText,

        //小图标风格
        SmallIconText,

        //纯文字风格
        Text
    }

    /**
     * Every style inflates the same layout; the differences between styles are applied in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_fx_mode_view, parent)

    //设置图标样式
    fun setIconStyle(iconStyle: FxIconStyle = FxIconStyle.IconText) {
        // There is no notify call here, so the caller must trigger a rebind to see the new style.
        this.iconStyle = iconStyle
    }

    //设置是否展示选中效果
    fun setShowSelectStyle(isShow: Boolean) {
        this.isShowSelectStyle = isShow
    }

    /**
     * 第一个item，是否有比其他item更多的Padding
     */
    fun setSmallIconFirstMorePadding(isMore: Boolean) {
        // Only the SmallIconText branch reads this, and only for the item at position 0.
        this.isSmallIconFirstMorePadding = isMore
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FxModeBean?) {
        val mIconContainer = holder.getView<RFrameLayout>(R.id.fl_icon_container)
        val mFxIcon = holder.getView<ImageView>(R.id.iv_fx_icon)
        val mFxName = holder.getView<RTextView>(R.id.fx_name)

        // Text hides the icon container and IconText shows it again; SmallIconText leaves its
        // visibility unchanged.
        when (iconStyle) {
            FxIconStyle.IconText -> {
                //显示图标
                if (mIconContainer.isGone) mIconContainer.visible()
                mFxName.maxWidth =
                    context.resources.getDimension(if (isTablet) R.dimen.size_p76 else R.dimen.size76)
                        .toInt()
            }
            //小图标风格
            FxIconStyle.SmallIconText -> {
                //设置图标大小
                val mDimensionSize =
                    context.resources.getDimension(if (isTablet) R.dimen.size_p44 else R.dimen.size44)
                        .toInt()
                //设置Padding Left
                val mSmallIconPaddingLeft =
                    context.resources.getDimension(if (isTablet) R.dimen.size_p10 else R.dimen.size10)
                        .toInt()

                // Uses bindingAdapterPosition rather than the position argument; if it is not 0
                // (including NO_POSITION, -1), the padding is reset to zero.
                val mPosition = holder.bindingAdapterPosition
                //动态设置图标大小
                val mLyParams = mIconContainer.layoutParams
                mLyParams.width = mDimensionSize
                mLyParams.height = mDimensionSize
                mIconContainer.layoutParams = mLyParams
                // The else branch resets the padding, so a recycled view that was once at position
                // 0 loses the extra left padding.
                if (mPosition == 0 && isSmallIconFirstMorePadding) {
                    //第一个item和有需求，添加padding
                    holder.itemView.setPadding(mSmallIconPaddingLeft, 0, 0, 0)
                } else {
                    //其余item不加padding
                    holder.itemView.setPadding(0, 0, 0, 0)
                }
                //动态设置背景
                mIconContainer.helper.setBackgroundColorNormal(
                    context.findThemeDynamicColor(
                        R.attr.dynamicCardColor
                    )
                )
                //动态设置图标控件大小
                val mIconParams = mFxIcon.layoutParams
                mIconParams.width = mDimensionSize
                mIconParams.height = mDimensionSize
                mFxIcon.layoutParams = mIconParams
                mFxName.maxWidth =
                    context.resources.getDimension(if (isTablet) R.dimen.size_p64 else R.dimen.size64)
                        .toInt()
                // The 11sp text size is the same on tablets and phones.
                mFxName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            }
            //纯文字风格
            FxIconStyle.Text -> {
                //调整文字的布局参数
                mFxName.layoutParams.let {
                    // Margins are changed only when the params support them, but the width and
                    // height are set in every case.
                    if (it is MarginLayoutParams) {
                        it.topMargin = 0
                        val margin =
                            if (isTablet) context.resources.getDimension(R.dimen.size_p5).toInt()
                            else context.resources.getDimension(R.dimen.size5).toInt()
                        it.marginStart = margin
                        it.marginEnd = margin
                    }
                    it.width = if (isTablet) context.resources.getDimension(R.dimen.size_p84)
                        .toInt() else context.resources.getDimension(R.dimen.size84).toInt()
                    it.height = if (isTablet) context.resources.getDimension(R.dimen.size_p32)
                        .toInt() else context.resources.getDimension(R.dimen.size32).toInt()
                    // The params are reassigned so that the new size and margins take effect.
                    mFxName.layoutParams = it
                }
                //图标消失，直接变成文字的选中样式
                mFxName.helper.apply {
                    // With a transparent background, only the border and text colors mark the
                    // selected state of a text-only item.
                    setBackgroundColorNormal(Color.TRANSPARENT)
                    setBorderColorNormal(
                        context.findThemeDynamicColor(
                            R.attr.dynamicHintTextColor
                        )
                    )
                    //noinspection ResourceType
                    setBorderColorSelected(
                        context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        )
                    )
                    val borderSize =
                        if (isTablet) context.resources.getDimension(R.dimen.size_p1)
                            .toInt() else context.resources.getDimension(R.dimen.size1).toInt()
                    setBorderWidthNormal(borderSize)
                    setBorderWidthSelected(borderSize)
                    setTextColorNormal(
                        context.findThemeDynamicColor(
                            R.attr.dynamicHintTextColor
                        )
                    )
                    setTextColorPressed(
                        context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        )
                    )
                    //noinspection ResourceType
                    setTextColorSelected(
                        context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        )
                    )
                    // The 4dp radius has no tablet variant.
                    setCornerRadius(4.dp2px().toFloat())
                }
                // Hiding the container makes the later isVisible check fail, so text-only items
                // skip the icon image and tint.
                mIconContainer.gone()
            }
        }
        // If the item or its name resource is null, the text and the selected state keep whatever
        // the recycled view last showed.
        if (item != null && item.fxNameStringRes != null) {
            mFxName.text = context.getString(item.fxNameStringRes!!)
            //显示正常的选中样式
            mFxName.isSelected = if (isShowSelectStyle) item.isSelect else false
        }
        // Visibility here reflects the style branch above: the container is gone in Text style and
        // visible after IconText.
        if (mIconContainer.isVisible) {
            //显示
            mIconContainer.isSelected = isShowSelectStyle && item?.isSelect == true
            holder.getView<ImageView>(R.id.iv_fx_icon).let {
                // Without a drawable resource, the image last set on this recycled view stays.
                if (item != null && item.iconDrawableRes != null) {
                    it.setImageResource(item.iconDrawableRes!!)
                }
                // The tint is the theme selection color only if selection is shown and the item is
                // selected; otherwise it is the theme text color.
                ImageViewCompat.setImageTintList(
                    it, ColorStateList.valueOf(
                        if (isShowSelectStyle && item?.isSelect == true) context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        ) else context.findThemeDynamicColor(R.attr.dynamicTextColor)
                    )
                )
            }
        }
    }
}
