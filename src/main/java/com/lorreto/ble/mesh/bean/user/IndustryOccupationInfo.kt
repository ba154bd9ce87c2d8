/*
 * Bundles the occupation and industry choice lists into one Parcelable generated by Parcelize.
 */
package com.lorreto.ble.mesh.bean.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class IndustryOccupationInfo(val occupation: List<IndustryOccupationBean>, val industry: List<IndustryOccupationBean>) : Parcelable
