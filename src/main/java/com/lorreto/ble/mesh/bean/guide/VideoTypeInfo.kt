/*
 * Plain video type record which, unlike VideoRecordInfo, is not Serializable.
 */
package com.lorreto.ble.mesh.bean.guide

data class VideoTypeInfo(
    val id: Int,
    val typeName: String,
    val imgUrl: String,
    val orderNum: Int
)
