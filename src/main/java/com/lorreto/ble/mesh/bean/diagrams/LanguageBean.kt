/*
 * Holds one text in eight languages and lets it pass through Android Parcels. The secondary
 * constructor reads the strings back in the same order that writeToParcel writes them, and CREATOR
 * wraps that constructor for the Parcelable framework. The fields override LocaleLangImpl, whose
 * getByCurrentLanguage backs the byCurrentLanguage property.
 */
package com.lorreto.ble.mesh.bean.diagrams

import android.os.Parcel
import android.os.Parcelable
import com.lorreto.ble.mesh.lang.LocaleLangImpl

class LanguageBean(
    override var en: String? = null,
    override var zh: String? = null,
    override var de: String? = null,
    override var fr: String? = null,
    override var it: String? = null,
    override var ja: String? = null,
    override var ko: String? = null,
    override var es: String? = null,
) : Parcelable, LocaleLangImpl {

    /**
     * Reads en, zh, de, fr, it, ja, ko and es in exactly the order writeToParcel writes them, so
     * reordering either side swaps languages on unparcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(zh)
        parcel.writeString(de)
        parcel.writeString(fr)
        parcel.writeString(it)
        parcel.writeString(ja)
        parcel.writeString(ko)
        parcel.writeString(es)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LanguageBean> {
        override fun createFromParcel(parcel: Parcel): LanguageBean {
            return LanguageBean(parcel)
        }

        override fun newArray(size: Int): Array<LanguageBean?> {
            return arrayOfNulls(size)
        }
    }

    /** The text in the app's current language, read as a property. */
    val byCurrentLanguage: String? @JvmName("byCurrentLanguageText") get() = getByCurrentLanguage()

    /**
     * Fills all eight languages with one value and returns this, so the call can be chained after
     * construction.
     */
    fun setSameDefaultValue(value: String): LanguageBean {
        en = value
        zh = value
        de = value
        fr = value
        it = value
        ja = value
        ko = value
        es = value
        return this
    }
}
