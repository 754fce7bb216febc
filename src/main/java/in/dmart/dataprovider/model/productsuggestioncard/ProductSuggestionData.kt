/*
 * Holds one suggestion or card widget's display settings, media links, chips, theming, header and
 * products, read from JSON by the Gson key names, and lets it travel between Android components as
 * a Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, so any new or reordered field has to change in both places. Nullable nested objects are
 * written as a presence flag (0 or 1) followed by the object. Lists add their size after the flag,
 * then a flag per element, and the untyped chipsData and banners go through writeValue and
 * readValue.
 */
package `in`.dmart.dataprovider.model.productsuggestioncard

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Every property defaults to null, so a key missing from the JSON leaves that field null.
 */
data class ProductSuggestionData(
    @SerializedName("actionURL") var actionURL: String? = null,
    @SerializedName("align") var align: String? = null,
    @SerializedName("bgColor") var bgColor: String? = null,
    @SerializedName("displayText") var displayText: String? = null,
    @SerializedName("displayType") var displayType: String? = null,
    @SerializedName("headerShadowColor") var headerShadowColor: String? = null,
    @SerializedName("height") var height: String? = null,
    @SerializedName("iconPath") var iconPath: String? = null,
    @SerializedName("imagePath") var imagePath: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("textStyle") var textStyle: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("titleType") var titleType: String? = null,
    @SerializedName("viewAllText") var viewAllText: String? = null,
    @SerializedName("viewAllTextColor") var viewAllTextColor: String? = null,
    @SerializedName("autoPlay") var autoPlay: String? = null,
    @SerializedName("mediaType") var mediaType: String? = null,
    @SerializedName("fullPath") var fullPath: String? = null,
    @SerializedName("landingURL") var landingURL: String? = null,
    @SerializedName("mediaURL") var mediaURL: String? = null,
    @SerializedName("playInDialog") var playInDialog: String? = null,
    @SerializedName("actionUrlArray") var actionUrlArray: ArrayList<DataModel?>? = null,
    @SerializedName("chipsData") var chipsData: Any? = null,
    @SerializedName("highlightChip") var highlightChip: HighlightChip? = null,
    @SerializedName("widgetTheming") var widgetTheming: WidgetTheming? = null,
    @SerializedName("products") var productList: List<PLPProductResp?>? = null,
    @SerializedName("product") var product: PLPProductResp? = null,
    @SerializedName("hideChipWhenSingle") var hideChipWhenSingle: String? = null,
    @SerializedName("totalRecords") var totalRecords: String? = null,
    @SerializedName("header") var header: Header? = null,
    @SerializedName("banners") var banners: Any? = null,
) :
    Parcelable {
    // Reads the 22 string fields first, in the same order as the writeString calls, before the
    // flagged and nested values.
    constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // For example, a list [a, null] is encoded as 1, 2, 1, a's own fields, 0. The reader
            // takes the size 2, then per element a flag of 1 (build a) or 0 (add null).
            val listSize = parcel.readInt()
            ArrayList<DataModel?>(listSize).apply {
                for (i in 0 until listSize) {
                    if (parcel.readInt() != 0) {
                        // DataModel's CREATOR consumes exactly the bytes its own writeToParcel
                        // produced, which keeps the following fields aligned.
                        add(DataModel.CREATOR.createFromParcel(parcel))
                    } else {
                        add(null)
                    }
                }
            }
        } else {
            null
        },
        parcel.readValue(ProductSuggestionData::class.java.classLoader),
        if (parcel.readInt() != 0) {
            HighlightChip.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            WidgetTheming.CREATOR.createFromParcel(parcel)
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // Same scheme as actionUrlArray: the size sets the list's capacity, and each element
            // carries its own null flag.
            val listSize = parcel.readInt()
            ArrayList<PLPProductResp?>(listSize).apply {
                for (i in 0 until listSize) {
                    if (parcel.readInt() != 0) {
                        add(PLPProductResp.CREATOR.createFromParcel(parcel))
                    } else {
                        add(null)
                    }
                }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // The single product uses the same 0 or 1 presence flag as the other nested objects.
            PLPProductResp.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Header comes after hideChipWhenSingle and totalRecords, matching where the writer
            // puts it.
            Header.CREATOR.createFromParcel(parcel)
        } else null,
        parcel.readValue(ProductSuggestionData::class.java.classLoader),
    )

    // Writes every field in the fixed order the Parcel constructor expects.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionURL)
        dest.writeString(align)
        dest.writeString(bgColor)
        dest.writeString(displayText)
        dest.writeString(displayType)
        dest.writeString(headerShadowColor)
        dest.writeString(height)
        dest.writeString(iconPath)
        dest.writeString(imagePath)
        dest.writeString(position)
        dest.writeString(textColor)
        dest.writeString(textStyle)
        dest.writeString(title)
        dest.writeString(titleType)
        dest.writeString(viewAllText)
        dest.writeString(viewAllTextColor)
        dest.writeString(autoPlay)
        dest.writeString(mediaType)
        dest.writeString(fullPath)
        dest.writeString(landingURL)
        dest.writeString(mediaURL)
        dest.writeString(playInDialog)
        // A null list writes only 0. An empty list writes 1 and a size of 0, so null and empty
        // survive the round trip as different values.
        if (actionUrlArray == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The property is a mutable var, so Kotlin cannot smart-cast it after the null check.
            // The ?: fallbacks only satisfy the type system inside this non-null branch.
            dest.writeInt(actionUrlArray?.size ?: 0)

            for (dataModel in actionUrlArray ?: ArrayList()) {
                if (dataModel == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dataModel.writeToParcel(dest, flags)
                }
            }
        }
        // Parcel.writeValue records a type tag before the value, and readValue uses that tag to
        // rebuild it. A value of a type Parcel cannot write makes this call throw.
        dest.writeValue(chipsData)
        if (highlightChip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            highlightChip?.writeToParcel(dest, flags)
        }
        if (widgetTheming == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            widgetTheming?.writeToParcel(dest, flags)
        }
        // Uses the same flag, size and per-element scheme as actionUrlArray, so the reader can
        // share one decoding pattern.
        if (productList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(productList?.size ?: 0)
            productList?.forEach {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        if (product == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            product?.writeToParcel(dest, flags)
        }
        // These two strings sit between product and header in the stream, not with the other
        // strings, and the reader follows the same placement.
        dest.writeString(hideChipWhenSingle)
        dest.writeString(totalRecords)
        if (header == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            header?.writeToParcel(dest, flags)
        }
        // banners is the last value written, so the constructor's final readValue reads it.
        dest.writeValue(banners)
    }

    // Returns 0 because no field is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to rebuild instances, and a companion object
    // with this name provides that field.
    companion object CREATOR : Parcelable.Creator<ProductSuggestionData> {
        override fun createFromParcel(parcel: Parcel): ProductSuggestionData {
            return ProductSuggestionData(parcel)
        }

        /**
         * Gives an array of the requested size filled with nulls, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ProductSuggestionData?> {
            return arrayOfNulls(size)
        }
    }
}
