/*
 * Parcelable key/value pair whose Parcel code @Parcelize generates; both fields default to empty.
 */
package com.lorreto.ble.mesh.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RedirectInfo(val key:String = "", val value:String = ""): Parcelable
