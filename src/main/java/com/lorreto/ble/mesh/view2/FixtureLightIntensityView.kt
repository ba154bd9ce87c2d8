/*
 * A compound view that builds an icon ImageView and a one-line text label in code and lays them
 * out side by side, both vertically centred. The constructor reads the gap and text size from
 * attributes, adds both children and shows intensity 0. changeLightIntensity then picks the icon
 * from a ten-point bucket and sets the label text. The text is formatted by
 * formatIntensityProgressShow.
 */
package com.lorreto.ble.mesh.view2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.isTablet
import com.lorreto.ble.mesh.ui.home.formatIntensityProgressShow

class FixtureLightIntensityView : ConstraintLayout {

    private lateinit var mIntensityText: AppCompatTextView
    private lateinit var mIntensityView: ImageView

    /**
     * attributeSet has no default, so the overloads cover only the (context, attrs) and (context,
     * attrs, defStyle) forms.
     */
    @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defInt: Int = 0
    ) : super(context, attributeSet, defInt) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.FixtureLightIntensityView,
            0, 0
        )
        try {
            // Index 0 is named icon_width but is used only as the text's start margin, i.e. the
            // gap after the icon. Its default comes from a tablet or phone dimen.
            val icon_width = typedArray.getDimension(
                0,
                if (isTablet) {
                    typedArray.resources.getDimension(R.dimen.size_p4)
                } else {
                    typedArray.resources.getDimension(R.dimen.size4)
                }
            )
            // Index 1 is read as a float and applied in sp; the default is 12.
            val icon_text_size = typedArray.getFloat(1, 12f)

            val iconViewParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            //图标控件
            mIntensityView = ImageView(context).apply {
                // Generated ids are needed because the text's constraints refer to the icon by id.
                this.id = View.generateViewId()
            }

            //百分比文本控件
            val intensityTextParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // With start constrained to the icon's end and end to the parent, the wrap_content
                // text is centred in the space to the right of the icon, after the margin.
                startToEnd = mIntensityView.id
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                marginStart = icon_width.toInt()
            }
            mIntensityText = AppCompatTextView(context)
            mIntensityText.apply {
                this.id = View.generateViewId()
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, icon_text_size)
                this.gravity = Gravity.CENTER
                this.maxLines = 1
                this.setLines(1)
                this.ellipsize = TextUtils.TruncateAt.END
                this.setSingleLine()
                this.includeFontPadding = false
            }
            addView(mIntensityView, iconViewParams)
            addView(mIntensityText, intensityTextParams)
        } finally {
            typedArray.recycle()
        }
        // Every instance starts with the ic_light_1_9 icon and the text for 0.
        changeLightIntensity(0)
    }

    /**
     * @param inputIntensity 输入的亮度 百分比 0 -100 brr 数值：[0-10]
     * @param hasAnimIcon 是否要改变动画图标
     * @param isCentile 传入取的值是否默认是百分比的范围
     */
    fun changeLightIntensity(inputIntensity :Int,isCentile : Boolean = true,hasAnimIcon: Boolean = false){
        // Non-percent input is in tenths of a percent (0-1000), e.g. 1000 gives 100 and 537 gives
        // 53.
        val centileIntensity = if(isCentile) inputIntensity else inputIntensity/10
        // Without hasAnimIcon the icon stays ic_light_1_9 whatever the value.
        if(!hasAnimIcon) {
            mIntensityView.setImageResource(R.drawable.ic_light_1_9)
        } else {
            // Icon buckets by tens: e.g. 53→ic_light_1_6 and 5→ic_light_1_1; 0 and
            // negatives→ic_light_1_0; 90 and above→ic_light_1_9.
            when(centileIntensity) {
                in 90 .. Int.MAX_VALUE -> mIntensityView.setImageResource(R.drawable.ic_light_1_9)
                in 80 .. 89 -> mIntensityView.setImageResource(R.drawable.ic_light_1_8)
                in 70 .. 79 -> mIntensityView.setImageResource(R.drawable.ic_light_1_8)
                in 60 .. 69 -> mIntensityView.setImageResource(R.drawable.ic_light_1_7)
                in 50 .. 59 -> mIntensityView.setImageResource(R.drawable.ic_light_1_6)
                in 40 .. 49 -> mIntensityView.setImageResource(R.drawable.ic_light_1_5)
                in 30 .. 39 -> mIntensityView.setImageResource(R.drawable.ic_light_1_4)
                in 20 .. 29 -> mIntensityView.setImageResource(R.drawable.ic_light_1_3)
                in 10 .. 19 -> mIntensityView.setImageResource(R.drawable.ic_light_1_2)
                in 1 .. 9 -> mIntensityView.setImageResource(R.drawable.ic_light_1_1)
                else -> mIntensityView.setImageResource(R.drawable.ic_light_1_0)
            }
        }
        // The formatter gets the raw input and the isCentile flag, not centileIntensity, so the
        // text does its own scaling.
        mIntensityText.text = formatIntensityProgressShow(isCentile,inputIntensity)
    }

}
