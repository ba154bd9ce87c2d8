/*
 * Keeps a scanned-device picker's rows in one list and draws them in a RecyclerView: header rows
 * (isType true) carry a product name, and device rows carry a device. addDevices inserts a device,
 * plus a header when none fits, then re-sorts so each header sits above its devices and reports
 * the device count through the add-complete callback. Taps flip a device's isChecked and report
 * whether every row is checked, while allCheck sets all rows at once. Callers read the checked
 * rows back as advertising devices or remote-help models, and removeItemAtInNetWork drops devices
 * already in the mesh together with headers left empty.
 */
package com.lorreto.ble.mesh.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.bean.DeviceListBean
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.ui.home.helper.ContentCoverUtil as HomeContentCoverUtil
import com.lorreto.ble.mesh.ui.remote_help.model.DeviceHelpModel
import com.lorreto.ble.mesh.util.ToolUtil
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice

@SuppressLint("NotifyDataSetChanged")
class AddDeviceAdapter : RecyclerView.Adapter<AddDeviceAdapter.MyHolder>() {
    /**
     * Holds headers and devices together; getDevList hands out this same list and setDevList
     * adopts the caller's list itself, so outside changes reach the adapter without a redraw.
     */
    private var devList: MutableList<DeviceListBean> = mutableListOf()

    /**
     * Receives isAllCheck() after each tap on a device row.
     */
    private var isAllCheckListener: ((Boolean) -> Unit)? = {}
    /**
     * Receives the number of device rows, headers excluded, after each addDevices call that adds a
     * row.
     */
    private var onAddCompleteCallback: ((Int) -> Unit)? = {}

    fun addDevices(
        advertisingDevice: AdvertisingDevice? = null,
        deviceAddress: String,
        type: String,
        isType: Boolean,
        isCheck: Boolean
    ) {
        // An address already on any row, header included, is ignored, so a repeated scan result
        // adds nothing and fires no callback.
        if (haveDevice(deviceAddress)) {
            logD("adddevice", "haveDevice")
            return
        } else {
            val deviceName = ContentCoverUtil.getDeviceName(deviceAddress, type)
            // Without a display name the device is dropped before any header is made.
            if (deviceName.isEmpty()) {
                logD("adddevice", "devicename is null,value:$deviceName,type value:$type")
                return
            }

            val lightParam = BoxMultiHelper.getLightParam(type)
            val defaultProductName = HomeContentCoverUtil.getDefaultProductName()
            // A type with no light parameters, or with parameters lacking a product name, falls
            // under the default product name.
            val productName = lightParam?.let { it.productName } ?: defaultProductName
            logD(
                "adddevice",
                "productBean is null?:${lightParam == null},productName:$productName,type value:$type"
            )
            // A new header is added only if no row has the same type or already carries this
            // product name, so a second device of a listed type reuses its header; the empty-list
            // branch always adds one.
            if (devList.size != 0) {
                var isProductName = false
                devList.forEach {
                    if (type == it.deviceType || productName == it.deviceName) {
                        isProductName = true
                        return@forEach
                    }
                }
                if (!isProductName) {
                    devList.add(
                        DeviceListBean(
                            advertisingDevice,
                            deviceAddress,
                            type,
                            productName,
                            true
                        )
                    )
                }

            } else {
                devList.add(
                    DeviceListBean(
                        advertisingDevice,
                        deviceAddress,
                        type,
                        productName,
                        true
                    )
                )
            }

            // The device row itself is added in every case that reaches here, with the caller's
            // isType and isCheck.
            devList.add(
                DeviceListBean(
                    advertisingDevice,
                    deviceAddress,
                    type,
                    deviceName,
                    isType,
                    isCheck
                )
            )
            // Rows are grouped by product name (a device's name is it, "-" and the MAC's last four),
            // each header above its devices, which follow by name.
            devList.sortWith(compareBy({ if (it.isType) it.deviceName else it.deviceName.substringBeforeLast('-') },
                { !it.isType }, { it.deviceName }))
            // The sort can move any row, so the whole list is redrawn rather than one inserted
            // item.
            notifyDataSetChanged()

            // Counts device rows only: one header with two devices under it gives 2.
            val sum = devList.map {
                if (!it.isType) {
                    1
                } else 0
            }.sum()
            onAddCompleteCallback?.invoke(sum)

            logD("adddevice", "addDevicesAdapter.addDevices")
        }
    }

    fun setDevList(list: MutableList<DeviceListBean>) {
        devList = list
        notifyDataSetChanged()
    }

    fun getDevList(): MutableList<DeviceListBean> {
        return devList
    }

    fun setIsAllCheckListener(listener: (Boolean) -> Unit) {
        isAllCheckListener = listener
    }

    /**
     * Sets every row, headers too, so isAllCheck, which also scans headers, can report true after
     * a select-all.
     */
    fun allCheck(isAllCheck: Boolean) {
        devList.map {
            it.isChecked = isAllCheck
        }
        notifyDataSetChanged()
    }

