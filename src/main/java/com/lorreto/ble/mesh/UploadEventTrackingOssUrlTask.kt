/*
 * Sends the tracking file's OSS URL and the device brand to the backend as a JSON body. If the
 * reply has code 200 and a true status, it records today's date as uploaded and deletes the local
 * file. The outcome is logged whenever the request returns.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.ktx.logD
import com.lorreto.ble.mesh.ktx.todayDateStr
import com.lorreto.ble.mesh.net.RetrofitManager
import com.lorreto.ble.mesh.recordlog.manager.EventTrackingManager
import com.lorreto.ble.mesh.userinfo.UserInfoUtil
import com.lorreto.ble.mesh.util.SpUtils
import com.google.gson.JsonObject

/**
 * Upload the OSS URL for data tracking and, on success, trigger the deletion of the local file
 */
internal class UploadEventTrackingOssUrlTask(
    private val ossUrl: String,
    private val fileName: String,
    private val viewModel: AppViewModel
) {

    suspend operator fun invoke() {
        // runCatching absorbs thrown request errors, so a failed call logs nothing and leaves both
        // the file and the date flag untouched.
        val result = kotlin.runCatching {
            RetrofitManager.service.uploadEventTrackingOssUrl(JsonObject().apply {
                addProperty("url", ossUrl)
                addProperty("equipmentName", UserInfoUtil.getMineBrandByModel())
            })
        }
        if (result.isSuccess) {
            result.getOrThrow().apply {
                // Both checks must pass; a 200 code with a false status is still treated as a
                // failure, and msg is logged.
                val resultStr = if (code == 200 && status) {
                    // Saving today's date under this key marks the day's tracking upload as done.
                    SpUtils.encode("has_been_upload_today_event_tracking_event", todayDateStr)
                    EventTrackingManager.instance.onDeleteFile(
                        fileName
                    )

                    "文件：$fileName,数据埋点ossUrl：$ossUrl->记录到后端成功"
                } else {
                    "数据埋点ossUrl上报后端失败：$msg"
                }
                logD(viewModel.TAG, resultStr)
            }
        }
    }
}
