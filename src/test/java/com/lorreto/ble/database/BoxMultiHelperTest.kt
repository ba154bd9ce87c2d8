/*
 * Round-trips projects, fixtures and scene presets through BoxMultiHelper on the store that
 * MineBox holds, and closes that store after each test. One test builds a project the way the view
 * models do and then deletes it. It checks that the project's fixtures, light JSON records and
 * presets are removed with it. The other tests cover the demo project, the choice of the most
 * recent project and the naming of new projects.
 */
package com.lorreto.ble.database

import com.lorreto.ble.database.table.FixtureLightJson
import com.lorreto.ble.database.table.FixtureNode
import com.lorreto.ble.database.table.ProjectScenePreset
import com.lorreto.ble.mesh.ui.home.FixtureSourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoxMultiHelperTest {

    /**
     * Runs after every test, whether it passed or failed, so no test leaves the store open for the
     * next one.
     */
    @After
    fun closeStore() {
        MineBox.get().close()
    }

    /** A studio project with a group of two lights and a scene preset, as the view models build it. */
    @Test
    fun projectWithGroupFixturesAndPresetReadsBack() {
        val project = BoxMultiHelper.createProject("Studio")
        val group = FixtureNode().apply { initGroupNode(project.id, "Key", 0xC001) }
        group.syncFixtureNode2DataBase()
        FixtureLightJson().initBelongAndJson(project.id, group.id).syncFixtureLightJson2DataBase()
        // The two lights get mesh addresses i + 2, which are 2 and 3. Both carry the group's id
        // and address.
        listOf("A1:B2:C3:D4:E5:01", "A1:B2:C3:D4:E5:02").forEachIndexed { i, mac ->
            val light = FixtureNode().apply { initNode(project.id, "SL60", i + 2, mac, "003B", 0, group.id, group.address) }
            light.syncFixtureNode2DataBase()
            FixtureLightJson().initBelongAndJson(project.id, light.id).syncFixtureLightJson2DataBase()
        }
        ProjectScenePreset(projectId = project.id, name = "Warm").syncProjectScenePreset2Db()

        assertEquals("Studio", BoxMultiHelper.queryProjectById(project.id)?.title)
        assertEquals(listOf(group.id), BoxMultiHelper.queryGroupFixtureNodeList(project.id).map { it.id })
        val members = group.findPossibleFixtureNodesInCurrentGroup()
        assertEquals(2, members.size)
        assertTrue(members.all { it.findPossibleParentFixtureNode()?.id == group.id })
        // Three light JSON records: one for the group and one for each of the two lights.
        assertEquals(3, BoxMultiHelper.queryFixtureLightJsonList(project.id).size)
        // Address 3 belongs to the second light.
        assertEquals(3, BoxMultiHelper.queryFixtureNodeByAddress(project.id, 3)?.address)
        assertEquals("Warm", BoxMultiHelper.queryScenePresetList(project.id).single().name)

        // Switching the first light's source to Group makes its config-source light JSON the
        // group's record, which the next assertion checks through fixtureNodeId.
        members[0].changeSourceType(FixtureSourceType.Group)
        assertEquals(group.id, BoxMultiHelper.queryFixtureNodeWithProjectId(members[0].id, project.id)
            ?.findRelateConfigSourceTypeFixtureLightJson()?.fixtureNodeId)

        // These two deletes together must leave no fixture, light JSON record or preset of the
        // project behind.
        BoxMultiHelper.deleteScenePresetListByProjectId(project.id)
        BoxMultiHelper.deleteProjectById(project.id)
        assertNull(BoxMultiHelper.queryProjectById(project.id))
        assertTrue(BoxMultiHelper.queryFixtureNodeList(project.id).isEmpty())
        assertTrue(BoxMultiHelper.queryFixtureLightJsonList(project.id).isEmpty())
        assertTrue(BoxMultiHelper.queryScenePresetList(project.id).isEmpty())
    }

    @Test
    fun demoProjectIsWrittenOnceWithGroupsAndLights() {
        // Called twice. The second call must not add a second set, since the count below stays at
        // 21 fixtures, two of them groups.
        BoxMultiHelper.createDemoFixtureData()
        val demo = BoxMultiHelper.createDemoFixtureData()

        assertTrue(demo.isDemoProject)
        assertEquals("Demo", BoxMultiHelper.queryProjectById(BoxMultiHelper.demoProjectId)?.title)
        val fixtures = BoxMultiHelper.queryFixtureNodeList(demo.id)
        assertEquals(21, fixtures.size)
        assertEquals(2, BoxMultiHelper.queryGroupFixtureNodeList(demo.id).size)
        assertTrue(fixtures.all { it.isDemoFixture() && it.findRelateFixtureLightJson() != null })
    }

    @Test
    fun theProjectSavedLastIsTheRecentOne() {
        val first = BoxMultiHelper.createProject("First")
        BoxMultiHelper.createProject("Second")
        // The pause puts the re-save of First at least five milliseconds after Second was created.
        // The check then shows that the last save, not the order of creation, decides which
        // project is recent.
        Thread.sleep(5)
        first.syncProjectInfo2Db()
        assertEquals(first.id, BoxMultiHelper.findRecentlyProject()?.id)
    }

    @Test
    fun newProjectNamesSkipTitlesInUse() {
        BoxMultiHelper.createProject("Project 1")
        // With "Project 1" taken, the next free number is 2.
        assertEquals("Project 2", BoxMultiHelper.createProjectNameNoRepeat())
    }
}
