/*
 * Carries firmware release metadata, holding size as both a byte count and display text; every
 * property is mutable with a default, so a no-argument instance works.
 */
package com.lorreto.ble.mesh.bean

import com.lorreto.sdk.model.FDSNodeInfo

/**
 * Data-class equality and copy() span all fourteen properties.
 */
data class FirmwareInfo(
    var fileSizeBytes: Long = 0L,
    var fileSize: String? = null,                   // 文件大小 string
    var versionPoint: String? = null,
    var appName: String? = null,
    var firmwareName: String? = null,
    var downloadURL: String = "",                   // 文件下载地址（网络）
    var versionName: String? = null,                // 版本名称
    var versionCode: Int = 0,                       // 版本号
    var downloadCount: Int = 0,                     // 该版本下载次数
    var created: String? = null,
    var radioId: String? = null,
    var category: String? = null,
    var paVersion: Int = 0,
    var fdsNodeInform: FDSNodeInfo? = null
)
