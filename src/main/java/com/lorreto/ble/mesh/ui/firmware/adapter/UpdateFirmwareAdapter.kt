/*
 * Binds firmware-update rows for light devices into a RecyclerView, with one view type for every
 * position. A full bind fills in the fixture name and image, the installed version text, the three
 * update buttons and the BLE and MCU firmware panels, and then sets the expand/collapse state with
 * no animation. A bind with payloads goes to the payload overload, which only updates the
 * expand/collapse section and animates it. Both paths meet in onExpandCollapseUIChange, where a
 * non-null payload list is what selects animation.
 */
package com.lorreto.ble.mesh.ui.firmware.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.firmware.UpdateFirmwareItemBean
import com.lorreto.ble.mesh.databinding.ItemUpdateFirmwareBinding
import com.lorreto.ble.mesh.ktx.covertTwoDecimal
import com.lorreto.ble.mesh.ktx.enable
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.toHexString
import com.lorreto.ble.mesh.ktx.unEnable
import com.lorreto.ble.mesh.ktx.visible

class UpdateFirmwareAdapter : BaseMultiItemAdapter<UpdateFirmwareItemBean>() {

    /**
     * Keeps the inflated binding so the bind methods can reach the row's views without lookups.
     */
    class DeviceVH(val binding: ItemUpdateFirmwareBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Has a single value, and its ordinal is the view-type key used both by addItemType and by
     * onItemViewType.
     */
    enum class ItemType {
        Device,
    }

    init {
        addItemType(ItemType.Device.ordinal, object : OnMultiItemAdapterListener<UpdateFirmwareItemBean, DeviceVH> {
            override fun onBind(holder: DeviceVH, position: Int, item: UpdateFirmwareItemBean?) {
                // A null item is not bound, so a recycled holder keeps whatever it showed before.
                item ?: return
                onBindDeviceItem(holder, position, item)
            }

            override fun onBind(
                holder: DeviceVH,
                position: Int,
                item: UpdateFirmwareItemBean?,
                payloads: List<Any>
            ) {
                item ?: return
                onBindDeviceItem(holder, position, item, payloads)
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): DeviceVH {
                // The view is not attached to the parent here because RecyclerView attaches item
                // views itself.
                val binding = ItemUpdateFirmwareBinding.inflate(
                    LayoutInflater.from(context),
                    parent, false
                )
                return DeviceVH(binding)
            }
        })
        // Every position maps to the Device type, so the list data never changes which layout is
        // used.
        onItemViewType { position, list -> ItemType.Device.ordinal }
    }

    private fun onBindDeviceItem(holder: DeviceVH, position: Int, item: UpdateFirmwareItemBean) {
        // A row without a lightBean is left unbound, including its button and expand state.
        val lightBean = item.lightBean ?: return

        holder.binding.tvFixtureName.text = lightBean.productName

        val ivImage = holder.binding.ivImage
        ivImage.onGlideWithImageUrl(lightBean.productImage)

        val builder = StringBuilder()

        // A version of -1 leaves its part out of the text, so if both versions are -1 the
        // description is empty.
        if (item.deviceBleVersion != -1) {
            builder.append(context.getString(R.string.fireware_word26) + item.deviceBleVersion.toHexString() + " ")
        }

        // The MCU version is stored times 100, so a value of 105 is shown as 1.05.
        if (item.deviceMCUVersion != -1) {
            builder.append(context.getString(R.string.fireware_word27) + item.deviceMCUVersion / 100.0)
        }

        holder.binding.tvFirmwareVersionDescription.text = builder

        val checkBtfUpdate = item.checkBtfVersionNeedUpdate()
        val checkMcuUpdate = item.checkMcuVersionNeedUpdate()

        val checkUpdateBleFirst = item.checkShouldUpdateBtfFirst()

        // Update-all is enabled when either firmware needs an update. The per-chip buttons below
        // are set only from their own check.
        val checkUpdateAll = checkBtfUpdate || checkMcuUpdate

        holder.binding.tvUpdateAll.isEnabled = checkUpdateAll
        holder.binding.tvUpdateAll.text = if (checkUpdateAll) {
            context.getString(R.string.fireware_word13)
        } else {
            context.getString(R.string.word_light_fixture_82)
        }
        if (checkBtfUpdate) {
            holder.binding.tvUpdateBleFirmware.enable()
            holder.binding.tvUpdateBleFirmware.text = context.getString(R.string.fireware_word13)
        } else {
            holder.binding.tvUpdateBleFirmware.unEnable()
            holder.binding.tvUpdateBleFirmware.text = context.getString(R.string.word_light_fixture_82)
        }
        if (checkMcuUpdate) {
            holder.binding.tvUpdateMcuFirmware.enable()
            holder.binding.tvUpdateMcuFirmware.text = context.getString(R.string.fireware_word13)
        } else {
            holder.binding.tvUpdateMcuFirmware.unEnable()
            holder.binding.tvUpdateMcuFirmware.text = context.getString(R.string.word_light_fixture_82)
        }

        // The MCU button is hidden while the BLE firmware must be updated first, or when there is no MCU firmware
        if ((checkBtfUpdate && checkUpdateBleFirst) || item.mcuFirmwareInfo == null) {
            holder.binding.tvUpdateMcuFirmware.gone()
        } else {
            holder.binding.tvUpdateMcuFirmware.visible()
        }

        // The panel's visibility depends only on the lightBean flag. When bleFirmwareInfo is null,
        // the panel still shows, with a version and size of "0".
        if (lightBean.hasBtFirmware) {
            var version = "0"
            var versionPoint: String? = ""
            var fileSize = "0"
            item.bleFirmwareInfo?.let { info ->
                version = info.versionCode.toHexString()
                versionPoint = info.versionPoint
                fileSize = info.fileSize.toString()
            }
            holder.binding.tvBleFirmwareVersion.text = context.getString(R.string.fireware_word24) + version
            holder.binding.tvBleFirmwareVersionKeyPoints.text = context.getString(R.string.fireware_word9) + versionPoint
            holder.binding.tvBleFirmwareSize.text = context.getString(R.string.fireware_word10) + fileSize
            holder.binding.clBleFirmwareInfo.visible()
        } else {
            holder.binding.clBleFirmwareInfo.gone()
        }

        if (lightBean.hasMcuFirmware) {
            var version = "0.0"
            var versionPoint: String? = ""
            var fileSize = "0"
            item.mcuFirmwareInfo?.let { info ->
                version = (info.versionCode * 1.0 / 100).toFloat().covertTwoDecimal()
                versionPoint = info.versionPoint
                fileSize = info.fileSize.toString()
            }
            holder.binding.tvMcuFirmwareVersion.text = context.getString(R.string.fireware_word25) + version
            holder.binding.tvMcuFirmwareVersionKeyPoints.text = context.getString(R.string.fireware_word9) + versionPoint
            holder.binding.tvMcuFirmwareSize.text = context.getString(R.string.fireware_word10) + fileSize
            holder.binding.clMcuFirmwareInfo.visible()
        } else {
            holder.binding.clMcuFirmwareInfo.gone()
        }

        // Called with payloads left null, so a full bind always applies the expand state at once,
        // with no animation.
        onExpandCollapseUIChange(holder, item)
    }

    private fun onBindDeviceItem(
        holder: DeviceVH,
        position: Int,
        item: UpdateFirmwareItemBean,
        payloads: List<Any>
    ) {
        // The payload contents are not inspected, and any payload bind only refreshes the
        // expand/collapse section.
        onExpandCollapseUIChange(holder, item, payloads)
    }

    // Payloads present means a partial refresh, so the change is animated
    private fun onExpandCollapseUIChange(
        holder: DeviceVH,
        item: UpdateFirmwareItemBean,
        payloads: List<Any>? = null
    ) {
        // The arrow sits at 0 degrees when expanded and at -180 degrees when collapsed.
        holder.binding.ivExpandCollapse.rotation = if (item.isExpand) 0f else -180f
        if (item.isExpand) {
            holder.binding.tvExpandCollapse.text = context.getString(R.string.fireware_word11)
            if (payloads != null) {
                // The panel is made visible right after the animation starts, so the 250 ms fade
                // and slide back to rest can be seen.
                holder.binding.llFirmwareInfo.animate().alpha(1f).translationY(0f).setDuration(250).start()
                holder.binding.llFirmwareInfo.visible()
            } else {
                // Any running animation is cancelled and alpha and offset are reset, so a recycled
                // view left part-faded or shifted by an earlier animation shows fully.
                holder.binding.llFirmwareInfo.animate().cancel()
                holder.binding.llFirmwareInfo.alpha = 1f
                holder.binding.llFirmwareInfo.translationY = 0f
                holder.binding.llFirmwareInfo.visible()
            }
        } else {
            holder.binding.tvExpandCollapse.text = context.getString(R.string.fireware_word12)
            if (payloads != null) {
                // The panel fades out while moving up by its own height, and it is hidden only in
                // the end action so the collapse stays visible until it finishes.
                holder.binding.llFirmwareInfo.animate().alpha(0f)
                    .translationY(-holder.binding.llFirmwareInfo.height.toFloat()).setDuration(250)
                    .withEndAction { holder.binding.llFirmwareInfo.gone() }.start()
            } else {
                holder.binding.llFirmwareInfo.gone()
            }
        }
    }

}
