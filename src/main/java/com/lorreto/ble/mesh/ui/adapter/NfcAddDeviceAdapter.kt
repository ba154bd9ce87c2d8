/*
 * Binds each NfcDeviceBean to one row of the NFC add-device list, showing its image, name, signal
 * strength and a status icon with caption. The status code picks the icon and caption. Tapping the
 * icon hands the row back to the caller, but only while the row is still waiting.
 */
package com.lorreto.ble.mesh.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.util.DaoUtils
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.BluetoothSignalView
import com.lorreto.ble.mesh.view2.ControlStatusView

class NfcAddDeviceAdapter(deviceList: MutableList<NfcDeviceBean>,private val onItemDeleteClick: (position: Int,beam: NfcDeviceBean)->Unit):BaseQuickAdapter<NfcDeviceBean, BaseViewHolder>(R.layout.item_nfc_device_view, deviceList) {
    override fun convert(holder: BaseViewHolder, item: NfcDeviceBean) {
        // The image URL lookup needs a device type, so rows without one skip image loading.
        if (item.deviceType != null) {
            ToolUtil.getInstance().glideWithImage(
                MineApp.getAppContext(),
                DaoUtils.getInstance().getDeviceImageUrl(item.deviceType),
                holder.getView<ImageView>(R.id.iv_image)
            )
        }
        holder.setText(R.id.tv_light_name, item.deviceName)

        val signalView = holder.getView<BluetoothSignalView>(R.id.signal_view)
        // A missing RSSI is drawn as -55, so the signal view always gets a number.
        signalView.changeSignal(item.rssi?:-55)
        // 状态图标
        val statusView = holder.getView<ControlStatusView>(R.id.status_view)
        val statusText = holder.getView<TextView>(R.id.tv_status)
        // Statuses 0 and 1 show a grey or blue caption ending in dots, while 2 and 3 show only the
        // success or fail icon and hide the caption.
        when (item.status) {
            0 -> {
                statusView.showWaitStatus()
                statusText.text = context.getString(R.string.nfc_add_word7) + "..."
                statusText.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                statusText.visible()
            }

            1 -> {
                statusView.showLoadingStatus()
                statusText.text = context.getString(R.string.nfc_add_word6) + "..."
                statusText.setTextColor(ContextCompat.getColor(context, R.color.text_blue))
                statusText.visible()
            }

            2 -> {
                statusView.showSuccessStatus()
                statusText.gone()
            }

            3 -> {
                statusView.showFailStatus()
                statusText.gone()
            }

        }
              // 点击事件
        statusView.setOnClickListener {
            // Only a waiting row (status 0) is reported. The position is read from the holder at
            // click time, so it matches the row's current place in the adapter.
            if(item.status == 0) {
                onItemDeleteClick(holder.bindingAdapterPosition,item)
            }
        }
    }

}
