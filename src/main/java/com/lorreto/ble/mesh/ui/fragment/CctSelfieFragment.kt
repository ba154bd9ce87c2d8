/*
 * Lets the user set the selfie colour temperature and brightness of a light or group held in the
 * activity-shared SceneLightControlVM. The temperature seek bar, the +/- buttons, the input
 * dialogs and the preset grid all act by setting seek bar progress. The seek bar listeners then
 * write the value into the view model and hand a send request to SendQueueUtils, which paces calls
 * to sendCctSelfieOrder. The queue is rebuilt in every onResume and destroyed in onDestroy.
 * Temperature is handled in hundreds of kelvin, so progress 56 means 5600K.
 */
package com.lorreto.ble.mesh.ui.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.CctBean
import com.lorreto.ble.mesh.databinding.FragmentCctSelfieBinding
import com.lorreto.ble.mesh.dialog.InputValueDialog
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.ui.adapter.SelectCCTModeAdapter
import com.lorreto.ble.mesh.ui.base.BaseEventFragment
import com.lorreto.ble.mesh.ui.light.viewmodel.SceneLightControlVM
import com.lorreto.ble.mesh.util.SendQueueUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.jeremyliao.liveeventbus.core.LiveEvent

class CctSelfieFragment : BaseEventFragment<FragmentCctSelfieBinding>() {
    private val viewModel: SceneLightControlVM by activityViewModels()
    /**
     * Only the value 1 is ever queued; the start callback always resends the view model's current
     * selfie state, so the queued value is just a trigger.
     */
    private var sendQueueUtils: SendQueueUtils<Int>? = null
    private var selectCCTAdapter: SelectCCTModeAdapter? = null
    private val cctBeanList: MutableList<CctBean> = ArrayList()
    /**
     * cctType, cctColor and cctValue are parallel arrays read by the same index; cctValue is the
     * label's kelvin divided by 100.
     */
    private val cctType = arrayOf("3200K", "4300K", "5600K", "6500K")
    private val cctColor = arrayOf("#FFBB78", "#FFD7B1", "#FFEEE3", "#FFF9FD")
    private val cctValue = intArrayOf(32, 43, 56, 65)
    /**
     * Index in cctBeanList of the highlighted preset, or -1 while none has been chosen.
     */
    private var selectCct = -1

