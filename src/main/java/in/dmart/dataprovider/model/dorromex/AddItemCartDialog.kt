/*
 * Holds the text, colour and enable settings for an add-items dialog. Gson fills it through the
 * SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * writes all fourteen strings in declaration order. The nested Creator reads them back in that
 * same order through the primary constructor, so the two lists must stay aligned.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddItemCartDialog(
    @SerializedName("enable") var enable: String? = null,
    @SerializedName("closeIcon") var closeIcon: String? = null,
    @SerializedName("addItemsHeaderText") var addItemsHeaderText: String? = null,
    @SerializedName("addItemsTitleText") var addItemsTitleText: String? = null,
    @SerializedName("headerTextColor") var headerTextColor: String? = null,
    @SerializedName("titleTextColor") var titleTextColor: String? = null,
    @SerializedName("posBtnText") var posBtnText: String? = null,
    @SerializedName("negBtnText") var negBtnText: String? = null,
    @SerializedName("posBtnTextColor") var posBtnTextColor: String? = null,
    @SerializedName("negBtnTextColor") var negBtnTextColor: String? = null,
    @SerializedName("posBtnBgColor") var posBtnBgColor: String? = null,
    @SerializedName("negBtnBgColor") var negBtnBgColor: String? = null,
    @SerializedName("posBtnStrokeColor") var posBtnStrokeColor: String? = null,
    @SerializedName("negBtnStrokeColor") var negBtnStrokeColor: String? = null
) : Parcelable {

    /**
     * The write order is the parcel layout. Adding or reordering a line here without matching
     * createFromParcel shifts every later value into the wrong property; for example, swapping the
     * posBtnText and negBtnText lines swaps those two texts after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(enable)
        dest.writeString(closeIcon)
        dest.writeString(addItemsHeaderText)
        dest.writeString(addItemsTitleText)
        dest.writeString(headerTextColor)
        dest.writeString(titleTextColor)
        dest.writeString(posBtnText)
        dest.writeString(negBtnText)
        dest.writeString(posBtnTextColor)
        dest.writeString(negBtnTextColor)
        dest.writeString(posBtnBgColor)
        dest.writeString(negBtnBgColor)
        dest.writeString(posBtnStrokeColor)
        dest.writeString(negBtnStrokeColor)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddItemCartDialog> {
        /**
         * Each readString call fills the constructor parameter at the same position, so this
         * depends on writeToParcel's order. A null written there comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): AddItemCartDialog {
            return AddItemCartDialog(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Array slots start as null.
         */
        override fun newArray(size: Int): Array<AddItemCartDialog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's reflective Parcelable lookup
         * needs; without it, unparcelling fails at runtime.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AddItemCartDialog> = Creator()
    }
}
