/*
 * Holds the settings and identity of a pitch-axis gimbal device and carries them across Android
 * Parcel boundaries. writeToParcel writes each field in a fixed order, and the nested Creator
 * reads them back in that same order to rebuild the object, so the two methods must be changed
 * together. Most DTO-typed fields travel as Serializable. markReset is the exception: it is
 * written by its own Parcelable code and rebuilt through MarkResetDTO.CREATOR. The companion
 * CREATOR is the entry point Android uses to unparcel this type.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.mesh.bean.motion.AngleRangeDTO
import com.lorreto.ble.mesh.bean.motion.FirmwareInfoDTO
import com.lorreto.ble.mesh.bean.motion.MarkResetDTO
import com.lorreto.ble.mesh.bean.motion.PitchAxisSmoothnessDTO
import com.lorreto.ble.mesh.bean.motion.RemarksDTO
import com.lorreto.ble.mesh.bean.motion.ThemeStyleDTO
import com.lorreto.ble.mesh.ui.home.BatteryType

/**
 *
 * 云台主轴设备
 *
 */
data class PitchAxisBean(
    var id:Long = 0,
    override var created:String? = "",
    override var updated:String? = "",
    override var status:Int = 0, // 设备状态
    override var category:Int = 1,//	设备分类
    override var productName:String = "", //	产品名称
    override var radioId: String,//	设备编码
    var markReset: MarkResetDTO,
    var hoist: Boolean = false, // 吊装
    override var batteryType: Int = BatteryType.None.type, // 电池类型
    override var firmwareInfo: FirmwareInfoDTO, // 固件信息
    override var productImage:String? = null, // 产品图
    override var remarks: RemarksDTO? = null, // 备注
    var verticalAngle: AngleRangeDTO, // 垂直角度范围
    var horizontalAngle: AngleRangeDTO, // 水平角度范围
    var verticalSmoothness: PitchAxisSmoothnessDTO, // 垂直平滑度
    var horizontalSmoothness: PitchAxisSmoothnessDTO, // 水平平滑度
    var themeStyle: List<ThemeStyleDTO>?= null, // 主题样式
    override var electricSupport:Boolean = false, //	支持电量
): Parcelable, BaseMotionImpl {
    /**
     * Returns 0 because no field carries special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the wire format, and each write must be matched by a read at the
     * same position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(created)
        out.writeString(updated)
        out.writeInt(status)
        out.writeInt(category)
        out.writeString(productName)
        out.writeString(radioId)
        // markReset is written inline with no null marker, so it must be non-null, and its reader
        // must consume exactly what its writer produced.
        markReset.writeToParcel(out, flags)
        // Booleans are stored as ints: true becomes 1 and false becomes 0, and the reader treats
        // any non-zero value as true.
        out.writeInt(if (hoist) 1 else 0)
        out.writeInt(batteryType)
        out.writeSerializable(firmwareInfo)
        out.writeString(productImage)
        out.writeSerializable(remarks)
        out.writeSerializable(verticalAngle)
        out.writeSerializable(horizontalAngle)
        out.writeSerializable(verticalSmoothness)
        out.writeSerializable(horizontalSmoothness)
        // A presence flag separates a null list from an empty one: null writes only 0, while an
        // empty list writes 1 and then a size of 0.
        if (themeStyle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, a list of two themes writes 1, then 2, then the two serialized
            // elements.
            out.writeInt(themeStyle!!.size)
            for (element in themeStyle!!) {
                out.writeSerializable(element)
            }
        }
        out.writeInt(if (electricSupport) 1 else 0)
    }

    class Creator : Parcelable.Creator<PitchAxisBean> {
        override fun createFromParcel(parcel: Parcel): PitchAxisBean {
            val id = parcel.readLong()
            val created = parcel.readString()
            val updated = parcel.readString()
            val status = parcel.readInt()
            val category = parcel.readInt()
            // productName and radioId are written from non-null properties, so the !! assertions
            // hold for parcels produced by writeToParcel.
            val productName = parcel.readString()!!
            val radioId = parcel.readString()!!
            val markReset = MarkResetDTO.CREATOR.createFromParcel(parcel)
            val hoist = parcel.readInt() != 0
            val batteryType = parcel.readInt()
            val firmwareInfo = parcel.readSerializable() as FirmwareInfoDTO
            val productImage = parcel.readString()
            // remarks may have been written as null, and the nullable cast lets that null come
            // back unchanged.
            val remarks = parcel.readSerializable() as RemarksDTO?
            val verticalAngle = parcel.readSerializable() as AngleRangeDTO
            val horizontalAngle = parcel.readSerializable() as AngleRangeDTO
            val verticalSmoothness = parcel.readSerializable() as PitchAxisSmoothnessDTO
            val horizontalSmoothness = parcel.readSerializable() as PitchAxisSmoothnessDTO
            // Reads the flag written in writeToParcel; a non-zero flag is followed by a count and
            // then that many serialized ThemeStyleDTO values.
            val themeStyle: ArrayList<ThemeStyleDTO>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val themeStyle = ArrayList<ThemeStyleDTO>(size)
                for (i in 0 until size) {
                    themeStyle.add(parcel.readSerializable() as ThemeStyleDTO)
                }
                themeStyle
            }
            val electricSupport = parcel.readInt() != 0

            // Arguments are positional and follow the constructor's declared property order.
            return PitchAxisBean(
                id,
                created,
                updated,
                status,
                category,
                productName,
                radioId,
                markReset,
                hoist,
                batteryType,
                firmwareInfo,
                productImage,
                remarks,
                verticalAngle,
                horizontalAngle,
                verticalSmoothness,
                horizontalSmoothness,
                themeStyle,
                electricSupport
            )
        }

        /**
         * Supplies empty slots for Parcel array reads, with every entry starting as null.
         */
        override fun newArray(size: Int): Array<PitchAxisBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PitchAxisBean> = Creator()
    }
}
