/*
 * Uploads an avatar image as one multipart form part named file and returns the server reply typed
 * with LoginInfo.
 */
package com.lorreto.ble.mesh

import com.lorreto.ble.mesh.bean.LoginInfo
import com.lorreto.ble.mesh.net.BaseResponse
import com.lorreto.ble.mesh.net.RetrofitManager

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

suspend fun uploadAvatarRequest(avatarFile: File): BaseResponse<LoginInfo> {
    // The builder only yields the parts list; the one part keeps the file's own name as filename,
    // and OkHttp reads the file when the body is written.
    val param = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart(
            "file", avatarFile.name,
            RequestBody.create(
                MediaType.parse("multipart/form-data"), avatarFile
            )
        )
        .build().parts()
    return RetrofitManager.service.uploadAvatar(param)
}
