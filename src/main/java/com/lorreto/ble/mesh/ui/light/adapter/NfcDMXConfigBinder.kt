/*
 * Binds one DMX settings row in the NFC add flow to its NfcDMXConfigBean. Tapping one of the four
 * titles flips that setting's invalid flag on the bean. It then asks for a payload rebind and
 * posts to itemSelectChangeLiveData so the owner can react. The number controls and the mode
 * dialog write straight into the bean, and the address plus the interval count is held to at most
 * 512. A full bind attaches the listeners, then pushes the values and titles, and applies the
 * selection state last. A payload bind only pushes the values and the selection state again.
 */
package com.lorreto.ble.mesh.ui.light.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemNfcDmxConfigStyleBinding
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ui.light_old.bean.NfcDMXConfigBean
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXModeSelectDialog
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.BoxSideAddMinusOrInputView

/**
 * NFC添加的时候设置DMX参数的Binder
 */
class NfcDMXConfigBinder(//dmxMode选择
    val dmxModeList: MutableList<NfcDMXModeSelectDialog.NfcDMXModeBean>,//item选择change
    private val itemSelectChangeLiveData: MutableLiveData<Unit>,//dmx参数问号说明点击回调
    private val onQuestionMarkClickCallback: (() -> Unit)
    ) : QuickViewBindingItemBinder<NfcDMXConfigBean, ItemNfcDmxConfigStyleBinding>() {

    private val TAG = "NfcDMXConfigBinder"
    /**
     * This is the full bind. It attaches every listener on the row, so the listeners always hold
     * the bean from the most recent full bind.
     */
    override fun convert(
        holder: BinderVBHolder<ItemNfcDmxConfigStyleBinding>, data: NfcDMXConfigBean
    ) {
        holder.viewBinding.apply {

            // notifyItemChanged with a non-null payload goes to the payload convert below. That
            // refreshes the values and dimming without attaching the listeners again.
            titleLightNumber.setOnClickListener {
                data.lightNumberIsInvalid = !data.lightNumberIsInvalid
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
                itemSelectChangeLiveData.value = Unit
            }

            titleDmxAddress.setOnClickListener {
                data.dmxAddressIsInvalid = !data.dmxAddressIsInvalid
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
                itemSelectChangeLiveData.value = Unit
            }

            titleDmxMode.setOnClickListener {
                data.dmxModeIsInvalid = !data.dmxModeIsInvalid
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
                itemSelectChangeLiveData.value = Unit
            }

            titleResetCrmx.setOnClickListener {
                data.resetCRMXIsInvalid = !data.resetCRMXIsInvalid
                holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
                itemSelectChangeLiveData.value = Unit
            }

            //多次点击过滤的
            tvDmxModeNumber.setOnClickListener(object : View.OnClickListener {
                // The debounce records every click, even rejected ones. A run of taps closer
                // together than clickSpaceTime keeps being ignored. The first tap always passes,
                // because lastClick starts at 0.
                private val clickSpaceTime = ToolUtil.CLICK_SPACE_TIME
                private var lastClick: Long = 0L
                override fun onClick(v: View?) {
                    val intervalClick = System.currentTimeMillis() - lastClick
                    lastClick = System.currentTimeMillis()
                    if (intervalClick < clickSpaceTime) {
                        return
                    }
                    // The dialog opens with the bean's current dmxMode, so the current mode is the
                    // starting choice.
                    NfcDMXModeSelectDialog.Builder(context, dmxModeList, data.dmxMode)
                        .setOnActionListener(object : NfcDMXModeSelectDialog.ActionListener {
                            override fun onSelected(dmxMode: Int) {
                                // The mode is written to the bean and the text is updated
                                // directly, with no adapter notify.
                                data.dmxMode = dmxMode
                                holder.viewBinding.tvDmxModeNumber.text =
                                    "${context.getString(R.string.nfc_config_dmx_word7)}${dmxMode.onKeepDoubleDigit()}"
                            }
                        }).show()
                }
            })

            lightNumberControl.setOnActionListener(object : BoxSideAddMinusOrInputView.ActionListener{
                override fun onNumberChange(value: Int): Boolean {
                    // The value is stored and true is returned. The interval listener below
                    // returns false, without storing, when it refuses a value.
                    data.lightNumber = value
                    return true
                }
            })

            dmxAddressControl.setOnActionListener(object : BoxSideAddMinusOrInputView.ActionListener{
                override fun onNumberChange(value: Int): Boolean {
                    // The address is stored first, and then the interval is cut down to fit. For
                    // example, address 500 with interval 20 gives 520, which is over 512, so the
                    // interval becomes 12 and its control shows 12. A sum of exactly 512 keeps the
                    // interval but still calls the notify style on the address control.
                    data.dmxAddress = value
                    //地址加通道间隔数量不能超过512
                    if (data.dmxAddress+data.channelIntervalCount>=512){
                        if (data.dmxAddress+data.channelIntervalCount>512){
                            val maxValue = 512-data.dmxAddress
                            data.channelIntervalCount = maxValue
                            intervalNumberControl.setCurrentValue(maxValue)
                        }
                        dmxAddressControl.setTransienceNotifyStyleSelect()
                    }
                    return true
                }
            })

            intervalNumberControl.setOnActionListener(object : BoxSideAddMinusOrInputView.ActionListener{
                override fun onNumberChange(value: Int): Boolean {
                    //地址加通道间隔数量不能超过512
                    if (data.dmxAddress+value>512){
                        dmxAddressControl.setTransienceNotifyStyleSelect()
                        return false
                    }
                    data.channelIntervalCount = value
                    return true
                }
            })

            ivQuestionMark.setOnClickListener { onQuestionMarkClickCallback.invoke() }

            // Values are pushed before the selection state, which is applied last, so the final
            // enabled and dimmed state is set after the values.
            onCurrentDataSet(
                holder.viewBinding, data
            )

            //设置子view数据
            holder.viewBinding.lightNumberControl.setInputTitle(holder.viewBinding.titleLightNumber.text.toString())
            // The input titles are copied from the on-screen title text views, so each control
            // shows the same label as its row.
            holder.viewBinding.dmxAddressControl.setInputTitle(holder.viewBinding.titleDmxAddress.text.toString())
            holder.viewBinding.intervalNumberControl.setInputTitle(holder.viewBinding.titleIntervalCount.text.toString())


            //最后设置选中
            onSelectValid(
                holder.viewBinding, data
            )
        }
    }

    /**
     * Each title is selected when its invalid flag is false. A control is enabled only while its
     * title is selected, and a block that is off is dimmed to 0.6 alpha.
     */
    private fun onSelectValid(
        binding: ItemNfcDmxConfigStyleBinding, data: NfcDMXConfigBean
    ) {
        binding.apply {
            titleLightNumber.isSelected = !data.lightNumberIsInvalid
            titleDmxAddress.isSelected = !data.dmxAddressIsInvalid
            titleDmxMode.isSelected = !data.dmxModeIsInvalid
            titleResetCrmx.isSelected = !data.resetCRMXIsInvalid

            lightNumberControl.isEnabled = titleLightNumber.isSelected
            dmxAddressControl.isEnabled = titleDmxAddress.isSelected
            // The interval control has no toggle of its own. It follows the DMX address title, and
            // both sit in the same dimmed block.
            intervalNumberControl.isEnabled = titleDmxAddress.isSelected
            tvDmxModeNumber.isEnabled = titleDmxMode.isSelected

            flLightNumberBlock.alpha = if (lightNumberControl.isEnabled) 1f else 0.6f
            llDmxAddressAndIntervalBlock.alpha = if (dmxAddressControl.isEnabled) 1f else 0.6f
            flDmxModeBlock.alpha = if (tvDmxModeNumber.isEnabled) 1f else 0.6f
            tvDmxModeNumber.alpha = if (tvDmxModeNumber.isEnabled) 1f else 0.6f

            // The reset CRMX switch is only dimmed here; its enabled state is not changed.
            flResetCrmxSwitch.alpha = if (titleResetCrmx.isSelected) 1f else 0.6f
        }
    }


    /**
     * Copies the bean's current numbers and mode text into the views. It runs on both full binds
     * and payload binds.
     */
    private fun onCurrentDataSet(
        binding: ItemNfcDmxConfigStyleBinding, data: NfcDMXConfigBean
    ) {
        binding.apply {
            lightNumberControl.setCurrentValue(
                data.lightNumber
            )
            dmxAddressControl.setCurrentValue(
                data.dmxAddress
            )
            intervalNumberControl.setCurrentValue(
                data.channelIntervalCount
            )
            // The mode text is a string prefix followed by dmxMode formatted by onKeepDoubleDigit,
            // the same format the dialog callback uses.
            tvDmxModeNumber.text =
                "${context.getString(R.string.nfc_config_dmx_word7)}${data.dmxMode.onKeepDoubleDigit()}"
        }
    }

    /**
     * The payload bind calls super first. With a non-empty payload it only refreshes the values
     * and the selection state, leaving the listeners from the last full bind in place.
     */
    override fun convert(
        holder: BinderVBHolder<ItemNfcDmxConfigStyleBinding>,
        data: NfcDMXConfigBean,
        payloads: List<Any>
    ) {
        super.convert(holder, data, payloads)
        if (payloads.isNotEmpty()) {
            //刷新数据和选中状态
            onCurrentDataSet(holder.viewBinding, data)
            onSelectValid(holder.viewBinding, data)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int
    ): ItemNfcDmxConfigStyleBinding {
        // The binding is inflated with attachToParent false, since the RecyclerView adds the item
        // view itself.
        return ItemNfcDmxConfigStyleBinding.inflate(layoutInflater, parent, false)
    }
}
