/*
 * Groups a sort-and-filter payload: a list of filter groups and one sort group, both using
 * SortFilterOptionsModel.
 */
package `in`.dmart.dataprovider.model.sortfilter

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * isClearFilter has no key annotation, so Gson matches it by field name, and it defaults to false.
 */
@Parcelize
data class SortFilterModel(
    @JsonKey("filterData")
    var listOfFilterData: ArrayList<SortFilterOptionsModel>? = null,
    @JsonKey("sortData")
    var sortData: SortFilterOptionsModel? = null,
    var isClearFilter:Boolean=false) : Parcelable
