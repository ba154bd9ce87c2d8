package com.lorreto.ble.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.lorreto.ble.mesh.ktx.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SqliteOldMigrateHelper(context: Context, private val databaseName: String) {
    /**
     * Flags 0 opens read-write without creating the file, so a missing database throws. It is
     * caught, leaving this null, and every method then returns null or false.
     */
    private val database: SQLiteDatabase? = try {
        val db = SQLiteDatabase.openDatabase(context.getDatabasePath(databaseName).absolutePath, null, 0)
        logD(TAG, "sqlite_Database opened successfully: ${db.isOpen}, name:$databaseName")
        db
    } catch (e: Exception) {
        logD(TAG, "Failed to open Sqlite_database: ${e.message}")
        null
    }

    suspend fun <T> getAllFromTable(tableName: String, fromCursor: FromCursor<T>, isDeleteTableFinish: Boolean = true): List<T>? {
        return withContext(Dispatchers.IO) {
            // Null means the database could not be opened or the read failed. An empty list means
            // the table had no rows.
            if (database == null) return@withContext null
            val projects = mutableListOf<T>()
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
                // The table is dropped only after every row was read. A failed read keeps it, so a
                // later call can read it again.
                if (isDeleteTableFinish) {
                    deleteTable(tableName)
                }
            }.onFailure {
                logD(TAG, "读取：${tableName}的时候出错了，error:$it，msg:${it.message}")
                // Rows collected before the error are discarded. A missing table also ends here,
                // because rawQuery throws.
                return@withContext null
            }
            projects
        }
    }


    /**
     * Success with false means no file was deleted.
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

    private fun deleteTable(tableName: String): Boolean {
        if (database == null) return false
        database.execSQL("DROP TABLE IF EXISTS $tableName")
        return true
    }

    /**
     * Errors are only logged. This can be called even when opening failed.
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
