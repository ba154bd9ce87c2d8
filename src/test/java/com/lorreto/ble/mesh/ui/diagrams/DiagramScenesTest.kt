package com.lorreto.ble.mesh.ui.diagrams

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorreto.ble.database.BoxMultiHelper
import com.lorreto.ble.database.table.ProjectBean
import com.lorreto.ble.mesh.R
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The older lighting-diagram screens (job G5): the scene list opened as the older project screen
 * opens it, a new scene added through its popup, and a scene opened in the diagram editor.
 */
@RunWith(RobolectricTestRunner::class)
class DiagramScenesTest {

    @Test
    fun aNewSceneIsSavedInTheProjectFileAndAListedSceneOpensTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        // As the older project screen does before it opens the list: a diagram project file first.
        val uuid = DiagramUtils.createDiagramProjectJsonFile(app, isDemoProject = false)
        val projectId = BoxMultiHelper.saveProject(ProjectBean(title = "Studio 9", diagramProjectUUID = uuid))
        val scenesBefore = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes").size
        val list = Robolectric.buildActivity(
            DiagramsSceneListActivity::class.java,
            Intent(app, DiagramsSceneListActivity::class.java)
                .putExtra("projectUUID", uuid).putExtra("projectId", projectId)
        ).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_scene)
        layout(rv)
        assertEquals(scenesBefore + 1, rv.adapter!!.itemCount)

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.et_name).setText("Stage left")
        popup.findViewById<TextView>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val scenes = DiagramUtils.getDiagramProjectJson(uuid).getJSONArray("scenes")
        assertEquals(scenesBefore + 1, scenes.size)
        assertEquals("Stage left", scenes.getJSONObject(scenes.size - 1).getString("name"))
        assertEquals(scenes.size, BoxMultiHelper.queryProject(projectId)!!.diagramNum)

        layout(rv)
        rv.findViewHolderForAdapterPosition(rv.adapter!!.itemCount - 1)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(DiagramSceneActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(DiagramSceneActivity::class.java, next).setup()
    }

    private fun layout(rv: RecyclerView) {
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)
    }
}
