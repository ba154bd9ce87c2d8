package com.lorreto.ble.mesh.ui.fixture_group

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorreto.ble.mesh.bean.upload.UploadFixture
import com.lorreto.ble.mesh.dialogs.CommonOptionHintDialog
import com.lorreto.ble.mesh.modelfixture.Brightness
import com.lorreto.ble.mesh.net.awaitMain
import com.lorreto.ble.mesh.modelfixture.CctModel
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.find
import com.lorreto.ble.mesh.ui.fixture_api.CommandExitApi
import com.lorreto.ble.mesh.ui.fixture_common.adapter.FixtureCommonListAdapter
import com.lorreto.ble.mesh.ui.fixture_control.MeshFrames
import com.lorreto.ble.mesh.ui.fixture_preset.ScenePresetEditFragment
import com.lorreto.ble.mesh.ui.fixture_preset.adapter.FixturePresetNodeListAdapter
import com.lorreto.ble.mesh.ui.home.adapter.FixtureNodeTreeAdapter
import com.lorreto.ble.mesh.ui.home.bean.FixtureNodeTreeBean
import com.lorreto.ble.mesh.ui.home.dialog.CommonManagerMenuDialog
import com.lorreto.ble.mesh.ui.home.list.ScenePresetListFragment
import com.lorreto.ble.mesh.ui.home.more.FixtureGroupMoreFragment
import com.lorreto.sdk.api.FDSMeshApi
import org.junit.After
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.dialogs.CommonInputValueDialog
import com.lorreto.ble.mesh.ui.StartChainTest
import com.lorreto.ble.mesh.ui.TestLights
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.currentDestination
import com.lorreto.ble.mesh.ui.StartChainTest.Companion.idle
import com.lorreto.ble.mesh.ui.fixture_preset.ScenePresetAddFragment
import com.lorreto.ble.mesh.ui.fixture_preset.ScenePresetColorSelectDialog
import com.lorreto.ble.mesh.ui.home.MainProjectActivity
import com.lorreto.ble.mesh.ui.home.dialog.FixtureRelatedAddDialog
import com.lorreto.sdk.MeshApp
import com.telink.ble.mesh.core.message.Opcode
import com.telink.ble.mesh.foundation.MeshService
import com.telink.ble.mesh.foundation.event.AutoConnectEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Groups and scene presets from the main screen (its "+" menu, the fixture list's group menu, the
 * preset tab), with two lights of the project that are nodes of its mesh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartChainTest.LaterRunApp::class)
class GroupAndPresetJobsTest {
    private val app get() = MeshApp.getInstance()
    private val service get() = MeshService.getInstance()
    private lateinit var activity: MainProjectActivity
    private var projectId = 0L
    private val frames = MeshFrames()

    @After
    fun tearDown() = frames.stop()

