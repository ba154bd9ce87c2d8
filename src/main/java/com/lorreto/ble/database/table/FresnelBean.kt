/*
 * Holds one record with a radio id, angle range, firmware info, reset marks, battery type, product
 * details, an optional list of related entries, remarks and timestamps, and lets Android flatten
 * it into a Parcel and rebuild it. writeToParcel and Creator.createFromParcel must handle the
 * fields in exactly the same order, because a Parcel stores values without names. The companion
 * CREATOR is the object Android uses to rebuild instances.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO
import com.lorreto.ble.mesh.bean.motion.RelevanceDTO
import com.lorreto.ble.mesh.bean.motion.RemarksDTO
import com.lorreto.ble.mesh.ui.home.BatteryType

data class FresnelBean(
    var id: Long = 0,
    override var radioId: String,
    var zoomOfAngle: AngleRangeDTO,
    override var category: Int = 4,
    override var firmwareInfo: FirmwareInfoDTO,
    var markReset: MarkResetDTO,
    override var batteryType: Int = BatteryType.None.type,
    override var productImage: String? = null,
    override var productName: String = "",
    val relevanceList: List<RelevanceDTO>? = null,
    override var remarks: RemarksDTO? = null,
    override var status: Int = 0,
    override var updated: String? = null,
    override var created: String? = null,
    override var electricSupport: Boolean = false
) : Parcelable, BaseMotionImpl {

    /**
     * The order of writes here is the wire format, so any new field must be added at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(radioId)
        parcel.writeSerializable(zoomOfAngle)
        parcel.writeInt(category)
        parcel.writeSerializable(firmwareInfo)
        // Written inline rather than through writeParcelable, so no class name comes before it and
        // the reader must call MarkResetDTO.CREATOR directly.
        markReset.writeToParcel(parcel, flags)
        parcel.writeInt(batteryType)
        parcel.writeString(productImage)
        parcel.writeString(productName)
        // Presence flag, then size and items
        if (relevanceList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relevanceList.size)
            // Each item is Java-serialized. An empty list writes flag 1 and size 0, so it comes
            // back as an empty list, not as null; two items give 1, 2, item, item.
            relevanceList.forEach({
                parcel.writeSerializable(it)
            })

        }
        parcel.writeSerializable(remarks)
        parcel.writeInt(status)
        parcel.writeString(updated)
        parcel.writeString(created)
        // The Boolean travels as an int, and the reader treats any nonzero value as true.
        parcel.writeInt(if (electricSupport) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FresnelBean> {
        override fun createFromParcel(parcel: Parcel): FresnelBean {
            val id = parcel.readLong()
            // Kotlin types readString as nullable; radioId was written from a non-null property,
            // so the assertion only restores that type.
            val radioId = parcel.readString()!!
            val zoomOfAngle = parcel.readSerializable() as AngleRangeDTO
            val category = parcel.readInt()
            val firmwareInfo = parcel.readSerializable() as FirmwareInfoDTO
            val markReset = MarkResetDTO.CREATOR.createFromParcel(parcel)
            val batteryType = parcel.readInt()
            val productImage = parcel.readString()
            val productName = parcel.readString()!!
            val relevanceList: ArrayList<RelevanceDTO>?
            if (parcel.readInt() == 0) {
                relevanceList = null
            } else {
                val size = parcel.readInt()
                relevanceList = ArrayList(size)
                for (i in 0 until size) {
                    relevanceList.add(parcel.readSerializable() as RelevanceDTO)
                }
            }
            // The nullable cast lets a null written for remarks come back as null.
            val remarks = parcel.readSerializable() as RemarksDTO?
            val status = parcel.readInt()
            val updated = parcel.readString()
            val created = parcel.readString()
            val electricSupport = parcel.readInt() != 0
            return FresnelBean(
                id, radioId, zoomOfAngle, category, firmwareInfo, markReset, batteryType, productImage,
                productName, relevanceList, remarks, status, updated, created, electricSupport
            )
        }

        override fun newArray(size: Int): Array<FresnelBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FresnelBean> = Creator()
    }
}
