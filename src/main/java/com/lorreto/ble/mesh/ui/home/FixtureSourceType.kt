package com.lorreto.ble.mesh.ui.home

/**
 * 灯具来源类型
 */
enum class FixtureSourceType {
    /**
     * 注册
     */
    Node,

    /**
     * 分组
     */
    Group
}
