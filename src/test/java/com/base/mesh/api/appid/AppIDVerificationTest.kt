/*
 * Tests that, while the app-id check fails, scanning, provisioning, removal, raw sends, light
 * commands and all three firmware updates leave MeshService untouched. This means no started
 * actions, no sent messages, no scan parameters and an unchanged node list. setUp clears the
 * shared service, inits the mesh and adds a light at address 2, both as NodeInfo and as an
 * FDSNodeInfo in fdsNodes. It then logs in with an AutoConnectEvent, so each refusal comes from
 * the check and not from a missing connection. The last test calls MeshNetworkOta's stack
 * callbacks directly and checks what its listener receives.
 */
package com.base.mesh.api.appid

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import com.base.mesh.api.listener.MeshNetworkOtaListener
import com.base.mesh.api.listener.MeshOtaListener
import com.base.mesh.api.main.MeshNetworkOta
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.lorreto.agm.LorretoCommandApi
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSAddOrRemoveDeviceApi
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.api.FDSSearchDevicesApi
import com.lorreto.sdk.callbacks.FDSAddNetWorkCallBack
import com.lorreto.sdk.callbacks.FDSBleDevCallBack
import com.lorreto.sdk.callbacks.FDSRemoveNodeCallBack
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.MeshUpdatingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.mesh.d
import com.telink.mesh.p0
import com.telink.mesh.t
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The app-id licence check: it never passes here, and every scan, provisioning, send, removal and
 * firmware update refuses while it has not. N9's progress reporting is driven from behind it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MeshApp::class)
class AppIDVerificationTest {
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()
    private val api get() = FDSMeshApi.getInstance()
    private lateinit var light: FDSNodeInfo

    @Before
    fun setUp() {
        service.clear()
        service.sentMessages.clear()
        service.startedActions.clear()
        app.initMesh("test-app-id")
        val node = NodeInfo().apply {
            meshAddress = 2
            macAddress = "A4:C1:38:00:00:02"
            state = 2
            // The composition data of PrivateDevice.LIGHT makes the node a light, so the light
            // command below has a real target.
            compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
        }
        app.meshInfo.insertDevice(node)
        light = FDSNodeInfo(node).also { app.meshInfo.fdsNodes.add(it) }
        // The login event makes the connection look established before any test runs.
        service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, 2))
    }

    private fun idleMesh(ms: Long) = shadowOf(app.delayHandler.looper).idleFor(Duration.ofMillis(ms))

    @Test
    fun noAppIdPassesTheCheck() {
        // Three ids are tried in turn, including the one initMesh received; none of them passes.
        for (id in listOf("test-app-id", "", "0000000000000000")) {
            AppIDVerification.getInstance().setAppId(app, id)
            assertFalse(AppIDVerification.getInstance().isVerificationPassed)
        }
    }

    @Test
    fun scanProvisionSendAndRemoveRefuse() {
        // Scan and connect permissions are granted, so the scan failure below cannot come from a
        // missing permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
        var scanFailed = 0
        val search = FDSSearchDevicesApi()
        search.startScanDevice(app, "", 10_000L, object : FDSBleDevCallBack {
            override fun onDeviceSearch(advertisingDevice: AdvertisingDevice, deviceName: String, type: String, firmwareVersion: Int) {}
            override fun onScanTimeOut() {}
            override fun onScanFail() { scanFailed++ }
        })
        search.destroy()
        // onScanFail has already run exactly once, without idling, and null scanParameters show
        // the scan never reached the service.
        assertEquals(1, scanFailed)
        assertNull(service.scanParameters)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val addApi = FDSAddOrRemoveDeviceApi(activity)
        val device = AdvertisingDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:30"), -40, byteArrayOf(2, 1, 6))
        // Both the single and the fast provisioning calls return false.
        assertFalse(addApi.deviceAddNetWork(device, FDSAddNetWorkCallBack { _, _ -> }))
        assertFalse(addApi.deviceFastAddNetWork(listOf(device)) { _, _ -> })
        // The removal's outcome is checked at the end: node 2 is still listed and no action was
        // started.
        addApi.deviceRemoveNetWork(light, false, object : FDSRemoveNodeCallBack() {
            override fun onComplete(isAllSuccess: Boolean, fdsNodes: List<FDSNodeInfo>) {}
        })
        assertFalse(api.sendData(2, byteArrayOf(1, 2, 3), FDSMeshApi.RES_OPCODE_F1))
        // changeLightSwitch returns nothing, so its refusal shows only as the empty sentMessages
        // below.
        LorretoCommandApi.getInstance().changeLightSwitch(2, true)

        assertTrue(service.startedActions.isEmpty())
        assertTrue(service.sentMessages.isEmpty())
        // The node list still holds exactly address 2, so the refused removal dropped nothing.
        assertEquals(listOf(2), api.getFDSNodes().map { it.meshAddress })
    }

    @Test
    fun firmwareUpdatesRefuseToStart() {
        val otaListener = object : MeshOtaListener {
            override fun onProgress(progress: Int) {}
            override fun onSuccess() {}
            override fun onFailed(errorCode: Int) {}
        }
        api.startOTAWithOtaData(ByteArray(64), light, otaListener)
        api.startMcuOTAWithOtaData(ByteArray(64), 3, light, otaListener)
        api.startMeshOTAWithOtaData(ByteArray(64), listOf(light), object : MeshNetworkOtaListener {
            override fun onDeviceStatus(success: Boolean, meshAddress: Int) {}
            override fun onProgress(stage: Int, progress: Int) {}
            override fun onFailed(errorCode: Int) {}
            override fun onComplete() {}
        })
        // A second of idling would let any start posted to the delay handler run before the
        // checks.
        idleMesh(1_000)
        assertTrue(service.startedActions.isEmpty())
        assertFalse(api.isMcuOtaIng)
    }

    @Test
    fun meshOtaReportsTheStacksProgressAndOutcome() {
        val events = mutableListOf<String>()
        api.startMeshOTAWithOtaData(ByteArray(64), listOf(light), object : MeshNetworkOtaListener {
            override fun onDeviceStatus(success: Boolean, meshAddress: Int) { events += "device $meshAddress $success" }
            override fun onProgress(stage: Int, progress: Int) { events += "progress $stage $progress" }
            override fun onFailed(errorCode: Int) { events += "failed $errorCode" }
            override fun onComplete() { events += "complete" }
        })
        // the firmware-update callbacks the mesh stack calls while an update runs
        val ota = MeshNetworkOta.instance
        // The listener gets 30 at stage 0 here, then stage 1 with 99 raised to 100. A successful
        // device state with d.No_changes is reported as "device 2 true", and p0.UPDATE_COMPLETE as
        // complete.
        ota.onTransferProgress(30, t.LOCAL_INIT)
        ota.onTransferProgress(99, t.TRANSFER)
        ota.onDeviceStateUpdate(MeshUpdatingDevice().apply { meshAddress = 2; state = MeshUpdatingDevice.STATE_SUCCESS; additionalInformation = d.No_changes }, null)
        ota.onStateUpdated(p0.UPDATE_COMPLETE, null)
        assertEquals(listOf("progress 0 30", "progress 1 100", "device 2 true", "complete"), events)

        // a node that comes back unprovisioned after its update leaves the mesh
        ota.onDeviceStateUpdate(MeshUpdatingDevice().apply { meshAddress = 2; state = MeshUpdatingDevice.STATE_SUCCESS; additionalInformation = d.NODE_UNPROVISIONED }, null)
        // The node is removed from meshInfo, so looking up address 2 returns null.
        assertNull(app.meshInfo.getDeviceByMeshAddress(2))
    }
}
