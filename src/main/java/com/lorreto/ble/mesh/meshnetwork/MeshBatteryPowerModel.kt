package com.lorreto.ble.mesh.meshnetwork

import com.lorreto.ble.mesh.ui.home.BatteryType
import android.os.Parcel
import android.os.Parcelable
import com.lorreto.sdk.model.FDSNodeInfo

data class MeshBatteryPowerModel(
    var fdsNodeInfo: FDSNodeInfo? = null,
    var state: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var option: Int = 0,
    var power: Int = 0,
    var lowPower: Boolean = false,
    var batteryType: Int = 0,
    var category: Int = 0,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so any reorder or new field
     * must change both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as FDSNodeInfo?,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
    ) {}

    /** The older list rows' form: whether a battery is shown at all... */
    val powerShow: Boolean get() = batteryType != BatteryType.None.type

    /**
     * ...and how its value reads: 0 a percentage, 1 a level out of 3, 2 mains power, 3 a level
     * out of 3 with the remaining hours and minutes.
     */
    val batteryReturnType: Int
        get() = when (batteryType) {
            BatteryType.ACDCExternal.type -> 2
            BatteryType.HourMinuteInlay.type, BatteryType.ACDCExternalOrHourMinuteInlay.type -> 3
            else -> if (option == 0) 0 else 1
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flag: Int,
    ) {
        // FDSNodeInfo is Serializable. Null is written and read back as null.
        dest.writeSerializable(fdsNodeInfo)
        dest.writeInt(state)
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(option)
        dest.writeInt(power)
        // Stored as 1 or 0 to match the != 0 read.
        dest.writeInt(if (lowPower) 1 else 0)
        dest.writeInt(batteryType)
        dest.writeInt(category)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MeshBatteryPowerModel> {
                override fun createFromParcel(parcel: Parcel) = MeshBatteryPowerModel(parcel)

                override fun newArray(size: Int): Array<MeshBatteryPowerModel?> = arrayOfNulls(size)
            }
    }
}
