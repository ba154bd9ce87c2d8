/*
 * Pairs an update item's title with a mutable flag for newer versions.
 */
package com.lorreto.ble.mesh.bean.user

data class AppUpdateData(val title: String, var hasNewAppVersion: Boolean = false)
