/*
 * Lets the user adjust either color temperature or hue, switching between two sliders with a
 * two-option selector (CCT at position 0, HSI at position 1). The selector's icon listener shows
 * one slider, hides the other and reports the choice. Each slider's own listener forwards its
 * progress to the single ActionListener set by setActionListener, so events raised before that
 * call are dropped. Both sliders get the same fragment manager, taken from the context, for any
 * dialogs they open. Callers set ranges with the setters, and can update values and style silently
 * through setProgressValue and changeSelectStyle.
 */
package com.lorreto.ble.mesh.widget2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorreto.ble.mesh.databinding.ViewCommonTempOrHueBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.home.createTempColor
import com.lorreto.ble.mesh.view2.SelectOptionFitView

class CommonTempOrHueControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: ViewCommonTempOrHueBinding
    /**
     * Labels for the selector. Their order fixes the positions that the icon listener and
     * Style.value rely on: index 0 is CCT and index 1 is HSI.
     */
    private var lightTypes = mutableListOf(
        SelectOptionFitView.IconItemBean("CCT"),
        SelectOptionFitView.IconItemBean("HSI")
    )

    private var tempRange = intArrayOf()
    private var currentStyle = Style.CCT
    private var mActionListener: ActionListener? = null

    init {
        // The result is null when the context is neither kind, and the sliders then get no
        // fragment manager from their listeners.
        val manager = if (context is Fragment) {
            context.childFragmentManager
        } else if (context is FragmentActivity) {
            context.supportFragmentManager
        } else null

        binding = ViewCommonTempOrHueBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        // A color list for the temperature track background, built from the context and painted
        // onto the slider.
        tempRange = createTempColor(context)
        binding.seekbarTemp.setBgProgressColorList(tempRange)
        binding.seekbarTemp.setNumberValueType(CommonSlideControlView.NumberValueType.Temperature)

        binding.sofTypeCctOrHsi.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                    // Position 0 is treated as CCT and any other position as hue.
                    if (position == 0) {
                        binding.seekbarTemp.visible()
                        binding.seekbarHue.gone()

                        mActionListener?.onChangeStyle(position, Style.CCT)
                    } else {
                        binding.seekbarTemp.gone()
                        binding.seekbarHue.visible()

                        mActionListener?.onChangeStyle(position, Style.HUE)
                    }
                }
            }
        )
        binding.seekbarTemp.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                // Shows the raw progress times 100, so progress 27 is displayed as "2700". The
                // progress passed to onTempChange stays unscaled.
                return Pair((progress * 100).toString(), true)
            }

            override fun getFragmentManager(): FragmentManager? {
                return manager
            }

            override fun onProgressChange(progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                // The touch-icon and text-input flags are not forwarded. The listener only learns
                // whether the change came from the user and whether the seek ended.
                mActionListener?.onTempChange(progress, fromUserSeek, isSeekEnd)
            }
        })
        binding.seekbarHue.setActionListener(object : CommonSlideHueControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager? {
                return manager
            }

            override fun onProgressChange(hueProgress: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean) {
                mActionListener?.onHueChange(hueProgress, hueColor, fromUserSeek, isSeekEnd)
            }
        })

        // This runs after the listeners are attached, so any callback from this default selection
        // of position 0 (CCT) reaches them. A copy of lightTypes is passed.
        binding.sofTypeCctOrHsi.setIconListAndDefaultSelectCallback(lightTypes.toMutableList(), 0)
    }

    /**
     * 设置色温进度条的最大最小值
     */
    fun setTempProgressMinMaxValue(min: Int, max: Int) {
        binding.seekbarTemp.setMinMaxProgress(min, max)
    }

    /**
     * 设置色相进度条最大值
     */
    fun setHueProgressMaxValue(max: Int) {
        binding.seekbarHue.setMaxProgress(max)
    }

    /**
     * 更新显示的进度
     *
     * @param style 显示哪个类型的
     * @param progress 内部真实的
     * @param isNeedCallback 是否需要触发回调
     */
    fun setProgressValue(style: Style, progress: Int, isNeedCallback: Boolean = false) {
        when (style) {
            // notCallback is the inverse of isNeedCallback, so the default false updates the
            // slider without notifying listeners.
            Style.CCT -> binding.seekbarTemp.setProgress(progress, notCallback = !isNeedCallback)
            Style.HUE -> binding.seekbarHue.setProgress(progress, notCallback = !isNeedCallback)
        }
    }

    fun changeSelectStyle(style: Style, isNeedCallback: Boolean = false) {
        // currentStyle is written only here. Taps in the selector switch the sliders but leave
        // this field unchanged.
        currentStyle = style
        binding.sofTypeCctOrHsi.setSelectItem(currentStyle.value, isNeedCallback)

        // Visibility is set directly only for silent changes. When a callback is requested, the
        // flag goes to setSelectItem and the sliders are not touched here.
        if (!isNeedCallback) {
            when (currentStyle) {
                Style.CCT -> {
                    binding.seekbarTemp.visible()
                    binding.seekbarHue.gone()
                }
                Style.HUE -> {
                    binding.seekbarTemp.gone()
                    binding.seekbarHue.visible()
                }
            }
        }
    }

    fun dismissChangeStyleView() {
        binding.sofTypeCctOrHsi.gone()
    }

    fun showChangeStyleView() {
        binding.sofTypeCctOrHsi.visible()
    }

    fun setActionListener(mActionListener: ActionListener) {
        this.mActionListener = mActionListener
    }

    interface ActionListener {
        fun onChangeStyle(position: Int, style: Style)
        fun onTempChange(temp: Int, fromUserSeek: Boolean, isSeekEnd: Boolean)
        fun onHueChange(hue: Int, hueColor: Int, fromUserSeek: Boolean, isSeekEnd: Boolean)
    }

    enum class Style(val value: Int) {
        CCT(0), HUE(1)
    }
}
