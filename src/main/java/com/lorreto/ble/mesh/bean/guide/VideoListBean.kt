/*
 * Holds one page of video records, along with the total and pages counts.
 */
package com.lorreto.ble.mesh.bean.guide

data class VideoListBean(
    val total: Int,
    val pages: Int,
    val records: List<VideoRecordInfo>
)
