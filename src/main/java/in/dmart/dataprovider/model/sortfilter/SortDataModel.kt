/*
 * Holds one sort section mapped from JSON through Gson keys, a sort name and its option values,
 * and can travel between Android components as a Parcelable.
 */
package `in`.dmart.dataprovider.model.sortfilter

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortDataModel(
    @JsonKey("sortName")
    var sortName:String?=null,
    @JsonKey("sortOptions")
    var sortOptionsList: ArrayList<SortFilterValuesModel>? = null) : Parcelable