    private fun openMain() {
        activity = StartChainTest.startMain(
            Intent(RuntimeEnvironment.getApplication(), MainProjectActivity::class.java).putExtra("main_activity_first_load", false)
        )
        projectId = BoxMultiHelper.queryAllProject().single { it.title == "Stage left" }.id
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

    /** Types the name into the page's name dialog and confirms it. */
    private fun confirmName(name: String) {
        val input = (find(activity.supportFragmentManager, CommonInputValueDialog::class.java)
            ?: error("no name dialog: " + (org.robolectric.shadows.ShadowToast.getLatestToast()?.view as? android.widget.TextView)?.text)).requireView()
        input.findViewById<EditText>(R.id.et_input).setText(name)
        input.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    /**
     * With the phone connected through the first light, makes a group of lights 2 and 4 on the "+"
     * menu's group page; each light in turn is asked to subscribe to it and answers that it did.
     */
    private fun makeGroup(name: String) {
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
        confirmName(name)
        answerSubscriptions(Opcode.CFG_MODEL_SUB_ADD, listOf(2, 4))
    }

    /** Each light in turn is asked to add or drop the group, and answers that it did. */
    private fun answerSubscriptions(opcode: Int, addresses: List<Int>) {
        for (address in addresses) {
            val sent = service.sentMessages.last { it.opcode == opcode }
            assertEquals(opcode to address, sent.opcode to sent.destinationAddress)
            service.receiveNotification(address, app.meshInfo.localAddress, Opcode.CFG_MODEL_SUB_STATUS, byteArrayOf(0) + sent.params)
            shadowOf(app.delayHandler.looper).idleFor(Duration.ofMillis(500))
            idle()
        }
    }

    /** Saves a preset of both lights, with the picker's colour as its cover, from the "+" menu. */
    private fun savePreset(name: String) {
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
        confirmName(name)
    }

    /** Picks the entry named by nameRes in the menu that shows. */
    private fun menuRow(nameRes: Int) {
        val rows = find(activity.supportFragmentManager, CommonManagerMenuDialog::class.java)!!
            .dialog!!.findViewById<RecyclerView>(R.id.rv_fixture_node_manager_menu_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == activity.getString(nameRes) }.performClick()
        idle()
    }

    /** Opens the group's menu in the fixture list (once the list shows the group) and picks an entry. */
    private fun groupMenu(nameRes: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rv_fixture_list)
        var group = -1
        repeat(40) {
            group = (list.adapter as FixtureNodeTreeAdapter).items.indexOfFirst { (it as FixtureNodeTreeBean).isGroup }
            if (group >= 0) return@repeat
            idle()
            Thread.sleep(50)
        }
        list.scrollToPosition(group)
        idle()
        // the list's buttons let a tap through only half a second (the wall clock's) after the last
        Thread.sleep(500)
        list.findViewHolderForAdapterPosition(group)!!.itemView.findViewById<View>(R.id.iv_group_more).performClick()
        idle()
        menuRow(nameRes)
    }

    /** The preset tab's rows, once the list (loaded off the main thread) shows the saved preset. */
    private fun presetRows(): List<View> {
        activity.findViewById<ViewGroup>(R.id.tab_class_mode).getChildAt(1).performClick()
        idle()
        val list = pageView<RecyclerView>(ScenePresetListFragment::class.java, R.id.rv_scene_preset)
        repeat(40) {
            if ((list.adapter?.itemCount ?: 0) > 1) return list.rows()
            idle()
            Thread.sleep(50)
        }
        return list.rows()
    }

    /** Opens the menu of the preset tab's first row and picks an entry. */
    private fun presetMenu(nameRes: Int) {
        presetRows()[0].findViewById<View>(R.id.fl_control).performClick()
        idle()
        menuRow(nameRes)
    }

    @Test
    fun aGroupIsMadeFromTwoChosenLightsAndKept() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        makeGroup("Stage")

        val group = BoxMultiHelper.queryFixtureNodeList(projectId).single { it.isGroup }
        // the group is kept with the address the mesh gave it, the lights subscribed to it
        assertEquals("Stage" to 0xC001, group.productName to group.address)
        assertEquals(0xC001, FDSMeshApi.getInstance().getGroups().single().address)
        assertEquals(listOf(2, 4), FDSMeshApi.getInstance().getGroupFDSNodes(0xC001).map { it.meshAddress })
    }

    @Test
    fun aPresetIsSavedFromTheChosenLightsWithItsColour() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        savePreset("Warm stage")

