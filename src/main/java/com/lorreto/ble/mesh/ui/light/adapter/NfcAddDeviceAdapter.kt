/*
 * Shows each NFC device waiting to be added as one list row. Each row has an image looked up from
 * the device type, the device name, a signal bar, and a status indicator driven by an integer
 * status. The adapter renders the list it is given, and delete taps are passed back to the caller
 * with the row's position and bean.
 */
package com.lorreto.ble.mesh.ui.light.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.bean.NfcDeviceBean
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.ble.mesh.view2.BluetoothSymbolView
import com.lorreto.ble.mesh.view2.ControlStatusView

/**
 * 待添加的灯的默认adapter
 */
class NfcAddDeviceAdapter(
    deviceList: MutableList<NfcDeviceBean>,
    private val onItemDeleteClick: (Int, NfcDeviceBean) -> Unit
) :
    BaseQuickAdapter<NfcDeviceBean, BaseViewHolder>(
        R.layout.item_nfc_device_view, deviceList,
    ) {
    /**
     * Rows are recycled, so every bind sets the text, signal and status views again for this item.
     */
    override fun convert(holder: BaseViewHolder, item: NfcDeviceBean) {
        //设置不同的图标
        item.deviceType?.let {
            ToolUtil.getInstance().glideWithImage(MineApp.getAppContext(),
                BoxMultiHelper.getDeviceImageUrl(it), holder.getView<ImageView>(R.id.iv_image)
            )
        }
        holder.setText(R.id.tv_light_name, item.deviceName)
        // A null rssi falls back to -55, so the signal view always gets a number to draw.
        holder.getView<BluetoothSymbolView>(R.id.signal_view).changeSignal(item.rssi ?: -55)
        val statusView = holder.getView<ControlStatusView>(R.id.status_view)
        val tvConfigStatus = holder.getView<TextView>(R.id.tv_status)
        // Going by the methods called, status 0 is waiting, 1 is loading, 2 is success and 3 is
        // failure. Only 0 and 1 show the status text, with "..." added after the string; the other
        // two hide it.
        when (item.status) {
            0 -> {
                statusView.showWaitStatus()
                tvConfigStatus.text = context.getString(R.string.nfc_add_word7)+"..."
                tvConfigStatus.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                tvConfigStatus.visible()
            }
            1 -> {
                statusView.showLoadingStatus()
                tvConfigStatus.text = context.getString(R.string.nfc_add_word6)+"..."
                tvConfigStatus.setTextColor(ContextCompat.getColor(context, R.color.text_blue))
                tvConfigStatus.visible()
            }
            2 -> {
                statusView.showSuccessStatus()
                tvConfigStatus.gone()
            }
            3 -> {
                statusView.showFailStatus()
                tvConfigStatus.gone()
            }
        }

        // The listener is attached again on every bind and holds this item. A tap does something
        // only while the status is 0, so items that are configuring or finished cannot be deleted.
        // The position is read when the tap happens, not when the row was bound.
        statusView.setOnClickListener {
            if (item.status == 0){
                onItemDeleteClick.invoke(holder.bindingAdapterPosition,item)
            }
        }
    }


}
