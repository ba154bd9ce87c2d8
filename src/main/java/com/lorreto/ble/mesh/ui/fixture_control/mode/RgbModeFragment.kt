/*
 * Shows per-channel colour sliders for one light fixture and pushes each change into the
 * activity-scoped FixtureControlViewModel. Setup runs from initEventAndData: the device bean from
 * the arguments picks the slider scale, channel values are copied from the view model's rgbJson,
 * and initRgbAdapterList builds the slider rows plus an optional header for switching among the
 * RGBW, RGBWW and RGBACL layouts. Each accepted slider callback updates a local channel field,
 * writes it back through changeRgbJson, queues an order and, for finished moves only, records a
 * tracking event. The channel fields and maxRgbValue are state shared by these callbacks, so the
 * scale must be set before any colour preview is computed.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentRgbModeBinding
import com.lorreto.ble.mesh.databinding.HeaderOptionFitItemViewBinding
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.RgbColorSeekAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.RgbColorSeekBean
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import kotlin.math.sqrt

/**
 * Both view models are obtained with activityViewModels, so this fragment reads and writes the
 * same instances as the activity and its other fragments.
 */
class RgbModeFragment : BaseVBFragment<FragmentRgbModeBinding>() {

    /**
     * Created in initColorBlock; any member that touches it before initEventAndData has run would
     * throw for an uninitialised lateinit.
     */
    private lateinit var adapter: RgbColorSeekAdapter
    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    /**
     * Set only when the arguments carry the bean; if they do not, initEventAndData returns early
     * and this stays uninitialised.
     */
    private lateinit var lightDeviceBean: LightDeviceBean  //传递的数据

    /**
     * Keyed by the layout tag (0 RGBW, 1 RGBWW, 2 RGBACL); it is rebuilt on every
     * initRgbAdapterList call, so selection flags never carry over from a previous layout.
     */
    private val menuTypeMap = mutableMapOf<Int, SelectOptionFitView.IconItemBean>()
    /**
     * Holds the last preview colour from configureColor; it is refreshed only by red, green, blue
     * and white changes, because the other channels are not passed to configureColor.
     */
    private var curLightColor: Int = 0
    private var rgbDisPlay: Int = 0  //当前rgb显示值 0:255 1:1000  2:100

    //rgb设置参数
    private var maxRgbValue: Float = 255F

    //RGBW
    private var red: Int = 0
    /**
     * Channel fields hold raw slider values on the current scale, for example 0..1000 when
     * rgbDisPlay is 1, not 0..255 bytes.
     */
    private var green: Int = 0
    private var blue: Int = 0
    private var white: Int = 0

    // RGBWW Warm White
    private var wWhite: Int = 0
    // RGBACL Amber
    private var amber: Int = 0
    // RGBACL CyanBlue
    private var cyanBlue: Int = 0
    // RGBACL LimeGreen
    private var limeGreen: Int = 0

    /**
     * Inflated with attachToParent false so the fragment framework attaches the root itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRgbModeBinding =
        FragmentRgbModeBinding.inflate(inflater,container, false)

    /**
     * Arguments are required; without them no layout manager or adapter is set and the list stays
     * empty.
     */
    override fun initEventAndData() {
        val data = arguments ?: return
        lightDeviceBean = data.getParcelable(KEY_LIGHT_DEVICE_BEAN) ?: return
        vBind.rvColorBlock.layoutManager = LinearLayoutManager(requireContext())
        initColorBlock()
    }

