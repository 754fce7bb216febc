/*
 * Gson model for one title and description entry, both null when missing from the JSON; Parcelize
 * generates its Parcelable implementation.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WelvaRenItem(


        @field:JsonName("description")
        var description: String? = null,

        @field:JsonName("title")
        var title: String? = null
) : Parcelable
