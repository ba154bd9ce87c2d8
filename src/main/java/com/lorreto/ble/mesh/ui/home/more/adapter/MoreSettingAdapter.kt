/*
 * Builds a multi-type settings list on BaseMultiItemAdapter, where each MoreSettingItemBean is
 * routed by its dataType to one of six row kinds, each with its own ViewHolder and view binding.
 * Every bind helper casts item.data to the bean that row expects, fills titles, then wires a
 * flow-layout tag selector, a pair of wheel pickers or a switch icon. User picks are written back
 * into the bound bean where the row needs to remember them and forwarded to the optional
 * constructor callbacks. The frequency-regulation row shares softLightModeToFreqMap across binds
 * to remember a frequency per mode, and the switch row relies on a payload-driven partial rebind
 * after each toggle.
 */
package com.lorreto.ble.mesh.ui.home.more.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.database.table.SoftLightBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.MoreSettingItemBean
import com.lorreto.ble.mesh.databinding.ItemFlowlayoutIconTextBinding
import com.lorreto.ble.mesh.databinding.ItemFlowlayoutTextBinding
import com.lorreto.ble.mesh.databinding.ItemMoreSettingCommonType1Binding
import com.lorreto.ble.mesh.databinding.ItemMoreSettingControlmodeBinding
import com.lorreto.ble.mesh.databinding.ItemMoreSettingDimingcurveBinding
import com.lorreto.ble.mesh.databinding.ItemMoreSettingSmoothnessBinding
import com.lorreto.ble.mesh.databinding.ItemMoreSettingSwitchBinding
import com.lorreto.ble.mesh.ktx.findThemeDynamicColor
import com.lorreto.ble.mesh.ktx.invisible
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.select
import com.lorreto.ble.mesh.ktx.unSelect
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.flowlayout.FlowLayout
import com.lorreto.flowlayout.TagAdapter
import com.lorreto.wheelview.contract.OnWheelChangedListener
import com.lorreto.wheelview.widget.WheelView
import com.noober.background.view.BLTextView

/**
 * All callbacks default to null and are invoked with ?.invoke, so a screen that omits one still
 * gets working widgets whose changes are simply not reported; each receives a code, an index, a
 * Boolean or the mutated FrequencyRegulation bean depending on the row.
 */