        val preset = BoxMultiHelper.queryScenePresetList(projectId).single()
        assertEquals("Warm stage", preset.name)
        assertEquals(2, preset.fixturesNumber)
    }

    @Test
    fun aGroupsEditPageTakesALightOutOfTheGroup() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        makeGroup("Stage")
        // the group's more settings page, then its members
        groupMenu(R.string.light_word104)
        pageView<RecyclerView>(FixtureGroupMoreFragment::class.java, R.id.rv).rows()[0].performClick()
        idle()
        assertEquals(R.id.fixtureGroupManagerFragment, currentDestination(activity))
        val list = pageView<RecyclerView>(FixtureGroupManagerFragment::class.java, R.id.rv_device_list)
        val rows = list.rows()
        // both lights show as members: light 4 is taken out
        rows[(list.adapter as FixtureCommonListAdapter).data.indexOfFirst { it.fixtureNode?.address == 4 }].performClick()
        pageView<View>(FixtureGroupManagerFragment::class.java, R.id.tv_right_function).performClick()
        idle()
        answerSubscriptions(Opcode.CFG_MODEL_SUB_ADD, listOf(2))
        answerSubscriptions(Opcode.CFG_MODEL_SUB_DEL, listOf(4))

        val nodes = BoxMultiHelper.queryFixtureNodeList(projectId)
        val group = nodes.single { it.isGroup }
        assertEquals(listOf(2), nodes.filter { it.parentId == group.id }.map { it.address })
        assertEquals(listOf(2), FDSMeshApi.getInstance().getGroupFDSNodes(0xC001).map { it.meshAddress })
    }

    @Test
    fun aGroupIsRenamedAndRemovedFromItsMenuInTheList() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        makeGroup("Stage")
        groupMenu(R.string.light_word62)
        confirmName("Back")
        assertEquals("Back", BoxMultiHelper.queryFixtureNodeList(projectId).single { it.isGroup }.productName)
        assertEquals("Back", FDSMeshApi.getInstance().getGroups().single().name)

        groupMenu(R.string.light_word72)
        find(activity.supportFragmentManager, CommonOptionHintDialog::class.java)!!.binding.tvRightIcon.performClick()
        idle()
        // the group is gone from the store and the mesh, its lights in no group
        assertEquals(listOf(2 to 0L, 4 to 0L), BoxMultiHelper.queryFixtureNodeList(projectId).map { it.address to it.parentId })
        assertEquals(0, FDSMeshApi.getInstance().getGroups().size)
    }

    @Test
    fun aSavedPresetIsAppliedBackAsEachLightsCommands() {
        openMain()
        // the product catalogue the app fetches at start gives the lights' parameters
        awaitMain { BoxMultiHelper.getLightParam("0101") }
        frames.start()
        TestLights.addLight(projectId, 2)
        val four = TestLights.addLight(projectId, 4)
        // light 4 is at 3200K when the preset is saved, and back at 5600K when it is applied
        four.findRelateFixtureLightJson()!!.apply { cctJson = CctModel().apply { temperature = 32 } }.syncFixtureLightJson2DataBase()
        savePreset("Warm stage")
        four.findRelateFixtureLightJson()!!.apply { cctJson = CctModel() }.syncFixtureLightJson2DataBase()
        frames.sends.clear()

        presetRows()[0].performClick()
        idle()
        // each light gets its saved colour temperature at the saved level, then is switched on
        val gm = BoxMultiHelper.getLightParam("0101")!!.isSupportGM
        val expected = listOf(2 to 56, 4 to 32).flatMap { (address, temperature) ->
            listOf(
                frames.expected { CommandExitApi.onCctOrder(gm, address, Brightness(), CctModel().apply { this.temperature = temperature }) },
                frames.expected { changeLightSwitch(address, true) },
            )
        }
        frames.assertSent(*expected.toTypedArray())
    }

    @Test
    fun aPresetWithALightSinceTakenOutOfTheProjectIsAppliedToTheRest() {
        openMain()
        awaitMain { BoxMultiHelper.getLightParam("0101") }
        TestLights.addLight(projectId, 2)
        val four = TestLights.addLight(projectId, 4)
        savePreset("Warm stage")
        // light 4 leaves the project, though it is still a node of the mesh
        BoxMultiHelper.deleteFixtureNodeById(four.id)

        presetRows()[0].performClick()
        idle()
        // the apply ends: its wait is closed and it reports the preset applied
        assertEquals(false, activity.viewModel.showHideLoadingWaitDialog.value?.show)
        assertEquals(activity.getString(R.string.scene_preset_word18), (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString())
    }

    @Test
    fun aPresetsEditPageKeepsTheLightsLeftChosen() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        savePreset("Warm stage")
        presetMenu(R.string.scene_preset_word5)
        assertEquals(R.id.scenePresetEditFragment, currentDestination(activity))
        val list = pageView<RecyclerView>(ScenePresetEditFragment::class.java, R.id.rv_device_list)
        val rows = list.rows()
        rows[(list.adapter as FixturePresetNodeListAdapter).data.indexOfFirst { it.fixtureNode?.address == 4 }].performClick()
        pageView<View>(ScenePresetEditFragment::class.java, R.id.tv_right_function).performClick()
        idle()

        val preset = BoxMultiHelper.queryScenePresetList(projectId).single()
        val fixtures: List<UploadFixture> = Gson().fromJson(preset.presetJson, object : TypeToken<List<UploadFixture>>() {}.type)
        assertEquals(1 to listOf("A4:C1:38:00:00:02"), preset.fixturesNumber to fixtures.map { it.macAddress })
    }

    @Test
    fun aPresetIsRenamedAndDeletedFromItsMenu() {
        openMain()
        TestLights.addLight(projectId, 2)
        TestLights.addLight(projectId, 4)
        savePreset("Warm stage")
        presetMenu(R.string.light_word62)
        confirmName("Cool stage")
        assertEquals("Cool stage", BoxMultiHelper.queryScenePresetList(projectId).single().name)

        presetMenu(R.string.light_word100)
        find(activity.supportFragmentManager, CommonOptionHintDialog::class.java)!!.binding.tvRightIcon.performClick()
        idle()
        assertEquals(0, BoxMultiHelper.queryScenePresetList(projectId).size)
    }
}
