/*
 * Carries a web page's id, title, URL and share text between Android components as a Parcelable.
 * The secondary constructor and writeToParcel must handle the fields in the same order (type, id,
 * title, url, shareUrl, shareContent, agency, source, isShare), and CREATOR rebuilds each instance
 * through that constructor.
 */
package com.selvovel.healthlittle.ui.web.model

import android.os.Parcel

import com.selvovel.healthlittle.utils.StrUtil

class WebCommonData() : android.os.Parcelable {
    var id = ""
    var title = ""
    var url = ""

    //分享供
    var shareUrl = ""
    var shareContent = ""

    var agency = 1
    var type = 0
    var source = 0

    /**
     * Read and written only through getIsShare and the setIsShare overloads, which turn strings
     * and ints into this boolean.
     */
    private var isShare = false

    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        id = parcel.readString().toString()
        title = parcel.readString().toString()
        url = parcel.readString().toString()
        shareUrl = parcel.readString().toString()
        shareContent = parcel.readString().toString()
        agency = parcel.readInt()
        source = parcel.readInt()
        isShare = parcel.readByte() != 0.toByte()
    }

    fun getIsShare(): Boolean {
        return isShare
    }

    fun setIsShare(isS: Boolean) {
        this.isShare = isS
    }

    fun setIsShare(share: String) {
        if (StrUtil.isEmpty(share)) {
            this.isShare = false
            return
        }
        // Only the exact strings "true" and "1" give true; "TRUE" or "yes" give false.
        this.isShare = "true" == share || "1" == share
    }
    fun setIsShare(share: Int) {
        // Only 1 counts as shared; 2 or -1 give false.
        this.isShare = 1 == share
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(shareUrl)
        parcel.writeString(shareContent)
        parcel.writeInt(agency)
        parcel.writeInt(source)
        // The boolean is written as one byte, 1 or 0, and the constructor reads any nonzero byte
        // back as true.
        parcel.writeByte(if (isShare) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<WebCommonData> {
        override fun createFromParcel(parcel: Parcel): WebCommonData {
            return WebCommonData(parcel)
        }

        override fun newArray(size: Int): Array<WebCommonData?> {
            return arrayOfNulls(size)
        }
    }
}
