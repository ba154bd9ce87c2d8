/*
 * Reads rows from an old SQLite database into lists, copies them into the MineBox stores and then
 * deletes the old database. SqliteOldMigrateHelper opens the file once in its constructor, and
 * every read and drop goes through that one handle. getAllFromTable uses a FromCursor to map each
 * row and, by default, drops the table after a read that succeeds. The onMigrateSqliteDatabaseInfo
 * extension runs the reads in a fixed order, then deletes the file, closes the helper and calls
 * the callback. valueByCheck maps a column to a value, falling back to a per-type default when the
 * column is absent or NULL.
 */
package com.lorreto.ble.database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.lorreto.ble.database.table.NodeScenePreset
import com.lorreto.ble.mesh.impl.OnMigrateCompleteCallback
import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.toJson
import com.lorreto.ble.mesh.ktx.toRgbHexColorString
import com.lorreto.ble.mesh.ui.fixture_preset.util.createPresetUuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance is meant to serve a single migration pass: open in the constructor, read tables,
 * delete the file, then close.
 */
class SqliteOldMigrateHelper(context: Context, private val databaseName: String) {
    private val database: SQLiteDatabase? = try {
        // Flags 0 opens read-write without creating the file, so a missing old database throws
        // here and leaves database null; every later read then returns null.
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).absolutePath, null, 0)
        logD(TAG, "sqlite_Database opened successfully: ${db.isOpen}, name:$databaseName")
        db
    } catch (e: Exception) {
        logD(TAG, "Failed to open Sqlite_database: ${e.message}")
        null
    }

    /**
     * Returns null when the database did not open or the query failed, and otherwise returns the
     * mapped rows in cursor order, which is an empty list for an empty table.
     */
    suspend fun <T> getAllFromTable(tableName: String, fromCursor: FromCursor<T>, isDeleteTableFinish: Boolean = true): List<T>? {
        return withContext(Dispatchers.IO) {
            if (database == null) return@withContext null
            val projects = mutableListOf<T>()
            // runCatching covers both the query and the row mapping, so a single bad row makes the
            // whole table return null.
            runCatching {
                val cursor = database.rawQuery(
                    "SELECT * FROM $tableName",
                    null
                )
                cursor.use {
                    if (it.moveToFirst()) {
                        do {
                            projects.add(fromCursor.fromCursor(it))
                        } while (it.moveToNext())
                    }
                }
            }.onSuccess {
                // The drop runs only after a full read, so a table that failed to read stays in
                // the file until the whole database is deleted.
                if (isDeleteTableFinish) {
                    deleteTable(tableName)
                }
            }.onFailure {
                logD(TAG, "读取：${tableName}的时候出错了，error:$it，msg:${it.message}")
                // This return leaves withContext directly, so any rows already added to projects
                // are discarded.
                return@withContext null
            }
            projects
        }
    }


    /**
     * Result wraps the Boolean from Context.deleteDatabase, so a file that was not removed gives
     * success with false, while a thrown exception gives a failure.
     */
    suspend fun deleteDatabase(applicationContext: Context, dbName: String) : Result<Boolean> = withContext(Dispatchers.IO) {
        val result = runCatching {
            applicationContext.deleteDatabase(dbName)
        }
        result.onSuccess {
            logD(TAG, "删除数据库：${dbName},是否成功？：${result.getOrNull()}")
        }.onFailure {
            logD(TAG, "删除：${dbName}的时候出错了，error:$it，msg:${it.message}")
        }
        result
    }

    /**
     * Returns false without doing anything when the database never opened, and true once the DROP
     * statement has run.
     */
    private fun deleteTable(tableName: String): Boolean {
        if (database == null) return false
        database.execSQL("DROP TABLE IF EXISTS $tableName")
        return true
    }

    /**
     * Calling it more than once is harmless because of the isOpen check, and any error while
     * closing is only logged.
     */
    fun close() {
        try {
            if (database != null && database.isOpen) {
                database.close()
                logD(TAG, "sqlite_Database closed.")
            }
        } catch (e: Exception) {
            logD(TAG, "Error closing sqlite_database: ${e.message}")
        }
    }

    /**
     * The table and database names used by onMigrateSqliteDatabaseInfo are literals that match
     * these constants.
     */
    companion object {
        const val TAG = "SqliteOldMigrateHelper"
        const val TABLE_NODE					        = "NODE_BEAN"
        const val TABLE_PROJECT                         = "PROJECT_BEAN"
        const val TABLE_GROUP					        = "GROUP_BEAN"
        const val TABLE_PROJECT_SCENE_PRESET			        = "PROJECT_SCENE_PRESET"
        const val TABLE_NODE_SCENE_PRESET                         = "NODE_SCENE_PRESET"
        const val TABLE_NODE_SCENE_PRESET_CANVAS = "NODE_SCENE_PRESET_CANVAS"
        const val TABLE_DEVICE_ADD_RECORD = "DEVICE_ADD_RECORD"
        const val TABLE_DIAGRAM_RECENT_USAGE_RECORDS            = "DIAGRAM_RECENT_USAGE_RECORDS"
        const val DB_NAME = "lorreto_db"
    }
}

