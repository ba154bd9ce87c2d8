/*
 * Carries an id, account string, type code and timestamp, and makes them passable through an
 * Android Parcel. writeToParcel flattens the fields, and the nested Creator, exposed as CREATOR,
 * rebuilds a bean from them.
 */
package com.lorreto.ble.database.table

import android.os.Parcel
import android.os.Parcelable

data class AccountHistoryBean(
    var id: Long = 0L,
    var account: String = "",
    var accountType: Int = 0,
    var timeStamp: Long = 0L,
) : Parcelable {

    /**
     * The write order id, account, accountType, timeStamp must match the reads in
     * createFromParcel, or every later field shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(account)
        parcel.writeInt(accountType)
        parcel.writeLong(timeStamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountHistoryBean) return false
        return id == other.id &&
                account == other.account &&
                accountType == other.accountType &&
                timeStamp == other.timeStamp
    }

    /**
     * Mixes the same four fields that equals compares, so equal beans always hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + timeStamp.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<AccountHistoryBean> {
        override fun createFromParcel(parcel: Parcel): AccountHistoryBean {
            // readString()!! throws on a null string, but account is non-null, so a parcel filled
            // by writeToParcel never holds one there.
            return AccountHistoryBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AccountHistoryBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountHistoryBean> = Creator()
    }
}
