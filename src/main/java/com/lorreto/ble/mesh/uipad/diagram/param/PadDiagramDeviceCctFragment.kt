/*
 * Shows the CCT controls for one light or group: brightness, a colour-temperature slider, a
 * green-magenta (GM) slider, a row of preset temperatures and four dimming-curve buttons. Starting
 * values come from the group's or node's cctJson, held in the activity-scoped
 * PadLightControlViewModel. Each slider change writes into that view model through
 * changeBrightness or changeCctModel and then calls onSendOrder. It passes false while the value
 * is moving and true when the finger lifts. initMineData fills the views before initAction
 * attaches any listeners, so loading the saved state sends nothing. sendQueueOrderEvent sends the
 * CCT order and posts a preview colour to PadDiagramViewModel.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CctBean
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramDeviceCctBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadSelectCCTModeAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.ToolUtil
import com.chen.freedialog.utils.ScreenUtil

class PadDiagramDeviceCctFragment : PadBaseParamFragment<PadFragmentDiagramDeviceCctBinding, PadDiagramViewModel,PadLightControlViewModel>() {

    /**
     * Both view models are scoped to the activity, so this fragment shares light state with other
     * fragments of that activity; the overrides hand them to the base class.
     */
    private val diagramViewModel: PadDiagramViewModel by activityViewModels()
    override val viewModel: PadDiagramViewModel get() {
        return diagramViewModel
    }
    private val lightControlViewModel: PadLightControlViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel get() {
        return lightControlViewModel
    }

    /**
     * Stays null when no preset lies in the device range or when the device has a single
     * temperature; findSameItemTempAndSelectHim then does nothing.
     */
    private var selectCCTAdapter: PadSelectCCTModeAdapter? = null
    /**
     * cctType and cctValue are parallel arrays. Index i pairs a label with its value in hundreds
     * of kelvin, e.g. "4400K" with 44, which is the same unit the temperature slider uses.
     */
    private val cctType = arrayOf("3200K", "4400K", "5600K", "6500K")
    private val cctValue = intArrayOf(32, 44, 56, 65)
    /**
     * Index of the highlighted preset in cctBeanList, or -1 before any match.
     */
    private var selectCct = -1

    private var isCurveShow = true
    /**
     * Holds only the presets that fit the device range. The same list object is given to the
     * adapter, so flag changes made here appear once the adapter is notified.
     */
    private val cctBeanList: MutableList<CctBean> = ArrayList()

    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View =  inflater.inflate(R.layout.pad_fragment_diagram_device_cct, container, false)

    override fun initArguments() {
         // Bundle.getInt gives 0 when the key is absent; newInstance always puts it.
         setModeType(requireArguments().getInt("modeType"))
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // Must run before initAction: the setProgress calls in initMineData happen while no
        // SeekBar listener is attached, so they only update the display.
        initMineData()
        initAction()
    }

    private fun initMineData() {
        // The GM slider runs from 0 to 2×max, and progress = gm + max. With max 50 the progress
        // range is 0..100, and progress 30 means GM -20.
        VBind.includeGm.sbGm.setMax(viewModelLightControl.lightDeviceBean.greenMagenta!!.max * 2)
        // Device limits are in kelvin. Dividing by 100 turns 3200..6500 into slider values 32..65.
        VBind.includeColorTemp.sbTemp.setMinAndMaxValue(
            viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100, viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100
        )
        if (isCCTShow) {
            VBind.includeColorTemp.lyColorNum.visibility = View.VISIBLE
        } else {
            VBind.includeColorTemp.lyColorNum.visibility = View.GONE
        }
        initCctData(
            viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100, viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100
        )
        if (viewModelLightControl.lightDeviceBean.dimmingCurve) {
            VBind.lyDimmingCurve.visibility = View.VISIBLE
            isCurveShow = true
        } else {
            VBind.lyDimmingCurve.visibility = View.GONE
            isCurveShow = false
        }

        val cctJson:CctModel = getCctJson()
        VBind.includeColorTemp.sbTemp.setProgress(cctJson.temperature)
        VBind.includeColorTemp.tvTemp.text =
            (VBind.includeColorTemp.sbTemp.getProgress() * 100).toString() + "K"
        // Shifts the signed GM into the slider range, e.g. gm -10 with max 50 gives progress 40.
        VBind.includeGm.sbGm.setProgress(cctJson.gm + viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
        VBind.includeGm.tvGm.text = cctJson.gm.toString()
        if (viewModelLightControl.lightDeviceBean.dimmingCurve) {
            // circleMode counts from 0, while setCurveMode takes 1..4, hence the +1.
            setCurveMode(cctJson.circleMode + 1)
        }
        // Text such as "5600K" equals a preset label, so the matching preset is highlighted on
        // open.
        findSameItemTempAndSelectHim(VBind.includeColorTemp.tvTemp.text.toString().trim())
        // When both the temperature number row and GM are hidden, the brightness view is centred
        // and given a bottom margin of half (portrait) or a quarter (landscape) of the screen
        // height. Any other orientation leaves the margin at 0.
        if (!isCCTShow && !isGmShow) {
            val params = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            val orientation = resources.configuration.orientation
            var bottomMargin = 0
            when (orientation) {
                Configuration.ORIENTATION_PORTRAIT -> bottomMargin = ScreenUtil.getScreenHeight() / 2
                Configuration.ORIENTATION_LANDSCAPE -> bottomMargin = ScreenUtil.getScreenHeight() / 4
                else -> {}
            }
            params.bottomMargin = bottomMargin
            VBind.brightView.layoutParams = params
        }
    }

    private fun getCctJson(): CctModel {
        // Groups and single nodes keep separate cctJson objects; this picks the one for the
        // current target.
        return if (lightControlViewModel.isGroup) {
            lightControlViewModel.groupBean.cctJson
        }else{
            lightControlViewModel.nodeBean.cctJson
        }
    }

    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile)
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {}
            override fun onSeekbarProgressChanged(
                seekBar: SeekBar,
                orignalProgress: Int,
                brightnessInt: Int,
                fromUser: Boolean
            ) {
                // Every drag step updates brightness and sends with false; lifting the finger
                // sends once more with true.
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
        // Each button steps the slider by one unit (100 K, or 1 for GM). setProgress fires the
        // slider listener, which updates the text and sends the change.
        VBind.includeColorTemp.ivSubTemp.setOnClickListener {
            VBind.includeColorTemp.sbTemp.setProgress(
                VBind.includeColorTemp.sbTemp.getProgress() - 1
            )
        }
        VBind.includeColorTemp.ivAddTemp.setOnClickListener {
            VBind.includeColorTemp.sbTemp.setProgress(
                VBind.includeColorTemp.sbTemp.getProgress() + 1
            )
        }
        VBind.includeGm.ivSubGm.setOnClickListener { VBind.includeGm.sbGm.setProgress(VBind.includeGm.sbGm.getProgress() - 1) }
        VBind.includeGm.ivAddGm.setOnClickListener { VBind.includeGm.sbGm.setProgress(VBind.includeGm.sbGm.getProgress() + 1) }
        // The button number is 1..4 for setCurveMode, while changeCctModel gets the same mode
        // counted from 0.
        VBind.lyMode1.setSafeQuickListener {
            setCurveMode(1)
            viewModelLightControl.changeCctModel(null,null,0)
        }
        VBind.lyMode2.setSafeQuickListener {
            setCurveMode(2)
            viewModelLightControl.changeCctModel(null,null,1)
        }
        VBind.lyMode3.setSafeQuickListener {
            setCurveMode(3)
            viewModelLightControl.changeCctModel(null,null,2)
        }
        VBind.lyMode4.setSafeQuickListener {
            setCurveMode(4)
            viewModelLightControl.changeCctModel(null,null,3)
        }
        //色温手动输入的对话框
        VBind.includeColorTemp.tvTemp.setSafeQuickListener {
            // Prefilled with the current text and limited to the device range in hundreds of
            // kelvin, matching the slider.
            val dialog = InputValueDialog(
                requireContext(),
                getString(R.string.light_word49),
                VBind.includeColorTemp.tvTemp.text.toString(),
                0,
                viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100,
                viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100
            )
            dialog.setOnListener(object : InputValueDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    val inputNum: Int
                    try {
                        // Empty or non-numeric input throws into the catch, which shows a toast
                        // and leaves the dialog open.
                        inputNum = dialog.getInputName()!!.toInt()
                    } catch (e: Exception) {
                        ToolUtil.getInstance().showShort(
                            requireContext(),
                            getString(R.string.scene_word96)
                        )
                        return
                    }
                    // An out-of-range number also keeps the dialog open. An accepted number moves
                    // the slider, and the slider's listener sends it.
                    if (inputNum >= viewModelLightControl.lightDeviceBean.colorTemp!!.min / 100
                        && inputNum <= viewModelLightControl.lightDeviceBean.colorTemp!!.max / 100
                    ) {
                        VBind.includeColorTemp.sbTemp.setProgress(inputNum)
                        dialog.dismiss()
                    } else {
                        ToolUtil.getInstance().showShort(
                            requireContext(),
                            getString(R.string.scene_word96)
                        )
                    }
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
        //gm手动输入的对话框
        VBind.includeGm.tvGm.setSafeQuickListener {
            val dialog = InputValueDialog(
                requireContext(),
                "GM",
                VBind.includeGm.tvGm.text.toString(),
                3,
                viewModelLightControl.lightDeviceBean.greenMagenta!!.min,
                viewModelLightControl.lightDeviceBean.greenMagenta!!.max
            )
            dialog.setOnListener(object : InputValueDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    val inputNum: Int
                    try {
                        inputNum = dialog.getInputName()!!.toInt()
                    } catch (e: Exception) {
                        ToolUtil.getInstance().showShort(
                            requireContext(),
                            getString(R.string.scene_word96)
                        )
                        return
                    }
                    if (inputNum >= viewModelLightControl.lightDeviceBean.greenMagenta!!.min
                        && inputNum <= viewModelLightControl.lightDeviceBean.greenMagenta!!.max
                    ) {
                        // Shifts the signed value back to slider progress, e.g. input -10 with max
                        // 50 gives 40.
                        VBind.includeGm.sbGm.setProgress(inputNum + viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
                        dialog.dismiss()
                    } else {
                        ToolUtil.getInstance().showShort(
                            requireContext(),
                            getString(R.string.scene_word96)
                        )
                    }
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        VBind.includeColorTemp.sbTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 56 becomes "5600K", the same format as the preset labels.
                val cctStr = (progress * 100).toString() + "K"
                VBind.includeColorTemp.tvTemp.text = cctStr
                viewModelLightControl.changeCctModel(progress,null,null,false,false)
                // During a user drag the preset highlight is refreshed only in
                // onStopTrackingTouch. Changes from the buttons, the dialog or a preset click
                // update it at once.
                if (!fromUser) {
                    findSameItemTempAndSelectHim(cctStr)
                }
                onSendOrder(false)
                logD("cct滑条值","cct滑条值，fromUser:$fromUser,progress:$progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
                findSameItemTempAndSelectHim(VBind.includeColorTemp.tvTemp.text.toString())
            }
        })
        VBind.includeGm.sbGm.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Reverses the shift from the slider: progress 40 with max 50 gives GM -10.
                val gmValue = progress - viewModelLightControl.lightDeviceBean.greenMagenta!!.max
                VBind.includeGm.tvGm.text = ("" + gmValue)
                viewModelLightControl.changeCctModel(null,gmValue,null,false,false)
                onSendOrder(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
    }

    /**
     * Keeps presets inside [min, max], both ends included. For example, a 27..56 range keeps
     * 3200K, 4400K and 5600K.
     */
    private fun initCctData(minTemperature: Int, maxTemperature: Int) {
        for (i in cctType.indices) {
            val cctTemp = cctValue[i]
            if (minTemperature <= cctTemp && cctTemp <= maxTemperature) {
                val bean = CctBean()
                bean.name=cctType[i]
                bean.temp=cctValue[i]
                cctBeanList.add(bean)
            }
        }
        // A fixed-temperature device (min == max) gets no preset grid even if one preset matches
        // its value.
        if (cctBeanList.size > 0 && viewModelLightControl.lightDeviceBean.colorTemp!!.max != viewModelLightControl.lightDeviceBean.colorTemp!!.min) {
            selectCCTAdapter = PadSelectCCTModeAdapter(cctBeanList)
            // One column per kept preset, so all presets sit in one row.
            val manager: GridLayoutManager = GridLayoutManager(requireContext(), cctBeanList.size)
            VBind.rvCct.layoutManager = manager
            VBind.rvCct.adapter = selectCCTAdapter
            // Moving the slider triggers its listener, which sends the temperature and already
            // highlights the match. The loop then re-marks only the clicked preset and refreshes
            // the list.
            selectCCTAdapter!!.setOnItemClickListener { adapter, view, position ->
                VBind.includeColorTemp.sbTemp.setProgress(cctBeanList[position].temp)
                selectCct = position
                for (bean in cctBeanList) {
                    bean.isSelected=false
                }
                cctBeanList[position].isSelected=true
                selectCCTAdapter!!.setList(cctBeanList)
            }
        }
    }

    /**
     * Matches by label text. A slider value such as "3300K" that has no preset clears every
     * highlight. Only rows whose flag changes are notified. Adapter positions index cctBeanList,
     * which relies on both holding the same list.
     */
    private fun findSameItemTempAndSelectHim(itemName: String) {
        if (selectCCTAdapter == null) {
            return
        }
        if (selectCCTAdapter!!.data.isNotEmpty()) {
            for (i in selectCCTAdapter!!.data.indices) {
                if (itemName == selectCCTAdapter!!.getItem(i).name) {
                    selectCct = i
                    cctBeanList[i].isSelected=true
                    selectCCTAdapter!!.notifyItemChanged(selectCct)
                } else if (cctBeanList[i].isSelected) {
                    cctBeanList[i].isSelected=false
                    selectCCTAdapter!!.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Resets all four buttons to their unselected images, then highlights the one given. An index
     * outside 1..4 leaves all four unselected and does not change tvCurveMode.
     */
    fun setCurveMode(index: Int) {
        VBind.lyMode1.isSelected = false
        VBind.lyMode2.isSelected = false
        VBind.lyMode3.isSelected = false
        VBind.lyMode4.isSelected = false
        VBind.ivMode1.setBackgroundResource(R.mipmap.curve1_select)
        VBind.ivMode2.setBackgroundResource(R.mipmap.curve2_select)
        VBind.ivMode3.setBackgroundResource(R.mipmap.curve3_select)
        VBind.ivMode4.setBackgroundResource(R.mipmap.curve4_select)
        when (index) {
            1 -> {
                VBind.lyMode1.isSelected = true
                VBind.ivMode1.setBackgroundResource(R.mipmap.curve1_selected)
                VBind.tvCurveMode.text = getString(R.string.light_word95)
            }
            2 -> {
                VBind.lyMode2.isSelected = true
                VBind.ivMode2.setBackgroundResource(R.mipmap.curve2_selected)
                VBind.tvCurveMode.text = getString(R.string.light_word96)
            }
            3 -> {
                VBind.lyMode3.isSelected = true
                VBind.ivMode3.setBackgroundResource(R.mipmap.curve3_selected)
                VBind.tvCurveMode.text = getString(R.string.light_word97)
            }
            4 -> {
                VBind.lyMode4.isSelected = true
                VBind.ivMode4.setBackgroundResource(R.mipmap.curve4_selected)
                VBind.tvCurveMode.text = getString(R.string.light_word98)
            }
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        logD(TAG,"onResume cct")
    }


    override fun onBrightnessMaxValue(maxValue: Int) {
        // Called through the base class to size the brightness slider for the device.
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    override fun onBrightnessChange(seekBarLightValue: Int,lightShowNum:Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue,true)
        // lightShowNum is shown as given, with a "%" suffix.
        VBind.brightView.setLightNumContent("$lightShowNum%")
    }

    override fun onOutSideSwitchLightOn() {
        // Only a resumed fragment sends; otherwise the call is only logged.
        if (isResumed) {
            onSendOrder(true)
        }
        logD(TAG,"onOutSideSwitchLightOn,isResumed:$isResumed")
    }

    override fun sendQueueOrderEvent(unSendNum: Int) {
        // The CCT order is sent first. The preview colour is then computed from kelvin (the stored
        // value ×100) and GM. Any exception inside runCatching, such as a null greenMagenta, skips
        // the colour update without affecting the send.
        viewModelLightControl.sendCCTOrder(true)
        kotlin.runCatching {
            val cctJson:CctModel = getCctJson()
            val temperature=cctJson.temperature*100
            DiagramUtils.GetRGBByColorTemperatureAndGM(temperature,cctJson.gm,viewModelLightControl.lightDeviceBean.greenMagenta!!.max)
        }.onSuccess {
            //改变颜色请求
            viewModel.changeLightColorLiveData.value=Color.rgb(it.first,it.second,it.third)
        }
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
        // Only the visibility of the GM panel follows isGMShow here.
        if (isGMShow) {
            VBind.includeGm.lyGm.visible()
        } else {
            VBind.includeGm.lyGm.gone()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        logD(TAG,"onDestroy cct")
    }

    companion object {
      /**
       * Stores modeType in the arguments so that initArguments can read it back after the fragment
       * is recreated.
       */
      fun newInstance(modeType: Int): PadDiagramDeviceCctFragment {
            val fragment = PadDiagramDeviceCctFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
