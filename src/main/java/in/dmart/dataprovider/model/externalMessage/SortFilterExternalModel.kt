/*
 * Holds the sort, filter and chip settings parsed from JSON by Gson, with each property bound to
 * its key through SerializedName imported under the alias SerializedField. Flags such as
 * filterEnable and sortEnable are strings rather than booleans, so readers must interpret their
 * text themselves.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as SerializedField

/**
 * Every parameter defaults to null, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving absent keys null; mainFilter and detailFilter share one nested type, as do the three
 * button fields.
 */
data class SortFilterExternalModel(
    @SerializedField("filterEnable") var filterEnable: String? = null,
    @SerializedField("sortEnable") var sortEnable: String? = null,
    @SerializedField("chipsEnable") var chipsEnable: String? = null,
    @SerializedField("searchResultsTxt") var searchResultsTxt: String? = null,
    @SerializedField("plpResultsTxt") var plpResultsTxt: String? = null,
    @SerializedField("filtersTitleTxt") var filtersTitleTxt: String? = null,
    @SerializedField("sortTitleTxt") var sortTitleTxt: String? = null,
    @SerializedField("filterAndSortTitleTxt") var filterAndSortTitleTxt: String? = null,
    @SerializedField("titleTextColor") var titleTextColor: String? = null,
    @SerializedField("titleBgColor") var titleBgColor: String? = null,
    @SerializedField("mainFilter") var mainFilter: MainFilterExternalModel? = null,
    @SerializedField("detailFilter") var detailFilter: MainFilterExternalModel? = null,
    @SerializedField("clearAllText") var clearAllText: String? = null,
    @SerializedField("applyAllText") var applyAllText: String? = null,
    @SerializedField("showSearchBasedOnItems") var showSearchBasedOnItems: String? = null,
    @SerializedField("searchHintPrefixTxt") var searchHintPrefixTxt: String? = null,
    @SerializedField("filterButton") var filterButton: FilterButtonExternalModel? = null,
    @SerializedField("sortButton") var sortButton: FilterButtonExternalModel? = null,
    @SerializedField("chipsFilter") var chipsFilter: FilterButtonExternalModel? = null
)
