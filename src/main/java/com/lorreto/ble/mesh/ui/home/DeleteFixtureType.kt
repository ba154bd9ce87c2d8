package com.lorreto.ble.mesh.ui.home

/**
 * 删除灯具Type
 */
enum class DeleteFixtureType {
    /**单设备删除*/
    Single,

    /**一键删除（编辑时，没选择删除）*/
    Batch,

    /**一键删除（非编辑时删除）*/
    BatchOutSide
}
