/*
 * Holds six client metadata strings and lets Android pass them through a Parcel: writeToParcel
 * writes the fields in declaration order, and the Creator reads them back in that same order to
 * rebuild the object.
 */
package com.velrotor.kt.core.network.mscommon.bean

import android.os.Parcel
import android.os.Parcelable

data class BaseMSRequest(
    private val timeStamp: String,
    private val versionName: String,
    private val versionCode: String,
    private val platform: String,
    private val packageName: String,
    private val language: String
) : Parcelable {

    class Creator : Parcelable.Creator<BaseMSRequest> {
        override fun createFromParcel(parcel: Parcel): BaseMSRequest {
            // These reads must match the write order in writeToParcel exactly, and each result is
            // forced non-null, so a null string in the parcel throws here.
            return BaseMSRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BaseMSRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaseMSRequest> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(timeStamp)
        dest.writeString(versionName)
        dest.writeString(versionCode)
        dest.writeString(platform)
        dest.writeString(packageName)
        dest.writeString(language)
    }
}
