/*
 * A Parcelable pair of a media URL and its MediaType, used as the list extra for the zoom screen.
 * The URL is written first and the enum name second, so ParcelCreator must read them back in that
 * order.
 */
package `in`.dmart.dpdp.zoomimage.model

import media.MediaType
import app.errors.ParcelCreator
import android.os.Parcel
import android.os.Parcelable

data class ImageVideoListData(
    val urlPath: String,
    val type: MediaType,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(urlPath)
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageVideoListData> = ParcelCreator(1) as Parcelable.Creator<ImageVideoListData>
    }
}
