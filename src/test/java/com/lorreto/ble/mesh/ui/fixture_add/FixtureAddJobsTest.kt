package com.lorreto.ble.mesh.ui.fixture_add

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.INfcTag
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.TagTechnology
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.main.MeshInNetwork
import com.base.mesh.api.model.PrivateDevice
import com.google.gson.JsonParser
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.WaitAnimationDialog
import com.lorreto.ble.mesh.dialogs.wait_animation.FixtureAddResultFragment
import com.lorreto.ble.mesh.ui.TestLights.advertising
import com.lorreto.ble.mesh.ui.fixture_add.bean.NfcDeviceBean
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.FixtureRelatedAddDialog
import com.lorreto.ble.mesh.ui.home.more.FixtureGroupMoreFragment
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.entity.AdvertisingDevice
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import com.telink.ble.mesh.foundation.event.BindingEvent
import com.telink.ble.mesh.foundation.event.ProvisioningEvent
import com.telink.ble.mesh.foundation.event.ScanEvent
import com.telink.mesh.j
import com.telink.mesh.v2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNfcAdapter
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Adding fixtures from the main screen's "+" menu: the scan lists what the mesh stand-in reports,
 * the chosen devices go to the add run with its progress page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class FixtureAddJobsTest {
    private val service get() = MeshService.getInstance()

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** The add page, opened from the "+" menu of the project used last. */
    private fun openAddPage(): MainProjectActivity {
        val activity = StartChainTest.startMain(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        activity.findViewById<View>(R.id.iv_add_fixture).performClick()
        idle()
        val menu = find(activity.supportFragmentManager, FixtureRelatedAddDialog::class.java)!!
        menu.dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_related_add_list).getChildAt(0).performClick()
        idle()
        assertEquals(R.id.fixtureAddFragment, currentDestination(activity))
        return activity
    }

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        manager.fragments.forEach { fragment ->
            if (type.isInstance(fragment)) return type.cast(fragment)
            find(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** The stand-in reports two lights to the add page; the page's rows after. */
    private fun reportTwoLights(activity: MainProjectActivity): List<View> {
        listOf(advertising(0x40), advertising(0x41)).forEach { service.onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, it)) }
        idle()
        return page(activity).findViewById<RecyclerView>(R.id.rv_device_list).rows()
    }

    /** Chooses the rows and starts the add. */
    private fun addChosen(activity: MainProjectActivity, rows: List<View>) {
        // the progress page animates without end: frames are to follow the clock, not push it on
        // (else the add's five-minute timeout passes within one idle)
        ShadowChoreographer.setPaused(true)
        rows.forEach { it.performClick() }
        page(activity).findViewById<View>(R.id.tv_right_function).performClick()
        idle()
    }

    /**
     * The provisioning run the app-id check would start, with the two lights taking part, as
     * FDSMeshApiTest drives it; then the app's own steps after it (publication, store, result).
     */
    private fun provisionBehindTheCheck(devices: List<AdvertisingDevice>) {
        val inNetwork = MeshInNetwork.instance
        @Suppress("UNCHECKED_CAST")
        (MeshInNetwork::class.java.getDeclaredField("inNetDeviceList").apply { isAccessible = true }
            .get(inNetwork) as MutableList<AdvertisingDevice>).addAll(devices)
        MeshInNetwork::class.java.getDeclaredMethod("startInNetWork").apply { isAccessible = true }.invoke(inNetwork)
        for (i in devices.indices) {
            val provisioning = (service.startedActions.last() as v2).provisioningDevice
            provisioning.deviceKey = ByteArray(16) { i.toByte() }
            provisioning.deviceCapability.b = 2
            service.onEventPrepared(ProvisioningEvent(this, ProvisioningEvent.EVENT_TYPE_PROVISION_SUCCESS, provisioning, "provisioned"))
            val binding = (service.startedActions.last() as j).bindingDevice
            binding.compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
            service.onEventPrepared(BindingEvent(this, BindingEvent.EVENT_TYPE_BIND_SUCCESS, binding, "bound"))
            idleMesh()
        }
    }

    private fun idleMesh() {
        shadowOf(MeshApp.getInstance().delayHandler.looper).idleFor(Duration.ofMillis(500))
        idle()
    }

    private val scanned get() = listOf(advertising(0x40), advertising(0x41))

    @Test
    fun twoScannedLightsAreListedChosenAndTheAddStarts() {
        val activity = openAddPage()
        val rows = reportTwoLights(activity)
        // a title row for the product, then the two lights
        assertEquals(3, rows.size)
        assertEquals(activity.getString(R.string.scene_control12, 2), page(activity).findViewById<TextView>(R.id.tv_search_count).text.toString())
        addChosen(activity, rows.drop(1))

        // the add starts with its progress page; the provisioning run itself stops at the app-id check
        // (no licence here; the run behind the check is FDSMeshApiTest's)
        assertNotNull(find(activity.supportFragmentManager, WaitAnimationDialog::class.java))
    }

    @Test
    fun theResultPageCountsTheAddedLightsWhichTheProjectKeeps() {
        val activity = openAddPage()
        addChosen(activity, reportTwoLights(activity).drop(1))
        provisionBehindTheCheck(scanned)
        // the lights are asked to publish their state; none answers, each times out in turn
        var result: FixtureAddResultFragment? = null
        repeat(100) { if (result == null) { idleMesh(); result = find(activity.supportFragmentManager, FixtureAddResultFragment::class.java) } }

        assertEquals(activity.getString(R.string.scene_word40, 2, 2), result!!.requireView().findViewById<TextView>(R.id.tv_tip).text.toString())
        val macs = listOf("A4:C1:38:00:00:40", "A4:C1:38:00:00:41")
        assertEquals(macs, BoxMultiHelper.queryFixtureNodeList(projectId()).filter { !it.isGroup }.map { it.macAddress }.sorted())
        val nodes = JsonParser.parseString(FDSMeshApi.getInstance().getCurrentMeshJson()).asJsonObject.getAsJsonArray("nodes")
        assertEquals(macs, nodes.map { it.asJsonObject["macAddress"].asString })
    }

    @Test
    fun addingFromAGroupsPagePutsTheLightsInTheGroup() {
        val activity = StartChainTest.startMain(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        val projectId = projectId()
        val meshGroup = FDSMeshApi.getInstance().createGroup("Stage")!!
        val group = FixtureNode().apply { initGroupNode(projectId, "Stage", meshGroup.address) }
        group.syncFixtureNode2DataBase()
        // the group's "more" page, opened as the main list opens it, then its Bluetooth add
        val mainPage = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        activity.viewModel.switchToFragment(mainPage, R.id.fixtureGroupMoreFragment, Bundle().apply { putParcelable("data", group) })
        idle()
        val more = find(activity.supportFragmentManager, FixtureGroupMoreFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.rv)
        more.rows()[1].performClick()
        idle()
        assertEquals(R.id.fixtureAddFragment, currentDestination(activity))
        addChosen(activity, reportTwoLights(activity).drop(1))
        provisionBehindTheCheck(scanned)
        // the phone is connected to the mesh through the first new light
        service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, FDSMeshApi.getInstance().getFDSNodes().first().meshAddress))

        // the lights answer what the app asks in turn: their states, the publication set, then
        // the subscription to the group, until both lights are kept in the group (the app
        // subscribes them one after the other on a worker thread, so a count of rounds is no wait)
        val local = MeshApp.getInstance().meshInfo.localAddress
        fun lights() = BoxMultiHelper.queryFixtureNodeList(projectId).filter { !it.isGroup }
        for (round in 0 until 400) {
            idleMesh()
            if (lights().let { it.size == 2 && it.all { light -> light.parentAddress == meshGroup.address } }) break
            val asked = service.reliableMessage
            when (asked?.opcode) {
                null -> Thread.sleep(25)
                Opcode.G_ONOFF_GET -> FDSMeshApi.getInstance().getFDSNodes()
                    .forEach { service.receiveNotification(it.meshAddress, local, Opcode.G_ONOFF_STATUS, byteArrayOf(1)) }
                Opcode.CFG_MODEL_PUB_SET ->
                    service.receiveNotification(asked.destinationAddress, local, Opcode.CFG_MODEL_PUB_STATUS, byteArrayOf(0) + asked.params)
                Opcode.CFG_MODEL_SUB_ADD ->
                    service.receiveNotification(asked.destinationAddress, local, Opcode.CFG_MODEL_SUB_STATUS, byteArrayOf(0) + asked.params)
            }
        }
        val lights = lights()
        assertEquals(listOf(group.id to meshGroup.address, group.id to meshGroup.address), lights.map { it.parentId to it.parentAddress })
        assertEquals(lights.map { it.address }.sorted(), FDSMeshApi.getInstance().getGroupFDSNodes(meshGroup.address).map { it.meshAddress }.sorted())
    }

    private fun projectId() = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id

    @Test
    fun withNothingFoundThePageSaysSo() {
        val activity = openAddPage()
        val list = page(activity).findViewById<RecyclerView>(R.id.rv_device_list)
        assertEquals(listOf(activity.getString(R.string.fixture_add_empty_tip)), list.rows().flatMap { texts(it) })
        assertEquals(activity.getString(R.string.scene_control12, 0), page(activity).findViewById<TextView>(R.id.tv_search_count).text.toString())
    }

    @Test
    fun theNfcShortcutAndATagStartTheSameAdd() {
        val app = RuntimeEnvironment.getApplication()
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val controller = StartChainTest.startMainController(
            Intent(app, MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        val activity = controller.get()
        // the launcher shortcut the app publishes, handed to the running main screen
        controller.newIntent(ShortcutManagerCompat.getDynamicShortcuts(app).single { it.id == "shortcut_id_nfc_add" }.intent)
        idle()
        assertEquals(R.id.fixtureNfcAddFragment, currentDestination(activity))
        val device = advertising(0x40)
        service.onEventPrepared(ScanEvent(this, ScanEvent.EVENT_TYPE_DEVICE_FOUND, device))
        idle()

        // a tag whose record holds the light's MAC, bytes 2..7 in reverse; it takes what the page writes to it
        val written = mutableListOf<NdefMessage>()
        val tagService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(INfcTag::class.java)) { _, method, args ->
            if (method.name == "ndefWrite") written += args[1] as NdefMessage
            when (method.returnType) { Int::class.javaPrimitiveType -> 0; Boolean::class.javaPrimitiveType -> true; else -> null }
        } as INfcTag
        val record = NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0),
            byteArrayOf(0, 0, 0x40, 0x00, 0x00, 0x38, 0xC1.toByte(), 0xA4.toByte()))
        val extras = Bundle().apply {
            putParcelable(Ndef.EXTRA_NDEF_MSG, NdefMessage(record))
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 128)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE)
            putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
        }
        val tag = Tag(byteArrayOf(1, 2, 3, 4), intArrayOf(TagTechnology.NDEF), arrayOf(extras), 1, 0L, tagService)
        // Robolectric's connect() leaves the tag unconnected; the tag service marks it so on a device
        tag.setConnectedTechnology(TagTechnology.NDEF)
        controller.newIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
        idle()

        // the light is told to reset its Bluetooth (B0 A0 FF and the check byte), listed by the name it
        // advertises, and handed to the add run (linking; the run stops at the app-id check)
        assertEquals(listOf(0xB0, 0xA0, 0xFF, 0xB0), written.single().records.single().payload.map { it.toInt() and 0xFF })
        val nfcPage = find(activity.supportFragmentManager, FixtureNfcAddFragment::class.java)!!
        val listed = nfcPage.viewModel.nfcDeviceList.single()
        assertEquals(device, listed.advertisingDevice)
        assertEquals(NfcDeviceBean.NFC_LINK_STATUS, listed.status)
        assertEquals(listOf(listed.deviceName), texts(nfcPage.requireView().findViewById<RecyclerView>(R.id.rv).rows()[0]).take(1))
    }

    private fun page(activity: MainProjectActivity): View = find(activity.supportFragmentManager, FixtureAddFragment::class.java)!!.requireView()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
