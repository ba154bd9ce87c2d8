/*
 * Three kinds of test share this class. The add-screen tests start an activity and feed it what
 * the mesh layer would send, by posting scan, provisioning and binding events to MeshService. They
 * then pump both the main looper and the mesh app's delay-handler looper until the stored nodes or
 * the dialog text show the result. The NFC tests build a tag whose service is a proxy, deliver it
 * as a new intent and read back what the screen wrote to it as unsigned byte lists. The QR scan
 * test follows started intents from activity to activity, and the last four tests call a camera
 * analyser or the scan-list adapter directly.
 */
package com.lorreto.ble.mesh.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import android.net.Uri
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.base.mesh.api.main.MeshInNetwork
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.MineBox
import com.lorreto.ble.database.table.LightDeviceBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.bean.OSSShareSceneBean
import com.lorreto.ble.mesh.dialog.AddDeviceDialog
import com.lorreto.ble.mesh.dialog.BlackHintDialog
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.qrcode.ScanQrCodeActivity
import com.lorreto.ble.mesh.qrcode.analyser.QRCodeAnalyser
import com.lorreto.ble.mesh.qrcode.analyser.QRCodeZxingUseAnalyser
import com.lorreto.ble.mesh.ui.adapter.AddDeviceAdapter
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.TestLights.advertising
import com.lorreto.ble.mesh.ui.home.MineFragment
import com.lorreto.ble.mesh.ui.light.AddDeviceActivity
import com.lorreto.ble.mesh.ui.light.NfcAddDeviceActivity
import com.lorreto.ble.mesh.ui.light.NfcDMXConfigActivity
import com.lorreto.ble.mesh.ui.light.ProjectFavoritesActivity
import com.lorreto.ble.mesh.ui.project.util.ContentCoverUtil
import com.lorreto.ble.mesh.util.QRCodeUtil
import com.lorreto.ble.mesh.util.SpUtils
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import com.telink.mesh.j
import com.telink.mesh.v2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import java.io.File
import java.lang.reflect.Proxy
import java.nio.ByteBuffer
import java.time.Duration

