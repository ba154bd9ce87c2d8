package com.lorreto.ble.database

/**
 * Names the kind of data repair or migration being run.
 */
enum class MigrateType {
    //数据迁移
    Migrate,

    //修复某些数据类型不对导致无法解析的数据
    Fix,

    //某些异常情况的修复（如分享数据）
    ShareUnusual,
}
