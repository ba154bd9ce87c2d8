package com.lorreto.sdk.api.bean

/**
 * 重新命名
 */
class RenameBean(
    var meshAddress: Int =  0,
    var name: String = "",
    var type: String =  "")