    /**
     * The display scale is resolved first so maxRgbValue is set before configureColor divides any
     * channel by it; the fallback branch covers null or unknown rgbDisplay strings as the 0..255
     * scale.
     */
    private fun initColorBlock() {
        when(lightDeviceBean.rgbDisplay) {
            "1" -> {
                changeRgbDisPlay(1,1000,500)
            }
            "2" -> {
                changeRgbDisPlay(2,100,50)
            }
            else -> {
                changeRgbDisPlay(0,255,128)
            }
        }

        // Read after changeRgbDisPlay, so the local channel fields start from whatever rgbJson
        // holds once that call has run.
        val rgbJson =  fixtureControlVM.fixtureLightJson!!.rgbJson!!

        red =  rgbJson.red
        green =  rgbJson.green
        blue =  rgbJson.blue
        white =  rgbJson.white
        wWhite = rgbJson.warmwhite
        amber = rgbJson.orange
        cyanBlue = rgbJson.cyan
        limeGreen = rgbJson.greengrass


        adapter = RgbColorSeekAdapter(childFragmentManager)

        adapter.setActionListener(object : RgbColorSeekAdapter.ActionListener{
                // Callbacks raised neither by a button, a drag nor text input are dropped, so
                // binding a row with its stored progress does not echo a command back to the
                // fixture.
                override fun onProgressChange(
                    item:RgbColorSeekBean,
                    progress: Int,
                    fromUser: Boolean,
                    isUpProgress: Boolean,
                    isViewClick: Boolean,
                    fromInput: Boolean
                ) {
                    //isViewClick:true 是按钮点击触发
                    if( isViewClick || fromUser || fromInput){
                        // Stays empty if the row colour matches no branch; onEventTrackingMode
                        // then records the value as "None".
                        var operate = ""
                        when (item.colorRes) {
                            R.color.color_rgb_red -> {
                                red = progress
                                operate = "Red"
                                fixtureControlVM.changeRgbJson(red = red,isUpProgress = isUpProgress)
                                // Int divided by Float yields Float, so red 128 on the 255 scale
                                // becomes about 0.502 here.
                                curLightColor = configureColor(white/maxRgbValue,red/maxRgbValue,green/maxRgbValue,blue/maxRgbValue)
                            }
                            R.color.color_rgb_green -> {
                                green = progress
                                operate = "Green"
                                fixtureControlVM.changeRgbJson(green = green,isUpProgress = isUpProgress)
                                curLightColor = configureColor(white/maxRgbValue,red/maxRgbValue,green/maxRgbValue,blue/maxRgbValue)
                            }
                            R.color.color_rgb_blue -> {
                                blue = progress
                                operate = "Blue"
                                fixtureControlVM.changeRgbJson(blue = blue,isUpProgress = isUpProgress)
                                curLightColor = configureColor(white/maxRgbValue,red/maxRgbValue,green/maxRgbValue,blue/maxRgbValue)
                            }
                            R.color.color_rgb_white -> {
                                white = progress
                                operate = "White"
                                fixtureControlVM.changeRgbJson(white = white,isUpProgress = isUpProgress)
                                curLightColor = configureColor(white/maxRgbValue,red/maxRgbValue,green/maxRgbValue,blue/maxRgbValue)
                            }

                            R.color.color_rgb_warm_white -> {
                                wWhite = progress
                                operate = "WarmWhite"
                                fixtureControlVM.changeRgbJson(warmWhite = wWhite,isUpProgress = isUpProgress)
                            }

                            R.color.color_rgb_amber -> {
                                amber = progress
                                operate = "Amber"
                                fixtureControlVM.changeRgbJson(amber = amber,isUpProgress = isUpProgress)
                            }

                            R.color.color_rgb_cyan_blue -> {
                                cyanBlue = progress
                                operate = "CyanBlue"
                                fixtureControlVM.changeRgbJson(cyanBlue = cyanBlue,isUpProgress = isUpProgress)
                            }

                            R.color.color_rgb_lime_green -> {
                                limeGreen = progress
                                operate = "LimeGreen"
                                fixtureControlVM.changeRgbJson(limeGreen = limeGreen,isUpProgress = isUpProgress)
                            }
                        }
                        // Runs for every accepted callback, including intermediate drag steps
                        // where isUpProgress is false; only the queue add happens in that case.
                        sendQueueOrder(operate,isUpProgress)  //队列发送, 事件埋点
                    }else{
                        logD(TAG,", 首帧不是按钮触发也不是滑动触发的回调，过滤了", false)
                    }
            }
        })

        vBind.rvColorBlock.adapter = adapter
        // The stored rgbJson.type is only a request; initRgbAdapterList may replace it with a
        // layout the device's rgb capability allows.
        initRgbAdapterList(rgbJson.type)
        curLightColor = configureColor(white/maxRgbValue,red/maxRgbValue,green/maxRgbValue,blue/maxRgbValue)
    }