    // 当前功能，是否拥有cct color num控制
    private var isCCTShow = true

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fragment_cct_selfie, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Destroying the old queue first keeps a single queue sending after repeated resumes.
        sendQueueUtils?.destroy()
        sendQueueUtils = SendQueueUtils<Int>()
        // Both the send interval and the sampling window are 320 ms, which limits the order rate
        // while a bar is dragged.
        sendQueueUtils!!.setSendIntervalTime(320L)
            .setSamplingTime(320L)
            .start { viewModel.sendCctSelfieOrder(true) }
        refreshLightUI()
        // Pushes the current state to the light on return, but only when it is switched on.
        if (viewModel.curIsSwitchOn) viewModel.sendCctSelfieOrder(true)
    }

    override fun initEventAndData() { //重新发送数据
        viewModel.switchLightOnLiveData.observe(viewLifecycleOwner) {
            // The isResumed check stops a hidden fragment from sending when the light is switched
            // on elsewhere.
            if (isResumed && it) viewModel.sendCctSelfieOrder(true)
        }

        // When min equals max there is no range to pick from, so the temperature row and presets
        // are hidden and no adapter is built.
        if (viewModel.lightDeviceBean.colorTemp!!.selfieMin == viewModel.lightDeviceBean.colorTemp!!.selfieMax) {
            VBind.lyColorNum.visibility = View.GONE
            isCCTShow = false
        } else {
            // Bounds are in hundreds of kelvin, e.g. 2700..6500 becomes 27..65.
            VBind.sbTemp.setMinAndMaxValue(
                viewModel.lightDeviceBean.colorTemp!!.selfieMin / 100,
                viewModel.lightDeviceBean.colorTemp!!.selfieMax / 100
            )

            initCctSelfieData(
                viewModel.lightDeviceBean.colorTemp!!.selfieMin / 100,
                viewModel.lightDeviceBean.colorTemp!!.selfieMax / 100
            )
        }

        // In centile mode brightness progress is whole percent; otherwise it is tenths of a
        // percent.
        VBind.intBright.seekbarLight.max = viewModel.lightDeviceBean.luminance
        val mTemperature =
            if (viewModel.isGroup) viewModel.groupBean.cctSelfieJson!!.temperature else viewModel.nodeBean.cctSelfieJson!!.temperature
        VBind.sbTemp.progress = mTemperature
        VBind.tvTemp.text = "${VBind.sbTemp.progress * 100}K"
        VBind.sbTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val temp = "${progress * 100}K"
                VBind.tvTemp.text = temp
                viewModel.changeCctSelfieTemp(progress, false)
                // Programmatic changes from buttons, presets and the dialog arrive with fromUser
                // false and need the preset highlight synced here; user drags sync it in
                // onStopTrackingTouch.
                if (!fromUser) {
                    findSameItemTempAndSelectHim(temp)
                }
                // Sampled send while moving; the final value is forced out on stop.
                onSendOrder(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.changeCctSelfieTemp(seekBar.progress, false)
                onSendOrder(true)
                findSameItemTempAndSelectHim(VBind.tvTemp.text.toString())
            }
        })
        VBind.intBright.seekbarLight.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Centile: progress 57 shows "57%" and stores 570. Otherwise progress 573 shows
                // "57.3%" and stores 573.
                if (viewModel.isCentile) {
                    VBind.tvLightNum.text = "$progress%"
                    viewModel.changeBrightness(progress * 10)
                } else {
                    VBind.tvLightNum.text = "${progress.toFloat() / 10}%"
                    viewModel.changeBrightness(progress)
                }
                onSendOrder(false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) { /* ignore */
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                onSendOrder(true)
            }
        })
        VBind.tvTemp.setOnClickListener {
            val dialog = InputValueDialog(
                requireActivity(),
                getString(R.string.light_word49),
                VBind.tvTemp.text.toString(),
                0,
                viewModel.lightDeviceBean.colorTemp!!.selfieMin / 100,
                viewModel.lightDeviceBean.colorTemp!!.selfieMax / 100
            )
            dialog.setOnListener(object : InputValueDialog.ClickListener {
                override fun cancle() {
                    dialog.dismiss()
                }

                override fun confirm() {
                    val name = dialog.inputName
                    // A null or non-numeric entry shows a toast and returns, so the dialog stays
                    // open.
                    val value = try {
                        Integer.parseInt(name!!)
                    } catch (e: Exception) {
                        ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                        return
                    }
                    // The range check uses the same hundreds scale as the seek bar. Setting the
                    // progress fires onProgressChanged, which sends and highlights a matching
                    // preset.
                    if (value >= viewModel.lightDeviceBean.colorTemp!!.selfieMin / 100 && value <= viewModel.lightDeviceBean.colorTemp!!.selfieMax / 100) {
                        VBind.sbTemp.progress = value
                        dialog.dismiss()
                    } else {
                        ToolUtil.getInstance().showShort(requireContext(), getString(R.string.scene_word96))
                    }
                }
            })
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
        VBind.tvLightNum.setOnClickListener {
            // The dialog receives the seek bar and the label so it can apply the entered value
            // itself.
            ToolUtil.getInstance().lightInputDialog(
                requireContext(),
                viewModel.isCentile,
                VBind.intBright.seekbarLight,
                VBind.tvLightNum
            )
        }
        VBind.intBright.ivAddLight.setOnClickListener(View.OnClickListener {
            // SeekBar clamps progress to 0..max. Because fromUser is false, the listener still
            // sends the new value.
            VBind.intBright.seekbarLight.setProgress(VBind.intBright.seekbarLight.getProgress() + 1)
        })
        VBind.intBright.ivSubLight.setOnClickListener(View.OnClickListener {
            VBind.intBright.seekbarLight.setProgress(
                VBind.intBright.seekbarLight.getProgress() - 1
            )
        })
        VBind.ivAddTemp.setOnClickListener(View.OnClickListener { VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() + 1) })
        VBind.ivSubTemp.setOnClickListener(View.OnClickListener { VBind.sbTemp.setProgress(VBind.sbTemp.getProgress() - 1) })
        refreshLightUI()
    }

    private fun refreshLightUI() {
        val progress: Brightness = viewModel.getBrightness()
        // Non-centile combines the integer and decimal parts, e.g. 57 and 3 give progress 573.
        val p = if (viewModel.isCentile) progress.intValue else progress.intValue * 10 + progress.pointValue
        VBind.intBright.seekbarLight.progress = p
        val lightNum = if (viewModel.isCentile) VBind.intBright.seekbarLight.progress.toString() + "%"
        else ((VBind.intBright.seekbarLight.progress.toFloat() / 10).toString() + "%")
        VBind.tvLightNum.text = lightNum
    }

    /**
     * 初始化cctSelfie选择模式
     */
    private fun initCctSelfieData(min: Int, max: Int) {
        // Only presets inside the device range are kept; a range of 32..56 keeps 3200K, 4300K and
        // 5600K.
        cctBeanList.clear()
        for (i in cctType.indices) {
            if (cctValue[i] in min..max) {
                val bean = CctBean()
                bean.name = cctType[i]
                bean.color = Color.parseColor(cctColor[i])
                bean.temp = cctValue[i]
                cctBeanList.add(bean)
            }
        }
        // If no preset fits, the adapter stays null and findSameItemTempAndSelectHim returns
        // early.
        if (cctBeanList.size > 0) {
            selectCCTAdapter = SelectCCTModeAdapter(cctBeanList)
            VBind.rvCct.setLayoutManager(GridLayoutManager(requireContext(), 4))
            VBind.rvCct.setAdapter(selectCCTAdapter)
            selectCCTAdapter!!.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Setting progress triggers the seek bar listener, which sends the order; the
                    // loop below then leaves only the tapped preset selected.
                    VBind.sbTemp.setProgress(cctBeanList[position].temp)
                    selectCct = position
                    for (cctBean in cctBeanList) {
                        cctBean.isSelected = false
                    }
                    cctBeanList[position].isSelected = true
                    selectCCTAdapter!!.setList(cctBeanList)
                }
            })
        }
    }


    /**
     * 筛选出相同色温，且选择他
     */
    private fun findSameItemTempAndSelectHim(itemName: String) {
        // Matches on the label text, e.g. "4300K". This works because tvTemp is always written as
        // progress*100 followed by "K", the same format as the preset names.
        val adapter = selectCCTAdapter ?: return
        if (adapter.data.size > 0) {
            for (position in adapter.data.indices) {
                // Adapter data is cctBeanList, so positions line up. Only rows whose state changes
                // are redrawn: the match and any previously selected preset.
                if (itemName == adapter.getItem(position).name) { //刷新当前的色温item
                    selectCct = position
                    cctBeanList[position].isSelected = true
                    adapter.notifyItemChanged(selectCct)
                } else if (cctBeanList[position].isSelected) { //刷新选中为非选中状态
                    cctBeanList[position].isSelected = false
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun onSendOrder(isSeekEnd: Boolean) {
        // On release, pending sampled data is discarded and one final send is queued, so the last
        // value wins.
        if (isSeekEnd) {
            sendQueueUtils?.clearQueueData()
            sendQueueUtils?.addData(1)
        } else {
            sendQueueUtils?.addDataSampling(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the queue so no further orders are sent after the fragment is gone.
        sendQueueUtils?.destroy()
    }

    /**
     * This screen reacts to no bus events.
     */
    override fun onBusEventChange(changeBean: LiveEvent) {}
}
