package com.lorreto.ble.mesh.recordlog.bean

/**
 * Description:模块改变项
 */
enum class EventTrackingModeValue {
    /**
     * 色温
     */
    Temperature,

    /**
     * Gm
     */
    GM,

    /**
     * 颜色模式
     */
    CircleMode,

    /**
     * H
     */
    Hue,

    /**
     * S
     */
    Sat,

    /**
     * H,S
     */
    HueSat,

    /**
     * 色片索引
     */
    ColorChip,

    /**
     * 搜索
     */
    Search,

    /**
     * 速度
     */
    Speed,

    /**
     * 新增json
     */
    AddPreset,

    /**
     * 删除json
     */
    DeletePreset,

    /**
     * 拍照
     */
    TakePicture,

    /**
     * 选照
     */
    ChoosePicture,

    /**
     * 亮度
     */
    Red,

    /**
     * Colour channel entries with no doc. Inserting an entry anywhere above the end shifts the
     * ordinal of every later entry.
     */
    Green,
    Blue,
    White,
    WarmWhite,
    Amber,
    CyanBlue,
    LimeGreen,
    RgbTabMode,
    /**
     * XY范围mapi
     */
    XyScope,

    /**
     * XY坐标
     */
    Xy,
    /**
     * Electronic type
     */
    ElectronicType,
    /**
     * These come last, so new entries appended after them leave earlier ordinals unchanged.
     */
    Demarcate, ReturnCenter, Angle
}
