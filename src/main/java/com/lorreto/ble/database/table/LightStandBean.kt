/*
 * A light-stand motion device record that Android can pass between components inside a Parcel.
 * writeToParcel writes every field in constructor order, and Creator.createFromParcel reads them
 * back in exactly that order, so adding, removing or reordering a field means changing both. Most
 * nested objects travel as Serializable; markReset uses its own Parcelable methods instead.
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

data class LightStandBean(
        var id: Long = 0L,
        override var radioId: String,
        var axialAngle: AngleRangeDTO,
        override var category: Int = 3,
        override var firmwareInfo: FirmwareInfoDTO,
        var markReset: MarkResetDTO,
        override var batteryType: Int = BatteryType.None.type,
        override var productImage: String? = null,
        override var productName: String = "",
        val relevanceList: List<RelevanceDTO>? = null,
        override var remarks: RemarksDTO? = null,
        override var status: Int = 0,
        override var electricSupport: Boolean = false,
        override var updated: String? = null,
        override var created: String? = null,
) : BaseMotionImpl, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(radioId)
        parcel.writeSerializable(axialAngle)
        parcel.writeInt(category)
        parcel.writeSerializable(firmwareInfo)
        // Written with MarkResetDTO's own writeToParcel and read back through
        // MarkResetDTO.CREATOR, so its byte layout belongs to that class.
        markReset.writeToParcel(parcel, flags)
        parcel.writeInt(batteryType)
        parcel.writeString(productImage)
        parcel.writeString(productName)
        // A null list writes only a 0 flag; otherwise a 1 flag, the size, then each item. Two
        // items give 1, 2, item, item, and an empty list gives 1, 0 and comes back empty, not
        // null.
        if (relevanceList == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(relevanceList?.size ?: 0)
            relevanceList?.forEach {
                parcel.writeSerializable(it)
            }
        }
        parcel.writeSerializable(remarks)
        parcel.writeInt(status)
        // Stored as 1 or 0; the reader counts any nonzero value as true.
        parcel.writeInt(if (electricSupport) 1 else 0)
        parcel.writeString(updated)
        parcel.writeString(created)
    }

    class Creator : Parcelable.Creator<LightStandBean> {
        override fun createFromParcel(parcel: Parcel): LightStandBean {
            // radioId and productName are read with !! because they are non-null fields, so the
            // writer never writes null for them.
            return LightStandBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readSerializable() as AngleRangeDTO,
                    parcel.readInt(),
                    parcel.readSerializable() as FirmwareInfoDTO,
                    MarkResetDTO.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else mutableListOf<RelevanceDTO>().apply {
                        // The count is read once, right after a nonzero flag, matching the size
                        // written by writeToParcel.
                        for (i in 0 until parcel.readInt()){
                            add(parcel.readSerializable() as RelevanceDTO)
                        }},
                    parcel.readSerializable() as RemarksDTO?,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LightStandBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LightStandBean> = Creator()
    }
}
