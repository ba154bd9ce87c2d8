/*
 * Upload outcome; both workers map Success, Fail and NotExist to success, retry and failure.
 */
package com.lorreto.ble.mesh.recordlog

enum class UploadState {
    /**
     * 成功
     */
    Success,
    /**
     * 失败
     */
    Fail,
    /**
     * 文件不存在
     */
    NotExist
}
