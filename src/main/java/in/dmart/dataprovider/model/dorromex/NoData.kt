/*
 * Parcelable holder of three optional strings (title, subtitle and button text), read from JSON by
 * Gson and passable between components through a Parcel.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoData(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subTitle")
    var subTitle: String? = null,
    @SerializedName("btnText")
    var btnText: String? = null
): Parcelable
