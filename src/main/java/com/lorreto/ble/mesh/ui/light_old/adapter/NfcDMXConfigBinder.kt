/*
 * Binds one row of NFC DMX configuration, showing a NfcDMXConfigBean's values and writing control
 * edits straight back into that bean. Tapping a title toggles that setting's invalid flag. The
 * toggle triggers a "payload" partial refresh, which reapplies values and enabled/alpha state in
 * the payloads overload of convert. It also pings itemSelectChangeLiveData for the owner. The
 * address and interval listeners keep DMX address plus channel interval at or below 512.
 */
package com.lorreto.ble.mesh.ui.light_old.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.databinding.ItemNfcDmxConfigStyleBinding
import com.lorreto.ble.mesh.ktx.onKeepDoubleDigit
import com.lorreto.ble.mesh.ktx.setSafeQuickListener
import com.lorreto.ble.mesh.ui.light_old.bean.NfcDMXConfigBean
import com.lorreto.ble.mesh.ui.light_old.dialog.NfcDMXModeSelectDialog
import com.lorreto.ble.mesh.view2.BoxSideAddMinusOrInputView

class NfcDMXConfigBinder(
    private val dmxModeList: List<NfcDMXModeSelectDialog.NfcDMXModeBean>,
    private val itemSelectChangeLiveData: MutableLiveData<Unit>,
    private val onQuestionMarkClickCallback: () -> Unit
) :
    QuickViewBindingItemBinder<NfcDMXConfigBean, ItemNfcDmxConfigStyleBinding>() {

    private val TAG = "NfcDMXConfigBinder"

    /**
     * Full bind wires every listener again on each call, because recycled holders would otherwise
     * keep closures over another row's bean; it then pushes values and selection state.
     */
    override fun convert(
        holder: BinderVBHolder<ItemNfcDmxConfigStyleBinding>,
        data: NfcDMXConfigBean
    ) {
        // Each title tap flips its flag and requests a payload refresh of just this row, so only
        // values and selection are redrawn. The LiveData ping then tells the owner a selection
        // changed.
        holder.viewBinding.titleLightNumber.setOnClickListener {
            data.lightNumberIsInvalid = !data.lightNumberIsInvalid
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
            itemSelectChangeLiveData.value = Unit
        }
        holder.viewBinding.titleDmxAddress.setOnClickListener {
            data.dmxAddressIsInvalid = !data.dmxAddressIsInvalid
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
            itemSelectChangeLiveData.value = Unit
        }

        holder.viewBinding.titleDmxMode.setOnClickListener {
            data.dmxModeIsInvalid = !data.dmxModeIsInvalid
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
            itemSelectChangeLiveData.value = Unit
        }
        // Reset CRMX has no editable control here; its flag only drives the dimming of
        // flResetCrmxSwitch.
        holder.viewBinding.titleResetCrmx.setOnClickListener {
            data.resetCRMXIsInvalid = !data.resetCRMXIsInvalid
            holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition, "payload")
            itemSelectChangeLiveData.value = Unit
        }
        holder.viewBinding.tvDmxModeNumber.setSafeQuickListener {
            // The dialog opens on the bean's current mode. The pick is stored and the text is
            // updated directly, without an adapter refresh or an itemSelectChangeLiveData ping.
            NfcDMXModeSelectDialog.Builder(context, dmxModeList, data.dmxMode)
                .setOnActionListener(object : NfcDMXModeSelectDialog.ActionListener {
                    override fun onSelected(dmxMode: Int) {
                        data.dmxMode = dmxMode
                        // Built the same way as in onCurrentDataSet, so both paths show identical
                        // text.
                        holder.viewBinding.tvDmxModeNumber.text =
                            context.getString(R.string.nfc_config_dmx_word7) + dmxMode.onKeepDoubleDigit()
                    }
                })
                .show()
        }
        holder.viewBinding.lightNumberControl.setOnActionListener(object :
            BoxSideAddMinusOrInputView.ActionListener {
            // Returning true accepts the number as entered.
            override fun onNumberChange(number: Int): Boolean {
                data.lightNumber = number
                return true
            }
        })
        holder.viewBinding.dmxAddressControl.setOnActionListener(object :
            BoxSideAddMinusOrInputView.ActionListener {
            override fun onNumberChange(number: Int): Boolean {
                data.dmxAddress = number
                // Example: address 500 with interval 20 gives 520 > 512, so the interval is
                // clamped to 12 and its control updated. At exactly 512, as with 500 + 12, nothing
                // is clamped but the address control still shows the transient notify style.
                if (data.dmxAddress + data.channelIntervalCount >= 512) {
                    if (data.dmxAddress + data.channelIntervalCount > 512) {
                        data.channelIntervalCount = 512 - data.dmxAddress
                        holder.viewBinding.intervalNumberControl.setCurrentValue(data.channelIntervalCount)
                    }
                    holder.viewBinding.dmxAddressControl.setTransienceNotifyStyleSelect()
                }
                return true
            }
        })
        holder.viewBinding.intervalNumberControl.setOnActionListener(object :
            BoxSideAddMinusOrInputView.ActionListener {
            override fun onNumberChange(number: Int): Boolean {
                // Example: address 500 and interval 13 give 513. Returning false rejects the
                // value, leaves the bean unchanged and flashes the address control instead.
                if (data.dmxAddress + number > 512) {
                    holder.viewBinding.dmxAddressControl.setTransienceNotifyStyleSelect()
                    return false
                }
                data.channelIntervalCount = number
                return true
            }
        })

        holder.viewBinding.ivQuestionMark.setOnClickListener {
            // 调用 nfc 问号
            onQuestionMarkClickCallback.invoke()
        }

        //设置当前值
        onCurrentDataSet(holder.viewBinding, data)

        //设置标题区
        holder.viewBinding.lightNumberControl.setInputTitle(holder.viewBinding.titleLightNumber.text.toString())
        // Each control's input title copies the label text shown beside it.
        holder.viewBinding.dmxAddressControl.setInputTitle(holder.viewBinding.titleDmxAddress.text.toString())
        holder.viewBinding.intervalNumberControl.setInputTitle(holder.viewBinding.titleIntervalCount.text.toString())

        //设置选择状态，主要该方法每 bindViewHolder 后都需要调用，因为 viewHolder 状态不同
        onSelectValid(binding = holder.viewBinding, data = data)
    }

    /**
     * Flags mean "invalid", so a title is selected when its flag is false, and each control's
     * enabled state follows its title. Disabled blocks dim to 0.6 alpha.
     */
    private fun onSelectValid(binding: ItemNfcDmxConfigStyleBinding, data: NfcDMXConfigBean) {
        binding.titleLightNumber.isSelected = data.lightNumberIsInvalid.not()
        binding.titleDmxAddress.isSelected = data.dmxAddressIsInvalid.not()
        binding.titleDmxMode.isSelected = data.dmxModeIsInvalid.not()
        binding.titleResetCrmx.isSelected = data.resetCRMXIsInvalid.not()
        binding.lightNumberControl.isEnabled = binding.titleLightNumber.isSelected
        binding.dmxAddressControl.isEnabled = binding.titleDmxAddress.isSelected
        // The interval control follows the DMX address title, so address and interval enable
        // together and share the llDmxAddressAndIntervalBlock alpha.
        binding.intervalNumberControl.isEnabled = binding.titleDmxAddress.isSelected
        binding.tvDmxModeNumber.isEnabled = binding.titleDmxMode.isSelected
        binding.flLightNumberBlock.alpha = if (binding.lightNumberControl.isEnabled) 1f else 0.6f
        binding.llDmxAddressAndIntervalBlock.alpha =
            if (binding.dmxAddressControl.isEnabled) 1f else 0.6f
        binding.flDmxModeBlock.alpha = if (binding.tvDmxModeNumber.isEnabled) 1f else 0.6f
        binding.tvDmxModeNumber.alpha = if (binding.tvDmxModeNumber.isEnabled) 1f else 0.6f
        // The reset CRMX switch is only dimmed, never disabled, by this method.
        binding.flResetCrmxSwitch.alpha =
            if (binding.titleResetCrmx.isSelected.not()) 0.6f else 1f
    }

    /**
     * Pushes the bean's values into the views; shared by the full bind and the partial refresh.
     */
    private fun onCurrentDataSet(binding: ItemNfcDmxConfigStyleBinding, data: NfcDMXConfigBean) {
        binding.lightNumberControl.setCurrentValue(data.lightNumber)
        binding.dmxAddressControl.setCurrentValue(data.dmxAddress)
        binding.intervalNumberControl.setCurrentValue(data.channelIntervalCount)
        binding.tvDmxModeNumber.text =
            context.getString(R.string.nfc_config_dmx_word7) + data.dmxMode.onKeepDoubleDigit()
    }

    /**
     * Partial redraw: only a non-empty payloads list, such as the "payload" sent by the title
     * taps, reapplies values and selection. Listeners from the full bind stay in place.
     */
    override fun convert(
        holder: BinderVBHolder<ItemNfcDmxConfigStyleBinding>,
        data: NfcDMXConfigBean,
        payloads: List<Any>
    ) {
        super.convert(holder, data, payloads)
        if (payloads.isNotEmpty()) {
            // 局部刷新
            onCurrentDataSet(holder.viewBinding, data)
            onSelectValid(binding = holder.viewBinding, data = data)
        }
    }

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemNfcDmxConfigStyleBinding {
        // attachToParent is false because the RecyclerView attaches the item view itself.
        return ItemNfcDmxConfigStyleBinding.inflate(layoutInflater, parent, false)
    }
}
