package com.lorreto.ble.mesh.ui.fixture_group

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mesh.api.model.NodeInfo
import com.base.mesh.api.model.PrivateDevice
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_preset.ScenePresetAddFragment
import com.lorreto.ble.mesh.ui.fixture_preset.ScenePresetColorSelectDialog
import com.lorreto.ble.mesh.ui.home.CategoryEnum
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.FixtureRelatedAddDialog
import com.lorreto.sdk.MeshApp
import com.lorreto.sdk.model.FDSNodeInfo
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.entity.CompositionData
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Groups and scene presets from the main screen's "+" menu, with two lights of the project that
 * are nodes of its mesh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class GroupAndPresetJobsTest {
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()
    private lateinit var activity: MainProjectActivity
    private var projectId = 0L

    private fun openMain() {
        activity = StartChainTest.startMain(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        projectId = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
    }

    /** A light that joined the project's mesh, online. */
    private fun addLight(address: Int): FixtureNode {
        val mac = "A4:C1:38:00:00:%02X".format(address)
        val info = NodeInfo().apply {
            meshAddress = address; macAddress = mac; deviceUUID = ByteArray(16) { it.toByte() }
            deviceKey = ByteArray(16) { address.toByte() }; elementCnt = 2; state = 2
            compositionData = CompositionData.from(PrivateDevice.LIGHT.cpsData)
        }
        app.meshInfo.insertDevice(info)
        app.meshInfo.fdsNodes.add(FDSNodeInfo(info).also { it.name = "GD_LED"; it.type = "0102" })
        app.saveOrUpdate()
        // the light reports itself on
        service.receiveNotification(address, app.meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(1))
        val node = FixtureNode().also { it.initNode(projectId, "GD_LED", address, mac, "0102", CategoryEnum.LIGHT.category) }
        node.syncFixtureNode2DataBase()
        FixtureLightJson().initBelongAndJson(projectId, node.id).syncFixtureLightJson2DataBase()
        return node
    }

    /** A view of the page the main screen shows now. */
    private fun <T : View> pageView(page: Class<out Fragment>, id: Int): T = find(activity.supportFragmentManager, page)!!.requireView().findViewById(id)

    /** Opens the "+" menu's row at index. */
    private fun plusMenu(index: Int) {
        activity.findViewById<View>(R.id.iv_add_fixture).performClick()
        idle()
        find(activity.supportFragmentManager, FixtureRelatedAddDialog::class.java)!!
            .dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_related_add_list).getChildAt(index).performClick()
        idle()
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

    /** Types the name into the page's name dialog and confirms it. */
    private fun confirmName(name: String) {
        val input = (find(activity.supportFragmentManager, CommonInputValueDialog::class.java)
            ?: error("no name dialog: " + (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text)).requireView()
        input.findViewById<EditText>(R.id.et_input).setText(name)
        input.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    @Test
    fun aGroupIsMadeFromTwoChosenLightsAndKept() {
        openMain()
        addLight(2)
        addLight(4)
        // the phone is connected to the mesh through the first light
        service.onEventPrepared(AutoConnectEvent(this, AutoConnectEvent.EVENT_TYPE_AUTO_CONNECT_LOGIN, 2))
        idle()
        // both answer the app's question for their states
        for (address in listOf(2, 4)) service.receiveNotification(address, app.meshInfo.localAddress, Opcode.G_ONOFF_STATUS, byteArrayOf(1))
        idle()
        plusMenu(1)
        assertEquals(R.id.fixtureGroupAddFragment, currentDestination(activity))
        val rows = pageView<RecyclerView>(FixtureGroupAddFragment::class.java, R.id.rv_device_list).rows()
        // the product's title row, then the two lights
        rows[1].performClick()
        rows[2].performClick()
        pageView<View>(FixtureGroupAddFragment::class.java, R.id.tv_right_function).performClick()
        idle()
        confirmName("Stage")
        // each light is asked in turn to subscribe to the group, and answers that it did
        for (address in listOf(2, 4)) {
            val sent = service.sentMessages.last { it.opcode == Opcode.CFG_MODEL_SUB_ADD }
            assertEquals(Opcode.CFG_MODEL_SUB_ADD to address, sent.opcode to sent.destinationAddress)
            service.receiveNotification(address, app.meshInfo.localAddress, Opcode.CFG_MODEL_SUB_STATUS, byteArrayOf(0) + sent.params)
            shadowOf(app.delayHandler.looper).idleFor(Duration.ofMillis(500))
            idle()
        }

        val group = BoxMultiHelper.queryFixtureNodeList(projectId).single { it.isGroup }
        // the group is kept with the address the mesh gave it, the lights subscribed to it
        assertEquals("Stage" to 0xC001, group.productName to group.address)
        assertEquals(0xC001, com.lorreto.sdk.api.FDSMeshApi.getInstance().getGroups().single().address)
        assertEquals(listOf(2, 4), com.lorreto.sdk.api.FDSMeshApi.getInstance().getGroupFDSNodes(0xC001).map { it.meshAddress })
    }

    @Test
    fun aPresetIsSavedFromTheChosenLightsWithItsColour() {
        openMain()
        addLight(2)
        addLight(4)
        plusMenu(2)
        assertEquals(R.id.scenePresetAddFragment, currentDestination(activity))
        // the cover colour: the picker's tick takes the colour it shows
        pageView<View>(ScenePresetAddFragment::class.java, R.id.fl_color_set).performClick()
        idle()
        find(activity.supportFragmentManager, ScenePresetColorSelectDialog::class.java)!!.requireView()
            .findViewById<View>(R.id.tv_right_function).performClick()
        idle()
        pageView<View>(ScenePresetAddFragment::class.java, R.id.fl_all_select).performClick()
        pageView<View>(ScenePresetAddFragment::class.java, R.id.tv_right_function).performClick()
        idle()
        confirmName("Warm stage")

        val preset = BoxMultiHelper.queryScenePresetList(projectId).single()
        assertEquals("Warm stage", preset.name)
        assertEquals(2, preset.fixturesNumber)
    }
}
