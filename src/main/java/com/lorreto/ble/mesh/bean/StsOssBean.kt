/*
 * Four mutable strings with no defaults, so every field must be supplied when constructing one.
 */
package com.lorreto.ble.mesh.bean

data class StsOssBean(
    var accessKeyId: String,
    var securityToken:String,
    var accessKeySecret:String,
    var expiration:String
)
