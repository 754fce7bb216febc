/*
 * Holds a home-page widget's theming values, reads them from JSON with Gson through the
 * SerializedName keys on the backing fields, and passes them between Android components as a
 * Parcelable. writeToParcel writes the eighteen strings in constructor order. Creator reads them
 * back by position in that same order, so the two sequences must change together. The companion's
 * CREATOR field exposes that creator where the Android framework expects to find it.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a nullable String defaulting to null, so a key missing from the JSON stays
 * null. Margins, colours, URLs and gradientColorList are all kept as raw strings, with no parsing
 * here.
 */
data class WidgetTheming (
    @field:SerializedName("imageCurve") var imageCurve : String? = null,
    @field:SerializedName("internalTopMargin") var internalTopMargin : String? = null,
    @field:SerializedName("internalBottomMargin") var internalBottomMargin : String? = null,
    @field:SerializedName("dividerColor") var dividerColor : String? = null,
    @field:SerializedName("highlightColor") var highlightColor : String? = null,
    @field:SerializedName("menuBgColor") var menuBgColor : String? = null,
    @field:SerializedName("selectedStrokeColor") var selectedStrokeColor : String? = null,
    @field:SerializedName("unselectedStrokeColor") var unselectedStrokeColor : String? = null,
    @field:SerializedName("selectedBgColor") var selectedBgColor : String? = null,
    @field:SerializedName("unselectedBgColor") var unselectedBgColor : String? = null,
    @field:SerializedName("detailsBgColor") var detailsBgColor : String? = null,
    @field:SerializedName("viewAllColor") var viewAllColor : String? = null,
    @field:SerializedName("showImage") var showImage : String? = null,
    @field:SerializedName("bgImageColor") var bgImageColor : String? = null,
    @field:SerializedName("gradientColorList") var gradientColorList : String? = null,
    @field:SerializedName("iconURL") var iconURL : String? = null,
    @field:SerializedName("fontColor") var fontColor : String? = null,
    @field:SerializedName("lottieJsonUrl") var lottieJsonUrl : String? = null
) : Parcelable {

    /**
     * Parcel.writeString accepts null, so absent values round-trip as null. Inserting or
     * reordering a line here without the same change in createFromParcel shifts every later value
     * into the wrong property; flags is unused.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageCurve)
        parcel.writeString(internalTopMargin)
        parcel.writeString(internalBottomMargin)
        parcel.writeString(dividerColor)
        parcel.writeString(highlightColor)
        parcel.writeString(menuBgColor)
        parcel.writeString(selectedStrokeColor)
        parcel.writeString(unselectedStrokeColor)
        parcel.writeString(selectedBgColor)
        parcel.writeString(unselectedBgColor)
        parcel.writeString(detailsBgColor)
        parcel.writeString(viewAllColor)
        parcel.writeString(showImage)
        parcel.writeString(bgImageColor)
        parcel.writeString(gradientColorList)
        parcel.writeString(iconURL)
        parcel.writeString(fontColor)
        parcel.writeString(lottieJsonUrl)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WidgetTheming> {
        /**
         * The nth readString feeds the nth constructor parameter, matching the nth write in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): WidgetTheming {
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
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<WidgetTheming?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetTheming> = Creator()
    }
}
