/*
 * Holds one project scene preset, made of ids, display fields, counts, a timestamp and JSON text,
 * so it can travel between Android components as a Parcelable and be saved through BoxMultiHelper.
 * The parcel constructor must read fields in exactly the order writeToParcel writes them, and the
 * CREATOR companion rebuilds instances from that stream. The deprecated sceneName and sceneColor
 * are still carried through the parcel.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.database.BoxMultiHelper

/**
 * 项目场景
 */
data class ProjectScenePreset(
    var id: Long = 0,
    var uuid: String? = "",
    var projectId: Long = 0,   // 项目的id
    @Deprecated("旧版本的数据迁移到name")
    var sceneName: String = "",
    @Deprecated("旧版本的数据迁移到hexString，类型也变了")
    var sceneColor: Int = 0,
    var name: String? = "",
    var hexString: String? = "",
    var imageURL: String? = "",
    var fixturesNumber: Int = 0,
    var serialNumber: Int = 0,
    var timeStamp: Long = 0,
    var presetJson: String? = null,
    var canvasJson: String? = null,
    var studioType: Int = 0,
): Parcelable {
    /**
     * Reads fourteen values in writeToParcel's order; sceneName uses !!, so a null string at that
     * position throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
    ) {}

    /**
     * Adding or reordering a field requires the same change at the same position in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uuid)
        parcel.writeLong(projectId)
        parcel.writeString(sceneName)
        parcel.writeInt(sceneColor)
        parcel.writeString(name)
        parcel.writeString(hexString)
        parcel.writeString(imageURL)
        parcel.writeInt(fixturesNumber)
        parcel.writeInt(serialNumber)
        parcel.writeLong(timeStamp)
        parcel.writeString(presetJson)
        parcel.writeString(canvasJson)
        parcel.writeInt(studioType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectScenePreset> {
        override fun createFromParcel(parcel: Parcel): ProjectScenePreset {
            return ProjectScenePreset(parcel)
        }

        override fun newArray(size: Int): Array<ProjectScenePreset?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Hands this object to BoxMultiHelper.saveScenePreset and passes its Long result back
     * unchanged.
     */
    fun syncProjectScenePreset2Db(): Long {
        return BoxMultiHelper.saveScenePreset(this)
    }
}