/**
 * The older add screens: the Bluetooth and NFC adds the older project screen opens, the NFC DMX
 * set-up of the older home tab and the older "Mine" tab's QR scan. Scans and provisioning stop at
 * the app-id check; what the mesh layer would deliver after it is handed to the mesh stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
// the QR test draws and reads back a real QR image
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyAddTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read anew on each use; its startedActions list is where provisionBehindTheCheck finds the
     * actions the app has started.
     */
    private val service get() = MeshService.getInstance()

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /**
     * single throws unless the database holds exactly one project with this title.
     */
    private fun projectId() = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id

    /**
     * Posts a device-found scan event straight into MeshService, as the scanner would, and idles
     * so the screen's list has updated before the test reads it.
     */
    private fun found(device: AdvertisingDevice) {
        service.onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, device))
        idle()
    }

    /** The provisioning run the app-id check would start, with the light taking part, as FDSMeshApiTest drives it. */
    private fun provisionBehindTheCheck(device: AdvertisingDevice) {
        val inNetwork = MeshInNetwork.instance
        // Reflection reaches MeshInNetwork's private device list and its private startInNetWork,
        // so the device enters the in-network run directly.
        @Suppress("UNCHECKED_CAST")
        (MeshInNetwork::class.java.getDeclaredField("inNetDeviceList").apply { isAccessible = true }
            .get(inNetwork) as MutableList<AdvertisingDevice>).add(device)
        MeshInNetwork::class.java.getDeclaredMethod("startInNetWork").apply { isAccessible = true }.invoke(inNetwork)
        // Each step of the run adds an action to startedActions; the newest action is cast to v2
        // only to take its provisioningDevice.
        val provisioning = (service.startedActions.last() as v2).provisioningDevice
        // Fills in the device key (16 bytes, each 1) and the capability field before reporting
        // success, so the success handling finds both set.
        provisioning.deviceKey = ByteArray(16) { 1 }
        provisioning.deviceCapability.b = 2
        service.onEventPrepared(ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, provisioning, "provisioned"))
        // Read after the success event has been handled: by then the newest started action must be
        // the one cast to j, for its bindingDevice.
        val binding = (service.startedActions.last() as j).bindingDevice
        // Gives the bound node the composition data parsed from the cps bytes that
        // PrivateDevice.LIGHT carries, before bind success is reported.
        binding.compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
        service.onEventPrepared(BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_SUCCESS, binding, "bound"))
    }

    /**
     * Moves the mesh app's delay-handler looper on by 500 ms, then idles the main looper, because
     * mesh work and screen updates run on different loopers.
     */
    private fun idleMesh() {
        shadowOf(MeshApp.getInstance().delayHandler.looper).idleFor(Duration.ofMillis(500))
        idle()
    }

    /**
     * Polls for up to 100 rounds, so value has up to 50 s of delay-handler time (100 × 500 ms) to
     * turn non-null before the test fails.
     */
    private fun <T> awaitMesh(value: () -> T?): T {
        repeat(100) { idleMesh(); value()?.let { return it } }
        throw AssertionError("the add did not end")
    }

    private fun storedMacs(projectId: Long) = BoxMultiHelper.queryFixtureNodeList(projectId).filter { !it.isGroup }.map { it.macAddress }

    /**
     * Turns on all three NFC switches Robolectric checks: the hardware flag, the system feature in
     * the package manager and the adapter's enabled state.
     */
    private fun nfcOn() {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
    }

    /** The NFC DMX page as the older home tab's NFC entry opens it, NFC on and its guide seen on an earlier visit. */
    private fun openDmxPage(): ActivityController<NfcDMXConfigActivity> {
        nfcOn()
        SpUtils.encode("nfc_config_guide_shown", true)
        val controller = Robolectric.buildActivity(NfcDMXConfigActivity::class.java, Intent(app, NfcDMXConfigActivity::class.java)).setup()
        idle()
        return controller
    }

    /** A tag brought to the phone, holding [payload]; what the screen writes to it goes to [written]. */
    private fun tagIntent(payload: ByteArray, written: MutableList<NdefMessage>): Intent {
        // The tag's service is a dynamic proxy of INfcTag. An ndefWrite call keeps its second
        // argument, the NdefMessage, in written. Calls returning int get 0, calls returning
        // boolean get true, and every other call gets null.
        val tagService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
            if (method.name == "ndefWrite") written += args[1] as NdefMessage
            when (method.returnType) { Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> true; else -> null }
        } as INfcTag
        val extras = Bundle().apply {
            // The tag already holds one well-known text record with an empty id and the given
            // payload, which is what the screen reads as the tag's NDEF message.
            putParcelable(Ndef.EXTRA_NDEF_MSG, NdefMessage(NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), payload)))
            // A max length of 128, the read-write state and type 2 describe an NDEF tag that can
            // be written, so the screen's write goes through to ndefWrite.
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 128)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE)
            putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
        }
        val tag = Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 1, 0L, tagService)
        // Robolectric's connect() leaves the tag unconnected; the tag service marks it so on a device
        tag.setConnectedTechnology(TagTechnology.NDEF)
        // The test delivers this through controller.newIntent, the way a tag discovery reaches an
        // activity that is already open.
        return Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
    }

    /**
     * Measures at 1080 px wide and up to 1920 px tall, then lays out, so only the rows that fit
     * that height become children and are returned.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Masks each byte with 0xFF so payloads compare as 0 to 255: byte 0xB0 is -80 as a Kotlin
     * Byte, and -80 and 0xFF gives 176, which is 0xB0.
     */
    private val NdefMessage.payloads get() = records.map { r -> r.payload.map { it.toInt() and 0xFF } }

    @Test
    fun olderBleAddListsAScannedLightAndAddsItToTheProject() {
        val projectId = projectId()
        // the intent the older project screen's add menu builds
        val intent = Intent(app, AddDeviceActivity::class.java).putExtra("id", projectId)
        val activity = Robolectric.buildActivity(AddDeviceActivity::class.java, intent).setup().get()
        idle()
        val light = advertising(0x40)
        found(light)

        // The row is found by the name ContentCoverUtil builds from the light's address and
        // "0102", the same name the list shows.
        val name = ContentCoverUtil.getDeviceName(light.device.address, "0102")
        assertEquals(activity.getString(R.string.scene_control12, 1), activity.findViewById<TextView>(R.id.tv_search_count).text.toString())
        // The row is tapped before add-all; single() fails if the name appears on no row or on
        // several.
        activity.findViewById<RecyclerView>(R.id.rv_light_device).rows().single { name in texts(it) }.performClick()
        activity.findViewById<View>(R.id.tv_add_all_device).performClick()
        idle()
        // Drives provisioning and binding for the listed light, which the add-all tap leaves
        // waiting at the app-id check.
        provisionBehindTheCheck(light)

        // the light is asked to publish its state; it does not answer and the wait times out
        val dialog = activity.supportFragmentManager.findFragmentByTag("ProDialog") as AddDeviceDialog
        val done = activity.getString(R.string.scene_word40, 1, 1)
        awaitMesh { dialog.dialog!!.findViewById<TextView>(R.id.tv_show).text.toString().takeIf { it == done } }
        // Exactly this one light must be stored as a node of the project, and the current mesh
        // JSON must name its address.
        assertEquals(listOf(light.device.address), storedMacs(projectId))
        assertTrue(FDSMeshApi.getInstance().getCurrentMeshJson().contains(light.device.address))
    }

    @Test
    fun olderNfcAddResetsTheTaggedLightAndAddsItOnceScanned() {
        nfcOn()
        val projectId = projectId()
        val controller = Robolectric.buildActivity(
            NfcAddDeviceActivity::class.java, Intent(app, NfcAddDeviceActivity::class.java).putExtra("id", projectId)
        ).setup()
        val activity = controller.get()
        idle()
        val light = advertising(0x40)
        // The light is scanned before the tag arrives, so the screen already knows it when the tag
        // is read.
        found(light)

        // the tag's record holds the light's MAC, bytes 2..7 in reverse
        val written = mutableListOf<NdefMessage>()
        // The tag carries 0x40, the same value advertising was given above, so its reversed bytes
        // 2 to 7 name the scanned light.
        controller.newIntent(tagIntent(byteArrayOf(0, 0, 0x40, 0x00, 0x00, 0x38, 0xC1.toByte(), 0xA4.toByte()), written))
        idle()
        // the light is told to reset its Bluetooth (B0 A0 FF and the check byte) and goes to the add run
        assertEquals(listOf(listOf(0xB0, 0xA0, 0xFF, 0xB0)), written.single().payloads)
        // The tag adds one entry to the view model's NFC list, at status 1 before the run; the
        // same object is checked again later and must then be at status 2.
        val listed = activity.viewModel.nfcDeviceList.single()
        assertEquals(1, listed.status)
        provisionBehindTheCheck(light)

        // Pumps both loopers until the project has a stored node.
        awaitMesh { storedMacs(projectId).takeIf { it.isNotEmpty() } }
        assertEquals(listOf(light.device.address), storedMacs(projectId))
        assertEquals(2, listed.status)
        val row = activity.findViewById<RecyclerView>(R.id.rv_nfc_lights).rows().single()
        assertTrue(texts(row).contains(ContentCoverUtil.getDeviceName(light.device.address, "0102")))
    }

    @Test
    fun olderNfcAddDeletesTheChosenWaitingLightWhenAnotherIsTaggedMeanwhile() {
        nfcOn()
        val controller = Robolectric.buildActivity(
            NfcAddDeviceActivity::class.java, Intent(app, NfcAddDeviceActivity::class.java).putExtra("id", projectId())
        ).setup()
        val activity = controller.get()
        idle()
        // lights the scan has not found yet wait in the list; the first tagged is chosen for deletion
        controller.newIntent(tagIntent(byteArrayOf(0, 0, 0x40, 0x00, 0x00, 0x38, 0xC1.toByte(), 0xA4.toByte()), mutableListOf()))
        idle()
        // Tapping the row's status view chooses this light and opens the delete confirmation.
        activity.findViewById<RecyclerView>(R.id.rv_nfc_lights).rows().single().findViewById<View>(R.id.status_view).performClick()
        // another is tagged before the deletion is confirmed, and goes to the top of the list
        controller.newIntent(tagIntent(byteArrayOf(0, 0, 0x41, 0x00, 0x00, 0x38, 0xC1.toByte(), 0xA4.toByte()), mutableListOf()))
        // The confirmation must delete the light chosen earlier, now at position 1, and not
        // whatever is at position 0 when the dialog is confirmed.
        idle()
        (ShadowDialog.getLatestDialog() as BlackHintDialog).findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()

        // Only the light from the second tag remains, its MAC built from bytes 2 to 7 reversed.
        assertEquals(listOf("A4:C1:38:00:00:41"), activity.viewModel.nfcDeviceList.map { it.deviceMacAddress })
    }

    @Test
    fun nfcDmxSetUpWritesTheSettingsToEachTaggedLightNumberingThemInTurn() {
        val controller = openDmxPage()
        val activity = controller.get()
        activity.findViewById<View>(R.id.btn_config).performClick()
        idle()

        val first = mutableListOf<NdefMessage>()
        controller.newIntent(tagIntent(byteArrayOf(0), first))
        idle()
        // the dialog gets ready for the next light after a second
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val second = mutableListOf<NdefMessage>()
        controller.newIntent(tagIntent(byteArrayOf(0), second))
        idle()

        // DMX address 1 (low byte first), mode 1; light number 1, then 2; CRMX reset; each with its check byte
        val dmx = listOf(0xB1, 0x01, 0x00, 0x01, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF)
        val crmx = listOf(0xB6, 0xFF, 0xFF, 0x01)
        // Each tag gets one message of three records, and dropLast(1) strips each record's check
        // byte so that only the settings are compared. With the defaults, DMX address 1 is sent as
        // 0x01 0x00, and the light number rises from 1 to 2 between the two tags.
        assertEquals(listOf(dmx, listOf(0xB3, 0x01, 0x00, 0xFF, 0xFF, 0xFF, 0xFF), crmx), first.single().payloads.map { it.dropLast(1) })
        assertEquals(listOf(dmx, listOf(0xB3, 0x02, 0x00, 0xFF, 0xFF, 0xFF, 0xFF), crmx), second.single().payloads.map { it.dropLast(1) })
    }

    @Test
    fun nfcDmxSteppersReachTheLastAddressAndLightNumber() {
        val controller = openDmxPage()
        val activity = controller.get()
        // Lays out rv_data so that any controls its rows hold exist as views before the lookups by
        // id below.
        activity.findViewById<RecyclerView>(R.id.rv_data).rows()
        // "+" pressed past each limit: DMX address 1-512, light number 1-2048
        repeat(520) { activity.findViewById<View>(R.id.dmx_address_control).findViewById<View>(R.id.iv_add).performClick() }
        repeat(2050) { activity.findViewById<View>(R.id.light_number_control).findViewById<View>(R.id.iv_add).performClick() }
        activity.findViewById<View>(R.id.btn_config).performClick()
        idle()
        val written = mutableListOf<NdefMessage>()
        controller.newIntent(tagIntent(byteArrayOf(0), written))
        idle()

        // DMX address 512 and light number 2048, low byte first
        val payloads = written.single().payloads
        // 512 is 0x0200, sent low byte first as 0x00 0x02; 2048 is 0x0800, sent as 0x00 0x08.
        assertEquals(listOf(0xB1, 0x00, 0x02), payloads[0].take(3))
        assertEquals(listOf(0xB3, 0x00, 0x08), payloads[1].take(3))
    }

    @Test
    fun olderQrScanOfASharedSceneAddsItToTheFavourites() {
        // Signs up first, so the share upload and the favourites page below run as that user.
        runBlocking { signUp() }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // a scene someone shared: its data on the file store, its record on the server
        var shared: String? = null
        // Uploads empty scene JSON together with its record; the callback's id is what the QR code
        // will carry, and only a successful upload sets it.
        CommonViewModel().uploadShareStudioSceneToOss("{}", "stage-right.json", OSSShareSceneBean(sceneName = "Stage right", sceneTime = "2026-12-16")) { id, ok, _ ->
            if (ok) shared = id
        }
        val sceneId = awaitMain { shared }
        val image = File(app.cacheDir, "scene.png").apply {
            // The id is drawn as a 400 × 400 QR image and saved as a PNG in the cache for the
            // album pick below.
            outputStream().use { QRCodeUtil.createQRImage(sceneId, 400, 400).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // the "Mine" tab's scan button
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle()
        main.findViewById<View>(R.id.ly_my).performClick()
        idle()
        (main.supportFragmentManager.findFragmentById(R.id.fl_main) as MineFragment).requireView().findViewById<View>(R.id.iv_scan).performClick()
        // started() takes started intents until it meets the scanner's, and fails if none is left.
        val scanIntent = started(ScanQrCodeActivity::class.java)
        val scan = Robolectric.buildActivity(ScanQrCodeActivity::class.java, scanIntent).setup().get()
        idle()

        // no camera here: the code is read from an album image
        scan.findViewById<View>(R.id.select_pic).performClick()
        idle()
        // The album pick is started for a result; answering it with the PNG's file URI hands the
        // image to the scanner.
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val favouritesIntent = awaitMain { startedOrNull(ProjectFavoritesActivity::class.java) }
        assertEquals(2, favouritesIntent.getIntExtra("source", 0))

        val favourites = Robolectric.buildActivity(ProjectFavoritesActivity::class.java, favouritesIntent).setup().get()
        val list = favourites.findViewById<RecyclerView>(R.id.rv_project_scene)
        // On each poll the list is laid out again and its texts are read, until a row shows the
        // shared scene's name.
        awaitMain { list.rows().flatMap { texts(it) }.takeIf { "Stage right" in it } }
    }

    @Test
    fun theCameraScanReadsACodeFromFramesWhoseRowsArePadded() {
        // a camera's Y plane often pads each row: here 200 pixels wide, rows 256 bytes apart
        val code = QRCodeWriter().encode("scene-42", BarcodeFormat.QR_CODE, 200, 200)
        // The buffer is 256 × 199 + 200 = 51,144 bytes: every row except the last is followed by
        // 56 bytes of padding.
        val y = ByteArray(256 * 199 + 200)
        // Dark modules become 0 and light ones -1, which is 0xFF read as an unsigned luminance
        // value.
        for (row in 0 until 200) for (col in 0 until 200) y[row * 256 + col] = if (code[col, row]) 0 else -1
        // The plane proxy answers the buffer, a row stride of 256, and 1 for every other call,
        // pixel stride included.
        val plane = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy.PlaneProxy::class.java)) { _, method, _ ->
            when (method.name) { "getBuffer" -> ByteBuffer.wrap(y); "getRowStride" -> 256; else -> 1 }
        } as ImageProxy.PlaneProxy
        // The frame proxy reports YUV_420_888 at 200 × 200 with the one plane; every other call
        // gives null.
        val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) {
                "getFormat" -> ImageFormat.YUV_420_888; "getWidth", "getHeight" -> 200; "getPlanes" -> arrayOf(plane); else -> null
            }
        } as ImageProxy
        var read: String? = null
        // With the 256 stride, row 2, column 5 sits at 2 × 256 + 5 = 517; reading with the width
        // as stride (2 × 200 + 5 = 405) would land on row 1, column 149 instead.
        QRCodeZxingUseAnalyser { read = it }.analyze(frame)
        assertEquals("scene-42", read)
    }

    @Test
    fun theOlderCameraAnalyserHandsBackAFrameThatHoldsAnImage() {
        val image = object : Image() {
            override fun getFormat() = ImageFormat.YUV_420_888
            override fun getWidth() = 1
            override fun getHeight() = 1
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = emptyArray<Image.Plane>()
            override fun close() {}
        }
        var closed = false
        // Only getImage and close are answered; close records that the analyser released the
        // frame.
        val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
            when (method.name) { "getImage" -> image; "close" -> { closed = true; null }; else -> null }
        } as ImageProxy
        QRCodeAnalyser { _, _, _ -> }.analyze(frame)
        // CameraX sends no further frame until this one is closed
        assertTrue(closed)
    }

    @Test
    fun theScanListKeepsEachProductsHeaderAboveItsLights() {
        // one product's name is the other's with more after a space, which sorts before "-"
        MineBox.lightDeviceBox().put(listOf(LightDeviceBean(productName = "Tube", radioId = "0A01", productImage = ""),
            LightDeviceBean(productName = "Tube Pro", radioId = "0A02", productImage = "")))
        val adapter = AddDeviceAdapter()
        // Devices are added by type, matching the stored beans' radio ids 0A01 and 0A02, so they
        // are listed under Tube and Tube Pro.
        adapter.addDevices(deviceAddress = "A4:C1:38:00:00:01", type = "0A01", isType = false, isCheck = false)
        adapter.addDevices(deviceAddress = "A4:C1:38:00:00:02", type = "0A02", isType = false, isCheck = false)
        // Plain string order would put Tube Pro before Tube-0001, because a space (0x20) sorts
        // before a dash (0x2D), and that would split Tube's header from its light.
        assertEquals(listOf("Tube", "Tube-0001", "Tube Pro", "Tube Pro-0002"), adapter.getDevList().map { it.deviceName })
    }

    @Test
    fun theScanListDropsLightsAlreadyInTheNetworkKeepingTheHeaderWhileAnyIsLeft() {
        MineBox.lightDeviceBox().put(LightDeviceBean(productName = "Tube", radioId = "0A01", productImage = ""))
        val adapter = AddDeviceAdapter()
        val macs = listOf("A4:C1:38:00:00:01", "A4:C1:38:00:00:02")
        macs.forEach { adapter.addDevices(deviceAddress = it, type = "0A01", isType = false, isCheck = false) }
        val inNetwork = { mac: String -> mutableListOf(FDSNodeInfo(NodeInfo().apply { macAddress = mac })) }
        // the first listed light shares its address with the header
        adapter.removeItemAtInNetWork(inNetwork(macs[0]))
        // Removing the first light must keep the header, which shares that light's address, while
        // Tube-0002 remains.
        assertEquals(listOf("Tube", "Tube-0002"), adapter.getDevList().map { it.deviceName })
        adapter.removeItemAtInNetWork(inNetwork(macs[1]))
        assertEquals(emptyList<String>(), adapter.getDevList().map { it.deviceName })
    }

    /**
     * Takes started intents one by one until one targets type; each non-matching intent taken on
     * the way is discarded, and null means none was left.
     */
    private fun startedOrNull(type: Class<out Activity>): Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    private fun started(type: Class<out Activity>): Intent = startedOrNull(type) ?: throw AssertionError("${type.simpleName} was not started")
}
