package com.lorreto.ble.database

import android.content.Context
import android.database.Cursor
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.ui.fixture_preset.util.createPresetUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 将旧 SQLite 数据库中的数据迁移到新数据库，完成后删除旧数据库
 */
fun CoroutineScope.onMigrateSqliteDatabaseInfo(applicationContext: Context, callback: OnMigrateCompleteCallback) {
    // The old "lorreto_db" database is deleted at the end even when some tables return null, so any
    // table not read here is lost after this coroutine runs.
    launch {
        val sqLiteDatabaseHelper =
            SqliteOldMigrateHelper(applicationContext, "lorreto_db")
        // 进行项目迁移
        val tableBeans =
            sqLiteDatabaseHelper.getAllFromTable("PROJECT_BEAN", ProjectCursor())
        if (tableBeans != null) {
            MineBox.projectBox().put(tableBeans)
            logD("SqliteOldMigrateHelper", "完成项目迁移")
        }
        // 进行节点迁移
        val nodeTableBeans = sqLiteDatabaseHelper.getAllFromTable("NODE_BEAN", FixtureNodeCursor(), false)
        if (nodeTableBeans != null) {
            MineBox.fixtureNodeBox().put(nodeTableBeans)
            logD("SqliteOldMigrateHelper", "完成节点基本类迁移")
        }
        // 进行节点详细灯光操作类迁移
        val fixtureLightJsonCursor =
            sqLiteDatabaseHelper.getAllFromTable("NODE_BEAN", FixtureLightJsonCursor())
        if (fixtureLightJsonCursor != null) {
            MineBox.fixtureLightJsonBox().put(fixtureLightJsonCursor)
            logD("SqliteOldMigrateHelper", "完成节点详细灯光操作类迁移")
        }
        // 进行组迁移
        val groupTableBeans = sqLiteDatabaseHelper.getAllFromTable("GROUP_BEAN", FixtureNodeCursor(), false)
        if (groupTableBeans != null) {
            // Groups go into the same fixtureNodeBox as nodes, so node and group rows share one
            // box.
            MineBox.fixtureNodeBox().put(groupTableBeans)
            logD("SqliteOldMigrateHelper", "完成组基本类迁移")
        }
        // 进行组详细灯光操作类迁移
        val fixtureLightJsonCursor2 =
            sqLiteDatabaseHelper.getAllFromTable("GROUP_BEAN", FixtureLightJsonCursor())
        if (fixtureLightJsonCursor2 != null) {
            MineBox.fixtureLightJsonBox().put(fixtureLightJsonCursor2)
            logD("SqliteOldMigrateHelper", "完成组详细灯光操作类迁移")
        }
        // 进行场景预设项目迁移
        val tempProjectSceneTableBeans =
            sqLiteDatabaseHelper
                .getAllFromTable(
                    "PROJECT_SCENE_PRESET",
                    ProjectScenePresetCursor()
                )

        // Node scene presets are only read when project presets were returned. If
        // NODE_SCENE_PRESET returns null, the project presets are not saved either.
        if (tempProjectSceneTableBeans != null) {
            // 进行场景预设节点迁移
            val tempSceneTableBeans =
                sqLiteDatabaseHelper.getAllFromTable("NODE_SCENE_PRESET", NodeScenePresetCursor())
            if (tempSceneTableBeans != null) {
                // 这是用来放入新的预设结构
                logD(
                    "SqliteOldMigrateHelper",
                    "完成场景预设节点迁移,准备插入到新的预设结构，将其打包到归属的ProjectScenePreset"
                )
                tempProjectSceneTableBeans.forEach { projectScenePreset ->
                    // 没有UUID时生成一个
                    if (projectScenePreset.uuid.isNullOrBlank()) {
                        projectScenePreset.uuid = createPresetUuid()
                    }
                    if (projectScenePreset.sceneName.isNotBlank()) {
                        projectScenePreset.name = projectScenePreset.sceneName
                    }
                    // A sceneColor of 0 counts as "no colour", so hexString keeps its current
                    // value.
                    if (projectScenePreset.sceneColor != 0) {
                        projectScenePreset.hexString =
                            projectScenePreset.sceneColor.toRgbHexColorString()
                    }

                    val tempList = mutableListOf<NodeScenePreset>()
                    // Each project preset scans every node preset and keeps those whose
                    // projectSceneId equals its id.
                    tempSceneTableBeans.forEach { nodeScenePreset ->
                        if (nodeScenePreset.projectSceneId == projectScenePreset.id) {
                            tempList.add(nodeScenePreset)
                        }
                    }
                    if (tempList.isNotEmpty()) {
                        // 将 List<NodeScenePreset> 转换为新的 Json 结构字符串
                        val sceneNodePresetLightJson =
                            BoxCoverUtil.deprecatedScenePresetListNode2UploadNodeList(
                                projectScenePreset.projectId,
                                tempList
                            ).toJson()
                        projectScenePreset.presetJson = sceneNodePresetLightJson
                    }
                    // With no matching node presets this is 0 and presetJson is left unchanged.
                    projectScenePreset.fixturesNumber = tempList.size
                    projectScenePreset.syncProjectScenePreset2Db()
                }
                logD("SqliteOldMigrateHelper", "完成场景预设项目迁移")
            }
            logD("SqliteOldMigrateHelper", "完成场景预设项目获取")
        }
        // 进行布光图记录迁移
        val diagramRecentUsageRecordsCursor =
            sqLiteDatabaseHelper
                .getAllFromTable(
                    "DIAGRAM_RECENT_USAGE_RECORDS",
                    DiagramRecentUsageRecordsCursor()
                )
        if (diagramRecentUsageRecordsCursor != null) {
            MineBox.diagramRecentUsageRecordsBox().put(diagramRecentUsageRecordsCursor)
            logD("SqliteOldMigrateHelper", "完成布光图记录迁移")
        }
        // 迁移完成后删除数据库
        sqLiteDatabaseHelper.deleteDatabase(applicationContext, "lorreto_db")
        // 关閉SQLite操作類
        sqLiteDatabaseHelper.close()
        // The callback runs only after the database has been deleted and the helper closed.
        callback.onMigrateComplete()
        logD("SqliteOldMigrateHelper", "完成全部迁移或已无数据可迁移，关闭Sqlite数据库操作类,删了数据库")
    }
}

fun <T> Cursor.getValueByCheck(type: ValueType, columnName: String): T {
    var value: Any? = null
    val columnIndex = getColumnIndex(columnName)
    // A NULL column yields a type-specific default instead of null. The JSON types default to "{}"
    // and "[]", so later parsing gets an empty object or list.
    if (!isNull(columnIndex)) {
        when (type) {
            ValueType.TypeLong -> {
                value = getLong(columnIndex)
            }

            ValueType.TypeInt -> {
                value = getInt(columnIndex)
            }

            ValueType.TypeString -> {
                value = getString(columnIndex)
            }

            ValueType.TypeStringObject -> {
                value = getString(columnIndex)
            }

            ValueType.TypeStringList -> {
                value = getString(columnIndex)
            }
        }
    } else {
        when (type) {
            ValueType.TypeLong -> value = 0L
            ValueType.TypeInt -> value = 0
            ValueType.TypeString -> value = ""
            ValueType.TypeStringObject -> value = "{}"
            ValueType.TypeStringList -> value = "[]"
        }
    }
    // This is an unchecked cast. T must match the type, for example Int for TypeInt, or the
    // ClassCastException appears at the caller.
    return value!! as T
}
