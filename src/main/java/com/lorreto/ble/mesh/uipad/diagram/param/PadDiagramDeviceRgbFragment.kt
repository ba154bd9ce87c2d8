/*
 * Shows the colour channel sliders and a brightness bar for one light node or group, and keeps the
 * shared light-control view model in step with them. On start, initView picks the channel scale
 * from the device's rgbDisplay and loads the stored channel levels from the group or node rgbJson.
 * It then builds the row adapter and fills it through initRgbAdapterList, which lists R, G and B
 * plus the rows of one channel group that the device's rgb capability allows. Slider, tab and
 * brightness events first write into the view model with isSendOrder = false and then leave the
 * send decision to onSendOrder. The channel fields, maxRgbValue, rgbDisPlay and curLightColor are
 * shared by all of these paths, so the scale must be set before any row is built.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceRgbBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.uipad.diagram.bean.PadRgbInfo
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadRgbAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import kotlin.math.sqrt

class PadDiagramDeviceRgbFragment :
    PadBaseParamFragment<PadFragmentDiagramDeviceRgbBinding, PadDiagramViewModel, PadLightControlViewModel>() {
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()


    /**
     * Assigned in initView before initRgbAdapterList first runs and before initAction's tab
     * listeners can call it.
     */
    private lateinit var adapter: PadRgbAdapter
    /**
     * Channel levels on the scale of maxRgbValue, not always 0..255; each one mirrors the value
     * last passed to changeRgb for that channel.
     */
    private var red = 0
    private var green = 0
    private var blue = 0
    private var white = 0
    private var warmWhite = 0
    private var amber = 0
    private var cyan = 0
    private var limeGreen = 0
    /**
     * Scale code 0, 1 or 2 chosen in initView; every row carries it and sendQueueOrderEvent passes
     * it with the order.
     */
    private var rgbDisPlay = 0
    /**
     * Packed colour from configureColor, used for the brightness bar tint and published to the
     * activity view model.
     */
    private var curLightColor: Int = 0

    /**
     * Divisor that maps channel levels to 0..1 for configureColor and the row maximum: 255, 1000
     * or 100.
     */
    private var maxRgbValue: Float = 255.toFloat()

    override fun initArguments() {
        // The key matches the one written by newInstance; getInt yields 0 if it is absent.
        modeType = requireArguments().getInt("modeType")

    }

    override fun initEventAndData() {
        super.initEventAndData()
        // initView must run first, because the listeners set up in initAction rebuild the adapter
        // list.
        initView()

        initAction()

    }

    private fun initView() {
        val lightDeviceBean = viewModelLightControl.lightDeviceBean
        // "1" gives a 0..1000 scale with midpoint 500, "2" gives 0..100 with midpoint 50, and any
        // other value keeps 0..255 with midpoint 128.
        when (lightDeviceBean.rgbDisplay) {
            "1" -> {
                changeRgbDisPlay(1, 1000, 500)
            }

            "2" -> {
                changeRgbDisPlay(2, 100, 50)
            }

            else -> {
                changeRgbDisPlay(0, 255, 128)
            }
        }

        // Read after changeRgbDisPlay so that maxRgbValue already matches the scale these values
        // are expressed in.
        val data =
            if (viewModelLightControl.isGroup) viewModelLightControl.groupBean.rgbJson else viewModelLightControl.nodeBean.rgbJson
        red = data.red
        green = data.green
        blue = data.blue
        white = data.white
        warmWhite = data.warmwhite
        amber = data.orange
        cyan = data.cyan
        limeGreen = data.greengrass

        // The row's colorRes tells which channel moved. Only red, green, blue and white change the
        // preview colour; the other four channels are stored without touching it. Every branch
        // stores the level without sending, and the row's sendOrder flag is then handed to
        // onSendOrder.
        adapter = PadRgbAdapter { it, progress, fromUser, sendOrder ->
            when (it.colorRes) {
                R.color.red -> {
                    red = progress
                    viewModelLightControl.changeRgb(r = progress, isSendOrder = false)
                    curLightColor = configureColor(
                        white / maxRgbValue,
                        red / maxRgbValue,
                        green / maxRgbValue,
                        blue / maxRgbValue
                    )
                    VBind.brightView.setLightSeekBarColor(curLightColor)
                }

                R.color.green -> {
                    green = progress
                    viewModelLightControl.changeRgb(g = progress, isSendOrder = false)
                    curLightColor = configureColor(
                        white / maxRgbValue,
                        red / maxRgbValue,
                        green / maxRgbValue,
                        blue / maxRgbValue
                    )
                    VBind.brightView.setLightSeekBarColor(curLightColor)
                }

                R.color.blue -> {
                    blue = progress
                    viewModelLightControl.changeRgb(b = progress, isSendOrder = false)
                    curLightColor = configureColor(
                        white / maxRgbValue,
                        red / maxRgbValue,
                        green / maxRgbValue,
                        blue / maxRgbValue
                    )
                    VBind.brightView.setLightSeekBarColor(curLightColor)
                }

                R.color.white -> {
                    white = progress
                    viewModelLightControl.changeRgb(w = progress, isSendOrder = false)
                    curLightColor = configureColor(
                        white / maxRgbValue,
                        red / maxRgbValue,
                        green / maxRgbValue,
                        blue / maxRgbValue
                    )
                    VBind.brightView.setLightSeekBarColor(curLightColor)
                }

                R.color.warm_white -> {
                    warmWhite = progress
                    viewModelLightControl.changeRgb(ww = progress, isSendOrder = false)
                }

                R.color.amber -> {
                    amber = progress
                    viewModelLightControl.changeRgb(a = amber, isSendOrder = false)
                }

                R.color.cyan_blue -> {
                    cyan = progress
                    viewModelLightControl.changeRgb(c = cyan, isSendOrder = false)
                }

                R.color.lime_green -> {
                    limeGreen = progress
                    viewModelLightControl.changeRgb(l = limeGreen, isSendOrder = false)
                }
            }
            onSendOrder(sendOrder)
        }
        VBind.rvRgb.layoutManager = LinearLayoutManager(requireContext())
        VBind.rvRgb.adapter = adapter

        // Starts from the stored channel group, which the device capability may still override. It
        // passes false, so opening the screen sends no order.
        initRgbAdapterList(data.type, false)

        // Gives the brightness bar its starting tint from the loaded levels before the user
        // touches any slider.
        curLightColor =
            configureColor(
                white / maxRgbValue,
                red / maxRgbValue,
                green / maxRgbValue,
                blue / maxRgbValue
            )
        VBind.brightView.setLightSeekBarColor(curLightColor)
    }

    /**
     * Rebuilds the whole row list each time. Red, green and blue always come first, and the extra
     * rows depend on the resolved group.
     */
    private fun initRgbAdapterList(type: Int, isSendOrder: Boolean) {
        var rgbType = type
        adapter.data.clear()
        val mutableList = mutableListOf<PadRgbInfo>()
        mutableList.add(
            PadRgbInfo(
                rgbDisPlay,
                R.color.red,
                resources.getString(R.string.light_word87),
                red,
                maxRgbValue
            )
        )
        mutableList.add(
            PadRgbInfo(
                rgbDisPlay,
                R.color.green,
                resources.getString(R.string.light_word88),
                green,
                maxRgbValue
            )
        )
        mutableList.add(
            PadRgbInfo(
                rgbDisPlay,
                R.color.blue,
                resources.getString(R.string.light_word89),
                blue,
                maxRgbValue
            )
        )

        val lightDeviceBean = viewModelLightControl.lightDeviceBean
        val rgb = lightDeviceBean.rgb
        // The device's rgb capability decides which channel groups can be picked
        if (!rgb.isNullOrBlank()) {
            // Capability rules: 1 allows only RGBW (forced to 0), 5 only RGBWW (forced to 1) and 7
            // only RGBACL (forced to 2). 3 offers RGBW or RGBWW and turns 2 into 0; 4 offers RGBW
            // or RGBACL and turns 1 into 0; 6 offers RGBWW or RGBACL and turns 0 into 1. With 2
            // every group stays as asked. Any other number only shows the selector. A null or
            // blank rgb skips all of this.
            when (rgb.toInt()) {
                1 -> {
                    VBind.lyRgbType.gone()
                    VBind.tvRGBW.visible()
                    rgbType = 0
                }
                2 -> {
                    VBind.lyRgbType.visible()
                    VBind.tvRGBW.visible()
                    VBind.tvRGBWW.visible()
                    VBind.tvRGBACL.visible()
                }
                3 -> {
                    VBind.lyRgbType.visible()
                    VBind.tvRGBW.visible()
                    VBind.tvRGBWW.visible()
                    if (rgbType == 2){
                        rgbType = 0
                    }
                }
                4 -> {
                    VBind.lyRgbType.visible()
                    VBind.tvRGBW.visible()
                    VBind.tvRGBACL.visible()
                    if (rgbType == 1) {
                        rgbType = 0
                    }
                }
                5 -> {
                    VBind.lyRgbType.gone()
                    VBind.tvRGBWW.visible()
                    rgbType = 1
                }
                6 -> {
                    VBind.lyRgbType.visible()
                    VBind.tvRGBWW.visible()
                    VBind.tvRGBACL.visible()
                    if (rgbType == 0){
                        rgbType = 1
                    }
                }
                7 -> {
                    VBind.lyRgbType.gone()
                    VBind.tvRGBACL.visible()
                    rgbType = 2
                }
                else -> {
                    VBind.lyRgbType.visible()
                }
            }
        }

        // Group 1 adds white and warm white, group 2 adds amber, cyan and lime green, and any
        // other value adds white alone; the tab selection follows the same choice.
        when (rgbType) {
            1 -> {
                VBind.tvRGBW.isSelected = false
                VBind.tvRGBWW.isSelected = true
                VBind.tvRGBACL.isSelected = false
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.white,
                        resources.getString(R.string.light_word90),
                        white,
                        maxRgbValue
                    )
                )
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.warm_white,
                        getString(R.string.light_word91),
                        warmWhite,
                        maxRgbValue
                    )
                )

            }
            2 -> {
                VBind.tvRGBW.isSelected = false
                VBind.tvRGBWW.isSelected = false
                VBind.tvRGBACL.isSelected = true
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.amber,
                        getString(R.string.light_word92),
                        amber,
                        maxRgbValue
                    )
                )
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.cyan_blue,
                        getString(R.string.light_word93),
                        cyan,
                        maxRgbValue
                    )
                )
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.lime_green,
                        getString(R.string.light_word94),
                        limeGreen,
                        maxRgbValue
                    )
                )
            }
            else -> {
                VBind.tvRGBW.isSelected = true
                VBind.tvRGBWW.isSelected = false
                VBind.tvRGBACL.isSelected = false
                mutableList.add(
                    PadRgbInfo(
                        rgbDisPlay,
                        R.color.white,
                        resources.getString(R.string.light_word90),
                        white,
                        maxRgbValue
                    )
                )
            }
        }
        // The resolved group is recorded before onSendOrder runs, so a send from a tab click sees
        // the new group, not the one clicked if a rule replaced it.
        viewModelLightControl.changeRgb(type = rgbType, isSendOrder = false)
        if (isSendOrder)
            onSendOrder(true)
        adapter.setList(mutableList)
    }

    /**
     * Switching scale resets all eight channels to the midpoint, but only when the stored scale
     * differs. For example, a stored scale of 0 and a device rgbDisplay of "1" set every channel
     * to 500 out of 1000, without sending.
     */
    private fun changeRgbDisPlay(int: Int, max: Int, center: Int) {
        rgbDisPlay = int
        maxRgbValue = max.toFloat()
        val data =
            if (viewModelLightControl.isGroup) viewModelLightControl.groupBean.rgbJson else viewModelLightControl.nodeBean.rgbJson
        if (data.rgbDisPlay != int) {
            viewModelLightControl.changeRgb(
                r = center,
                g = center,
                b = center,
                w = center,
                ww = center,
                a = center,
                c = center,
                l = center,
                rgbDisPlay = int,
                isSendOrder = false
            )
        }
    }

    private fun initAction() {
        // Each tab rebuilds the rows for its group and asks for an immediate send, subject to the
        // capability rules above.
        VBind.tvRGBW.setOnClickListener {
            initRgbAdapterList(0, true)
        }
        VBind.tvRGBWW.setOnClickListener {
            initRgbAdapterList(1, true)
        }
        VBind.tvRGBACL.setOnClickListener {
            initRgbAdapterList(2, true)
        }

        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(
            object : PadControlLightBrightnessView.ActionListener {
                override fun onSeekbarProgressChanged(
                    seekBar: SeekBar,
                    orignalProgress: Int,
                    brightnessInt: Int,
                    fromUser: Boolean
                ) {
                    // While dragging, brightness is stored and onSendOrder gets false; the release
                    // handler below passes true.
                    viewModelLightControl.changeBrightness(brightnessInt)
                    onSendOrder(false)
                }

                override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {

                }

                override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                    onSendOrder(true)
                }

            })
    }

    /**
     * Returns the largest of the three; on ties the earlier argument is kept.
     */
    private fun getMax(r: Float, g: Float, b: Float): Float {
        var max = r
        if (max < g) {
            max = g
        }
        if (max < b) {
            max = b
        }
        return max
    }

    // Approximates the visible colour of the light by blending the white channel into r, g and b
    private fun configureColor(w: Float, r: Float, g: Float, b: Float): Int {
        Log.d("car", "w:${w} r:${r} g:${g} b:${b}")
        val max = 3f
        // With x = w + (r+g+b)/3, which lies in 0..2 for inputs in 0..1, x·(1−0.25x) rises to 1 at
        // x = 2, so luminance stays within 0..1. All four channels at full give exactly 1.
        val luminance = sqrt((w + (r + g + b) / max) * (1.0f - 0.25 * (w + (r + g + b) / max))).toFloat()
        // Dividing by this value scales the strongest component to the luminance. With all four
        // channels at full, (1+1/3)/(4/3)·1 = 1 for each of r, g and b.
        val argb_max = getMax(r, g, b) + w / max
        val r100 = (r + w / max) / argb_max * luminance
        val g100 = (g + w / max) / argb_max * luminance
        val b100 = (w / max + b) / argb_max * luminance
        // The float overload of Color.rgb exists only from API 26; older devices get components
        // scaled to 0..255 and truncated.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Color.rgb(r100, g100, b100)
        } else {
            Color.rgb((r100 * 255).toInt(), (g100 * 255).toInt(), (b100 * 255).toInt())
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        // The brightness bar's maximum follows the value supplied through this override.
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }


    override fun onOutSideSwitchLightOn() {
        // Only the resumed fragment reacts, so when the light is switched on from outside, a
        // paused instance does not send its channels.
        if (isResumed) {
            onSendOrder(true)
        }
    }

    override fun sendQueueOrderEvent(size: Int) {
        // Sends the RGB order with the current scale and publishes the preview colour to the
        // activity-scoped view model; size is not used.
        viewModelLightControl.sendRgbOrder(true, rgbDisPlay)
        viewModel.changeLightColorLiveData.value = curLightColor
    }

    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        // The bar moves to the given progress, and the label shows the separate display number
        // with a percent sign.
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        VBind.brightView.setLightNumContent(lightShowNum.toString() + "%")
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    companion object {
        /**
         * Stores modeType under the key that initArguments reads back.
         */
        fun newInstance(modeType: Int): PadDiagramDeviceRgbFragment {
            val fragment = PadDiagramDeviceRgbFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Passes attachToRoot = false because the fragment system attaches the returned view itself.
     */
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View = inflater.inflate(R.layout.pad_fragment_diagram_device_rgb, container, false)

}
