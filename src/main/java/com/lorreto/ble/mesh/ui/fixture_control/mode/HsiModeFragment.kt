/*
 * Drives a fixture's HSI color mode: hue and saturation come from a color picker view, hue and
 * saturation sliders, a camera or gallery color dialog, or a saved preset card, and every path
 * funnels into setPickViewValueAndOrder or changeHSVArray. Those update the fragment's shared hue
 * and sat fields, repaint the preview block and its icon tint, then run the handler routine that
 * writes the values into FixtureControlViewModel, queues a command and logs a tracking event on
 * touch end. Preset cards live in the hsiJson colorCards list, where a null entry is an empty
 * slot; taps fill or apply slots, and drag gestures reorder or clear them.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R as MR
import com.lorreto.ble.mesh.databinding.FragmentHsiModeBinding
import com.lorreto.ble.mesh.impl.OnRequestPermissionCallback
import com.lorreto.ble.mesh.ktx.startBezierTo
import com.lorreto.ble.mesh.modelfixture.HSIModel
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.dialog_navigate.MainLandRightDialogViewModel
import com.lorreto.ble.mesh.ui.fixture_control.adapter.HsiColorIconsAdapter
import com.lorreto.ble.mesh.ui.fixture_control.helper.DragViewManager
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ColorPickerDialog
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.coverArray2HueSatSetCurrent
import com.lorreto.ble.mesh.ui.home.hueSat2ColorHsv
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.ColorPickerView
import com.lorreto.ble.mesh.view.decoration.GridItemDecoration
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import com.lorreto.ble.mesh.widget2.CommonSlideHueControlView
import java.util.Collections
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * HSI 模式页面：调节色相、饱和度，并管理预设颜色卡片（添加、选择、拖拽排序、删除）。
 */
class HsiModeFragment : BaseVBFragment<FragmentHsiModeBinding>() {

    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"

