package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.bean.DiagramsComponentBean
import com.lorreto.ble.mesh.ui.diagrams.data.ElementType
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older lighting-diagram screens: the scene list opened as the older project screen opens it,
 * a new scene added through its popup and opened in the editor (job G5), and the editor's
 * component picker handing a component back to the editor (job G6).
 */
@RunWith(RobolectricTestRunner::class)
class DiagramScenesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aNewSceneIsSavedInTheProjectFileAndOpensInTheEditor() {
        val (uuid, projectId) = newDiagramProject()
        val scenesBefore = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes").size
        val list = openList(uuid, projectId)
        val rv = laidOut(list.findViewById(R.id.rv_scene))
        assertEquals(scenesBefore + 1, rv.adapter!!.itemCount)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_name).setText("Stage left")
        popup.findViewById<TextView>(R.id.tv_sure).performClick()
        idle()

        val scenes = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes")
        assertEquals(scenesBefore + 1, scenes.size)
        assertEquals("Stage left", scenes.getJSONObject(scenes.size - 1).getString("name"))
        assertEquals(scenes.size, BoxMultiHelper.queryProject(projectId)!!.diagramNum)

        val editor = openLastScene(list)
        assertEquals("Stage left", editor.findViewById<TextView>(R.id.tv_scene_name).text.toString())
    }

    @Test
    fun theComponentPickerHandsTheChosenComponentToTheEditor() {
        val (uuid, projectId) = newDiagramProject()
        val editor = openLastScene(openList(uuid, projectId))

        editor.findViewById<android.view.View>(R.id.iv_component_scene).performClick()
        val pick = shadowOf(editor).nextStartedActivity
        assertEquals(CanvasComponentActivity::class.java.name, pick.component!!.className)
        assertEquals(ElementType.SCENE.value, pick.getIntExtra("componentType", -1))
        val picker = Robolectric.buildActivity(CanvasComponentActivity::class.java, pick).setup().get()
        idle()
        val rv = laidOut(picker.findViewById(R.id.rv_component))
        val position = (0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == 2 }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()

        assertTrue(picker.isFinishing)
        val chosen = editor.viewModel.chooseComponentLiveData.value!!.single()
        assertEquals(editor.viewModel.mCurrentComponent, chosen)
        assertTrue(chosen is DiagramsComponentBean)
    }

    private fun newDiagramProject(): Pair<String, Long> {
        // As the older project screen does before it opens the list: a diagram project file first.
        val uuid = DiagramUtils.createDiagramProjectJsonFile(app, isDemoProject = false)
        return uuid to BoxMultiHelper.saveProject(ProjectBean(title = "Studio 9", diagramProjectUUID = uuid))
    }

    private fun openList(uuid: String, projectId: Long): DiagramsSceneListActivity =
        Robolectric.buildActivity(
            DiagramsSceneListActivity::class.java,
            Intent(app, DiagramsSceneListActivity::class.java)
                .putExtra("projectUUID", uuid).putExtra("projectId", projectId)
        ).setup().get()

    private fun openLastScene(list: DiagramsSceneListActivity): DiagramSceneActivity {
        val rv = laidOut(list.findViewById(R.id.rv_scene))
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(DiagramSceneActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(DiagramSceneActivity::class.java, next).setup().get().also { idle() }
    }

    private fun laidOut(rv: RecyclerView): RecyclerView {
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
        return rv
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
