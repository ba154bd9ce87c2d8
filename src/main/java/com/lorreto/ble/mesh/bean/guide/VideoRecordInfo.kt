/*
 * Holds one video record with optional title, preference and lighting objects nested inside it.
 * All of these nested types are Serializable data classes, so the record and its nested objects
 * can go through Java serialization together. Only the favorites flag and the favorites count in
 * PreferenceInfo can change after construction; every other field is fixed.
 */
package com.lorreto.ble.mesh.bean.guide

import java.io.Serializable

/**
 * The title, preference and lighting fields default to null, so callers may leave them out, but
 * every other field must always be supplied.
 */
data class VideoRecordInfo(
    val appName: String,
    val typeId: Int,
    val typeName: String,
    val title: TitleInfo? = null,
    val videoCoverUrl: String,
    val videoUrl: String,
    val orderNum: Int,
    val id: Int,
    val created: String,
    val updated: String,
    val preference: PreferenceInfo? = null,
    val status: Int,
    val lighting: LightingInfo? = null  // 灯光详情数据
) : Serializable {

    /**
     * 视频偏好信息
     */
    data class PreferenceInfo(
        var isFavorites: Boolean,
        val isLike: Boolean,
        val replyCount: Int,
        val forwardCount: Int,
        val displayCount: Int,
        var favoritesCount: Int,
        val likeCount: Int
    ):Serializable

    data class TitleInfo(
        val subTitle: String,
        val mainTitle: String
    ):Serializable

    /**
     * 灯光详情数据
     */
    data class LightingInfo(
        val lightEquipment: List<LightingItemInfo>, // 主体灯光设备
        val lightAttachment: List<LightingItemInfo>, // 结构附属
        val lightImg: List<String>, // 摆灯图片的地址
        val others: List<LightingItemInfo>          // 更多配件
    ):Serializable

    /**
     * 灯光项信息
     */
    data class LightingItemInfo(
        val count: Int,       // 数量
        val model: String     // 型号
    ):Serializable


}
