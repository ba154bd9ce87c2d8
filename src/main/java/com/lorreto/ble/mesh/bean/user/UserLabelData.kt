/*
 * Pairs a label's title text with an icon given as a string.
 */
package com.lorreto.ble.mesh.bean.user

data class UserLabelData(val title: String, val icon: String)
