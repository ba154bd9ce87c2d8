/*
 * Robolectric tests drive the app's firmware screens end to end: they open the main screen, add a
 * light at mesh address 2, and open its firmware page. They then play the light's side by feeding
 * replies to MeshService.receiveNotification. `frames` records what the app sends, as pairs whose
 * first element is the destination address. It also records the SDK calls it makes, as a name with
 * its argument list. A test reads the OTA listener out of those recorded arguments and reports
 * progress and success through it. Every wait goes through `await`, which keeps idling the main
 * looper and polling until the expected value shows up.
 */
package com.lorreto.ble.mesh.ui.firmware

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.listener.MeshOtaListener
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.dialogs.FirmwareUpdateDialog
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.api.FDSMeshApi
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.foundation.MeshService
import com.lorreto.ble.mesh.ktx.toOTAHelpModel
import com.lorreto.ble.mesh.net.signUp
import com.lorreto.ble.mesh.ui.remote_help.RemoteConfig
import com.lorreto.ble.mesh.ui.remote_help.controller.PassivityRemoteController
import com.lorreto.ble.mesh.ui.remote_help.model.OTAHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.RemoteHelpModel
import com.lorreto.ble.mesh.ui.remote_help.model.WebSocketChildDataBean
import com.lorreto.ble.mesh.ui.remote_help.types.RemoteOrderTypes
import com.lorreto.ble.mesh.ui.remote_help.ui.PassivityHelpDialog
import com.lorreto.ble.mesh.ui.remote_help.ui.RemoteHelpCreateDialog
import com.lorreto.ble.mesh.ui.remote_help.websocket.WebSocketTool
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The firmware page from a fixture's menu in the list: the light's version (its reply to the
 * version query) against the server's, the newer image downloaded from the server and handed to
 * the OTA start, and the update's progress and end on the page. The OTA itself stops at the
 * app-id check, so the stack's reports are given to the listener the app handed over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class UpdateFirmwareFragmentTest {
    /**
     * A fresh recorder for each test, since JUnit builds a new instance per test method; every
     * test starts it only after the main screen is open.
     */
    private val frames = MeshFrames()

    /**
     * Runs even when an assertion fails, so a recorder from one test never stays active into the
     * next.
     */
    @After
    fun tearDown() = frames.stop()

    @Test
    fun theLightsFirmwareIsComparedDownloadedAndUpdated() {
        // The main screen opens first; `frames.start()` comes after it, and `addLight` after that,
        // which is the order every test here keeps.
        val activity = openMain()
        frames.start()
        val node = addLight(activity)

        openFirmwarePage(activity, node)
        assertEquals(R.id.updateFirmwareFragment, currentDestination(activity))
        // the page asks the light for its version; the light answers version 10, no PA board
        await { frames.sends.firstOrNull { it.first == 2 } }
        // Answers as address 2, the light added above; per the test's comment this says version
        // 10, and the server's image is version 12.
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        // Row 0 exists only once the list has bound the light's entry, so its absence keeps
        // `await` polling.
        val row = await { rows.getChildAt(0) }
        // 0xC is 12 in hexadecimal, the same number as the v12 image named below and the
        // `deviceBleVersion` checked at the end.
        assertEquals(activity.getString(R.string.fireware_word24) + "0xC", row.findViewById<TextView>(R.id.tv_ble_firmware_version).text.toString())
        val update = row.findViewById<TextView>(R.id.tv_update_ble_firmware)
        assertTrue(update.isEnabled)

        // update: confirmed, the image comes from the server and is handed to the OTA start
        update.performClick()
        idle()
        // Confirms the update prompt with its right-hand button; the `!!` make the test fail at
        // once if the prompt or its dialog is missing.
        find<CommonOptionHintDialog>(activity.supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        idle()
        val progress = find<FirmwareUpdateDialog>(activity.supportFragmentManager)!!
        // Each recorded call holds the method name and its arguments; here they are the image, the
        // node and the listener, in that order.
        val start = await { frames.calls.firstOrNull { it.first == "startOTAWithOtaData" } }.second
        // The downloaded image must equal, byte for byte, the image `firmwareImage` rebuilds from
        // the file name.
        assertArrayEquals(firmwareImage("lt60bi-bt-v12.bin"), start[0] as ByteArray)
        assertEquals(2, (start[1] as FDSNodeInfo).meshAddress)

        // the stack's progress and end, as the page shows them
        val listener = start[2] as MeshOtaListener
        // The listener is the app's own, so calling it plays the stack's report; `idle()` then
        // lets the posted UI update run.
        listener.onProgress(40)
        idle()
        val ring = progress.binding.circularProgress
        // The ring's progress is read from its private field by reflection; 40f must equal the 40
        // reported just above.
        assertEquals(40f, ring.javaClass.getDeclaredField("progress").apply { isAccessible = true }.getFloat(ring))
        listener.onSuccess()
        idle()
        val done = activity.getString(R.string.word_light_fixture_75)
        // `takeIf` ends the wait only when the latest toast is the success text, so an earlier
        // toast of another kind does not satisfy it.
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == done } }
        // After success the adapter's first item carries version 12, the version of the image just
        // sent.
        assertEquals(12, (rows.adapter as com.lorreto.ble.mesh.ui.firmware.adapter.UpdateFirmwareAdapter).items[0].deviceBleVersion)
    }

    @Test
    fun theLightsMcuFirmwareIsReadComparedAndUpdated() {
        // the MCU entry comes with the product catalogue the app loads at its start
        await { com.lorreto.ble.mesh.util.SpUtils.decodeLong("key_product_last_timestamp").takeIf { it != 0L } }
        val activity = openMain()
        frames.start()
        // An LT-120 RGB with radio id 0202, in place of the default LT-60 Bi with radio id 0101,
        // so the catalogue's MCU entry applies to it.
        val node = addLight(activity, "LT-120 RGB", "0202")

        openFirmwarePage(activity, node)
        // the light answers its Bluetooth version (12, the newest), then its MCU version 0.05
        await { frames.sends.firstOrNull { it.first == 2 } }
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 12, 0, 0, 0))
        // The second recorded frame is the MCU query, which the page sends only after the
        // Bluetooth answer; the MCU reply is injected after it.
        await { frames.sends.getOrNull(1) }
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x30, 0, 5, 1, 0, 0, 0))
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        // The wait is for a row whose MCU button is already enabled, because the row can be bound
        // before the MCU answer is applied.
        val row = await { rows.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.tv_update_mcu_firmware).isEnabled } }
        assertTrue(row.findViewById<TextView>(R.id.tv_firmware_version_description).text.endsWith(activity.getString(R.string.fireware_word27) + "0.05"))
        // The light reported Bluetooth version 12, the newest, so only the MCU update stays
        // enabled.
        assertTrue(!row.findViewById<TextView>(R.id.tv_update_ble_firmware).isEnabled)

        row.findViewById<View>(R.id.tv_update_mcu_firmware).performClick()
        idle()
        find<CommonOptionHintDialog>(activity.supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        idle()
        val start = await { frames.calls.firstOrNull { it.first == "startMcuOTAWithOtaData" } }.second
        assertArrayEquals(firmwareImage("lt120-mcu-v07.bin"), start[0] as ByteArray)
        // The MCU start takes its arguments in a different order from the Bluetooth one: the node
        // is at index 2 and the listener at index 3.
        assertEquals(2, (start[2] as FDSNodeInfo).meshAddress)
        (start[3] as MeshOtaListener).onSuccess()
        idle()
        val done = activity.getString(R.string.word_light_fixture_75)
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == done } }
        // The MCU version becomes 7, the version of the lt120-mcu-v07 image just sent.
        assertEquals(7, (rows.adapter as com.lorreto.ble.mesh.ui.firmware.adapter.UpdateFirmwareAdapter).items[0].deviceMCUVersion)
    }

    @Test
    fun leavingTheAppMidUpdateAndComingBackGoesOnWithTheSameTransfer() {
        // The activity is started through its controller so the test can drive pause, stop,
        // restart and resume by hand.
        val controller = StartChainTest.startMainController(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        val activity = controller.get().also { it.viewModel.isStudioNeedReloadCheck = false }
        frames.start()
        openFirmwarePage(activity, addLight(activity))
        await { frames.sends.firstOrNull { it.first == 2 } }
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        await { activity.findViewById<RecyclerView>(R.id.rv).getChildAt(0) }.findViewById<View>(R.id.tv_update_ble_firmware).performClick()
        idle()
        find<CommonOptionHintDialog>(activity.supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        // There is no `idle()` after the confirm click, because `await` idles on every round until
        // the OTA start has been recorded.
        val listener = await { frames.calls.firstOrNull { it.first == "startOTAWithOtaData" } }.second[2] as MeshOtaListener
        listener.onProgress(40)

        // the user leaves the app and comes back while the light takes its image
        controller.pause().stop()
        idle()
        controller.restart().start().resume()
        idle()
        // Exactly one start call after returning: the transfer in flight goes on, and coming back
        // did not begin a second one.
        assertEquals(1, frames.calls.count { it.first == "startOTAWithOtaData" })
        listener.onSuccess()
        val done = activity.getString(R.string.word_light_fixture_75)
        await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == done } }
    }

    @Test
    fun updatingAllOfAGroupsLightsGivesALightItsMcuFirmwareAfterItsBluetoothFirmware() {
        await { com.lorreto.ble.mesh.util.SpUtils.decodeLong("key_product_last_timestamp").takeIf { it != 0L } }
        val activity = openMain()
        frames.start()
        // two LT-120 RGB of the group "Stage", each with Bluetooth version 10 and MCU version 0.05
        val group = FDSMeshApi.getInstance().createGroup("Stage")!!
        // Both lights are switched on and have the group's address added to their subscription
        // list, which makes them the group's members.
        for (address in listOf(2, 3)) {
            TestLights.addLight(activity.viewModel.projectId, address, "0202", "LT-120 RGB", online = false)
            MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(address)!!.apply { onOff = 1; subList.add(group.address) }
        }
        // The group node is built in memory and handed to the page through the bundle's "data"
        // key, just as the main list passes a node.
        val stage = FixtureNode().apply { initGroupNode(activity.viewModel.projectId, "Stage", group.address) }
        // The first fragment of the activity's first fragment, the page that the navigation call
        // below leaves from.
        val mainPage = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.first()
        activity.viewModel.switchToFragment(mainPage, R.id.updateFirmwareFragment, android.os.Bundle().apply { putParcelable("data", stage) })
        idle()
        // Four answers for two lights, matching the order of queries: each light's Bluetooth query
        // (0x20), then its MCU query (0x30). Each answer goes to the address of the i-th recorded
        // send. The Bluetooth answers carry the bytes 0 and 10, the MCU answers 5 and 1.
        listOf(0x20, 0x30, 0x20, 0x30).forEachIndexed { i, kind ->
            val address = await { frames.sends.getOrNull(i) }.first
            MeshService.getInstance().receiveNotification(address, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), kind.toByte(), 0, if (kind == 0x30) 5 else 0, if (kind == 0x30) 1 else 10, 0, 0, 0))
        }
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        // The page is ready once its adapter holds two items, one per light.
        await { (rows.adapter as com.lorreto.ble.mesh.ui.firmware.adapter.UpdateFirmwareAdapter).items.takeIf { it.size == 2 } }

        // update all, confirmed: the first light's Bluetooth image, then, once it is in, its MCU image
        find<UpdateFirmwareFragment>(activity.supportFragmentManager)!!.vBind.commonTitle.tvRightFunction.performClick()
        idle()
        find<CommonOptionHintDialog>(activity.supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
        val first = await { frames.calls.firstOrNull { it.first == "startOTAWithOtaData" } }.second
        assertEquals(2, (first[1] as FDSNodeInfo).meshAddress)
        (first[2] as MeshOtaListener).onSuccess()
        // This wait accepts either an MCU start or a second Bluetooth start, told apart by the
        // argument array's identity. If the page went on to the other light's Bluetooth image
        // first, the check below fails instead of the wait running out.
        val next = await { frames.calls.firstOrNull { it.first == "startMcuOTAWithOtaData" || it.first == "startOTAWithOtaData" && it.second !== first } }
        assertEquals("startMcuOTAWithOtaData", next.first)
        // The MCU image goes to address 2, the same light whose Bluetooth update just ended.
        assertEquals(2, (next.second[2] as FDSNodeInfo).meshAddress)
    }

    @Test
    fun theDetailsToggleOffersToHideShownDetailsAndToShowHiddenOnes() {
        val activity = openMain()
        frames.start()
        openFirmwarePage(activity, addLight(activity))
        val rows = activity.findViewById<RecyclerView>(R.id.rv)
        val row = await { rows.getChildAt(0) }
        // A new row shows its firmware details and offers to hide them; one click on the toggle
        // flips the label.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ll_firmware_info).visibility)
        assertEquals("Hide details", row.findViewById<TextView>(R.id.tv_expand_collapse).text.toString())
        row.findViewById<View>(R.id.cl_expand_collapse).performClick()
        idle()
        // Row 0 is fetched again after `idle()`, since the click may rebind the row's views.
        assertEquals("Show details", rows.getChildAt(0).findViewById<TextView>(R.id.tv_expand_collapse).text.toString())
    }

    @Test
    fun aHelperStartsTheUpdateOfTheHelpedAppsLightAndHearsItsProgressAndEnd() {
        // `signUp` suspends, so `runBlocking` holds the test until the account exists, before the
        // help request needs it.
        runBlocking { signUp() }
        // Bluetooth and location permissions are granted for the remote-help flow, which the other
        // tests do not enter.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val activity = openMain()
        frames.start()
        val node = addLight(activity)

        // the helped app asks for help ("get help" in the drawer) and shows its code
        activity.viewModel.remoteHelpStartCreateLiveData.value = true
        idle()
        val create = find<RemoteHelpCreateDialog>(activity.supportFragmentManager)!!
        create.dialog!!.findViewById<View>(R.id.cl_receive_style).performClick()
        create.dialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        val shown = await { find<PassivityHelpDialog>(activity.supportFragmentManager) }
        // The code is read only once the dialog shows it as non-blank; the helper connects with
        // that code below.
        val code = await { shown.dialog!!.findViewById<TextView>(R.id.passivity_code).text.toString().takeIf { it.isNotBlank() } }

        // the helper's phone, through the same websocket client: it pairs and asks for the Bluetooth update
        val heard = java.util.concurrent.CopyOnWriteArrayList<RemoteHelpModel>()
        val helper = WebSocketTool.Builder().setOnWebsocketCallback(object : WebSocketTool.WebsocketCallback {
            override fun onConnectedServer() {}
            override fun onFailure() {}
            // Each message's text is JSON, parsed into a RemoteHelpModel; `bean!!` takes it that
            // every message arrives with a bean.
            override fun onMessageReceive(bean: WebSocketChildDataBean?) { heard += com.google.gson.Gson().fromJson(bean!!.text, RemoteHelpModel::class.java) }
            override fun onMsgPassivityConnected(bean: WebSocketChildDataBean?) {}
            override fun onNormalClose(reason: String) {}
            override fun onMsgOperatorConnected(bean: WebSocketChildDataBean?) {}
            override fun onServerConnectFailure() {}
            override fun onConnectHasError(reason: String) {}
            override fun onConnectVersionError(errorMsg: String) {}
            override fun onDelayRateCallback(ms: String, msLevelColor: Int, kbs: String) {}
            override fun onConnectCodeOccupyError(reason: String) {}
        }).startConnect("operatorCode=$code")
        try {
            // The helped side must have reached ReceiveRemoteHelp before the order is sent;
            // otherwise the helper would be ordering an app that is not paired yet.
            await { RemoteConfig.remoteHelpState.takeIf { it == RemoteConfig.RemoteHelpState.ReceiveRemoteHelp } }
            // The order names the light by address 2 and by the node's MAC, with the radio id 0101
            // that `addLight` uses by default and `otaType` 0.
            helper.sendMessage(RemoteHelpModel(RemoteOrderTypes.updateOTA, OTAHelpModel(paValue = 0, type = "0101", address = 2, macAddress = node.macAddress, otaType = 0).toJson()).toJson())

            // the helped app reads its light's version, and the update prompt opens there
            await { frames.sends.firstOrNull { it.first == 2 } }
            MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
            await { find<FirmwareUpdateDialog>(activity.supportFragmentManager) }
            val start = await { frames.calls.firstOrNull { it.first == "startOTAWithOtaData" } }.second
            assertArrayEquals(firmwareImage("lt60bi-bt-v12.bin"), start[0] as ByteArray)

            // its progress and end reach the helper
            (start[2] as MeshOtaListener).onProgress(40)
            idle()
            // The helper hears the progress as a progressOTA message whose data decodes to 40f,
            // the same number as the local report.
            assertEquals(40f, await { heard.firstOrNull { it.order == RemoteOrderTypes.progressOTA } }.data!!.toOTAHelpModel().progress)
            (start[2] as MeshOtaListener).onSuccess()
            idle()
            val end = await { heard.firstOrNull { it.order == RemoteOrderTypes.updatedOTA } }.data!!.toOTAHelpModel()
            // The end message reports success and echoes `otaType` 0, the value the helper asked
            // for.
            assertTrue(end.state)
            assertEquals(0, end.otaType)
        } finally {
            // Disconnecting the helper and closing the session on the controller's shared instance
            // keep later tests from starting inside an open help session.
            helper.disconnect(true)
            PassivityRemoteController.instants.onCloseRemoteHelp()
        }
    }

    @Test
    fun anImageTheServerDoesNotHoldIsReportedAsANetworkError() {
        // the server lists a V1.3 whose file it does not hold
        firmwareCatalogue("""{"appName": "LorretoLight", "category": "BTF", "radioId": "0101", "paVersion": 0, "versionCode": 13, "versionName": "V1.3",
            "firmwareName": "lt60bi-bt-v13.bin", "downloadURL": "{server}/files/withdrawn/lt60bi-bt-v13.bin", "fileSizeBytes": 4096, "fileSize": "4KB"}""")
        // The catalogue entry must be removed in `finally`, so later tests see the catalogue
        // without it even when this one fails.
        try {
            val activity = openMain()
            frames.start()
            openFirmwarePage(activity, addLight(activity))
            await { frames.sends.firstOrNull { it.first == 2 } }
            MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
            val rows = activity.findViewById<RecyclerView>(R.id.rv)
            await { rows.getChildAt(0) }.findViewById<TextView>(R.id.tv_update_ble_firmware).performClick()
            idle()
            find<CommonOptionHintDialog>(activity.supportFragmentManager)!!.dialog!!.findViewById<View>(R.id.tv_right_icon).performClick()
            // The download of the withdrawn file fails, the page shows this toast, and no OTA
            // start is ever recorded.
            val failed = activity.getString(R.string.word_light_fixture_80)
            await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == failed } }
            assertTrue(frames.calls.none { it.first == "startOTAWithOtaData" })
        } finally {
            firmwareCatalogue(null)
        }
    }

    @Test
    fun aLightWithOlderFirmwareGetsTheDotOnceTheNodesHaveReported() {
        val activity = openMain()
        frames.start()
        val node = addLight(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // The light's row in the main list is found by its shown name among the rows laid out so
        // far.
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_fixture_name)?.text?.contains(node.fixtureShowName) == true } }
        // No dot before any version is known.
        assertEquals(View.GONE, row.findViewById<View>(R.id.v_red_dot).visibility)

        // the nodes have reported: each light is asked for its MCU, then its Bluetooth version
        activity.onAutoReportFinishChannel()
        await { frames.sends.firstOrNull { it.first == 2 } }
        // The MCU answer (0x30) comes first here, matching the order of queries the comment above
        // gives.
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x30, 1, 0, 1, 0, 0, 0))
        await { frames.sends.getOrNull(1) }
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        await { row.findViewById<View>(R.id.v_red_dot).takeIf { it.visibility == View.VISIBLE } }
        // `getValue` throws if address 2 has no entry, so the check also proves the light was
        // entered in the list.
        assertTrue(com.lorreto.ble.mesh.MineApp.appViewModel().firmwareCanRemindList.getValue(2).firmwareCanUpdate)
    }

    @Test
    fun aLightThatDoesNotAnswerItsMcuVersionIsStillCheckedByItsBluetoothVersion() {
        val activity = openMain()
        frames.start()
        val node = addLight(activity)
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        val row = await { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_fixture_name)?.text?.contains(node.fixtureShowName) == true } }

        // the light leaves the MCU query unanswered; after the wait it is asked for its Bluetooth version
        activity.onAutoReportFinishChannel()
        // The first query (MCU) is left unanswered; the second frame appears only after the
        // screen's wait for it is over.
        await { frames.sends.firstOrNull { it.first == 2 } }
        // `await` polls for up to 800 rounds with a 25 ms sleep each, so that wait has to end
        // within that bound.
        await { frames.sends.getOrNull(1) }
        MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
        await { row.findViewById<View>(R.id.v_red_dot).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun aFirmwareListTheServerRefusesEndsTheWaitWithTheFailure() {
        // an entry without its version makes the server answer the batch request with a false status
        firmwareCatalogue("""{"appName": "LorretoLight", "category": "BTF", "radioId": "0101", "paVersion": 0}""")
        try {
            val activity = openMain()
            frames.start()
            openFirmwarePage(activity, addLight(activity))
            await { frames.sends.firstOrNull { it.first == 2 } }
            MeshService.getInstance().receiveNotification(2, 1, FDSMeshApi.RES_OPCODE_F1, byteArrayOf(0xAF.toByte(), 0x20, 0, 0, 10, 0, 0, 0))
            // The server's false status reaches the page as this toast, which ends its wait for
            // the firmware list.
            val failed = activity.getString(R.string.failed_to_get_firmware)
            await { (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()?.takeIf { it == failed } }
        } finally {
            firmwareCatalogue(null)
        }
    }

    /**
     * A light of "Stage left", an LT-60 Bi (radio 0101) unless named, at address 2, on in the mesh without a status
     * report (a report starts the main screen's queries to the light); the list loads it.
     */
    private fun addLight(activity: MainProjectActivity, name: String = "LT-60 Bi", radioId: String = "0101"): FixtureNode =
        TestLights.addLight(activity.viewModel.projectId, 2, radioId, name, online = false).also {
            // The light is marked on in the mesh info without any status report;
            // `asyncFixtureNodeList` then reloads the list so it shows the new light.
            MeshApp.getInstance().meshInfo.getDeviceByMeshAddress(2)!!.onOff = 1
            activity.viewModel.asyncFixtureNodeList()
        }

    /** The fixture's "more" menu in the list, then its firmware entry. */
    private fun openFirmwarePage(activity: MainProjectActivity, node: FixtureNode) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        // The row's name check uses `contains`, so it also matches a row whose shown text holds
        // more than the name.
        val row = await {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { r -> r.findViewById<TextView>(R.id.tv_fixture_name)?.text?.contains(node.fixtureShowName) == true }
        }
        row.findViewById<View>(R.id.iv_fixture_more).performClick()
        idle()
        val menu = find<CommonManagerMenuDialog>(activity.supportFragmentManager)!!
        val entries = menu.dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_node_manager_menu_list)
        (0 until entries.childCount).map { entries.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == activity.getString(R.string.light_word105) }
            .performClick()
        idle()
    }

    /** Adds an entry to the run's server's firmware catalogue, or with null takes it out (see ServerForTests). */
    private fun firmwareCatalogue(entry: String?) {
        // The class is loaded through the system class loader, and `invoke(null, …)` means
        // `firmware` is a static method taking one String.
        ClassLoader.getSystemClassLoader().loadClass("com.lorreto.server.ServerForTests").getMethod("firmware", String::class.java).invoke(null, entry)
    }

    /** The server stand-in's image of that name. */
    private fun firmwareImage(name: String): ByteArray {
        // The image is 4096 bytes that repeat the bytes of its path. For
        // "files/firmware/lt60bi-bt-v12.bin", 32 bytes long, byte 32 is again 'f'.
        val seed = "files/firmware/$name".toByteArray()
        return ByteArray(4096) { seed[it % seed.size] }
    }

    /**
     * The first non-null value ends the wait. With 800 rounds and a 25 ms sleep each, the sleeping
     * alone adds up to 20 s, after which the test fails with "nothing came".
     */
    private fun <T> await(value: () -> T?): T {
        repeat(800) {
            idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    /**
     * The main screen on "Stage left", which opens with no lights, so its start-up wait for the lights' reports is over.
     * Left pending, the light added next starts that wait; its 15 s run out on the clock the test's waits move on, and its
     * end starts the screen's own queries to the light (taking the page's answers) and shows its connect-failure toast.
     */
    private fun openMain(): MainProjectActivity = StartChainTest.startMain(
        Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java)
            .putExtra("main_activity_first_load", false)
    ).also { it.viewModel.isStudioNeedReloadCheck = false }

    /**
     * A reified shortcut to StartChainTest's `find`, which it calls with the class of T.
     */
    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = find(manager, T::class.java)
}
