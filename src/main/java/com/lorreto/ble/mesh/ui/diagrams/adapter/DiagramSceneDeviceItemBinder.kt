/*
 * Binds one device row of a scene device list, taking its name and image from nodeBean in demo
 * mode and from fdsNodeInfo otherwise. A mask overlay marks devices that are offline or already
 * placed on the canvas. The data field used for the current mode must be non-null, or the !!
 * operators throw.
 */
package com.lorreto.ble.mesh.ui.diagrams.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.databinding.ItemDiagramSceneDeviceListBinding
import com.lorreto.ble.mesh.ktx.onGlideWithImageUrl
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramSceneDeviceBean
import com.lorreto.ble.mesh.util.ToolUtil

/**
 * 灯图场景控制-设备相关信息
 */
@Deprecated("弃用，暂留")
class DiagramSceneDeviceItemBinder : QuickViewBindingItemBinder<DiagramSceneDeviceBean, ItemDiagramSceneDeviceListBinding>() {

    override fun convert(holder: BinderVBHolder<ItemDiagramSceneDeviceListBinding>, data: DiagramSceneDeviceBean) {
        if (MineApp.isDemo) {
            // The label is the product name, or the group name when the product name is blank,
            // followed by a hyphen and the MAC address.
            holder.viewBinding.tvName.text = "${data.nodeBean!!.productName.ifBlank { data.nodeBean!!.groupName }}-${data.nodeBean!!.macAddress}"
            holder.viewBinding.ivImg.onGlideWithImageUrl(BoxMultiHelper.getDeviceImageUrl(data.nodeBean!!.symbol))
            // The demo branch has no offline check, so the mask only marks devices that are
            // already on the canvas.
            if (data.isInCanvas) {
                holder.viewBinding.flMask.visibility = View.VISIBLE
                holder.viewBinding.ivInCanvas.visibility = View.VISIBLE
                holder.viewBinding.ivOffline.visibility = View.GONE
            } else {
                holder.viewBinding.flMask.visibility = View.GONE
            }
        } else {
            holder.viewBinding.tvName.text = ToolUtil.getInstance().getDeviceName(data.fdsNodeInfo!!.name, data.fdsNodeInfo!!.macAddress)
            holder.viewBinding.ivImg.onGlideWithImageUrl(BoxMultiHelper.getDeviceImageUrl(data.fdsNodeInfo!!.type))
            //-1 表示离线
            if (data.fdsNodeInfo!!.fDSNodeState == -1) {
                holder.viewBinding.flMask.visibility = View.VISIBLE
                holder.viewBinding.ivInCanvas.visibility = View.GONE
                holder.viewBinding.ivOffline.visibility = View.VISIBLE
            } else if (data.isInCanvas) {
                holder.viewBinding.flMask.visibility = View.VISIBLE
                holder.viewBinding.ivInCanvas.visibility = View.VISIBLE
                holder.viewBinding.ivOffline.visibility = View.GONE
            } else {
                holder.viewBinding.flMask.visibility = View.GONE
            }
        }

    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemDiagramSceneDeviceListBinding {
        // attachToRoot is false because the RecyclerView adds the inflated row to its parent
        // itself.
        return ItemDiagramSceneDeviceListBinding.inflate(layoutInflater, parent, false)
    }

}
