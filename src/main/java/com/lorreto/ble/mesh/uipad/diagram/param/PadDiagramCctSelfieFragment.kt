/*
 * Lets the user set selfie-mode colour temperature and brightness for one light node or a group,
 * with temperature held in hundreds of kelvin. Setup bounds the temperature seek bar by the
 * device's selfie range, builds preset chips only for presets inside that range, restores the
 * saved value and highlights a matching preset. Preset taps, the minus/plus icons, a typed-value
 * dialog and dragging all end up setting the seek bar's progress. Its change listener then updates
 * the label, writes the value into the light-control view model and sends an order. Brightness
 * changes take the same view-model-then-onSendOrder path, passing true once tracking stops.
 */
package com.lorreto.ble.mesh.uipad.diagram.param

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CctBean
import com.lorreto.ble.mesh.databinding.PadFragmentDiagramCctSelfieBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.modelfixture.CctSelfieModel
import com.lorreto.ble.mesh.uipad.diagram.param.adapter.PadSelectCCTModeAdapter
import com.lorreto.ble.mesh.uipad.diagram.param.base.PadBaseParamFragment
import com.lorreto.ble.mesh.uipad.diagram.view.PadControlLightBrightnessView
import com.lorreto.ble.mesh.uipad.diagram.vm.PadDiagramViewModel
import com.lorreto.ble.mesh.uipad.diagram.vm.PadLightControlViewModel
import com.lorreto.ble.mesh.util.ToolUtil

class PadDiagramCctSelfieFragment : PadBaseParamFragment<PadFragmentDiagramCctSelfieBinding, PadDiagramViewModel, PadLightControlViewModel>() {

    companion object {
        /**
         * The mode type travels in the arguments bundle so that initArguments can read it back and
         * pass it to setModeType.
         */
        fun newInstance(modeType: Int): PadDiagramCctSelfieFragment {
            val fragment = PadDiagramCctSelfieFragment()
            val bundle = Bundle()
            bundle.putInt("modeType", modeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var selectCCTAdapter: PadSelectCCTModeAdapter? = null
    override val viewModel: PadDiagramViewModel by activityViewModels()
    override val viewModelLightControl: PadLightControlViewModel by activityViewModels()
    /**
     * cctType and cctValue are parallel arrays, so label i belongs to value i. Each label is its
     * value times 100 plus "K" (32 is "3200K"), and findSameItemTempAndSelectHim relies on that
     * when it matches by label.
     */
    private var cctType = arrayOf("3200K", "4400K", "5600K", "6500K")
    private var cctValue = intArrayOf(32, 44, 56, 65)
    /**
     * Index of the highlighted preset in cctBeanList, or -1 before any preset is chosen.
     */
    private var selectCct = -1
    private val cctBeanList: MutableList<CctBean> = ArrayList()
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pad_fragment_diagram_cct_selfie, container, false)
    }


    override fun initArguments() {
        val arguments = requireArguments()
        setModeType(arguments.getInt("modeType"))
    }

    override fun initEventAndData() {
        super.initEventAndData()
        // Integer division turns kelvin into seek bar units and truncates, so selfieMin 2700 and
        // selfieMax 6500 give a range of 27..65.
        VBind.includeColorTemp.sbTemp.setMinAndMaxValue(viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMin / 100, viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMax / 100)
        // A device with equal min and max has only one possible temperature, so the number row is
        // hidden.
        if (viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMin != viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMax) {
            VBind.includeColorTemp.lyColorNum.visibility = View.VISIBLE
        } else {
            VBind.includeColorTemp.lyColorNum.visibility = View.GONE
        }
        // The presets must exist before the saved value is matched on the following lines.
        initCctData(viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMin / 100, viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMax / 100)
        // The seek bar listener is only attached later in initAction, so this assignment sends
        // nothing; that is why the label and the preset highlight are set by hand here.
        VBind.includeColorTemp.sbTemp.progress = cctSelfieJson.temperature
        VBind.includeColorTemp.tvTemp.text = (VBind.includeColorTemp.sbTemp.progress * 100).toString() + "K"
        findSameItemTempAndSelectHim(VBind.includeColorTemp.tvTemp.text.toString().trim())
        initAction()
    }

    /**
     * Reads the group model or the node model on every access, depending on isGroup, and asserts
     * that the model is non-null.
     */
    private val cctSelfieJson: CctSelfieModel
        get() = if (viewModelLightControl.isGroup) {
            viewModelLightControl.groupBean.cctSelfieJson!!
        } else viewModelLightControl.nodeBean.cctSelfieJson!!

    /**
     * Keeps only the presets within min..max, inclusive at both ends. For example, 27..56 keeps
     * 3200K, 4400K and 5600K in a grid of three columns, which is a single row. If no preset fits,
     * no adapter is created and preset matching returns early.
     */
    private fun initCctData(min: Int, max: Int) {
        for (index in cctType.indices) {
            if (cctValue[index] >= min && (cctValue[index] <= max)) {
                val bean = CctBean()
                bean.name = cctType[index]
                bean.temp = cctValue[index]
                cctBeanList.add(bean)
            }
        }
        if (cctBeanList.size > 0) {
            selectCCTAdapter = PadSelectCCTModeAdapter(cctBeanList)
            VBind.rvCct.layoutManager = GridLayoutManager(requireContext(), cctBeanList.size)
            VBind.rvCct.adapter = selectCCTAdapter
            selectCCTAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                VBind.includeColorTemp.sbTemp.progress = cctBeanList[position].temp
                selectCct = position
                for (bean in cctBeanList) {
                    bean.isSelected = false
                }
                cctBeanList[selectCct].isSelected = true
                selectCCTAdapter!!.setList(cctBeanList)
            }
        }
    }


