package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable

data class CategoryStyle(
    @field:b_2("bgImageColor")
    var bgImageColor: String? = null,
    @field:b_2("dividerColor")
    var dividerColor: String? = null,
    @field:b_2("isShadow")
    var isShadow: String? = null,
    @field:b_2("selected")
    var selected: Selection? = null,
    @field:b_2("showAnimation")
    var showAnimation: String? = null,
    @field:b_2("showImage")
    var showImage: String? = null,
    @field:b_2("styleType")
    var styleType: String? = null,
    @field:b_2("unSelected")
    var unSelected: Selection? = null,
    @field:b_2("defaultImagePath")
    var defaultImagePath: String? = null,
    @field:b_2("enableAllCategory")
    var enableAllCategory:String?=null,
    @field:b_2("allCategoryText")
    var allCategoryText:String?=null,
    @field:b_2("allCategoryImagePath")
    var allCategoryImagePath:String?=null
) : Parcelable {

    /**
     * Write order is the wire format. createFromParcel reads the same twelve fields in this exact
     * sequence, so adding, removing or reordering a field means changing both methods together, or
     * later fields are read from the wrong bytes.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryStyle> {
        /**
         * Arguments follow the write order. A flag of 0 gives a null Selection and any other value
         * reads one, so the 1 written above and the nonzero test agree.
         */
        override fun createFromParcel(parcel: Parcel): CategoryStyle {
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

        override fun newArray(size: Int): Array<CategoryStyle?> {
            return arrayOfNulls(size)
        }
    }
}
