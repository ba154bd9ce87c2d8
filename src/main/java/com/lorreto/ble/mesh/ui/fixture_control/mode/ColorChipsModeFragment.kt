/*
 * Shows a fixture's color-chip mode: the current chip swatch, a row of preset slots, a 3200K/5600K
 * temperature selector and hue/saturation offset sliders. initEventAndData reads the device bean
 * from the arguments and the ColorChipJson from FixtureControlViewModel, then initView fills the
 * fields, listeners and slot adapter in that order. User edits are written back through
 * fixtureControlVM.changeColorChipJson; slider, temperature and chip-apply edits are also queued
 * with sendQueueAddData, and most edits are event-tracked once the touch ends. onStart repaints
 * the swatch from the stored chip, but only after colorChipJson has been set.
 */
package com.lorreto.ble.mesh.ui.fixture_control.mode

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ColorChipBean
import com.lorreto.ble.database.table.ColorChipVersionEnum
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.FragmentColorChipsModeBinding
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.modelfixture.ColorChipJson
import com.lorreto.ble.mesh.modelfixture.TempModeEnum
import com.lorreto.ble.mesh.recordlog.bean.EventLightControl
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.ui.base.BaseVBFragment
import com.lorreto.ble.mesh.ui.fixture_control.adapter.ColorChipIconAdapter
import com.lorreto.ble.mesh.ui.fixture_control.bean.ColorChipBlockBean
import com.lorreto.ble.mesh.ui.fixture_control.helper.DragViewManager
import com.lorreto.ble.mesh.ui.fixture_control.modechild.ColorChipsLibraryDialog
import com.lorreto.ble.mesh.ui.fixture_control.vm.FixtureControlViewModel
import com.lorreto.ble.mesh.ui.home.formatPlusOrMinusValues
import com.lorreto.ble.mesh.ui.home.viewmodel.MainViewModel
import com.lorreto.ble.mesh.ui.home.viewmodel.SharedDataViewModel
import com.lorreto.ble.mesh.view.decoration.SpaceItemDecoration
import com.lorreto.ble.mesh.view2.SelectOptionFitView
import com.lorreto.ble.mesh.widget2.CommonSlideControlView
import java.util.Collections

