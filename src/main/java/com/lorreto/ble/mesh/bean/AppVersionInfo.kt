/*
 * Holds one app version record; every field is mutable and defaults to null or zero, so a partly
 * filled record can still be built.
 */
package com.lorreto.ble.mesh.bean

data class AppVersionInfo (var appName:String? = null,
                           var downloadURL:String? = null,
                           var versioncode:Int = 0,
                           var version:String? = null,
                           var platform:String? = null,
                           var created:String? = null,
                           var updated:String? = null,
                           var i18nDesc:String? = null,
                           var size:String? = null)