    private fun initAction() {
        VBind.brightView.setIsCentile(isCentile())
        VBind.brightView.setActionListener(object : PadControlLightBrightnessView.ActionListener {
            override fun onSeekbarStartTrackingTouch(seekBar: SeekBar) {}
            // Each brightness step updates the view model first, so that the order sent next
            // carries the new level.
            override fun onSeekbarProgressChanged(seekBar: SeekBar, orignalProgress: Int, brightnessInt: Int, fromUser: Boolean) {
                viewModelLightControl.changeBrightness(brightnessInt)
                onSendOrder(false)
            }

            override fun onSeekbarStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
        // One step of progress equals 100 K, and the change goes through the seek bar listener
        // like any other edit.
        VBind.includeColorTemp.ivSubTemp.setOnClickListener { VBind.includeColorTemp.sbTemp.progress = VBind.includeColorTemp.sbTemp.progress - 1 }
        VBind.includeColorTemp.ivAddTemp.setOnClickListener { VBind.includeColorTemp.sbTemp.progress = VBind.includeColorTemp.sbTemp.progress + 1 }
        VBind.includeColorTemp.tvTemp.setOnClickListener(object : View.OnClickListener {
            val time = ToolUtil.CLICK_SPACE_TIME
            var lastClick: Long = 0

            override fun onClick(v: View) {
                // Every tap restarts the debounce interval, even an ignored one
                val elapsed = System.currentTimeMillis() - lastClick
                lastClick = System.currentTimeMillis()
                if (elapsed < time) {
                    return
                }
                // The dialog is prefilled with the current label and given the allowed range in
                // hundreds of kelvin.
                val dialog = InputValueDialog(requireContext(), getString(R.string.light_word49), VBind.includeColorTemp.tvTemp.text.toString(), 0, viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMin / 100, viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMax / 100)
                dialog.setOnListener(object : InputValueDialog.ClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun confirm() {
                        val temp: Int
                        try {
                            // Input that does not parse as a whole number shows a toast and leaves
                            // the dialog open.
                            temp = dialog.inputName!!.toInt()
                        } catch (exception: Exception) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                            return
                        }
                        // The bounds are inclusive, so with a range of 27..65, an entry of 65 is
                        // accepted and 66 is rejected.
                        if ((temp < viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMin / 100)
                            || (temp > (viewModelLightControl.lightDeviceBean.colorTemp!!.selfieMax / 100))
                        ) {
                            ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                            return
                        }
                        VBind.includeColorTemp.sbTemp.progress = temp
                        dialog.dismiss()
                    }
                })
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            }

        })


        VBind.includeColorTemp.sbTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every path that changes the temperature passes through here, and progress 56 becomes
            // the label "5600K".
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val tempStr = (progress * 100).toString() + "K"
                VBind.includeColorTemp.tvTemp.text = tempStr
                viewModelLightControl.changeCctSelfieModel(progress, false, false)
                // During a drag, highlighting waits for onStopTrackingTouch. Changes made in code
                // (presets, icons, dialog) are highlighted immediately.
                if (!fromUser) {
                    findSameItemTempAndSelectHim(tempStr)
                }
                // Passes false while the value is changing; the stop handler passes true once the
                // drag ends.
                onSendOrder(false)
                logD("cct滑条值", "cct滑条值，fromUser:$fromUser,progress:$progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
                findSameItemTempAndSelectHim(VBind.includeColorTemp.tvTemp.text.toString())
            }
        })
    }

    /**
     * Matches by label text. A value with no preset, such as "4800K", leaves every chip
     * unselected. Only rows whose flag actually changes are redrawn.
     */
    private fun findSameItemTempAndSelectHim(itemName: String?) {
        if (selectCCTAdapter == null) {
            return
        }
        if (selectCCTAdapter!!.data.isEmpty()) {
            return
        }
        for (index in selectCCTAdapter!!.data.indices) {
            if (itemName == selectCCTAdapter!!.getItem(index).name) {
                selectCct = index
                cctBeanList[index].isSelected = true
                selectCCTAdapter?.notifyItemChanged(selectCct)
            } else {
                if (cctBeanList[index].isSelected) {
                    cctBeanList[index].isSelected = false
                    selectCCTAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onGMShowAndVersion(isGMShow: Boolean, gmVersion: Int) {
    }

    override fun onBrightnessMaxValue(maxValue: Int) {
        VBind.brightView.setSeekbarMaxValue(maxValue)
    }

    /**
     * Sends the order only while this fragment is resumed, so fragments that are not showing
     * ignore an outside switch-on.
     */
    override fun onOutSideSwitchLightOn() {
        if (isResumed) {
            onSendOrder(true)
        }
    }

    /**
     * The queue size is ignored, and the selfie order is always sent with true.
     */
    override fun sendQueueOrderEvent(size: Int) {
        viewModelLightControl.sendCctSelfieOrder(true)
    }

    /**
     * Passes true to setSeekbarProgress and shows the level with a percent sign, for example 40 as
     * "40%".
     */
    override fun onBrightnessChange(seekBarLightValue: Int, lightShowNum: Any) {
        VBind.brightView.setSeekbarProgress(seekBarLightValue, true)
        VBind.brightView.setLightNumContent(lightShowNum.toString() + "%")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