        const val KEY_OPERATE_NAME = "key_operate_name"
        const val KEY_TOUCH_END = "key_touch_end"

        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?): HsiModeFragment {
            // The bean is stored under KEY_LIGHT_DEVICE_BEAN; null is accepted and stored as is.
            return HsiModeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
                }
            }
        }
    }

    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val rightFuncViewModel by activityViewModels<MainLandRightDialogViewModel>()

    /**
     * Current hue (0-360) and saturation (0-100), shared by every listener and by the handler,
     * which reads them when it writes to the view model.
     */
    private var hue = 0
    private var sat = 0

    /**
     * handlerOrder passes messages straight to handleMessage rather than posting them, so this
     * runs synchronously on the caller's thread.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    val isTouchEnd: Boolean = msg.data.getBoolean(KEY_TOUCH_END)
                    val operateName: String = msg.data.getString(KEY_OPERATE_NAME) ?: "None"
                    // The JSON must be updated first: onEventTrackingMode, reached through
                    // sendQueueOrder, reads hue and sat back from hsiJson rather than from these
                    // fields.
                    fixtureControlVM.changeHsiJson(hue, sat)

                    sendQueueOrder(operateName, isTouchEnd)
                }
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHsiModeBinding {
        return FragmentHsiModeBinding.inflate(inflater, container, false)
    }

    /**
     * True only on a phone using the "diagram_style" layout, which adds a second, landscape hue
     * slider.
     */
    private fun isPhoneDiagramMode() = !MineApp.isTablet && sharedDataVM.currentUseStyle == "diagram_style"

    lateinit var iconColorAdapter: HsiColorIconsAdapter

    override fun initEventAndData() {
        // 设置最大最小值
        vBind.seekbarHue?.setMinMaxProgress(0, 360)
        if (isPhoneDiagramMode()) {
            vBind.phoneLandColorSeekbarHue?.setMaxProgress(360) // 设置最大最小值
        }
        vBind.seekbarSat.setMinMaxProgress(0, 100)
        initListener()

        // Both lookups use !!, so this needs the view model's fixture JSON to be loaded before the
        // view is built. An absent card list is initialised once here.
        val fxLightJson = fixtureControlVM.fixtureLightJson!!
        val hsiJson = fxLightJson.hsiJson!!
        if (hsiJson.colorCards == null) {
            hsiJson.initColorCards()
        }
        val colorList = hsiJson.colorCards!!

        iconColorAdapter = HsiColorIconsAdapter(colorList)
        // Every tap first deselects all cards without a refresh; the single notifyDataSetChanged
        // at the end redraws both the cleared and the newly selected state.
        iconColorAdapter.setOnItemClickListener { _, view, position ->
            clearIconSelect(false)
            val colorCard = iconColorAdapter.getItemOrNull(position)
            if (colorCard == null) {
                val model = HSIModel().apply {
                    hue = this@HsiModeFragment.hue
                    sat = this@HsiModeFragment.sat
                }
                // An empty slot inside the list is overwritten in place; past the end a card is
                // appended only while fewer than 6 exist. For example, with 6 slots filled, a tap
                // beyond them changes nothing, but the animation and tracking event still run.
                if (position < colorList.size) {
                    colorList[position] = model
                } else if (colorList.size < 6) {
                    colorList.add(model)
                }
                vBind.rColorRect.startBezierTo(view, 1000)
                onEventTrackingMode("AddPreset", true)
            } else {
                // Applying a card: the picker is set and a "HueSat" command is sent as a finished
                // touch, while the sliders are moved with callbacks suppressed so they do not send
                // a second command.
                hue = colorCard.hue
                sat = colorCard.sat
                // 画板图
                setPickViewValueAndOrder(hue, sat, true, "HueSat")
                // 更新HSI、色相、饱和度
                setHueAndSatProgress(hue, sat, true)
                val color = android.graphics.Color.HSVToColor(hueSat2ColorHsv(hue, sat))
                // farClear is false here, so the card marked selected on the next line stays
                // selected.
                changeColorBlock(color, false)
                colorCard.isSelected = true
            }
            iconColorAdapter.notifyDataSetChanged()
        }

        // 设置间隔
        if (isPhoneDiagramMode()) {
            // The diagram layout shows the cards as a single horizontal row; other layouts use a
            // two-column grid.
            vBind.rvHsiColorIcon.addItemDecoration(SpaceItemDecoration(resources.getDimension(if (MineApp.isTablet) MR.dimen.size_p12 else MR.dimen.size12).toInt(), true))
            vBind.rvHsiColorIcon.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        } else {
            vBind.rvHsiColorIcon.addItemDecoration(GridItemDecoration(resources.getDimension(if (MineApp.isTablet) MR.dimen.size_p6 else MR.dimen.size4).toInt(), true))
            vBind.rvHsiColorIcon.layoutManager = GridLayoutManager(requireContext(), 2)
        }
        vBind.rvHsiColorIcon.adapter = iconColorAdapter


        // 初始化拖动管理类
        val dragManager = DragViewManager(vBind.root, vBind.rvHsiColorIcon)
        dragManager.setActionListener(object : DragViewManager.ActionListener {
            override fun onSwapCallback(fromPosition: Int, toPosition: Int) {
                // The backing list is swapped together with the adapter move, so list order and
                // screen order stay in step during a drag.
                Collections.swap(colorList, fromPosition, toPosition)
                iconColorAdapter.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onDeleteCallback(position: Int) {
                if (position < 0 || position >= iconColorAdapter.itemCount) {
                    return
                }

                val colorCard = iconColorAdapter.getItemOrNull(position)
                if (colorCard != null && position < colorList.size) {
                    // Deleting sets the slot to null rather than removing it, so later cards keep
                    // their positions and the tapped slot can be filled again.
                    colorList[position] = null
                    iconColorAdapter.notifyItemChanged(position)

                    onEventTrackingMode("DeletePreset", true)
                }
            }

            override fun onDragFinishCallback() {
                iconColorAdapter.notifyDataSetChanged()
            }
        })

        iconColorAdapter.setOnItemLongClickListener { _, view, position ->
            val colorCard = iconColorAdapter.getItemOrNull(position)
            // Long-pressing an empty slot consumes the event but starts no drag, so empty slots
            // cannot be moved.
            if (colorCard == null) {
                return@setOnItemLongClickListener true
            }
            dragManager.startDrag(view)
            return@setOnItemLongClickListener true
        }

        // Set after the listeners are attached; they only read hue and sat when an event fires,
        // and onStart uses these values to restore the UI.
        this.hue = hsiJson.hue
        this.sat = hsiJson.sat
    }

    override fun onStart() {
        super.onStart()
        // Restoring on start passes notCallback = true and farClear = false, so slider listeners
        // stay quiet and a selected card stays highlighted.
        setHueAndSatProgress(hue, sat, true)
        val color = android.graphics.Color.HSVToColor(hueSat2ColorHsv(hue, sat))
        changeColorBlock(color, false)

        // After a 50 ms delay the picker view is set with isSendOrder = false, so returning to the
        // fragment moves the picker without sending a command.
        lifecycleScope.launch {
            delay(50)
            // 画板图
            setPickViewValueAndOrder(hue, sat, true, "HueSat", false)
        }
    }

    private fun initListener() {
        vBind.colorPickerView?.setOnColorPickerChangerListener(object : ColorPickerView.OnColorPickerChangerListener {
            override fun onColorPickerChanger(currentColor: Int, red: Int, green: Int, blue: Int, hsv: FloatArray, isFromUser: Boolean, isTouchUp: Boolean) {
                // isFromUser becomes isChangeProgress, so only picker drags by the user copy the
                // picked hue and saturation into the sliders.
                changeHSVArray(currentColor, hsv, isFromUser, isTouchUp, "HueSat")
            }
        })

        vBind.seekbarHue?.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }

            override fun onProgressChange(progress: Int, fromUser: Boolean, isEnd: Boolean, isTouchIcon: Boolean, isEdit: Boolean) {
                // Each slider ignores programmatic changes; only user drags, icon touches or edits
                // send a command, with isEnd marking the final value.
                if (!fromUser && !isTouchIcon && !isEdit) {
                    return
                }
                // The new hue is combined with the current saturation; for example, dragging hue
                // to 200 with sat at 40 sends (200, 40).
                setPickViewValueAndOrder(progress, sat, isEnd, "Hue")
            }
        })
        if (isPhoneDiagramMode()) {
            vBind.phoneLandColorSeekbarHue?.setActionListener(object : CommonSlideHueControlView.SimpleActionListener() {
                override fun getFragmentManager(): FragmentManager {
                    return childFragmentManager
                }

                override fun onProgressChange(progress: Int, hueColor: Int, fromUser: Boolean, isEnd: Boolean, isTouchIcon: Boolean, isEdit: Boolean) {
                    if (!fromUser && !isTouchIcon && !isEdit) {
                        return
                    }
                    setPickViewValueAndOrder(progress, sat, isEnd, "Hue")
                }
            })
        }
        vBind.seekbarSat.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }

            override fun onProgressChange(progress: Int, fromUser: Boolean, isEnd: Boolean, isTouchIcon: Boolean, isEdit: Boolean) {
                if (!fromUser && !isTouchIcon && !isEdit) {
                    return
                }
                setPickViewValueAndOrder(hue, progress, isEnd, "Sat")
            }
        })

        vBind.rColorRect.setOnClickListener {
            showPickerColorDialog()
        }
    }

    private fun showPickerColorDialog() {
        ColorPickerDialog()
            .setActionListener(object : ColorPickerDialog.ActionListener {
                override fun onRequestPermission(permissions: Array<String>?, permissionSpec: String?, callback: OnRequestPermissionCallback) {
                    checkRequestPermission(permissions, permissionSpec, callback)
                }

                // A picked color goes through the same path as a tap on a preset, then farClear =
                // true deselects any preset card, since the color no longer matches it.
                override fun onColorPick(color: Int, hue: Int, sat: Int, isChoosePictureResult: Boolean) {
                    val operateName = if (isChoosePictureResult) "ChoosePicture" else "TakePicture"
                    // 画板图
                    setPickViewValueAndOrder(hue, sat, true, operateName)
                    // 更新HSI、色相、饱和度
                    setHueAndSatProgress(hue, sat, true)
                    changeColorBlock(color, true)
                }

            })
            .show(childFragmentManager)
    }

    /**
     * @param isTouchUp 触摸结束
     */
    private fun changeHSVArray(currentColor: Int, hsv: FloatArray, isChangeProgress: Boolean /*是否改变滑动块*/, isTouchUp: Boolean, operateName: String, isSendOrder: Boolean = true) {
        // Only picker-driven changes convert the HSV array back to integers and move the sliders;
        // slider-driven calls pass false because the slider already shows the value.
        if (isChangeProgress) {
            // 色相、饱和度
            val (h, s) = coverArray2HueSatSetCurrent(hsv)
            this@HsiModeFragment.hue = h
            this@HsiModeFragment.sat = s
            setHueAndSatProgress(h, s, false)
        }

        // 更改颜色块颜色
        changeColorBlock(currentColor, isSendOrder)
        // isSendOrder doubles as farClear above, so any change that sends a command also clears
        // the preset selection.
        if (isSendOrder) {
            handlerOrder(isTouchUp, operateName)
        }
    }

    private fun handlerOrder(isTouchUp: Boolean, operateName: String) {
        val message = mHandler.obtainMessage()
        message.what = 0
        val bundle = Bundle()
        bundle.putBoolean(KEY_TOUCH_END, isTouchUp)
        bundle.putString(KEY_OPERATE_NAME, operateName)
        message.data = bundle
        // The message is built as a Bundle but delivered by calling handleMessage directly, so the
        // command is sent before this method returns.
        mHandler.handleMessage(message)
    }

    /**
     * 更改颜色块上的颜色，图标颜色，若farClear为true，取消选择颜色
     * */
    private fun changeColorBlock(color: Int, farClear: Boolean) {
        vBind.rColorRect.helper.setBackgroundColorNormal(color)

        // Y=R*0.212671+G*0.71516+B*0.072169
        // Y ≤ 0.5 取色为 白色；Y > 0.5 时为 黑色。
        val lum = android.graphics.Color.luminance(color)
        // Color.luminance gives the relative luminance: white (1.0) gets a black icon, while pure
        // red (about 0.21) or pure blue (about 0.07) gets a white one.
        val iconTintColor = if (lum > 0.5f) 0xff000000.toInt() else 0xffffffff.toInt()
        ImageViewCompat.setImageTintList(vBind.ivPickIcon, ColorStateList.valueOf(iconTintColor))

        if (farClear) {
            clearIconSelect(true)
        }
    }

    private fun setHueAndSatProgress(h: Int, s: Int, notCallback: Boolean = false) {
        this.hue = h
        this.sat = s
        // notCallback is forwarded to each slider; the hue and landscape hue sliders may be absent
        // in some layouts, hence the safe calls.
        vBind.seekbarHue?.setProgress(hue, notCallback = notCallback)
        vBind.seekbarSat.setProgress(sat, notCallback = notCallback)
        if (isPhoneDiagramMode()) {
            vBind.phoneLandColorSeekbarHue?.setProgress(hue, notCallback = notCallback)
        }
    }

    /**
     * 更新UI颜色块和seekbar progress值，还会发送Hsi、Hue、Sat相应的指令
     * @param h 色相， 0-360
     * @param s 饱和度 0-100
     * */
    private fun setPickViewValueAndOrder(h: Int, s: Int, isSeekEnd: Boolean, operateName: String, isSendOrder: Boolean = true) {
        this.hue = h
        this.sat = s
        // hueSat2ColorHsv builds the HSV array from the integers, and the same array drives the
        // picker view, the preview block color and changeHSVArray.
        val hSV = hueSat2ColorHsv(hue, sat)
        vBind.colorPickerView?.setColor(hSV, true)
        changeHSVArray(android.graphics.Color.HSVToColor(hSV), hSV, false, isSeekEnd, operateName, isSendOrder)
    }

    /**
     * 清除颜色图标的选择
     * @param isNotify 是否刷新
     * */
    private fun clearIconSelect(isNotify: Boolean) {
        // Null entries are empty slots with no selection state, so they are skipped.
        for (colorCard in iconColorAdapter.data) {
            if (colorCard == null) continue
            colorCard.isSelected = false
        }
        if (isNotify) {
            iconColorAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 发送指令
     * @param isTouchUp 手抬起
     * */
    private fun sendQueueOrder(operateName: String, isTouchUp: Boolean) {
        // The touch-up flag is passed to the queue along with the fixed value 4; tracking is then
        // attempted, but only touch-up events are recorded.
        fixtureControlVM.sendQueueAddData(4, isTouchUp)

        // 埋点
        onEventTrackingMode(operateName, isTouchUp)
    }

    /**
     * 用户行为埋点，仅在触摸结束时记录
     * */
    internal fun onEventTrackingMode(operateName: String, isTouchUp: Boolean) {
        if (!isTouchUp) {
            return
        }
        // The setting string holds only the changed part: "HueSat" and picture picks log "hue,sat"
        // (for example "200,40"), "Hue" logs "200", "Sat" logs "40", and any other name, such as
        // AddPreset, logs "None".
        val hsiJson = fixtureControlVM.fixtureLightJson!!.hsiJson!!

        val setting = when (operateName) {
            "HueSat", "TakePicture", "ChoosePicture" -> "${hsiJson.hue},${hsiJson.sat}"
            "Hue" -> "${hsiJson.hue}"
            "Sat" -> "${hsiJson.sat}"
            else -> "None"
        }
        val eventLightControl = EventLightControl(fixtureControlVM.curFixtureName, null, "Hsi", setting, "Adjust", operateName, "Success")
        sharedDataVM.putEventTrackingLightControl(fixtureControlVM.meshAddress, EventTrackingManager.EventLightControlType.ColorMode, eventLightControl)
    }

    override fun onDestroyView() {
        // Pending messages and the picker listener are dropped before the view binding is torn
        // down, so no callback touches a destroyed view.
        mHandler.removeCallbacksAndMessages(null)
        vBind.colorPickerView?.removeColorPickerChangerListener()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