    /**
     * 移除已在网络中的设备
     */
    fun removeItemAtInNetWork(fdsNodes: MutableList<FDSNodeInfo>) {
        // Rows are removed through the iterator so the list can shrink while it is walked. A
        // header shares its first device's address, so only device rows are matched.
        val iterator = devList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            fdsNodes.forEach {
                if (!next.isType && it.macAddress == next.deviceAddress) {
                    iterator.remove()
                }
            }
        }
        // A header goes once no device of its product name is left.
        val productNames = devList.filter { !it.isType }.map { it.deviceName.substringBeforeLast('-') }
        devList.removeAll { it.isType && it.deviceName !in productNames }

        notifyDataSetChanged()
    }

    fun clearList() {
        devList.clear()
        notifyDataSetChanged()
    }

    fun setAddAnDeviceCompleteCallback(onAddEnding: (Int) -> Unit) {
        onAddCompleteCallback = onAddEnding
    }

    /**
     * 获取本地添加的设备
     */
    fun getLocalCheckDevices(): MutableList<AdvertisingDevice> {
        // Only checked device rows that hold an AdvertisingDevice are returned; rows added without
        // one are left out even when checked.
        val list = mutableListOf<AdvertisingDevice>()
        devList.forEach {
            if (it.isChecked && !it.isType && it.advertisingDevice != null) {
                list.add(it.advertisingDevice!!)
            }
        }

        return list
    }

    /**
     * 获取远程添加的设备
     */
    fun getCheckRemoteDevices(): MutableList<DeviceHelpModel> {
        // Unlike the local list, checked device rows are taken whether or not they hold an
        // AdvertisingDevice, each mapped to its address, name and type.
        val list = mutableListOf<DeviceHelpModel>()
        devList.forEach {
            if (it.isChecked && !it.isType) {
                list.add(
                    DeviceHelpModel(
                        it.deviceAddress,
                        it.deviceName,
                        it.deviceType
                    )
                )
            }
        }

        return list
    }

    /**
     * Returns a new list of device rows only, in the current sorted order; the row objects
     * themselves are shared with the adapter.
     */
    fun getNotTypeDevices(): MutableList<DeviceListBean> {
        val list = mutableListOf<DeviceListBean>()
        devList.forEach {
            if (!it.isType) {
                list.add(it)
            }
        }

        return list
    }


    /**
     * Headers count too: a header left unchecked keeps this false even when every device is
     * checked.
     */
    private fun isAllCheck(): Boolean {
        devList.forEach {
            if (!it.isChecked) return false
        }

        return true
    }

    /**
     * A linear scan over all rows; an empty list gives false.
     */
    private fun haveDevice(deviceAddress: String): Boolean {
        return if (devList.isEmpty()) false else {
            var isHave = false
            devList.forEach {
                if (it.deviceAddress == deviceAddress) {
                    isHave = true
                    return@forEach
                }
            }
            isHave
        }
    }

    /**
     * Every row inflates both blocks; binding shows either the header block or the device block
     * and hides the other.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_name: TextView = itemView.findViewById(R.id.tv_light_name)
        val iv_check: ImageView = itemView.findViewById(R.id.iv_select)
        val iv_image: ImageView = itemView.findViewById(R.id.iv_image)

        val ly_light_type: LinearLayout = itemView.findViewById(R.id.ly_light_type)
        val tv_type_name: TextView = itemView.findViewById(R.id.tv_type_name)

        val ly_node_info: LinearLayout = itemView.findViewById(R.id.ly_node_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_light_device, parent, false)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val bean = devList[position]
        if (bean.isType) {
            holder.ly_light_type.visibility = View.VISIBLE
            holder.ly_node_info.visibility = View.GONE

            val defaultProductName = HomeContentCoverUtil.getDefaultProductName()
            // A header with an empty name shows the default product name instead.
            holder.tv_type_name.text =
                if (!TextUtils.isEmpty(bean.deviceName)) bean.deviceName else defaultProductName
        } else {
            holder.ly_light_type.visibility = View.GONE
            holder.ly_node_info.visibility = View.VISIBLE
            holder.tv_name.text = bean.deviceName

            // The image URL is looked up from the device type alone.
            ToolUtil.getInstance().glideWithImage(
                MineApp.getAppContext(),
                BoxMultiHelper.getDeviceImageUrl(bean.deviceType),
                holder.iv_image
            )

            if (bean.isChecked) {
                holder.iv_check.setBackgroundResource(R.mipmap.add_light_selected)
            } else {
                holder.iv_check.setBackgroundResource(R.mipmap.add_light_select)
            }

            // Flips the bound row's state and notifies its position with a payload, which routes
            // through the three-argument bind below, then reports the all-checked result.
            holder.itemView.setOnClickListener {
                bean.isChecked = !bean.isChecked
                notifyItemChanged(position, "payload")
                isAllCheckListener?.invoke(isAllCheck())
            }
        }

    }

    /**
     * 更新选择状态的
     */
    override fun onBindViewHolder(
        holder: MyHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base method forwards to the two-argument bind, so the whole row is rebound; a
        // non-empty payload then sets the check icon from the row's current state.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            val item = devList[position]
            if (item.isChecked) {
                holder.iv_check.setBackgroundResource(R.mipmap.add_light_selected)
            } else {
                holder.iv_check.setBackgroundResource(R.mipmap.add_light_select)
            }
        }
    }

    /**
     * Headers are counted as rows, so adapter positions index devList directly.
     */
    override fun getItemCount(): Int {
        return devList.size
    }

}
