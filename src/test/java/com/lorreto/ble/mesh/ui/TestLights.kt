package com.lorreto.ble.mesh.ui

import android.bluetooth.BluetoothAdapter
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.foundation.MeshService

/** The screen tests' light: one that joined the project's mesh (kept with its FDS record) and the project's store. */
object TestLights {
    /** A light of product [type] (0101 is the server catalogue's LT-60 Bi) at [address]; [online]: it reports itself on. */
    fun addLight(projectId: Long, address: Int, type: String = "0101", name: String = "GD_LED", online: Boolean = true): FixtureNode {
        val app = MeshApp.getInstance()
        val mac = "A4:C1:38:00:00:%02X".format(address)
        val info = NodeInfo().apply {
            meshAddress = address; macAddress = mac; deviceUUID = ByteArray(16) { it.toByte() }
            deviceKey = ByteArray(16) { address.toByte() }; elementCnt = 2; state = 2
            compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
        }
        app.meshInfo.insertDevice(info)
        app.meshInfo.fdsNodes.add(FDSNodeInfo(info).also { it.name = name; it.type = type })
        app.saveOrUpdate()
        if (online) MeshService.getInstance().receiveNotification(address, app.meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(1))
        val node = FixtureNode().also { it.initNode(projectId, name, address, mac, type, CategoryEnum.LIGHT.category) }
        node.syncFixtureNode2DataBase()
        FixtureLightJson().initBelongAndJson(projectId, node.id).syncFixtureLightJson2DataBase()
        return node
    }

    /** The catalogue's product [radioId], the catalogues loaded as the app loads them once its terms are agreed to. */
    fun product(radioId: String): LightDeviceBean {
        if (MineBox.lightDeviceBox().isEmpty) MineApp.appViewModel().configProductData()
        return awaitMain { BoxMultiHelper.getLightParam(radioId) }
    }

    /** An unprovisioned light advertising: its name, the maker's data (type 0x0102, firmware 70), the provisioning service data. */
    fun advertising(tail: Int): AdvertisingDevice {
        val name = "GD_LED"
        val maker = ByteArray(18).also { it[6] = 0x02; it[7] = 0x01; it[14] = 70; it[17] = 1 }
        val record = byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray() +
                byteArrayOf((maker.size + 1).toByte(), 0xFF.toByte()) + maker +
                byteArrayOf(21, 0x16, 0x27, 0x18) + ByteArray(16) { if (it == 15) tail.toByte() else it.toByte() } + byteArrayOf(0, 0)
        return AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:%02X".format(tail)), -50, record)
    }
}
