/*
 * Each test resets the MeshService singleton and its recorded sentMessages, initialises MeshApp
 * with an app id, and then feeds device-side events into service.onEventPrepared or
 * service.receiveNotification. These include scans, provisioning, binding, fast provisioning,
 * auto-connect logins and status messages. The tests then check the API callbacks, the messages
 * sent and the exported mesh JSON. Work posted to app.delayHandler's looper and to the main looper
 * runs only when the test advances those loopers by virtual time. addLight puts an already
 * provisioned light straight into meshInfo, and login reports an auto-connect login for an
 * address.
 */
package com.lorreto.sdk.api

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import com.base.mesh.api.listener.NodeStatusChangeListener
import com.base.mesh.api.main.MeshInNetwork
import com.base.mesh.api.main.MeshOutNetwork
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.google.gson.JsonParser
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSBleDevCallBack
import com.lorreto.sdk.callbacks.FDSFastAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSRemoveNodeCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.FastProvisioningDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.FastProvisioningEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.telink.mesh.j
import com.telink.mesh.v2
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * N3 to N6, N8 and N10 through FDSMeshApi and FDSAddOrRemoveDeviceApi: what the device side reports is
 * fed to the mesh stand-in, behind the app-id check where the job's start is gated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MeshApp::class)
class FDSMeshApiTest {
    /**
     * These are getters rather than stored values, so each use reads the current singleton instead
     * of one captured when the test instance was built.
     */
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()
    private val api get() = FDSMeshApi.getInstance()

    @Before
    fun setUp() {
        // Clearing both the service state and its sent-message record means that
        // sentMessages.last() and the counts in later assertions only see this test's traffic.
        service.clear()
        service.sentMessages.clear()
        app.initMesh("test-app-id")
    }

    /**
     * Advances the looper behind app.delayHandler by ms of virtual time, running whatever was
     * posted there with delays up to that point; idleMain does the same for the main looper.
     */
    private fun idleMesh(ms: Long) = shadowOf(app.delayHandler.looper).idleFor(Duration.ofMillis(ms))

