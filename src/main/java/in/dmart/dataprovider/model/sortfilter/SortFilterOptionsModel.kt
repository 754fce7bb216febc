/*
 * Describes one filter or sort group, carrying filter fields, sort fields and their option lists
 * from JSON, plus three unannotated fields for selection state.
 */
package `in`.dmart.dataprovider.model.sortfilter

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcelable
import java.util.ArrayList
import kotlinx.parcelize.Parcelize

/**
 * showRadioButton and isOptionSelected default to false; selectedFilterCount starts at 0 but is
 * nullable, so readers must handle null.
 */
@Parcelize
data class SortFilterOptionsModel(
    @JsonKey("filterName")
    var filterName:String?=null,
    @JsonKey("filterQueryId")
    var filterQueryId:String?=null,
    @JsonKey("filterType")
    var filterType:String?=null,
    @JsonKey("filterOptions")
    var filterOptions:ArrayList<SortFilterValuesModel>?=null,
    @JsonKey("sortName")
    var sortName:String?=null,
    @JsonKey("sortOptions")
    var sortOptionsList: ArrayList<SortFilterValuesModel>? = null,
    var showRadioButton:Boolean=false,
    var isOptionSelected:Boolean=false,
    var selectedFilterCount:Int? = 0) : Parcelable
