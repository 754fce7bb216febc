/*
 * A Gson-mapped page response with banners, classification data, theming and a header, made
 * Parcelable by hand. writeToParcel and createFromParcel must visit the fields in the same order:
 * banners, classificationData, isDynamic, url, pageTitle, widgetTheming, header. Nested objects
 * hand off to their own writeToParcel and CREATOR, so their layouts sit inside this one. Any
 * change to them shifts every later read.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header

data class BoGoResponse(
    @SerializedName("banner")
    var banners: List<Banner?>? = null,
    @SerializedName("classificationData")
    var classificationData: ClassificationData? = null,
    @SerializedName("isDynamic")
    var isDynamic: Boolean? = false,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("pageTitle")
    var pageTitle: String? = null,

    @SerializedName("widgetTheming")
    var widgetTheming: WidgetTheming? = null,

    @SerializedName("header")
    var header: Header? = null

) : Parcelable {

    // Each nullable value is preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets the compiler smart-cast it to non-null
        // after the check.
        val banners = banners
        if (banners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader can size the list. A null element
            // writes only its 0 flag and no body.
            parcel.writeInt(banners.size)
            for (banner in banners) {
                if (banner == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    banner.writeToParcel(parcel, flags)
                }
            }
        }
        val classificationData = classificationData
        if (classificationData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            classificationData.writeToParcel(parcel, flags)
        }
        val isDynamic = isDynamic
        if (isDynamic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isDynamic takes two ints, the presence flag and then 1 for true or 0 for false. For
            // example, false is written as 1, 0, while null is a single 0.
            parcel.writeInt(if (isDynamic) 1 else 0)
        }
        // url and pageTitle have no flag and match the plain readString calls on the read side.
        parcel.writeString(url)
        parcel.writeString(pageTitle)
        val widgetTheming = widgetTheming
        if (widgetTheming == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            widgetTheming.writeToParcel(parcel, flags)
        }
        val header = header
        if (header == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            header.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BoGoResponse> {
        override fun createFromParcel(parcel: Parcel): BoGoResponse {
            val banners: ArrayList<Banner?>?
            if (parcel.readInt() == 0) {
                banners = null
            } else {
                val size = parcel.readInt()
                banners = ArrayList(size)
                for (index in 0 until size) {
                    // Each element reads its own flag first. A 0 gives a null entry, so the list
                    // keeps the written size and positions.
                    banners.add(if (parcel.readInt() == 0) null else Banner.CREATOR.createFromParcel(parcel))
                }
            }
            val classificationData =
                if (parcel.readInt() == 0) null else ClassificationData.CREATOR.createFromParcel(parcel)
            // The value int is read only when the flag is 1, which mirrors the write side.
            val isDynamic = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val url = parcel.readString()
            val pageTitle = parcel.readString()
            val widgetTheming =
                if (parcel.readInt() == 0) null else WidgetTheming.CREATOR.createFromParcel(parcel)
            val header = if (parcel.readInt() == 0) null else Header.CREATOR.createFromParcel(parcel)
            return BoGoResponse(banners, classificationData, isDynamic, url, pageTitle, widgetTheming, header)
        }

        override fun newArray(size: Int): Array<BoGoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