    private fun idleMain(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** a light that joined the mesh, as provisioning and binding leave it */
    private fun addLight(address: Int, name: String): FDSNodeInfo {
        val node = NodeInfo().apply {
            meshAddress = address
            // The MAC ends in the address as two hex digits, so address 4 gives
            // "A4:C1:38:00:00:04", the string the removal and import tests look for.
            macAddress = "A4:C1:38:00:00:%02X".format(address)
            deviceUUID = ByteArray(16) { it.toByte() }
            deviceKey = ByteArray(16) { address.toByte() }
            // Two elements per light, so a light at address 4 owns 4 and 5, which the composition
            // check in the import test relies on.
            elementCnt = 2
            state = 2
            compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
        }
        app.meshInfo.insertDevice(node)
        // The FDSNodeInfo wrapper gets a name and the type "0102" and joins meshInfo.fdsNodes, and
        // saveOrUpdate stores it, so the API's node lists and the JSON export include it.
        return FDSNodeInfo(node).also {
            it.name = name
            it.type = "0102"
            app.meshInfo.fdsNodes.add(it)
            app.saveOrUpdate()
        }
    }

    /**
     * Tests that send configuration messages call this first, with the light's own address.
     */
    private fun login(address: Int) =
        service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, address))

    /** an advertising record: the name, then manufacturer data carrying type 0x0102 and firmware 85 */
    private fun scanRecord(name: String): ByteArray {
        // The type bytes go in low byte first (index 6 is 0x02, index 7 is 0x01), which the scan
        // test expects back as "0102"; index 14 carries the firmware 85.
        val manufacturer = ByteArray(18).also {
            it[6] = 0x02; it[7] = 0x01; it[14] = 85; it[17] = 1
        }
        // Each advertising structure is a length that counts its type byte, then the type: 0x09 is
        // the complete local name and 0xFF is manufacturer data. For "LR-60" the first length is
        // 6, and for the 18-byte manufacturer block it is 19.
        return byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray() +
                byteArrayOf((manufacturer.size + 1).toByte(), 0xFF.toByte()) + manufacturer
    }

    private fun advertising(mac: String, name: String) =
        AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), -50, scanRecord(name))

    @Test
    fun scanResultsReachTheScanCallbackFilteredByName() {
        // The Bluetooth scan and connect runtime permissions are granted before the scan starts.
        shadowOf(app).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT
        )
        val found = mutableListOf<Triple<String, String, Int>>()
        val search = FDSSearchDevicesApi()
        search.startScanDevice(app, "LR-60", 10_000L, object : FDSBleDevCallBack {
            override fun onDeviceSearch(advertisingDevice: AdvertisingDevice, deviceName: String, type: String, firmwareVersion: Int) {
                found += Triple(advertisingDevice.device.address, deviceName + "/" + type, firmwareVersion)
            }
            override fun onScanTimeOut() {}
            override fun onScanFail() {}
        })
        try {
            // Two devices are found, and only the one named "LR-60" matches the filter given to
            // startScanDevice.
            service.onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, advertising("A4:C1:38:00:00:10", "LR-60")))
            service.onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, advertising("A4:C1:38:00:00:11", "OTHER")))
            assertEquals(listOf(Triple("A4:C1:38:00:00:10", "LR-60/0102", 85)), found)
        } finally {
            // destroy runs in finally, so the search is torn down even when the assertion fails.
            search.destroy()
        }
    }

    /** an unprovisioned device's advertising record: its name, then the provisioning service data (device UUID, OOB) */
    private fun unprovisionedRecord(name: String, uuidTail: Int) =
        byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray() +
                byteArrayOf(21, 0x16, 0x27, 0x18) + ByteArray(16) { if (it == 15) uuidTail.toByte() else it.toByte() } + byteArrayOf(0, 0)

    @Test
    fun provisioningAndBindingPutTwoDevicesIntoTheMeshJson() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two unprovisioned devices, 0x40 and 0x41, whose MAC and device UUID both end in that
        // number.
        val devices = listOf(0x40, 0x41).map {
            AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:%02X".format(it)), -50, unprovisionedRecord("LR-60", it))
        }
        val joined = mutableListOf<String>()
        var finished: Pair<Boolean, List<FDSNodeInfo>>? = null
        assertFalse(FDSAddOrRemoveDeviceApi(activity).deviceAddNetWork(devices, object : FDSAddNetWorkCallBack {
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) { finished = isAllSuccess to fdsNodes }
            override fun onFDSNodeSuccess(fdsNodeInfo: FDSNodeInfo) { joined += fdsNodeInfo.name }
        }))
        // startInNetwork stops at the app-id check; the run it would start begins here
        val inNetwork = MeshInNetwork.instance
        // The test adds to the private inNetDeviceList and calls the private startInNetWork by
        // reflection; renaming either member breaks this test only at run time.
        @Suppress("UNCHECKED_CAST")
        (MeshInNetwork::class.java.getDeclaredField("inNetDeviceList").apply { isAccessible = true }
            .get(inNetwork) as MutableList<AdvertisingDevice>).addAll(devices)
        MeshInNetwork::class.java.getDeclaredMethod("startInNetWork").apply { isAccessible = true }.invoke(inNetwork)

        for (i in devices.indices) {
            // the device is provisioned with two elements, then the app key is bound and its composition read
            val provisioning = (service.startedActions.last() as v2).provisioningDevice
            provisioning.deviceKey = ByteArray(16) { i.toByte() }
            provisioning.deviceCapability.b = 2
            service.onEventPrepared(ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, provisioning, "provisioned"))
            val binding = (service.startedActions.last() as j).bindingDevice
            binding.compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
            service.onEventPrepared(BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_SUCCESS, binding, "bound"))
            // Runs what the mesh handler scheduled within half a second before the next pass reads
            // the newest started action.
            idleMesh(500)
        }
        // Runs the tasks already queued on the main looper before joined and finished are checked.
        idleMain(0)

        assertEquals(listOf("LR-60", "LR-60"), joined)
        assertEquals(true, finished!!.first)
        val nodes = JsonParser.parseString(api.getCurrentMeshJson()).asJsonObject.getAsJsonArray("nodes").map { it.asJsonObject }
        assertEquals(listOf("A4:C1:38:00:00:40", "A4:C1:38:00:00:41"), nodes.map { it["macAddress"].asString })
        // each node took two addresses, and the next device gets the one after
        val first = nodes[0]["unicastAddress"].asInt
        assertEquals(listOf(first, first + 2), nodes.map { it["unicastAddress"].asInt })
        // For example, if the first node gets 2, the second gets 4 and provisionIndex becomes 6.
        assertEquals(first + 4, app.meshInfo.provisionIndex)
    }

    @Test
    fun fastProvisioningPutsTwoDevicesIntoTheMeshJson() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Read before the run, so the fast-provisioning events can name the addresses the app is
        // expected to hand out.
        val firstAddress = app.meshInfo.provisionIndex
        var complete: Pair<Boolean, List<FDSNodeInfo>>? = null
        FDSAddOrRemoveDeviceApi(activity).deviceFastAddNetWork(
            listOf(advertising("A4:C1:38:00:00:20", "LR-60"), advertising("A4:C1:38:00:00:21", "LR-60")),
            FDSFastAddNetWorkCallBack { isSuccess, resultList -> complete = isSuccess to resultList }
        )
        for ((i, mac) in listOf(0x20, 0x21).withIndex()) {
            // Device i reports address firstAddress + 2 * i, so device 1 gets firstAddress + 2,
            // and its MAC bytes end in 0x20 or 0x21.
            val device = FastProvisioningDevice(0, firstAddress + 2 * i, PrivateDevice.LIGHT.pid, 2,
                byteArrayOf(0xA4.toByte(), 0xC1.toByte(), 0x38, 0, 0, mac.toByte()))
            device.deviceKey = ByteArray(16) { mac.toByte() }
            service.onEventPrepared(FastProvisioningEvent(this, FastProvisioningEvent.EVENT_TYPE_FAST_PROVISIONING_ADDRESS_SET, device))
        }
        // A success event with no device ends the fast-provisioning run, after both address-set
        // events.
        service.onEventPrepared(FastProvisioningEvent(this, FastProvisioningEvent.EVENT_TYPE_FAST_PROVISIONING_SUCCESS, null))
        idleMain(0)

        assertEquals(true, complete!!.first)
        assertEquals(listOf(firstAddress, firstAddress + 2), complete!!.second.map { it.meshAddress })
        assertEquals(firstAddress + 4, app.meshInfo.provisionIndex)
        // macDevices maps each MAC to its mesh address, so the first device maps to firstAddress.
        assertEquals(firstAddress, service.macDevices["A4:C1:38:00:00:20"])

        val json = JsonParser.parseString(api.getCurrentMeshJson()).asJsonObject
        val nodes = json.getAsJsonArray("nodes").map { it.asJsonObject }
        assertEquals(listOf("A4:C1:38:00:00:20", "A4:C1:38:00:00:21"), nodes.map { it["macAddress"].asString })
        assertEquals(listOf(2, 2), nodes.map { it["elementCnt"].asInt })
        // Both devices also appear as FDS nodes in the exported JSON, next to the two mesh nodes.
        assertEquals(2, json.getAsJsonArray("fdsNodes").size())
    }

    @Test
    fun removingAnOfflineDeviceTakesItOutOfTheMesh() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Two lights at addresses 2 and 4, so that after the removal exactly one is left.
        val kept = addLight(2, "kept")
        val removed = addLight(4, "removed")
        var result: Pair<Boolean, List<FDSNodeInfo>>? = null
        FDSAddOrRemoveDeviceApi(activity).deviceRemoveNetWork(removed, true, object : FDSRemoveNodeCallBack() {
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {
                result = isAllSuccess to fdsNodes
            }
        })
        // kickOut stops at the app-id check; the removal it would start begins here
        val outNetwork = MeshOutNetwork.instance
        // The private addDeviceInOutNetList and starOutNetwork (names as they stand) are reached
        // by reflection; the first is given the NodeInfo for address 4.
        MeshOutNetwork::class.java.getDeclaredMethod("addDeviceInOutNetList", NodeInfo::class.java)
            .apply { isAccessible = true }.invoke(outNetwork, app.meshInfo.getDeviceByMeshAddress(4))
        MeshOutNetwork::class.java.getDeclaredMethod("starOutNetwork").apply { isAccessible = true }.invoke(outNetwork)
        // Half a second on the main looper lets the removal finish and onComplete run before
        // result is read.
        idleMain(500)

        assertEquals(true, result!!.first)
        assertEquals(listOf(4), result!!.second.map { it.meshAddress })
        assertEquals(listOf(kept.meshAddress), api.getFDSNodes().map { it.meshAddress })
        assertNull(app.meshInfo.getDeviceByMeshAddress(4))
        // The removed light's MAC, built from address 4, must be gone from the JSON too.
        assertFalse(api.getCurrentMeshJson().contains("A4:C1:38:00:00:04"))
    }

    @Test
    fun creatingAGroupAndSubscribingALightToIt() {
        val light = addLight(2, "key light")
        login(light.meshAddress)
        val group = api.createGroup("stage")!!
        // The first group created in this fresh mesh is expected at 0xC001.
        assertEquals(0xC001, group.address)

        val results = mutableListOf<Boolean>()
        api.configSubscribe(light, group, true) { results += it }
        val sent = service.sentMessages.last()
        assertEquals(Opcode.CFG_MODEL_SUB_ADD, sent.opcode)
        assertEquals(light.meshAddress, sent.destinationAddress)
        // element 2 holds the vendor light model (company 0x0211)
        assertArrayEquals(byteArrayOf(2, 0, 0x01, 0xC0.toByte(), 0x11, 0x02, 0, 0), sent.params)

        // The subscription status repeats those fields after a leading status byte, where 0 means
        // success.
        service.receiveNotification(light.meshAddress, app.meshInfo.localAddress, Opcode.CFG_MODEL_SUB_STATUS,
            byteArrayOf(0, 2, 0, 0x01, 0xC0.toByte(), 0x11, 0x02, 0, 0))
        // The result reaches the callback through the mesh handler, so that looper is advanced
        // before results is checked.
        idleMesh(500)
        assertEquals(listOf(true), results)
        assertEquals(listOf(light.meshAddress), api.getGroupFDSNodes(group.address).map { it.meshAddress })
        // The only light is now in the group, so no node is left outside one.
        assertTrue(api.getFDSNodeWhitOutGroup().isEmpty())
    }

    @Test
    fun subscribingFailsWhenTheLightRefuses() {
        val light = addLight(2, "key light")
        login(light.meshAddress)
        val group = api.createGroup("stage")!!
        val results = mutableListOf<Boolean>()
        api.configSubscribe(light, group, true) { results += it }
        // status 0x05: insufficient resources
        service.receiveNotification(light.meshAddress, app.meshInfo.localAddress, Opcode.CFG_MODEL_SUB_STATUS,
            byteArrayOf(5, 2, 0, 0x01, 0xC0.toByte(), 0x11, 0x02, 0, 0))
        idleMesh(500)
        assertEquals(listOf(false), results)
        // A refused subscription leaves the group without members.
        assertTrue(api.getGroupFDSNodes(group.address).isEmpty())
    }

    @Test
    fun aMessageTheLightNeverAnswersDoesNotHoldUpTheNextOne() {
        val light = addLight(2, "key light")
        login(light.meshAddress)
        val group = api.createGroup("stage")!!
        // The light at address 2 publishes with no target group given; the call reports true and
        // sends a publication set.
        assertTrue(api.configFDSNodePublishState(true, light, null))
        assertEquals(Opcode.CFG_MODEL_PUB_SET, service.sentMessages.last().opcode)
        // no status comes back: the stack gives up after its retries, and the app a retry interval later
        idleMain(3 * 1280)
        // 3 × 1280 = 3840 ms pass on the main looper, then 1280 ms on the mesh looper, all with no
        // reply from the light.
        idleMesh(1280)

        api.configSubscribe(light, group, true) {}
        // The publication set was sent only once, and the subscription add went out after it, so
        // the unanswered message did not block the queue.
        assertEquals(1, service.sentMessages.count { it.opcode == Opcode.CFG_MODEL_PUB_SET })
        assertEquals(Opcode.CFG_MODEL_SUB_ADD, service.sentMessages.last().opcode)
    }

    @Test
    fun aStatusNotificationReachesTheNodeStatusCallbacks() {
        val light = addLight(2, "key light")
        val changes = mutableListOf<List<Int>>()
        // The listener copies each batch of changed addresses into a list, so changes records one
        // entry per callback.
        val listener = NodeStatusChangeListener { changes += it.toList() }
        api.addFDSNodeStatusChangeCallBack(listener)
        try {
            // Generic OnOff Status: on
            service.receiveNotification(light.meshAddress, app.meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(1))
            assertEquals(listOf(listOf(light.meshAddress)), changes)
            // The on-off value 1 sets the light's state to ON_OFF_STATE_ON.
            assertEquals(FDSNodeInfo.ON_OFF_STATE_ON, light.fDSNodeState)

            // a status from an address that is no node of the mesh changes nothing
            service.receiveNotification(0x0050, app.meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(0))
            // Still one entry: the status from 0x0050 produced no callback.
            assertEquals(1, changes.size)
        } finally {
            // Removed in finally, so this listener does not outlive the test on the singleton API.
            api.removeFDSNodeStatusChangeCallBack(listener)
        }
    }

    @Test
    fun theMeshJsonExportsAndImports() {
        addLight(2, "key light")
        addLight(4, "fill light")
        val group = api.createGroup("stage")!!
        // The JSON and the network key are captured before anything is imported, so both can be
        // compared after the round trip.
        val json = api.getCurrentMeshJson()
        val networkKey = app.meshInfo.networkKey

        val info = api.getMeshInfoByJson(json)!!
        assertEquals(app.meshInfo.localAddress, info.provisionerAddress)
        // The parsed netWorkKey is the hex text of the network key bytes.
        assertEquals(com.base.mesh.api.utils.ByteUtils.toHexString(networkKey), info.netWorkKey)
        // updateMeshJsonProvisionerAddress returns JSON whose provisioner address, read back, is
        // 0x0100.
        assertEquals(0x0100, api.getMeshInfoByJson(api.updateMeshJsonProvisionerAddress(json, 0x0100))!!.provisionerAddress)

        // another network replaces this one, then the exported one comes back
        assertTrue(api.importMeshJson(api.getInitMeshJson()))
        assertTrue(api.getFDSNodes().isEmpty())
        assertTrue(api.importMeshJson(json))
        assertEquals(listOf("key light", "fill light"), api.getFDSNodes().map { it.name })
        assertEquals(group.address, api.getGroups().single().address)
        // The import also reaches MeshService: its configuration now carries the exported network
        // key.
        assertArrayEquals(networkKey, service.meshConfiguration.networkKey)
        assertEquals(4, service.macDevices["A4:C1:38:00:00:04"])
        // the composition came back too: the CTL temperature server sits on the light's second element
        assertEquals(5, app.meshInfo.getDeviceByMeshAddress(4)!!.getTargetEleAdr(0x1306))

        // text that is no mesh JSON leaves the network as it is
        assertFalse(api.importMeshJson("{not json"))
        // The failed import leaves both lights in place.
        assertEquals(2, api.getFDSNodes().size)
    }
}