    /**
     * Rebuilds the slider rows for a layout tag; red, green and blue are always rows 0..2 and the
     * layout only adds rows after them.
     */
    private fun initRgbAdapterList(type: Int) {
        adapter.data.clear()
        menuTypeMap.clear()

        val lst = ArrayList<RgbColorSeekBean>()
        lst.add(0,RgbColorSeekBean(R.color.color_rgb_red,R.string.light_word87,red,maxRgbValue,rgbDisPlay))
        lst.add(1,RgbColorSeekBean(R.color.color_rgb_green,R.string.light_word88,green,maxRgbValue,rgbDisPlay))
        lst.add(2,RgbColorSeekBean(R.color.color_rgb_blue,R.string.light_word89,blue,maxRgbValue,rgbDisPlay))

        // Capability code from the device bean decides which layouts are offered; codes 1, 5 and 7
        // offer a single layout, so they get no header.
        val rgbStr = lightDeviceBean.rgb

        var newType = type
        var headerOptionViewBinding: HeaderOptionFitItemViewBinding?=null

        if (!rgbStr.isNullOrBlank()) {
            // Example: rgb "3" with a stored type of 2 offers RGBW and RGBWW, forces newType to 0,
            // and yields rows red, green, blue and white.
            val rgb = rgbStr.toInt()
            if (rgb != 1 && rgb != 5 && rgb != 7) {
                headerOptionViewBinding = HeaderOptionFitItemViewBinding.inflate(layoutInflater, vBind.root, false)
            }
            when (rgb) {
                1 -> {
                    newType = 0
                    menuTypeMap[0] = SelectOptionFitView.IconItemBean("RGBW", 0)
                }
                2 -> {
                    menuTypeMap[0] = SelectOptionFitView.IconItemBean("RGBW", 0)
                    menuTypeMap[1] = SelectOptionFitView.IconItemBean("RGBWW", 1)
                    menuTypeMap[2] = SelectOptionFitView.IconItemBean("RGBACL", 2)
                }
                3 -> {
                    menuTypeMap[0] = SelectOptionFitView.IconItemBean("RGBW", 0)
                    menuTypeMap[1] = SelectOptionFitView.IconItemBean("RGBWW", 1)
                    if (type == 2) { newType = 0 }
                }
                4 -> {
                    menuTypeMap[0] = SelectOptionFitView.IconItemBean("RGBW", 0)
                    menuTypeMap[2] = SelectOptionFitView.IconItemBean("RGBACL", 2)
                    if (type == 1) { newType = 0 }
                }
                5 -> {
                    newType = 1
                    menuTypeMap[1] = SelectOptionFitView.IconItemBean("RGBWW", 1)
                }
                6 -> {
                    if (type == 0) { newType = 1}
                    menuTypeMap[1] = SelectOptionFitView.IconItemBean("RGBWW", 1)
                    menuTypeMap[2] = SelectOptionFitView.IconItemBean("RGBACL", 2)
                }
                7 -> {
                    newType = 2
                    menuTypeMap[2] = SelectOptionFitView.IconItemBean("RGBACL", 2)
                }
                else -> { null }
            }
        }

        // The matching menuTypeMap entry is marked selected so the header opens on the layout
        // actually shown.
        when (newType) {
            1 -> {
                menuTypeMap[1]!!.isSelect = true
                // RGBWW shows white and warm white; RGBACL shows amber, cyan blue and lime green;
                // anything else falls back to RGBW with white alone.
                lst.add(3,RgbColorSeekBean(R.color.color_rgb_white,R.string.light_word90,white,maxRgbValue,rgbDisPlay))
                lst.add(4,RgbColorSeekBean(R.color.color_rgb_warm_white,R.string.light_word91,wWhite,maxRgbValue,rgbDisPlay))
            }
            2 -> {
                menuTypeMap[2]!!.isSelect = true
                lst.add(3,RgbColorSeekBean(R.color.color_rgb_amber,R.string.light_word92,amber,maxRgbValue,rgbDisPlay))
                lst.add(4,RgbColorSeekBean(R.color.color_rgb_cyan_blue,R.string.light_word93,cyanBlue,maxRgbValue,rgbDisPlay))
                lst.add(5,RgbColorSeekBean(R.color.color_rgb_lime_green,R.string.light_word94,limeGreen,maxRgbValue,rgbDisPlay))
            }
            else -> {
                menuTypeMap[0]!!.isSelect = true
                lst.add(3,RgbColorSeekBean(R.color.color_rgb_white,R.string.light_word90,white,maxRgbValue,rgbDisPlay))
            }
        }
        
        //全局状态更新
        fixtureControlVM.changeRgbJson(type = newType, isUpProgress = true)
        
        adapter.setList(lst)
        //RGB 类型Option 设置监听
        if (headerOptionViewBinding != null) {
            // Any earlier header is removed before adding, since each tab click reruns this method
            // and would otherwise stack headers.
            if (adapter.headerLayoutCount>0){
                adapter.removeAllHeaderView()
            }
            adapter.addHeaderView(headerOptionViewBinding.root, 0, 1)

            headerOptionViewBinding.sofTypeOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
                // Choosing a tab reruns this method with that tag, which rebuilds the rows and the
                // header, then queues an order and tracks the new layout.
                override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                    when (iconBean.tag) {
                        0 -> { initRgbAdapterList(0) }
                        1 -> { initRgbAdapterList(1) }
                        2 -> { initRgbAdapterList(2) }
                    }
                    sendQueueOrder("RgbTabMode",true)
                }
            })
            // The list is passed in map order, which is the order keys were first inserted, so
            // tags appear ascending here.
            headerOptionViewBinding.sofTypeOption.setIconListAndDefaultSelectCallback(menuTypeMap.values.toMutableList())
        } else {
            // Clears a header left from an earlier call so a single-layout device shows sliders
            // only.
            adapter.removeAllHeaderView()
            logD(TAG,"无Option可以展示")
        }
    }

    /**
     * 修改面板RGB滑块显示类型和最大值
     * 提供这3个类型 255 ； 1000 ； 100
     */
    private fun changeRgbDisPlay(newRgbDisPlay:Int, maxValue:Int,centerValue:Int){
        // Sets the scale used by every row; callers pass 0/255/128, 1/1000/500 or 2/100/50.
        rgbDisPlay  = newRgbDisPlay
        maxRgbValue = maxValue.toFloat()

        val fixtureLightJson =  fixtureControlVM.fixtureLightJson!!
        val rgbJson =  fixtureLightJson.rgbJson!!

        // When the stored scale differs, all eight channels are reset to the scale's midpoint,
        // since values saved on another scale would be out of range or meaningless on this one.
        if (rgbJson.rgbDisPlay != newRgbDisPlay){ // 值不同再设置
            fixtureControlVM.changeRgbJson(
                red = centerValue,
                green = centerValue,
                blue = centerValue,
                white = centerValue,
                warmWhite = centerValue,
                amber = centerValue,
                cyanBlue = centerValue,
                limeGreen = centerValue,
                rgbDisPlay = rgbDisPlay,
                isUpProgress = true)
        }
    }


    /**
     * RGBW转色值, 返回RGB 像素值
     */
    private fun configureColor(
        cwProportion: Float,
        RProportion: Float,
        GProportion: Float,
        BProportion: Float): Int {
        // Inputs are channel fractions of maxRgbValue; white is added in full while red, green and
        // blue are averaged, so the sum ranges from 0 to 2.
        val wRGBAvg =
            cwProportion + (RProportion + GProportion + BProportion) / 3
        // Brightness curve; with white 0 and red 1 only, the sum is 0.333 and i is sqrt(0.333 ×
        // 0.917) ≈ 0.553.
        val i = sqrt(wRGBAvg * (1.0 - 0.25 * wRGBAvg)).toFloat()

        val max = getMax(RProportion, GProportion, BProportion)
        // Scaling by the strongest channel plus a third of white keeps the strongest output
        // component equal to i, preserving hue while setting brightness.
        val denominator = max + cwProportion / 3

        // Continuing the example, denominator is 1, so R ≈ 0.553 and G = B = 0.
        val R: Float = (RProportion + cwProportion / 3) / denominator * i
        val G: Float = (GProportion + cwProportion / 3) / denominator * i
        val B: Float = (cwProportion / 3 + BProportion) / denominator * i
        // From API 26 Color.rgb accepts float components directly; older releases need ints, so
        // the example becomes (0.553 × 255 + 0.5) truncated to 141, giving rgb(141, 0, 0).
        val newColor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Color.rgb(R, G, B)
        } else {
            Color.rgb((R * 255 + 0.5f).toInt(), (G * 255 + 0.5f).toInt(), (B * 255 + 0.5f).toInt())
        }
        return newColor
    }

    /**
     * Returns the largest of the three arguments; with ties the earlier value is kept, which is
     * the same number.
     */
    private fun getMax(r: Float, g: Float, b: Float): Float {
        var m = r
        m = if (m < g) {
            g
        } else {
            m
        }
        m = if (m < b) {
            b
        } else {
            m
        }
        return m
    }

    // 队列加单子
    private fun sendQueueOrder(operateName: String, isUp: Boolean){
        // 队列数据添加
        fixtureControlVM.sendQueueAddData(5,isUp)

        // 事件埋点
        onEventTrackingMode(operateName,isUp)
    }

    /**
     * Only finished moves (isUp true) are tracked, so a drag yields one event rather than one per
     * step.
     */
    private fun onEventTrackingMode(operateName: String,isUp: Boolean){
        if (!isUp) {return}
        // Values come from the view model's rgbJson rather than the local fields, so the event
        // reflects what changeRgbJson last stored.
        val jsInfo = fixtureControlVM.fixtureLightJson!!
        val rgbJson = jsInfo.rgbJson!!
        val valueStr = when(operateName){
            "RgbTabMode" -> {
                when(rgbJson.type){
                    0 ->{ "RGBW" }
                    1 ->{ "RGBWW" }
                    2 ->{ "RGBACL" }
                    else -> {"None"}
                }
            }
            "Red" -> { rgbJson.red.toString()}
            "Green" -> { rgbJson.green.toString()}
            "Blue" -> { rgbJson.blue.toString()}
            "White" -> { rgbJson.white.toString()}
            "WarmWhite" -> { rgbJson.warmwhite.toString()}
            "Amber" -> { rgbJson.orange.toString()}
            "CyanBlue" -> { rgbJson.cyan.toString()}
            "LimeGreen" -> { rgbJson.greengrass.toString()}
            else -> {"None"} // 默认值
        }
        // Result is fixed as "Success"; this method records the attempt without checking any reply
        // from the fixture.
        val lightControl = EventLightControl(
            deviceName = fixtureControlVM.curFixtureName,
            modeType = "Rgb",
            operation = "Adjust",
            operationDetail = operateName,
            value = valueStr,
            result = "Success"
        )
        // 埋点刷新数据
        sharedDataVM.putEventTrackingLightControl(fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorMode,lightControl)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?): RgbModeFragment {
            val fragment = RgbModeFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
            fragment.arguments = bundle
            return fragment
        }
    }

}
