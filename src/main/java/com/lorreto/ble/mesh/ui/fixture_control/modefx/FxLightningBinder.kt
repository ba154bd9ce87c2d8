/*
 * Binds a lightning effect's parameter row with three sliders: twinkling, frequency and colour
 * temperature. Each slider maps its progress to a field of the item's lighting settings and
 * reports the object with the seek-end flag through onFxChange. Twinkling and frequency are stored
 * with fixed offsets from the slider position, and temperature is kept in hundreds. The
 * temperature slider's range comes from the device's own colour-temperature limits. After the
 * sliders are set up, the frequency slider is handed to onInitAutoHandView together with the
 * settings.
 */
package com.lorreto.ble.mesh.ui.fixture_control.modefx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.BinderFxLightNingViewBinding
import com.lorreto.ble.mesh.modelfixture.FXLightingJson
import com.lorreto.ble.mesh.ui.fixture_control.bean.FxParamInfo
import com.lorreto.ble.mesh.ui.home.createTempColor
import com.lorreto.ble.mesh.widget2.CommonSlideControlView

/**
 * des 闪电 binder
 */
class FxLightningBinder(
    private val fragmentManager: FragmentManager, private val onInitAutoHandView: (bean: FXLightingJson, autoHandView: CommonSlideControlView) -> Unit,
    private val onFxChange: (bean: FXLightingJson, isEnd: Boolean) -> Unit
) : QuickViewBindingItemBinder<FxParamInfo, BinderFxLightNingViewBinding>() {

    /**
     * Filled in onCreateViewBinding and read in convert, so a view binding must be created before
     * any row is bound. One array is shared by all rows, and it is rebuilt on each creation.
     */
    private lateinit var tempRange: IntArray
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): BinderFxLightNingViewBinding {
        tempRange = createTempColor(context)
        return BinderFxLightNingViewBinding.inflate(layoutInflater, parent, false)
    }

    override fun convert(holder: BinderVBHolder<BinderFxLightNingViewBinding>, data: FxParamInfo) {
        // Throws if the item has no lighting settings.
        val bean = data.fixtureLightJson.lightingJson!!
        holder.viewBinding.apply {
            //第1 参数按钮 闪烁
            seekbarTwinkling.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

                override fun getFragmentManager() = fragmentManager

                override fun onCustomProgressShow(progress: Int): Pair<String?, Boolean> {
                    // The top position, 11, shows the scene_word28 text instead of a number. Every
                    // other position shows its own number.
                    return if (progress == 11) Pair(context.getString(R.string.scene_word28), false) else Pair(progress.toString(), true)
                }

                override fun onProgressChange(
                    progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean
                ) {
                    // The stored value is one below the slider position. For example, slider 4
                    // stores 3, and slider 11 stores 10.
                    bean.twinkling = progress - 1
                    onFxChange.invoke(bean, isSeekEnd)//仅在seek结束的时候，发送命令
                }
            })

            //第2 参数按钮 频率
            seekbarFreq.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

                override fun getFragmentManager() = fragmentManager

                override fun onCustomProgressShow(progress: Int): Pair<String?, Boolean> {
                    // Position 21 gets the special label here, in the same way that position 11
                    // does for twinkling.
                    return if (progress == 21) Pair(context.getString(R.string.scene_word28), false) else Pair(progress.toString(), true)
                }

                override fun onProgressChange(
                    progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean
                ) {
                    // Offset of two: slider 21 stores 19, and slider 2 stores 0.
                    bean.frequency = progress - 2
                    onFxChange.invoke(bean, isSeekEnd)//仅在seek结束的时候，发送命令
                }

            })

            // 第3 颜色温度
            seekbarTemp.setBgProgressColorList(tempRange)
            seekbarTemp.setNumberValueType(CommonSlideControlView.NumberValueType.Temperature)
            seekbarTemp.setActionListener(object : CommonSlideControlView.SimpleActionListener() {

                override fun getFragmentManager() = fragmentManager

                override fun onCustomProgressShow(progress: Int): Pair<String?, Boolean> {
                    // The slider works in hundreds of kelvin, so progress 32 is shown as "3200".
                    return Pair((progress * 100).toString(), true)
                }

                override fun onProgressChange(
                    progress: Int, fromUserSeek: Boolean, isSeekEnd: Boolean, isTouchIconChange: Boolean, isInputChange: Boolean
                ) {
                    // Stored in the same hundreds units as the slider, not multiplied back.
                    bean.temperature = progress
                    onFxChange.invoke(bean, isSeekEnd)//仅在seek结束的时候，发送命令
                }
            })

            //根据灯自身的色温范围 修正显示范围值
            seekbarTemp.setMinMaxProgress(data.lightDeviceBean.colorTemp!!.min / 100, data.lightDeviceBean.colorTemp!!.max / 100)
            //初始化设置
            seekbarTemp.setProgress(bean.temperature, false, true)
            // Adds back the offset removed when the value was stored, so a stored 3 shows at
            // slider position 4.
            seekbarTwinkling.setProgress(bean.twinkling + 1, false, true)
            // Same round trip for frequency: stored 19 shows at position 21, with its special
            // label.
            seekbarFreq.setProgress(bean.frequency + 2, false, true)
            //初始化自动按钮
            onInitAutoHandView.invoke(bean, seekbarFreq)
        }
    }

}
