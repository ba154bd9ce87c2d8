/*
 * Appends raw text to a per-day file with a .json suffix in the share_record folder of the
 * external files directory. Callers share one instance, which the companion object creates lazily
 * and which fixes the day's file when it is built, so later writes keep going to that date's file.
 * The write runs on the calling thread and adds no separators between pieces of content.
 */
package com.lorreto.ble.mesh.recordlog.manager

import com.lorreto.ble.mesh.MineApp
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *
 * 用来按天记录分享数据（json格式），保存在外部文件目录下。
 * 卸载APP或者用户手动删除APP数据，会将它们全部删除。
 */
class ShareDataRecordManager {

    private val TAG = "ShareDataRecordManager"

    /**
     * The !! throws if the external files directory is unavailable when the instance is built.
     */
    private val fileDirPath = (MineApp.getInstances().getExternalFilesDir(null)!!.absolutePath + "/share_record/")
    private val shareOrRemoteFile = File(fileDirPath, getTodayLogFullName())

    /**
     * 文件保存目录
     */
    fun getLogSaveDirFile(): File {
        return File(fileDirPath)
    }

    /**
     * 获取文件夹路径
     */
    fun getFolderPath(): String {
        return fileDirPath
    }

    /**
     * 今天的日志文件名称带后缀
     */
    fun getTodayLogFullName(): String {
        val time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // This yields names like shareFile_<yyyy-MM-dd>.json.
        return "${fileName}_$time$FILE_NAME_SUFFIX"
    }

    /**
     * 分享数据保存入口，目前不做任何写入。
     * @param jsonString 需要保存的数组格式内容（json格式）。
     */
    fun onWriteRecordShareData(jsonString: String) {
    }

    /**
     * 把内容追加写入今天的分享数据文件。
     *
     * @param jsonString 需要存储的内容
     */
    internal fun writeRecordShareData(jsonString: String?) {
        if (jsonString == null) {
            return
        }
        // Parent directories are created before the file. If creation throws, the content is
        // dropped.
        if (!shareOrRemoteFile.exists()) {
            try {
                shareOrRemoteFile.parentFile?.mkdirs()
                shareOrRemoteFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        }
        val outputStream = FileOutputStream(shareOrRemoteFile, true)
        try {
            // Content is appended verbatim, so consecutive calls run their texts together without
            // any delimiter.
            outputStream.write(jsonString.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first accesses build a single instance.
         */
        val instance: ShareDataRecordManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareDataRecordManager()
        }

        /**
         * 记录文件名称
         */
        private const val fileName = "shareFile"
        private const val FILE_NAME_SUFFIX = ".json"
    }
}