/**
 * 将旧 SQLite 数据库中的数据迁移到新数据库，完成后删除旧数据库
 */
fun CoroutineScope.onMigrateSqliteDatabaseInfo(applicationContext: Context, callback: OnMigrateCompleteCallback) {
    // The old "lorreto_db" database is deleted at the end even when some tables return null, so any
    // table not read here is lost after this coroutine runs.
    launch {
        // Opening happens here, on the coroutine's dispatcher, and the table reads then move to
        // IO.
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
        // Nodes and groups come from two tables that number their rows each from 1, so the groups
        // take ids past the nodes' and the nodes' group links follow them.
        val groupIdOffset = nodeTableBeans?.maxOfOrNull { it.id } ?: 0L
        if (nodeTableBeans != null) {
            // Only a positive parentId marks a group link. With a largest node id of 10, a
            // parentId of 2 becomes 12, which matches group 2 once it is moved to 12 below.
            nodeTableBeans.forEach { if (it.parentId > 0) it.parentId += groupIdOffset }
            MineBox.fixtureNodeBox().put(nodeTableBeans)
            logD("SqliteOldMigrateHelper", "完成节点基本类迁移")
        }
        // 进行节点详细灯光操作类迁移
        val nodeLightJsonList =
            sqLiteDatabaseHelper.getAllFromTable("NODE_BEAN", FixtureLightJsonCursor())
        if (nodeLightJsonList != null) {
            MineBox.fixtureLightJsonBox().put(nodeLightJsonList)
            logD("SqliteOldMigrateHelper", "完成节点详细灯光操作类迁移")
        }
        // 进行组迁移
        val groupTableBeans = sqLiteDatabaseHelper.getAllFromTable("GROUP_BEAN", FixtureNodeCursor(), false)
        if (groupTableBeans != null) {
            groupTableBeans.forEach { it.id += groupIdOffset }
            MineBox.fixtureNodeBox().put(groupTableBeans)
            logD("SqliteOldMigrateHelper", "完成组基本类迁移")
        }
        // 进行组详细灯光操作类迁移
        val groupLightJsonList =
            sqLiteDatabaseHelper.getAllFromTable("GROUP_BEAN", FixtureLightJsonCursor())
        if (groupLightJsonList != null) {
            // The light JSON rows are moved by the same offset so that they still point at their
            // renumbered group.
            groupLightJsonList.forEach { it.fixtureNodeId += groupIdOffset }
            MineBox.fixtureLightJsonBox().put(groupLightJsonList)
            logD("SqliteOldMigrateHelper", "完成组详细灯光操作类迁移")
        }
        // 进行场景预设项目迁移
        val tempProjectSceneTableBeans =
            sqLiteDatabaseHelper
                .getAllFromTable(
                    "PROJECT_SCENE_PRESET",
                    ProjectScenePresetCursor()
                )

        // Node scene presets are read only when the project presets read succeeds; if the node
        // read then fails, the project presets are not saved, although their table has already
        // been dropped.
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
                // For each project preset, every node preset is scanned, and those whose
                // projectSceneId equals this preset's id are gathered. For example, preset 3 with
                // five node rows pointing to 3 gets fixturesNumber 5.
                tempProjectSceneTableBeans.forEach { projectScenePreset ->
                    // 没有UUID时生成一个
                    if (projectScenePreset.uuid.isNullOrBlank()) {
                        projectScenePreset.uuid = createPresetUuid()
                    }
                    if (projectScenePreset.sceneName.isNotBlank()) {
                        projectScenePreset.name = projectScenePreset.sceneName
                    }
                    // A sceneColor of 0 leaves hexString as it was.
                    if (projectScenePreset.sceneColor != 0) {
                        projectScenePreset.hexString =
                            projectScenePreset.sceneColor.toRgbHexColorString()
                    }

                    val tempList = mutableListOf<NodeScenePreset>()
                    tempSceneTableBeans.forEach { nodeScenePreset ->
                        if (nodeScenePreset.projectSceneId == projectScenePreset.id) {
                            tempList.add(nodeScenePreset)
                        }
                    }
                    // A preset with no matching nodes keeps its presetJson and is still saved with
                    // fixturesNumber 0.
                    if (tempList.isNotEmpty()) {
                        // 将 List<NodeScenePreset> 转换为新的 Json 结构字符串
                        val sceneNodePresetLightJson =
                            BoxCoverUtil.deprecatedScenePresetListNode2UploadNodeList(
                                projectScenePreset.projectId,
                                tempList
                            ).toJson()
                        projectScenePreset.presetJson = sceneNodePresetLightJson
                    }
                    projectScenePreset.fixturesNumber = tempList.size
                    projectScenePreset.syncProjectScenePreset2Db()
                }
                logD("SqliteOldMigrateHelper", "完成场景预设项目迁移")
            }
            logD("SqliteOldMigrateHelper", "完成场景预设项目获取")
        }
        // 进行布光图记录迁移
        val usageRecordList =
            sqLiteDatabaseHelper
                .getAllFromTable(
                    "DIAGRAM_RECENT_USAGE_RECORDS",
                    DiagramRecentUsageRecordsCursor()
                )
        if (usageRecordList != null) {
            MineBox.diagramRecentUsageRecordsBox().put(usageRecordList)
            logD("SqliteOldMigrateHelper", "完成布光图记录迁移")
        }
        // 迁移完成后删除数据库
        sqLiteDatabaseHelper.deleteDatabase(applicationContext, "lorreto_db")
        // 关閉SQLite操作類
        sqLiteDatabaseHelper.close()
        callback.onMigrateComplete()
        logD("SqliteOldMigrateHelper", "完成全部迁移或已无数据可迁移，关闭Sqlite数据库操作类,删了数据库")
    }
}

/**
 * Public wrapper that lets FromCursor mappers outside this file reach the private extension.
 */
fun <T> getValueByCheck(cursor: Cursor, type: ValueType, columnName: String): T = cursor.valueByCheck(type, columnName)

/**
 * The cast to T is unchecked, so a ValueType that does not fit the caller's T fails only where the
 * caller uses the value.
 */
private fun <T> Cursor.valueByCheck(type: ValueType, columnName: String): T {
    var value: Any? = null
    // getColumnIndex returns -1 for a column the table lacks, which takes the default branch
    // below.
    val columnIndex = getColumnIndex(columnName)
    // A NULL or missing column yields a type-specific default instead of null. The JSON types
    // default to "{}" and "[]", so later parsing gets an empty object or list.
    if (columnIndex >= 0 && !isNull(columnIndex)) {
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
    // value is set on every branch of both when blocks, so the !! cannot fail here.
    return value!! as T
}