class MoreSettingAdapter(
    val onChangeDimmingCurve: ((Int) -> Unit)? = null,
    val onChangeSmoothNess: ((Int) -> Unit)? = null,
    val onChangeFanSetting: ((Int) -> Unit)? = null,
    val onChangeControlMode: ((Int) -> Unit)? = null,
    val onChangeFrequency: ((Int) -> Unit)? = null,
    val onChangeMotionFrequency: ((MoreSettingItemBean.FrequencyRegulation) -> Unit)? = null,
    val onChangeAttachmentSupport: ((Boolean) -> Unit)? = null
) : BaseMultiItemAdapter<MoreSettingItemBean>() {
    /**
     * Maps a mode wheel position to the frequency wheel position last chosen under that mode; one
     * map serves the whole adapter and is never cleared, so entries outlive rebinds. Example: with
     * mode 1 showing, picking frequency 3 stores 1 to 3; moving to mode 0 and back to mode 1
     * restores index 3 instead of resetting to 0.
     */
    private val softLightModeToFreqMap = mutableMapOf<Int, Int>()
    /**
     * The ordinals of these constants are the integer view types; the same ordinal is returned by
     * onItemViewType and passed to addItemType, so the two stay in step if constants are reordered
     * or added.
     */
    enum class ItemType {
        DimmingCurve,
        Smoothness,
        ControlMode,
        CommonType1,
        FrequencyRegulation,
        SwitchType
    }

    companion object {
        const val TAG = "MoreSettingAdapter"
    }

    init {
        // Smoothness and FanSetting share the Smoothness layout and are told apart again in that
        // type's onBind; any dataType not named here, including EditGroup and both AddFixture
        // types, falls through to CommonType1.
        onItemViewType { position, list ->
            when (list[position].dataType) {
                MoreSettingItemBean.DataType.DimmingCurve -> ItemType.DimmingCurve.ordinal
                MoreSettingItemBean.DataType.Smoothness, MoreSettingItemBean.DataType.FanSetting -> ItemType.Smoothness.ordinal
                MoreSettingItemBean.DataType.ControlMode -> ItemType.ControlMode.ordinal
                MoreSettingItemBean.DataType.FrequencyRegulation -> ItemType.FrequencyRegulation.ordinal
                MoreSettingItemBean.DataType.AttachmentSupport -> ItemType.SwitchType.ordinal
                else -> ItemType.CommonType1.ordinal
            }
        }
        // Dimming curve rows inflate their own binding and hand non-null items to
        // onBindDimmingCurve.
        addItemType(ItemType.DimmingCurve.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, DimmingCurveVH> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): DimmingCurveVH {
                // Inflate the layout for the ViewHolder
                val binding = ItemMoreSettingDimingcurveBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return DimmingCurveVH(binding)
            }

            override fun onBind(holder: DimmingCurveVH, position: Int, item: MoreSettingItemBean?) {
                // A null item leaves the holder as inflated or as last bound; the same early
                // return guards every row type below.
                if (item == null) {
                    return
                }
                onBindDimmingCurve(holder, position, item)
            }

        })

        // One view type serves two data types, so this onBind must branch on dataType again; a
        // data type other than the two listed is left unbound.
        addItemType(ItemType.Smoothness.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, SmoothnessVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SmoothnessVH {
                val binding = ItemMoreSettingSmoothnessBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return SmoothnessVH(binding)

            }

            override fun onBind(holder: SmoothnessVH, position: Int, item: MoreSettingItemBean?) {
                if (item == null) {
                    return
                }
                // Both branches fill the same SmoothnessVH binding (title plus flowlayout),
                // differing only in the title string and the option list they read.
                when (item.dataType) {
                    MoreSettingItemBean.DataType.Smoothness -> {
                        onBindSmoothness(holder, position, item)
                    }

                    MoreSettingItemBean.DataType.FanSetting -> {
                        onBindFanSetting(holder, position, item)
                    }

                    else -> {}
                }
            }

        })


        // Control mode rows hand non-null items to onBindControlModeItem.
        addItemType(ItemType.ControlMode.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, ControlModeVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ControlModeVH {
                val binding = ItemMoreSettingControlmodeBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return ControlModeVH(binding)

            }

            override fun onBind(holder: ControlModeVH, position: Int, item: MoreSettingItemBean?) {
                if (item == null) {
                    return
                }
                onBindControlModeItem(holder, position, item)
            }
        })
        // Frequency regulation rows inflate the control-mode layout, so they get the same title,
        // mode wheel and frequency wheel views but are filled by onBindFrequencyRegulationItem
        // instead.
        addItemType(ItemType.FrequencyRegulation.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, FrequencyRegulationVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FrequencyRegulationVH {
                val binding = ItemMoreSettingControlmodeBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return FrequencyRegulationVH(binding)

            }

            override fun onBind(holder: FrequencyRegulationVH, position: Int, item: MoreSettingItemBean?) {
                if (item == null) {
                    return
                }
                onBindFrequencyRegulationItem(holder, position, item)
            }
        })

        // The switch row overrides both the plain and the payload onBind so a toggle can redraw
        // just the icon.
        addItemType(ItemType.SwitchType.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, SwitchVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): SwitchVH {
                val binding = ItemMoreSettingSwitchBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return SwitchVH(binding)
            }

            override fun onBind(holder: SwitchVH, position: Int, item: MoreSettingItemBean?) {
                if (item == null) {
                    return
                }
                when (item.dataType) {
                    MoreSettingItemBean.DataType.AttachmentSupport -> {
                        // A full bind passes false so the title and tip text are set as well as
                        // the switch icon.
                        onBindAttachmentSupport(holder, position, item, false)
                    }

                    else -> {}
                }
            }

            // Called with the payload list; super.onBind runs first with the same arguments, then
            // a non-empty list triggers the narrow rebind below.
            override fun onBind(
                holder: SwitchVH, position: Int, item: MoreSettingItemBean?, payloads: List<Any>
            ) {
                super.onBind(holder, position, item, payloads)
                if (item == null) {
                    return
                }
                if (payloads.isNotEmpty()) {
                    when (item.dataType) {
                        MoreSettingItemBean.DataType.AttachmentSupport -> {
                            // True skips the static title and tip text and only refreshes the icon
                            // and click listener from the bean's current isSelect.
                            onBindAttachmentSupport(holder, position, item, true)
                        }

                        else -> {}
                    }
                }
            }

        })

        // The catch-all row type, showing a title, a description, right-hand text and an arrow.
        addItemType(ItemType.CommonType1.ordinal, object :
            OnMultiItemAdapterListener<MoreSettingItemBean, CommonType1VH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): CommonType1VH {
                val binding = ItemMoreSettingCommonType1Binding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return CommonType1VH(binding)
            }

            override fun onBind(
                holder: CommonType1VH,
                position: Int,
                item: MoreSettingItemBean?
            ) {
                if (item == null) {
                    return
                }
                // The arrow tint is re-read from the theme's dynamicTextColor attribute on every
                // bind, so recycled rows match the current theme.
                holder.binding.ivArrow.imageTintList = ColorStateList.valueOf(
                    context.findThemeDynamicColor(
                        R.attr.dynamicTextColor
                    )
                )
                // Only these three data types write text; any other type reaching this row keeps
                // whatever text the view already shows.
                when (item.dataType) {
                    MoreSettingItemBean.DataType.EditGroup -> {
                        holder.binding.tvTitle.text = context.getString(R.string.light_word71)
                        // EditGroup items must carry a String in data; the hard cast throws
                        // ClassCastException for anything else, including null.
                        holder.binding.tvDescribe.text = item.data as String
                        holder.binding.tvRightText.text = context.getString(R.string.flash_word25)
                    }

                    MoreSettingItemBean.DataType.AddFixtureByBLE -> {
                        holder.binding.tvTitle.text =
                            context.getString(R.string.word_light_fixture_28)
                        holder.binding.tvDescribe.text =
                            context.getString(R.string.word_light_fixture_202)
                        holder.binding.tvRightText.text = context.getString(R.string.nfc_config_2)
                    }

                    MoreSettingItemBean.DataType.AddFixtureByNFC -> {
                        holder.binding.tvTitle.text =
                            context.getString(R.string.word_light_fixture_29)
                        holder.binding.tvDescribe.text =
                            context.getString(R.string.word_light_fixture_203)
                        holder.binding.tvRightText.text = context.getString(R.string.nfc_config_2)
                    }

                    else -> {}
                }

            }
        })
    }

    /**
     * Expects FrequencyRegulation data whose data list holds SoftLightBean.FrequencyDTO entries
     * with non-null gears, a selectedModeIndex inside data and a selectedFrequencyIndex inside
     * that mode's gears; anything else throws. Wheel listeners write straight into the bean so it
     * always holds the live selection, then pass the same bean to onChangeMotionFrequency.
     */
    private fun onBindFrequencyRegulationItem(
        holder: FrequencyRegulationVH, position: Int, item: MoreSettingItemBean
    ) {
        holder.binding.tvTitle.text = context.getString(R.string.motion_word14)
        val regulation = item.data as? MoreSettingItemBean.FrequencyRegulation
        regulation?.run {
            // The mode wheel lists the whole data list, while the frequency wheel lists only the
            // gears of the currently selected mode.
            holder.binding.modeWheelLayout.setData(data)
            holder.binding.frequencyWheelLayout.setData((data[selectedModeIndex] as SoftLightBean.FrequencyDTO).gears)
            holder.binding.modeWheelLayout.setDefaultValue(data[selectedModeIndex])
            // Both gears!! and the index lookup throw if the bean's indexes do not match its
            // lists, so callers must keep them consistent.
            holder.binding.frequencyWheelLayout.setDefaultValue((data[selectedModeIndex] as SoftLightBean.FrequencyDTO).gears!![selectedFrequencyIndex])
            // Seeds the shared map with the bean's current pair so returning to this mode after
            // switching away restores it.
            softLightModeToFreqMap[selectedModeIndex] = selectedFrequencyIndex
            holder.binding.modeWheelLayout.setOnWheelChangedListener(object :
                OnWheelChangedListener {
                override fun onWheelScrolled(wheelView: WheelView?, offset: Int) {

                }

                // position is the new mode index; the bean is updated before the frequency wheel
                // is refilled so the lookup below reads the new mode.
                override fun onWheelSelected(wheelView: WheelView, position: Int) {
                    this@run.selectedModeIndex = position
                    // Uses the remembered frequency for this mode, or 0 if the mode has never been
                    // visited. Example: first switch to mode 2 with no entry gives index 0, which
                    // is then shown and reported.
                    selectedFrequencyIndex = softLightModeToFreqMap[position] ?: 0
                    // Refills the frequency wheel with the new mode's gears and positions it on
                    // the restored index in one call.
                    holder.binding.frequencyWheelLayout.setData((data[selectedModeIndex] as SoftLightBean.FrequencyDTO).gears, selectedFrequencyIndex)
                    // Reports the mode change together with the restored frequency, since both
                    // fields of the bean may have changed.
                    onChangeMotionFrequency?.invoke(this@run)
                }

                override fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int) {
                }

                override fun onWheelLoopFinished(wheelView: WheelView?) {

                }
            })
            holder.binding.frequencyWheelLayout.setOnWheelChangedListener(object :
                OnWheelChangedListener {
                override fun onWheelScrolled(wheelView: WheelView?, offset: Int) {

                }

                // Records the pick under the current mode before updating the bean, keeping the
                // map and the bean in agreement.
                override fun onWheelSelected(wheelView: WheelView, index: Int) {
                    softLightModeToFreqMap[selectedModeIndex] = index
                    this@run.selectedFrequencyIndex = index
                    onChangeMotionFrequency?.invoke(this@run)

                }

                override fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int) {

                }

                override fun onWheelLoopFinished(wheelView: WheelView?) {

                }
            })
        }


    }

    /**
     * Expects ControlModeData whose controlMode and frequency lists hold
     * LightDeviceBean.OptionDTO; -1 in either selected index means nothing is preselected. Unlike
     * the frequency-regulation row, the wheels here do not write picks back into the bean, they
     * only report option codes.
     */
    private fun onBindControlModeItem(
        holder: ControlModeVH, position: Int, item: MoreSettingItemBean
    ) {
        holder.binding.tvTitle.text = context.getString(R.string.dialog_item_control_mode)
        val data = item.data as? MoreSettingItemBean.ControlModeData
        data?.run {
            // Both wheels are always filled, even when the frequency wheel is then hidden for the
            // selected mode.
            holder.binding.modeWheelLayout.setData(controlMode)
            holder.binding.frequencyWheelLayout.setData(frequency)
            // A mode whose option code is 2 hides the frequency title and wheel; every other code
            // shows them, so a recycled view never keeps the previous row's visibility.
            if (selectedModeIndex != -1) {
                if ((controlMode[selectedModeIndex] as LightDeviceBean.OptionDTO).code == 2) {
                    holder.binding.tvFrequencyTitle.invisible()
                    holder.binding.frequencyWheelLayout.invisible()
                } else {
                    holder.binding.tvFrequencyTitle.visible()
                    holder.binding.frequencyWheelLayout.visible()
                }
                // Positions the mode wheel on the stored option only when one is selected; with -1
                // the wheel keeps whatever default it has.
                holder.binding.modeWheelLayout.setDefaultValue(controlMode[selectedModeIndex])
            }
            if (selectedFrequencyIndex != -1) {
                holder.binding.frequencyWheelLayout.setDefaultValue(frequency[selectedFrequencyIndex])
            }
            holder.binding.modeWheelLayout.setOnWheelChangedListener(object :
                OnWheelChangedListener {
                override fun onWheelScrolled(wheelView: WheelView?, offset: Int) {}

                // Reapplies the code-2 visibility rule for the newly picked mode so the frequency
                // controls appear or disappear as the user scrolls.
                override fun onWheelSelected(wheelView: WheelView, position: Int) {
                    logD(
                        TAG,
                        "选择了：${wheelView.data[position]}",
                        false
                    )
                    if ((controlMode[position] as LightDeviceBean.OptionDTO).code == 2) {
                        holder.binding.tvFrequencyTitle.invisible()
                        holder.binding.frequencyWheelLayout.invisible()
                    } else {
                        holder.binding.tvFrequencyTitle.visible()
                        holder.binding.frequencyWheelLayout.visible()
                    }
                    // Reports the option's code, not its wheel position; listeners are replaced on
                    // every bind so only the latest bean's lists are read.
                    onChangeControlMode?.invoke((controlMode[position] as LightDeviceBean.OptionDTO).code)
                }

                override fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int) {}

                override fun onWheelLoopFinished(wheelView: WheelView?) {}
            })
            holder.binding.frequencyWheelLayout.setOnWheelChangedListener(object :
                OnWheelChangedListener {
                override fun onWheelScrolled(wheelView: WheelView?, offset: Int) {

                }

                override fun onWheelSelected(wheelView: WheelView, index: Int) {
                    logD(
                        TAG, "选择了：${wheelView.data[index]}", false
                    )
                    // The frequency callback also receives the option code rather than the index.
                    onChangeFrequency?.invoke((frequency[index] as LightDeviceBean.OptionDTO).code)
                }

                override fun onWheelScrollStateChanged(wheelView: WheelView?, state: Int) {

                }

                override fun onWheelLoopFinished(wheelView: WheelView?) {

                }
            })
        }

    }

    /**
     * Expects FanSettingData with a fanGear list of OptionDTO and a selectedIndex where -1 means
     * none. A fresh TagAdapter is built on each bind, so selection styling starts over from the
     * bean's selectedIndex.
     */
    private fun onBindFanSetting(
        holder: SmoothnessVH, position: Int, item: MoreSettingItemBean
    ) {
        holder.binding.tvTitle.text = context.getString(R.string.light_word73)
        val fanSettingData = item.data as? MoreSettingItemBean.FanSettingData
        fanSettingData?.run {
            // Each tag is a text chip whose colour follows the theme's select and unselect
            // attributes as the flow layout changes selection.
            val adapter = object : TagAdapter<LightDeviceBean.OptionDTO>(fanGear) {
                override fun getView(
                    layout: FlowLayout,
                    position: Int,
                    option: LightDeviceBean.OptionDTO?
                ): View {
                    val root = ItemFlowlayoutTextBinding.inflate(
                        LayoutInflater.from(context), null, false
                    )
                    // A null option throws here, so fanGear must not contain nulls.
                    root.root.text = option!!.provideText()
                    return root.root
                }


                override fun onSelected(position: Int, view: View?) {
                    // The cast to BLTextView holds because getView returns the root of
                    // ItemFlowlayoutTextBinding, which is the text view itself.
                    super.onSelected(position, view)
                    (view as BLTextView).setTextColor(
                        context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        )
                    )
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    (view as BLTextView).setTextColor(
                        context.findThemeDynamicColor(
                            R.attr.dynamicUnSelectColor
                        )
                    )
                }

            }
            holder.binding.flowlayout.adapter = adapter
            // Marks the stored choice selected only when one exists; -1 leaves every chip
            // unselected.
            if (selectedIndex != -1) {
                adapter.setSelectedList(selectedIndex)
            }
            // Each tap reports the tapped gear's code; the lambda returns true for every click,
            // and the bean's selectedIndex is not updated here.
            holder.binding.flowlayout.setOnTagClickListener { view, index, layout ->
                onChangeFanSetting?.invoke((fanGear[index] as LightDeviceBean.OptionDTO).code)
                true
            }
        }
    }

    /**
     * Same chip selector as the fan setting, but over the smoothness list of SmoothnessData and
     * reporting through onChangeSmoothNess.
     */
    private fun onBindSmoothness(
        holder: SmoothnessVH, position: Int, item: MoreSettingItemBean
    ) {
        holder.binding.tvTitle.text = context.getString(R.string.motion_word3)
        val smoothnessData = item.data as? MoreSettingItemBean.SmoothnessData
        smoothnessData?.run {
            val adapter = object : TagAdapter<LightDeviceBean.OptionDTO>(smoothness) {
                override fun getView(
                    layout: FlowLayout,
                    position: Int,
                    option: LightDeviceBean.OptionDTO?
                ): View {
                    val root = ItemFlowlayoutTextBinding.inflate(
                        LayoutInflater.from(context), null, false
                    )
                    // A null option throws here, so the smoothness list must not contain nulls.
                    root.root.text = option!!.provideText()
                    return root.root
                }


                override fun onSelected(position: Int, view: View?) {
                    // The view comes from this adapter's own getView, so the BLTextView cast
                    // matches the inflated text root.
                    super.onSelected(position, view)
                    (view as BLTextView).setTextColor(
                        context.findThemeDynamicColor(
                            R.attr.dynamicSelectColor
                        )
                    )
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)
                    (view as BLTextView).setTextColor(
                        context.findThemeDynamicColor(
                            R.attr.dynamicUnSelectColor
                        )
                    )
                }

            }
            holder.binding.flowlayout.adapter = adapter
            // With selectedIndex -1 no chip starts selected.
            if (selectedIndex != -1) {
                adapter.setSelectedList(selectedIndex)
            }
            holder.binding.flowlayout.setOnTagClickListener { view, index, layout ->
                logD(TAG, "点击：${smoothness[index]}", false)
                // The callback receives the option's code; the logged value is only the option's
                // string form.
                onChangeSmoothNess?.invoke((smoothness[index] as LightDeviceBean.OptionDTO).code)
                true
            }
        }

    }

    /**
     * Expects DimmingCurveData whose data list holds pairs of an image resource id and a label;
     * unlike the other selectors, taps report the list index rather than an option code.
     */
    private fun onBindDimmingCurve(
        holder: DimmingCurveVH, position: Int, item: MoreSettingItemBean
    ) {
        holder.binding.tvTitle.text = context.getString(R.string.light_word86)
        val dimingCurveItem = item.data as? MoreSettingItemBean.DimmingCurveData
        dimingCurveItem?.run {
            val adapter = object : TagAdapter<Pair<Int, String>>(data) {
                override fun getView(
                    layout: FlowLayout,
                    position: Int,
                    pair: Pair<Int, String>?
                ): View {//create your own child view
                    // Uses the icon-plus-text chip layout, so both the label and the icon need
                    // restyling on selection.
                    val root = ItemFlowlayoutIconTextBinding.inflate(
                        LayoutInflater.from(context), null, false
                    )
                    // A null pair throws here; pair.first must be a valid drawable resource for
                    // setImageResource.
                    root.tvText.text = pair!!.second
                    root.ivIcon.setImageResource(pair.first)
                    return root.root
                }


                override fun onSelected(position: Int, view: View) {
                    super.onSelected(position, view)
                    // Selection is shown by selecting the text view and tinting the icon with the
                    // theme's select colour; unSelected below reverses both.
                    view.findViewById<View>(R.id.tv_text).select()
                    view.findViewById<ImageView>(R.id.iv_icon).imageTintList =
                        ColorStateList.valueOf(
                            context.findThemeDynamicColor(R.attr.dynamicSelectColor)
                        )
                }

                override fun unSelected(i: Int, view: View) {
                    super.unSelected(i, view)
                    view.findViewById<View>(R.id.tv_text).unSelect()
                    view.findViewById<ImageView>(R.id.iv_icon).imageTintList =
                        ColorStateList.valueOf(
                            context.findThemeDynamicColor(R.attr.dynamicUnSelectColor)
                        )
                }
            }
            holder.binding.flowlayout.adapter = adapter
            // -1 leaves every curve chip unselected.
            if (selectedIndex != -1) {
                adapter.setSelectedList(selectedIndex)
            }
            holder.binding.flowlayout.setOnTagClickListener { view, index, layout ->
                logD(TAG, "点击：${data[index].second}", false)
                // The position in data is the value handed to the callback, so reordering the list
                // changes what each curve reports.
                onChangeDimmingCurve?.invoke(index)
                true
            }

        }
    }

    /**
     * Expects AttachmentSupportData with a mutable isSelect flag. On a full bind it sets the
     * static text too; on a payload bind it only redraws the switch image, which is what a toggle
     * asks for.
     */
    private fun onBindAttachmentSupport(
        holder: SwitchVH, position: Int, item: MoreSettingItemBean, isSelectPayLoad: Boolean
    ) {
        if (!isSelectPayLoad) {
            holder.binding.tvTitle.text = context.getString(R.string.word_light_fixture_246)
            holder.binding.tvDetailTip.text = context.getString(R.string.word_light_fixture_247)
        }
        val attachmentSupport = item.data as? MoreSettingItemBean.AttachmentSupportData
        attachmentSupport?.run {
            // The switch is drawn as one of two images chosen from isSelect.
            if (isSelect) {
                holder.binding.sbCheck.setImageResource(R.drawable.ic_switch_open)
            } else {
                holder.binding.sbCheck.setImageResource(R.drawable.ic_switch_close)
            }
            // The click listener is replaced on every bind, so only the most recently bound bean
            // is toggled.
            holder.binding.sbCheck.setOnClickListener {
                // Flips the bean first so the partial rebind requested next draws the new state,
                // then reports the new value.
                isSelect = !isSelect
                // A non-null payload makes the adapter take the payload onBind path, which
                // refreshes the icon without resetting the title and tip.
                notifyItemChanged(position, "payload")
                onChangeAttachmentSupport?.invoke(isSelect)
            }
        }
    }

    /**
     * ViewHolders keep their generated binding so bind helpers can reach views by property instead
     * of findViewById.
     */
    class DimmingCurveVH(val binding: ItemMoreSettingDimingcurveBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SmoothnessVH(val binding: ItemMoreSettingSmoothnessBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ControlModeVH(val binding: ItemMoreSettingControlmodeBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SwitchVH(val binding: ItemMoreSettingSwitchBinding) :
        RecyclerView.ViewHolder(binding.root)


    class CommonType1VH(val binding: ItemMoreSettingCommonType1Binding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the control-mode binding because the frequency regulation row reuses that layout's
     * title and two wheel views.
     */
    class FrequencyRegulationVH(val binding: ItemMoreSettingControlmodeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
