/*
 * Holds the string theming values for a widget as Gson reads them from JSON, and carries them
 * between Android components through a Parcel. Every value is a nullable string, including the
 * flag-like and margin ones, so any parsing into colors, numbers or booleans is left to callers.
 * The nested Creator rebuilds an instance by reading the strings back in the same order
 * writeToParcel wrote them.
 */
package `in`.dmart.dataprovider.model.bogo

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

/**
 * The field target puts each key annotation on the backing field, where Gson reads it. Because
 * every parameter has a default, Kotlin also generates a no-argument constructor.
 */
data class WidgetTheming(
    @field:JsonKey("bgImageColor")
    var bgImageColor: String? = null,
    @field:JsonKey("detailsBgColor")
    var detailsBgColor: String? = null,
    @field:JsonKey("dividerColor")
    var dividerColor: String? = null,
    @field:JsonKey("highlightColor")
    var highlightColor: String? = null,
    @field:JsonKey("imageCurve")
    var imageCurve: String? = null,
    @field:JsonKey("internalBottomMargin")
    var internalBottomMargin: String? = null,
    @field:JsonKey("internalTopMargin")
    var internalTopMargin: String? = null,
    @field:JsonKey("isProductsGrid")
    var isProductsGrid: String? = null,
    @field:JsonKey("l1Orientation")
    var l1Orientation: String? = null,
    @field:JsonKey("menuBgColor")
    var menuBgColor: String? = null,
    @field:JsonKey("productsPanelBg")
    var productsPanelBg: String? = null,
    @field:JsonKey("selectedBgColor")
    var selectedBgColor: String? = null,
    @field:JsonKey("selectedStrokeColor")
    var selectedStrokeColor: String? = null,
    @field:JsonKey("showImage")
    var showImage: String? = null,
    @field:JsonKey("unselectedBgColor")
    var unselectedBgColor: String? = null,
    @field:JsonKey("unselectedStrokeColor")
    var unselectedStrokeColor: String? = null,
    @field:JsonKey("viewAllColor")
    var viewAllColor: String? = null
) : Parcelable {

    /**
     * Writes all 17 values in declaration order. writeString accepts null, so a missing value
     * comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgImageColor)
        dest.writeString(detailsBgColor)
        dest.writeString(dividerColor)
        dest.writeString(highlightColor)
        dest.writeString(imageCurve)
        dest.writeString(internalBottomMargin)
        dest.writeString(internalTopMargin)
        dest.writeString(isProductsGrid)
        dest.writeString(l1Orientation)
        dest.writeString(menuBgColor)
        dest.writeString(productsPanelBg)
        dest.writeString(selectedBgColor)
        dest.writeString(selectedStrokeColor)
        dest.writeString(showImage)
        dest.writeString(unselectedBgColor)
        dest.writeString(unselectedStrokeColor)
        dest.writeString(viewAllColor)
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WidgetTheming> {
        override fun createFromParcel(parcel: Parcel): WidgetTheming {
            // Arguments are positional and must follow writeToParcel's order exactly. Adding,
            // removing or reordering a field means changing both places, or values land in the
            // wrong properties.
            return WidgetTheming(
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<WidgetTheming?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where Android looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTheming> = Creator()
    }
}