class ColorChipsModeFragment : BaseVBFragment<FragmentColorChipsModeBinding>() {
    companion object {
        const val KEY_LIGHT_DEVICE_BEAN = "key_light_device_bean"

        /**
         * Stores the possibly null bean in the arguments; with null, initEventAndData returns
         * early and none of the views are set up.
         */
        @JvmStatic
        fun newInstance(lightDeviceBean: LightDeviceBean?) =
            ColorChipsModeFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable(KEY_LIGHT_DEVICE_BEAN, lightDeviceBean)
                arguments = bundle
            }
    }

    private val mainViewModel by activityViewModels<MainViewModel>()
    private val fixtureControlVM by activityViewModels<FixtureControlViewModel>()
    private val sharedDataVM by activityViewModels<SharedDataViewModel>()

    /**
     * Set in initData; onStart checks isInitialized because it can run before initialization has
     * happened, or when it never happens.
     */
    private lateinit var colorChipJson: ColorChipJson

    lateinit var colorChipBlockAdapter: ColorChipIconAdapter

    /**
     * Copied from the device bean in initData; it picks which controls are visible and is passed
     * to every BoxMultiHelper chip lookup.
     */
    private var colorChipVersion: Int = 0

    /**
     * Rebuilt in initData with exactly two entries, 3200K and 5600K, and handed to sofTempOption
     * in initView.
     */
    private val menuTypeList = mutableListOf<SelectOptionFitView.IconItemBean>()

    private lateinit var lightDeviceBean: LightDeviceBean

    /**
     * Only a default until initData overwrites it with the stored tempMode.
     */
    private var tempMode = TempModeEnum.K3200.number

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentColorChipsModeBinding {
        return FragmentColorChipsModeBinding.inflate(inflater, container, false)
    }

    /**
     * Looks up chips at indices 0 to 3 of the version's default brand combination; any lookup
     * returning null is logged and skipped, so the result can hold fewer than four chips.
     */
    private fun createFirstUseDefaultColorIcon(colorChipJson: ColorChipJson): MutableList<ColorChipBean> {
        val list = mutableListOf<ColorChipBean>()
        repeat(4) {
            val result =
                BoxMultiHelper.getSingleColorChip(
                    colorChipJson.getDefaultBrandComb(colorChipVersion),
                    it,
                    colorChipVersion
                )
            if (result != null) {
                list.add(result)
            } else {
                logD(
                    TAG,
                    "拿不到对应的色片去初始化，请检查是否参数正常,色片版本：$colorChipVersion",
                )
            }
        }
        return list
    }

    private fun createColorIcon(colorChipJson: ColorChipJson): MutableList<ColorChipBlockBean> {
        val list = mutableListOf<ColorChipBlockBean>()
        // The defaults are assigned into colorChipJson itself, so later reads of colorCards see
        // them.
        if (colorChipJson.colorCards == null) {
            colorChipJson.colorCards = createFirstUseDefaultColorIcon(colorChipJson)
        }

        colorChipJson.colorCards?.forEach {
            // A slot starts selected when its chip's sortNum equals the stored number; a null
            // entry still gets a block, with no chip.
            list.add(ColorChipBlockBean(colorChipJson.number == it?.sortNum, it))
        }
        // Pads the row to six slots with empty blocks, e.g. four defaults plus two empty slots; a
        // list longer than six is not trimmed.
        if (list.size < 6) {
            repeat(6 - list.size) {
                list.add(ColorChipBlockBean())
            }
        }

        return list
    }

    override fun initEventAndData() {
        arguments?.apply {
            // Without a bean in the arguments the fragment returns here and stays uninitialized;
            // the two !! below throw if the view model has no light or chip JSON yet.
            val bean = getParcelable<LightDeviceBean>(KEY_LIGHT_DEVICE_BEAN) ?: return
            this@ColorChipsModeFragment.lightDeviceBean = bean
            val fixtureLightJson = fixtureControlVM.fixtureLightJson!!
            val colorChipJson = fixtureLightJson.colorChipJson!!
            initView(colorChipJson)

        }
    }

    private fun initData(colorChipJson: ColorChipJson) {
        this.colorChipJson = colorChipJson
        colorChipVersion = this.lightDeviceBean.colorChipVersion
        tempMode = colorChipJson.tempMode
        menuTypeList.clear()
        menuTypeList.add(
            SelectOptionFitView.IconItemBean(
                "3200K",
                TempModeEnum.K3200.number,
                tempMode == TempModeEnum.K3200.number
            )
        )
        menuTypeList.add(
            SelectOptionFitView.IconItemBean(
                "5600K",
                TempModeEnum.K5600.number,
                tempMode == TempModeEnum.K5600.number
            )
        )
        // Version V1 or lower hides the temperature selector and both sliders; above V1 the
        // selector shows, and only V3 also shows hue and saturation.
        if (colorChipVersion > ColorChipVersionEnum.V1.number) {
            vBind.sofTempOption.visible()
            if (colorChipVersion == ColorChipVersionEnum.V3.number) {
                vBind.seekbarHue.visible()
                vBind.seekbarSat.visible()
            } else {

                vBind.seekbarHue.gone()
                vBind.seekbarSat.gone()

            }
        } else {
            vBind.sofTempOption.gone()

            vBind.seekbarHue.gone()
            vBind.seekbarSat.gone()
        }
    }

    private fun initListener() {
        vBind.seekbarHue.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                return Pair(formatPlusOrMinusValues(progress), true)
            }
            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {
                // Progress changes not flagged as a user seek, icon touch or input are ignored, so
                // only user actions write the hue offset and queue a send.
                if (fromUserSeek || isTouchIconChange || isInputChange) {
                    fixtureControlVM.changeColorChipJson(hueOffset = progress)
                    // isSeekEnd is passed on, so every step is queued but tracking happens only
                    // when the seek ends.
                    sendQueueOrder(Pair("Hue", "$progress"), isSeekEnd)
                }
            }

            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }
        })
        vBind.seekbarSat.setActionListener(object : CommonSlideControlView.SimpleActionListener() {
            override fun onCustomProgressShow(progress: Int): Pair<String, Boolean> {
                return Pair(formatPlusOrMinusValues(progress), true)
            }

            override fun onProgressChange(
                progress: Int,
                fromUserSeek: Boolean,
                isSeekEnd: Boolean,
                isTouchIconChange: Boolean,
                isInputChange: Boolean
            ) {


                if (fromUserSeek || isTouchIconChange || isInputChange) {
                    fixtureControlVM.changeColorChipJson(satOffset = progress)
                    sendQueueOrder(Pair("Sat", "$progress"), isSeekEnd)

                }
            }

            override fun getFragmentManager(): FragmentManager {
                return childFragmentManager
            }
        })

        // Opens the library with location -1, so the picked chip is applied directly instead of
        // being stored in a slot; see onChangeSelectItem.
        vBind.flColorRect.setSafeQuickListener {
            onGoColorChipLibrary(-1)
        }
    }

    private fun initView(colorChipJson: ColorChipJson) {
        initData(colorChipJson)
        initListener()
        val list = createColorIcon(colorChipJson)
        colorChipBlockAdapter = ColorChipIconAdapter(list)
        // Clears every selection first; an empty slot opens the library for that position and
        // leaves nothing selected, while a filled slot is selected, applied, saved and sent.
        colorChipBlockAdapter.setOnItemClickListener { _, _, position ->
            colorChipBlockAdapter.data.forEach {
                it.isSelected = false
            }
            val item = colorChipBlockAdapter.getItem(position)
            if (item.colorChipBean == null) {
                onGoColorChipLibrary(position)
            } else {
                item.isSelected = true
                onColorSelectSync(
                    it = item.colorChipBean,
                    isSaveDb = true,
                    isSendOrder = true
                )
            }
            colorChipBlockAdapter.notifyDataSetChanged()
        }

        // Item spacing uses the tablet dimension when MineApp.isTablet is true.
        vBind.rvColorIcon.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimension(if (MineApp.isTablet) R.dimen.size_p12 else R.dimen.size12)
                    .toInt(), true
            )
        )
        vBind.rvColorIcon.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        vBind.rvColorIcon.adapter = colorChipBlockAdapter

        val dragViewManager = DragViewManager(vBind.root, vBind.rvColorIcon)
        dragViewManager.setActionListener(object : DragViewManager.ActionListener {
            override fun onSwapCallback(fromPosition: Int, toPosition: Int) {
                // Reorders the list the adapter was built with; the card order is not written to
                // the view model here, only by a later delete or add that writes colorCards.
                Collections.swap(list, fromPosition, toPosition)
                colorChipBlockAdapter.notifyItemMoved(fromPosition, toPosition)
            }

            override fun onDeleteCallback(position: Int) {
                // Ignores out-of-range positions and already-empty slots; a delete writes the
                // whole card list, with nulls for empty slots, and is tracked but not queued for
                // sending.
                if (position < 0 || position >= colorChipBlockAdapter.itemCount) return
                val bean = colorChipBlockAdapter.getItem(position)
                if (bean.noneColorChip()) return
                bean.clearColorChip()
                fixtureControlVM.changeColorChipJson(colorCards = colorChipBlockAdapter.data.map { it.colorChipBean })
                colorChipBlockAdapter.notifyItemChanged(position)
                onEventTrackingMode(Pair("DeletePreset","None"), true)
            }

            override fun onDragFinishCallback() {
                colorChipBlockAdapter.notifyDataSetChanged()
            }
        })
        // A long press on an empty slot is consumed without starting a drag, so only filled slots
        // can be moved or deleted.
        colorChipBlockAdapter.setOnItemLongClickListener { _, view, position ->
            if (colorChipBlockAdapter.getItem(position).noneColorChip()) return@setOnItemLongClickListener true
            dragViewManager.startDrag(view)
            true
        }

        vBind.sofTempOption.setOnIconClickListener(object : SelectOptionFitView.OnIconClickListener {
            override fun onClickIcon(position: Int, iconBean: SelectOptionFitView.IconItemBean) {
                fixtureControlVM.changeColorChipJson(tempMode = iconBean.tag)
                sendQueueOrder(Pair("Temperature",iconBean.name), true)
            }
        })
        // Marks the stored tempMode as the initially selected option.
        vBind.sofTempOption.setIconListAndDefaultSelectCallback(menuTypeList, tempMode, true)
        vBind.seekbarHue.setProgress(colorChipJson.hueOffset)
        vBind.seekbarSat.setProgress(colorChipJson.satOffset)
    }

    /**
     * Repaints the swatch from the stored brand and number on every start, falling back to the
     * default brand when the brand is blank; it neither saves nor sends.
     */
    override fun onStart() {
        super.onStart()
        if (!::colorChipJson.isInitialized) return
        onColorSelectSync(BoxMultiHelper.getSingleColorChip(
            colorChipJson.brand.ifBlank { colorChipJson.getDefaultBrandComb(colorChipVersion) },
            colorChipJson.number,
            colorChipVersion
        ))
    }

    private fun onGoColorChipLibrary(lastPageLocation: Int) {
        ColorChipsLibraryDialog()
            .setLastPageLocation(lastPageLocation)
            .setActionListener(object : ColorChipsLibraryDialog.ActionListener {
                override fun onSearchColorChip(inputName: String) {
                    onEventTrackingMode(Pair("Search", inputName), true)
                }

                // After the slot data is updated, the whole row is redrawn to show the new chip
                // and selection.
                override fun onResultColorChip(selectItem: ColorChipBean, location: Int) {
                    onChangeSelectItem(selectItem, location)
                    colorChipBlockAdapter.notifyDataSetChanged()
                }
            }).show(childFragmentManager)
    }

    /**
     * With location -1 the chip is applied, saved and sent, and every slot whose chip has the same
     * sortNum is marked selected. An in-range index stores the chip into that slot and writes the
     * card list without applying or sending it. Other indexes do nothing.
     */
    fun onChangeSelectItem(selectItem: ColorChipBean?, location: Int) {
        if (selectItem == null) {
            logD(TAG, "没有真正选中某一个")
            return
        }
        if (location == -1) {
            onColorSelectSync(selectItem, true, true)
            colorChipBlockAdapter.data.forEach {
                it.isSelected = it.colorChipBean?.sortNum == selectItem.sortNum
            }
        } else if (location >= 0 && location < colorChipBlockAdapter.data.size) {
            colorChipBlockAdapter.getItem(location).colorChipBean = selectItem
            val list = colorChipBlockAdapter.data.map { it.colorChipBean }
            if (list.isNotEmpty()) {
                fixtureControlVM.changeColorChipJson(colorCards = list)
            }
            onEventTrackingMode(Pair("AddPreset","None"), true)
        }
    }

    private fun onColorSelectSync(it: ColorChipBean?, isSaveDb: Boolean = false, isSendOrder:Boolean = false) {
        // A null chip, e.g. from a failed lookup in onStart, leaves the current display unchanged.
        it ?: return

        // Color.parseColor throws IllegalArgumentException if hexString is not a color string it
        // accepts.
        val parseColor = Color.parseColor(it.hexString)
        vBind.flColorRect.helper.setBackgroundColorNormal(parseColor)
        vBind.tvColorName.text = it.colorName.toString()
        vBind.tvColorNumber.text = it.colorNum.toString()
        //亮度值 0.0 to 1.0
        val luminance = Color.luminance(parseColor)
        // Picks readable text: white #FFFFFF has luminance 1.0 and gets black text, black #000000
        // has 0.0 and gets white text.
        val colorInt = if (luminance > 0.5f) Color.BLACK else Color.WHITE
        vBind.tvColorName.setTextColor(colorInt)
        vBind.tvColorNumber.setTextColor(colorInt)
        // Saving stores the chip's brand combination and sortNum, the same pair onStart uses to
        // look the chip up again.
        if (isSaveDb) {
            fixtureControlVM.changeColorChipJson(
                brand = it.getBrandComb(),
                number = it.sortNum
            )
        }
        if (isSendOrder) sendQueueOrder(Pair("ColorChip","${it.colorName},${it.colorNum}"), true)
    }

    private fun sendQueueOrder(operate: Pair<String,String>, isTouchEnd: Boolean) {
        // Every call queues an update, including intermediate slider steps; isTouchEnd then
        // decides whether tracking happens.
        fixtureControlVM.sendQueueAddData(6, isTouchEnd)
        onEventTrackingMode(operate, isTouchEnd)
    }

    private fun onEventTrackingMode(operate: Pair<String,String>, isTouchEnd: Boolean) {
        // Intermediate steps are dropped, so one slider drag produces a single tracking event
        // carrying its final value.
        if (!isTouchEnd) return
        // Logs against the current mesh address and fixture name, with operate.first as the
        // operation detail and operate.second as the value.
        sharedDataVM.putEventTrackingLightControl(
            fixtureControlVM.meshAddress,
            EventTrackingManager.EventLightControlType.ColorMode,
            EventLightControl(fixtureControlVM.curFixtureName, modeType = "ColorChip", value = operate.second,
                operation = "Adjust", operationDetail = operate.first, result = "Success")
        )
    }
}
