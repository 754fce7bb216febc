/*
 * Holds one homepage content item that Gson fills from JSON by the serialized names, plus a few UI
 * state fields such as video flags, visible positions and terms texts. The class implements
 * Parcelable by hand. writeToParcel writes every constructor property in constructor order, and
 * CREATOR.createFromParcel reads them back by position into that same constructor, so both sides
 * must change together. Nested items in actionUrlArray use the same format recursively, written
 * inline within their parent's data.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every JSON value, including flag-like ones such as isSecure, isEligible, autoPlay and
 * playInDialog, is a nullable String rather than a Boolean. Callers must compare text themselves.
 * The generated equals and hashCode cover all properties, including the nested list and the UI
 * state fields.
 */
data class DataModel(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("actionURL")
    var actionURL: String? = null,
    @SerializedName("actionUrlArray")
    var actionUrlArray: List<DataModel>? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("mainText")
    var mainText: String? = null,
    @SerializedName("subText")
    var subText: String? = null,
    @SerializedName("iconURL")
    var iconURL: String? = null,
    @SerializedName("htmlData")
    var htmlData: String? = null,
    @SerializedName("htmlLink")
    var htmlLink: String? = null,
    @SerializedName("mediaURL")
    var mediaURL: String? = null,
    @SerializedName("mediaType")
    var mediaType: String? = null,
    @SerializedName("playInDialog")
    var playInDialog: String? = null,
    @SerializedName("autoPlay")
    var autoPlay: String? = null,
    @SerializedName("fullPath")
    var fullPath: String? = null,
    @SerializedName("titleColor")
    val titleColor: String? = null,
    @SerializedName("badgeText")
    val badgeText: String? = null,
    @SerializedName("badgeTextColor")
    val badgeTextColor: String? = null,
    @SerializedName("badgeTextBgColor")
    val badgeTextBgColor: String? = null,
    @SerializedName("isSecure")
    val isSecure:String?=null,
    @SerializedName("isEligible")
    var isEligible:String?=null,
    @SerializedName("uniqueId")
    val uniqueId: String? = null,
    @SerializedName("pageHeader")
    val pageHeader: String? = null,
    @SerializedName("height")
    var height:String?=null,
    @SerializedName("displayText")
    var displayText: String?=null,
    @SerializedName("actionBtnText")
    var actionBtnText:String?=null,
    @SerializedName("actionBtnGravity")
    var actionBtnGravity:String?=null,
    @SerializedName("actionBtnBgColor")
    var actionBtnBgColor:String?=null,
    @SerializedName("actionBtnTextColor")
    var actionBtnTextColor:String?=null,
    @SerializedName("actionBtnStrokeColor")
    var actionBtnStrokeColor:String?=null,
    @SerializedName("type")
    var type: String?=null,
    @SerializedName("thumbnailVideoUrl")
    var thumbnailVideoUrl: String? = null,
    @SerializedName("storyCircularImgUrl")
    var storyCircularImgUrl: String? = null,
    @SerializedName("bannerUniqueId")
    var bannerUniqueId: String? = null,
    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @SerializedName("confidenceTag")
    var confidenceTag: String? = null,
    var shouldPlayVideo: Boolean = false,
    var showStoryGif: Boolean = false,
    var isVideoVisible: Boolean = false,
    var isUpdateFromPromoBottomSheet: Boolean = false,
    var firstVisiblePos: Int? = 0,
    var lastVisiblePos: Int? = 0,
    var mTncTitle1: String? = null,
    var mTncTitle2: String? = null,
    var mTncDescription: String? = null
) : Parcelable {

    // Each write here must match one read in CREATOR.createFromParcel in the same position and
    // encoding. Inserting, removing or reordering a line on only one side shifts every later
    // field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(actionURL)
        // The property is a var, so it is copied into a local to let the null check smart-cast for
        // size and iteration.
        val actionUrlList = actionUrlArray
        if (actionUrlList == null) {
            // A single 0 marks a null list. An empty list instead writes 1 and then 0, and it
            // reads back as an empty list, not as null.
            parcel.writeInt(0)
        } else {
            // presence flag, then the element count
            parcel.writeInt(1)
            parcel.writeInt(actionUrlList.size)
            for (arrayHomeObj in actionUrlList) {
                // Each child writes its whole field sequence inline, with no per-child length. For
                // example, a two-item list writes 1, 2, the first child's fields, and then the
                // second child's fields. The reader must consume exactly these fields in order for
                // the parent's remaining fields to line up.
                arrayHomeObj.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(imagePath)
        parcel.writeString(mainText)
        parcel.writeString(subText)
        parcel.writeString(iconURL)
        parcel.writeString(htmlData)
        parcel.writeString(htmlLink)
        parcel.writeString(mediaURL)
        parcel.writeString(mediaType)
        parcel.writeString(playInDialog)
        parcel.writeString(autoPlay)
        parcel.writeString(fullPath)
        parcel.writeString(titleColor)
        parcel.writeString(badgeText)
        parcel.writeString(badgeTextColor)
        parcel.writeString(badgeTextBgColor)
        parcel.writeString(isSecure)
        parcel.writeString(isEligible)
        parcel.writeString(uniqueId)
        parcel.writeString(pageHeader)
        parcel.writeString(height)
        parcel.writeString(displayText)
        parcel.writeString(actionBtnText)
        parcel.writeString(actionBtnGravity)
        parcel.writeString(actionBtnBgColor)
        parcel.writeString(actionBtnTextColor)
        parcel.writeString(actionBtnStrokeColor)
        parcel.writeString(type)
        parcel.writeString(thumbnailVideoUrl)
        parcel.writeString(storyCircularImgUrl)
        parcel.writeString(bannerUniqueId)
        parcel.writeString(lottieJsonUrl)
        parcel.writeString(confidenceTag)
        // Booleans are stored as ints 1 or 0. The reader treats any nonzero value as true.
        parcel.writeInt(if (shouldPlayVideo) 1 else 0)
        parcel.writeInt(if (showStoryGif) 1 else 0)
        parcel.writeInt(if (isVideoVisible) 1 else 0)
        parcel.writeInt(if (isUpdateFromPromoBottomSheet) 1 else 0)
        // A nullable Int gets a presence flag before its value. For example, 5 writes 1 then 5,
        // and null writes only 0. The default of 0 is not null, so it writes 1 then 0.
        if (firstVisiblePos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstVisiblePos!!)
        }

        if (lastVisiblePos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lastVisiblePos!!)
        }
        // The terms texts are the last values in the sequence. Any new field must be added after
        // them here and in the reader alike.
        parcel.writeString(mTncTitle1)
        parcel.writeString(mTncTitle2)
        parcel.writeString(mTncDescription)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DataModel> = object :
            Parcelable.Creator<DataModel> {
            // The constructor arguments are evaluated left to right, so each read consumes the
            // parcel in the same order the writer produced it.
            override fun createFromParcel(parcel: Parcel): DataModel =
                DataModel(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        // A 0 flag restores a null list, matching the writer's null branch.
                        null
                    } else {
                        // The element count is read only after a nonzero presence flag. Each
                        // element is then rebuilt by calling this same CREATOR recursively.
                        val arrayHomeObjSize = parcel.readInt()
                        // The capacity is presized to the stored count. The list is typed as
                        // nullable elements, but createFromParcel never adds a null.
                        val arrayHomeObj = ArrayList<DataModel?>(arrayHomeObjSize)
                        for (i in 0 until arrayHomeObjSize) {
                            arrayHomeObj.add(CREATOR.createFromParcel(parcel))
                        }
                        // The list is cast to the property's type. This is unchecked at runtime
                        // because of generic erasure.
                        arrayHomeObj
                    } as ArrayList<DataModel>?,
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
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    parcel.readInt()!=0,
                    if (parcel.readInt() == 0) {
                        // Mirrors the writer: a 0 flag means firstVisiblePos was null, and
                        // otherwise the next int is its value.
                        null
                    } else {
                        (parcel.readInt())
                    },
                    if (parcel.readInt() == 0) {
                        // The same presence-flag scheme restores lastVisiblePos.
                        null
                    } else {
                        (parcel.readInt())
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                )

            // Returns an array of nulls of the requested size, which the framework fills when it
            // unmarshals typed arrays.
            override fun newArray(size: Int): Array<DataModel?> = arrayOfNulls(size)
        }
    }

}
