/*
 * Wraps one Int flag and parcels it as a single int, which writeToParcel writes and the Creator
 * reads back.
 */
package com.velrotor.kt.core.network.mscommon.bean

import android.os.Parcel
import android.os.Parcelable

data class SysParamsResponse(private var isGPTSupport: Int) : Parcelable {

    class Creator : Parcelable.Creator<SysParamsResponse> {
        override fun createFromParcel(parcel: Parcel): SysParamsResponse {
            // Only one int is written, so reading one int rebuilds the object; adding a field
            // means changing both methods in the same order.
            return SysParamsResponse(parcel.readInt())
        }

        override fun newArray(size: Int): Array<SysParamsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SysParamsResponse> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isGPTSupport)
    }
}
