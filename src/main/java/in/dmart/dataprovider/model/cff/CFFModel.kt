/*
 * Bundles optional feedback data with an optional list of form mappings that come from JSON, and
 * can be sent in a Parcel. writeToParcel emits the feedback record, then the list length and each
 * mapping through CFFMapping's own writer. createFromParcel reads them back in that same order, so
 * the two methods must change together.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as JsonName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

data class CFFModel(
    @JsonName("feedback")
    var feedback: FeedbackModel? = null,
    @JsonName("userValidForms")
    var userValidForms: ArrayList<CFFMapping>? = null
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local because the property is a var and cannot be smart-cast to non-null.
        val feedback = this.feedback
        if (feedback == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            feedback.writeToParcel(parcel, flags)
        }
        val userValidForms = this.userValidForms
        if (userValidForms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many records follow; two
            // mappings produce 1, 2, then two mapping records.
            parcel.writeInt(userValidForms.size)
            for (mapping in userValidForms) {
                mapping.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CFFModel> {
        override fun createFromParcel(parcel: Parcel): CFFModel {
            // FeedbackModel is read through its own creator, so it must consume exactly what
            // feedback.writeToParcel wrote.
            val feedback = if (parcel.readInt() == 0) null else parcelableCreator<FeedbackModel>().createFromParcel(parcel)
            var userValidForms: ArrayList<CFFMapping>? = null
            if (parcel.readInt() != 0) {
                // A count of zero gives an empty list, which stays distinct from a null list
                // because of the flag.
                val size = parcel.readInt()
                userValidForms = ArrayList(size)
                for (index in 0 until size) {
                    userValidForms.add(CFFMapping.CREATOR.createFromParcel(parcel))
                }
            }
            return CFFModel(feedback, userValidForms)
        }

        override fun newArray(size: Int): Array<CFFModel?> {
            return arrayOfNulls(size)
        }
    }
}
