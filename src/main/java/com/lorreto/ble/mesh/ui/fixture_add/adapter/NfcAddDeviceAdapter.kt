/*
 * Shows the devices being added as rows in one rounded card. Each row shows an image looked up
 * from the device type, a name, a signal strength and a status. The status code on the bean
 * selects the icon state and the label. The first and last rows round the card's ends, and their
 * padding gives the card extra inner space at the top and bottom. Tapping the status icon reports
 * a delete through the callback, but only while the device is still waiting.
 */
package com.lorreto.ble.mesh.ui.fixture_add.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ktx.dp2px
import com.lorreto.ble.mesh.ktx.gone
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ktx.visible
import com.lorreto.ble.mesh.ui.fixture_add.bean.NfcDeviceBean
import com.lorreto.ble.mesh.view2.BluetoothSymbolView
import com.lorreto.ble.mesh.view2.ControlStatusView
import com.ruffian.library.widget.RConstraintLayout

/**
 * The callback receives the holder's position at the moment of the tap, together with the bean;
 * this adapter never removes the item itself.
 */
class NfcAddDeviceAdapter(deviceList: MutableList<NfcDeviceBean>, private val onItemDeleteClick: (pos: Int, nfcBean: NfcDeviceBean) -> Unit) :
    BaseQuickAdapter<NfcDeviceBean, BaseViewHolder>(R.layout.item_nfc_device_view, deviceList) {

    override fun convert(holder: BaseViewHolder, item: NfcDeviceBean) {
        // The image is loaded only when deviceType is set.
        if (item.deviceType != null) {
            holder.getView<ImageView>(R.id.iv_image).onGlideWithImageUrl(BoxMultiHelper.getDeviceImageUrl(item.deviceType!!))
        }

        holder.setText(R.id.tv_light_name, item.deviceName)
        // A missing rssi is shown as -55.
        holder.getView<BluetoothSymbolView>(R.id.signal_view)
            .changeSignal(item.rssi ?: -55)

        val statusView = holder.getView<ControlStatusView>(R.id.status_view)
        val statusTV = holder.getView<TextView>(R.id.tv_status)
        // Codes: 0 is waiting with gray text, 1 and 2 are in progress with blue text, 3 is success
        // and 4 is failure with the label hidden. Any other value leaves the views as they were
        // last bound.
        when (item.status) {
            0 -> {
                statusView.showWaitStatus()
                statusTV.text = context.getString(R.string.nfc_add_word7) + "..."
                statusTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_gray
                    )
                )
                statusTV.visible()
            }

            1, 2 -> {
                statusView.showLoadingStatus()
                statusTV.text = context.getString(R.string.nfc_add_word6) + "..."
                statusTV.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.text_blue
                    )
                )
                statusTV.visible()
            }

            3 -> {
                statusView.showSuccessStatus()
                statusTV.gone()
            }

            4 -> {
                statusView.showFailStatus()
                statusTV.gone()
            }
        }

        // 设置下圆角
        val pos = holder.bindingAdapterPosition
        // The cast needs the row layout's root to be an RConstraintLayout, otherwise it throws
        // ClassCastException.
        val rootView = (holder.itemView as RConstraintLayout)
        // Position 0 is checked first, so a single-row list is handled here rather than by the
        // last-row branch.
        if (pos == 0) {
            rootView.helper.setCornerRadiusTopLeft(context.dp2px(10f).toFloat())
            rootView.helper.setCornerRadiusTopRight(context.dp2px(10f).toFloat())

            if (data.size == 1) {
                rootView.helper.setCornerRadiusBottomLeft(
                    context.dp2px(10f).toFloat()
                )
                rootView.helper.setCornerRadiusBottomRight(
                    context.dp2px(10f).toFloat()
                )
            } else {
                rootView.helper.setCornerRadiusBottomLeft(0f)
                rootView.helper.setCornerRadiusBottomRight(0f)
            }

            // Padding for three rows, top and bottom: 20/10, then 10/10, then 10/20 dp. A single
            // row gets 10/10.
            if (data.size == 1) {
                rootView.setPadding(0, context.dp2px(10f), 0, context.dp2px(10f))
            } else {
                rootView.setPadding(0, context.dp2px(20f), 0, context.dp2px(10f))
            }
        } else if (pos == data.size - 1) {
            rootView.helper.setCornerRadiusTopLeft(0f)
            rootView.helper.setCornerRadiusTopRight(0f)
            rootView.helper.setCornerRadiusBottomLeft(
                context.dp2px(10f).toFloat()
            )
            rootView.helper.setCornerRadiusBottomRight(
                context.dp2px(10f).toFloat()
            )
            rootView.setPadding(0, context.dp2px(10f), 0, context.dp2px(20f))
        } else {
            rootView.helper.setCornerRadiusTopLeft(0f)
            rootView.helper.setCornerRadiusTopRight(0f)
            rootView.helper.setCornerRadiusBottomLeft(0f)
            rootView.helper.setCornerRadiusBottomRight(0f)
            rootView.setPadding(0, context.dp2px(10f), 0, context.dp2px(10f))
        }

        // The listener is replaced on every bind. It reads the status and position when tapped, so
        // it follows status changes and moves after binding.
        statusView.setOnClickListener {
            if (item.status == 0) {
                onItemDeleteClick.invoke(holder.bindingAdapterPosition, item)
            }
        }
    }
}
