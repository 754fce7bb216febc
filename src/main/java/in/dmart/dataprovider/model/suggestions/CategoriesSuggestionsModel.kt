/*
 * Holds one category or brand suggestion, which Gson fills from JSON through the serialized names
 * and which Android can pass between components as a Parcelable. writeToParcel and CREATOR must
 * stay in step: they write and read the same fields in the same order, with isSelected sent as a
 * presence int followed by its value.
 */
package `in`.dmart.dataprovider.model.suggestions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "name" fills brandName; isSelected and type have no serialized name, so Gson
 * matches them by field name by default.
 */
data class CategoriesSuggestionsModel(
    @SerializedName("categoryType")
    var categoryType: String? = null,

    @SerializedName("categoryId")
    var categoryId: String? = null,

    @SerializedName("categoryName")
    var categoryName: String? = null,

    @SerializedName("name")
    var brandName: String? = null,

    var isSelected: Boolean? = false,

    var type: String? = null,

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoriesSuggestionsModel> {
            override fun createFromParcel(parcel: Parcel): CategoriesSuggestionsModel {
                // Arguments follow the same order as writeToParcel; moving a read on either side
                // shifts every later value into the wrong field.
                return CategoriesSuggestionsModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // A leading 0 marks a null value; otherwise the value follows
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CategoriesSuggestionsModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryType)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(brandName)
        // For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0, so the
        // reader skips the second read.
        parcel.writeInt(if (isSelected == null) 0 else 1)
        isSelected?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }
}
