/*
 * Shows the localized name of a lighting effect number as centered text, using one of two
 * numbering tables chosen by EffectVersion. The constructor reads the XML text size, removes font
 * padding, centers the text and applies the theme's dynamic text color and the size in sp. It then
 * shows number 2 from the old table. changeFxState records the version and replaces the text;
 * numbers outside a table's range leave the view with empty text.
 */
package com.lorreto.ble.mesh.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ui.home.EffectVersion

class EffectFxStateTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Version from the last changeFxState call; OldVersion until the first call.
     */
    private var effectVersion = EffectVersion.OldVersion

    init {

        // Read as a dimension and converted to sp, default 12, and applied as sp below.
        val textSizeValue =
            if (attrs != null) {
                val typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.EffectFxStateTextView)
                val scaledDensity = context.resources.displayMetrics.scaledDensity
                // With scaledDensity 2, a 14sp attribute gives 28px and so 14 here; 14dp at
                // density 2 with scaledDensity 2.5 gives 28 / 2.5 = 11.2.
                val textSize =
                    typedArray.getDimension(R.styleable.EffectFxStateTextView_android_textSize, 12f * scaledDensity) / scaledDensity
                typedArray.recycle()
                textSize
            } else 12f

        // Without the font's extra top and bottom padding, the centered text is placed by its
        // ascent and descent only.
        includeFontPadding = false
        gravity = Gravity.CENTER
        // The color is resolved once here and is not refreshed later in this class.
        setTextColor(context.findThemeDynamicColor(R.attr.dynamicTextColor))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeValue)

        // Shows the old-table name for 2, the flash light string, until a caller sets a state.
        changeFxState(2, effectVersion)
    }

    // 新旧状态名称不一样 需要由类型来确定 新旧状态协议的 fxType symbol 常量值一样
    fun changeFxState(
        fxSymbol: Int,
        effectVersion: EffectVersion,
    ) {
        this.effectVersion = effectVersion
        val fxString =
            when (effectVersion) {
                // The old table covers 1 to 15.
                EffectVersion.OldVersion -> {
                    when (fxSymbol) {
                        1 -> context.getString(R.string.word_fx_type_color_cycle)
                        2 -> context.getString(R.string.word_fx_type_flash_light)
                        3 -> context.getString(R.string.word_fx_type_party)
                        4 -> context.getString(R.string.word_fx_type_lightning)
                        5 -> context.getString(R.string.word_fx_type_broken_bulb)
                        6 -> context.getString(R.string.word_fx_type_tv)
                        7 -> context.getString(R.string.word_fx_type_candle)
                        8 -> context.getString(R.string.word_fx_type_fire)
                        9 -> context.getString(R.string.word_fx_type_firework)
                        10 -> context.getString(R.string.word_fx_type_police_car)
                        11 -> context.getString(R.string.word_fx_type_fire_truck)
                        12 -> context.getString(R.string.word_fx_type_ambulance)
                        13 -> context.getString(R.string.word_fx_type_music)
                        14 -> context.getString(R.string.word_fx_type_sos)
                        15 -> context.getString(R.string.word_fx_type_strong_light)
                        else -> ""
                    }
                }

                // The new table covers 1 to 20 and numbers effects differently: 2 is color flow
                // here but flash light in the old table, and color cycle is 4 here but 1 there.
                EffectVersion.NewVersion -> {
                    when (fxSymbol) {
                        1 -> context.getString(R.string.word_fx_type_color_fade_in)
                        2 -> context.getString(R.string.word_fx_type_color_flow)
                        3 -> context.getString(R.string.word_fx_type_color_chase)
                        4 -> context.getString(R.string.word_fx_type_color_cycle)
                        5 -> context.getString(R.string.word_fx_type_party)
                        6 -> context.getString(R.string.word_fx_type_flash_light)
                        7 -> context.getString(R.string.word_fx_type_lightning)
                        8 -> context.getString(R.string.word_fx_type_cloudy)
                        9 -> context.getString(R.string.word_fx_type_broken_bulb)
                        10 -> context.getString(R.string.word_fx_type_tv)
                        11 -> context.getString(R.string.word_fx_type_candle)
                        12 -> context.getString(R.string.word_fx_type_fire)
                        13 -> context.getString(R.string.word_fx_type_firework)
                        14 -> context.getString(R.string.word_fx_type_bomb_strom_light)
                        15 -> context.getString(R.string.word_fx_type_welding)
                        16 -> context.getString(R.string.word_fx_type_police_car)
                        17 -> context.getString(R.string.word_fx_type_sos)
                        18 -> context.getString(R.string.word_fx_type_music)
                        19 -> context.getString(R.string.word_fx_type_px_candle)
                        20 -> context.getString(R.string.word_fx_type_px_fire)
                        else -> ""
                    }
                }
            }
        // An unmatched number sets empty text rather than keeping the previous name.
        text = fxString
    }
}
