/*
 * Checks whether the server holds a newer diagram icon archive or diagram component config than
 * the timestamps saved through SpUtils, and downloads only when the server's is newer, into the
 * parent of the app's files directory. The archive is unpacked in that same directory, but only
 * after every entry has been checked to resolve inside it. The config path ends in
 * ComponentModel.loadData on every outcome, so the component model is always loaded from whichever
 * config file is on disk. The product and colour table calls are delegated unchanged.
 */
package com.lorreto.ble.mesh.uipad.main

import com.blankj.utilcode.util.ZipUtils
import androidx.lifecycle.viewModelScope
import com.lorreto.ble.mesh.CommonConfigLoadApi
import com.lorreto.ble.mesh.MineApp
import com.lorreto.ble.mesh.getColorDataAndInsertDb
import com.lorreto.ble.mesh.getProductDataAndInsertDb
import com.lorreto.ble.mesh.base.CommonViewModel
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.ui.diagrams.data.ComponentModel
import com.lorreto.ble.mesh.ui.diagrams.utils.DiagramUtils
import com.lorreto.ble.mesh.util.SpUtils
import java.io.File

class PadMainVM : CommonViewModel() {
    /**
     * Resolves each entry name against the canonical destination and passes only if every result
     * is the base itself or lies below it. For example, with base /data/x, the entry "../y/a.png"
     * becomes /data/y/a.png and fails the check. The appended separator keeps a sibling such as
     * /data/xz from counting as inside. A null entry list returns true.
     */
    private fun entriesStayInside(zipFilePath: String, destDir: String): Boolean {
        val base = File(destDir).canonicalPath
        val names = ZipUtils.getFilesPath(zipFilePath) ?: return true
        return names.all {
            val target = File(base, it).canonicalPath
            target == base || target.startsWith(base + File.separator)
        }
    }
    fun downloadLightDiagramComponentIconsFile(
        onProgress: (Int) -> Unit
    ) {
        requestNoCheck({
            RetrofitManager.service.getLightDiagramComponentIconsFileUrl()
        }, { apiResponse ->
            if (apiResponse.code == 200) {
                val localFileTimestamp =
                    SpUtils.decodeLong("KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME")!!
                // The comparison is strict, so an equal server timestamp skips the download.
                if (localFileTimestamp < apiResponse.data.timestamp) {
                    DiagramUtils.log("需要更新图标压缩包：" + apiResponse.data.timestamp)
                    val path =
                        MineApp.getAppContext().filesDir.parent!!
                    downloadFile(
                        fileUrl = apiResponse.data.url,
                        fileDirPath = path,
                        fileName = "diagram_icon.zip",
                        onSuccess = {
                            try {
                                // The timestamp is saved before unpacking, so a rejected or failed
                                // unzip is not retried until the server reports a newer timestamp.
                                SpUtils.encode(
                                    "KEY_DIAGRAM_ICON_RES_FILE_UPDATE_TIME",
                                    apiResponse.data.timestamp
                                )
                                // If any single entry would land outside the directory, nothing at
                                // all is extracted.
                                if (entriesStayInside("$path/diagram_icon.zip", path)) {
                                    ZipUtils.unzipFile(
                                        "$path/diagram_icon.zip",
                                        path
                                    )
                                }
                            } catch (e: Exception) {
                                // unzip failures are ignored
                            }
                        },
                        onProgress = onProgress,
                        onFailure = {})
                }
            }

        }, { })
    }

    /**
     * Every branch ends in ComponentModel.loadData: a newer file downloaded or failed, no newer
     * file, a non-200 code, or a failed request.
     */
    fun downloadLightDiagramComponentConfigFile() {
        requestNoCheck({
            RetrofitManager.service.downloadLightDiagramComponentConfigFile()
        }, { apiResponse ->
            if (apiResponse.code == 200) {
                val localFileTimestamp =
                    SpUtils.decodeLong("KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME")!!
                if (localFileTimestamp < apiResponse.data.timestamp) {
                    val path =
                        MineApp.getAppContext().filesDir.parent!!
                    // The saved timestamp changes only on success, so a failed download is
                    // attempted again on the next call, while the existing file is still loaded.
                    downloadFile(
                        fileUrl = apiResponse.data.url,
                        fileDirPath = path,
                        fileName = "diagram_config.json",
                        onSuccess = {
                            DiagramUtils.log("下载图标配置文件成功：")
                            SpUtils.encode(
                                "KEY_DIAGRAM_ICON_CONFIG_FILE_UPDATE_TIME",
                                apiResponse.data.timestamp
                            )

                            ComponentModel.loadData(MineApp.getAppContext())
                        },
                        onProgress = {},
                        onFailure = {
                            DiagramUtils.log("下载图标配置文件失败：" + it?.printStackTrace())
                            ComponentModel.loadData(MineApp.getAppContext())
                        })
                } else {
                    ComponentModel.loadData(MineApp.getAppContext())
                }
            } else {
                ComponentModel.loadData(MineApp.getAppContext())
            }
        }, {
            ComponentModel.loadData(MineApp.getAppContext())
        })
    }

    // Product and colour tables: the server's when online, the bundled copies when offline.
    fun getProductDataAndInsertDb() = viewModelScope.getProductDataAndInsertDb()
    fun getColorDataAndInsertDb() = viewModelScope.getColorDataAndInsertDb()
    fun initProductDataInsertDb() = CommonConfigLoadApi.initProductDataInsertDb()
    fun initColorDataInsertDb() = CommonConfigLoadApi.initColorDataInsertDb()
}
