/*
 * Carries a nullable list of CFFQuestions, which may itself hold null entries, between Gson JSON
 * and an Android Parcel. writeToParcel and Creator.createFromParcel must walk the same flag, size
 * and element sequence, and CFFQuestions parcels each element itself.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as SerializedKey
import android.os.Parcel
import android.os.Parcelable

data class CFFData(
    @field:SerializedKey("questions")
    var questions: List<CFFQuestions?>? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val questions = this.questions
        if (questions == null) {
            // A null list writes only the 0 flag, while an empty list writes 1 then size 0, so the
            // two stay distinct after unparcelling.
            dest.writeInt(0)
        } else {
            // Presence marker, then size, then each element with its own null marker
            dest.writeInt(1)
            dest.writeInt(questions.size)
            for (question in questions) {
                if (question == null) {
                    dest.writeInt(0)
                    continue
                }
                dest.writeInt(1)
                question.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CFFData> = Creator()
    }

    class Creator : Parcelable.Creator<CFFData> {
        override fun createFromParcel(parcel: Parcel): CFFData {
            var list: ArrayList<CFFQuestions?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var index = 0
                // Loops exactly size times. For example, [q, null] was written as 1, 2, 1, q's
                // fields, 0, and it reads back as [q, null].
                while (index != size) {
                    list.add(if (parcel.readInt() == 0) null else CFFQuestions.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return CFFData(list)
        }

        override fun newArray(size: Int): Array<CFFData?> {
            return arrayOfNulls(size)
        }
    }

}
