/*
 * Holds Gson-mapped style settings for a category view, with every flag and colour kept as a
 * nullable string, and lets Android pass the object between components through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep. Both handle the twelve fields
 * in constructor order, and each of the two Selection values is preceded by an int marker. Adding
 * or reordering a property therefore means changing the constructor, the writer and the reader
 * together.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class CategoryStyle(
    @field:SerializedName("bgImageColor")
    var bgImageColor: String? = null,
    @field:SerializedName("dividerColor")
    var dividerColor: String? = null,
    @field:SerializedName("isShadow")
    var isShadow: String? = null,
    @field:SerializedName("selected")
    var selected: Selection? = null,
    @field:SerializedName("showAnimation")
    var showAnimation: String? = null,
    @field:SerializedName("showImage")
    var showImage: String? = null,
    @field:SerializedName("styleType")
    var styleType: String? = null,
    @field:SerializedName("unSelected")
    var unSelected: Selection? = null,
    @field:SerializedName("defaultImagePath")
    var defaultImagePath: String? = null,
    @field:SerializedName("enableAllCategory")
    var enableAllCategory:String?=null,
    @field:SerializedName("allCategoryText")
    var allCategoryText:String?=null,
    @field:SerializedName("allCategoryImagePath")
    var allCategoryImagePath:String?=null
) : Parcelable {

    /**
     * Fields are written in constructor order because createFromParcel reads them positionally;
     * one mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgImageColor)
        dest.writeString(dividerColor)
        dest.writeString(isShadow)
        // nullable nested parcelables are preceded by a presence flag
        val selected = this.selected
        if (selected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Selection writes its fields inline with no length prefix, so Selection.CREATOR must
            // read back exactly what it wrote.
            selected.writeToParcel(dest, flags)
        }
        dest.writeString(showAnimation)
        dest.writeString(showImage)
        dest.writeString(styleType)
        val unSelected = this.unSelected
        if (unSelected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unSelected.writeToParcel(dest, flags)
        }
        dest.writeString(defaultImagePath)
        dest.writeString(enableAllCategory)
        dest.writeString(allCategoryText)
        dest.writeString(allCategoryImagePath)
    }

    /**
     * Returning 0 means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryStyle> {
        override fun createFromParcel(parcel: Parcel): CategoryStyle {
            // Arguments are evaluated left to right, so each marker is read just before its
            // Selection. A marker of 0 gives null and any other value reads a Selection; the ==0
            // and !=0 checks are equivalent.
            return CategoryStyle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Selection.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Selection.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The array is null-filled for the Parcelable framework to populate.
         */
        override fun newArray(size: Int): Array<CategoryStyle?> {
            return arrayOfNulls(size)
        }
    }
}
