/*
 * Carries search suggestion flags, chip counts and two nested chip style objects, parsed from JSON
 * with Gson, each property bound to the key in its SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Flags such as showBrandsSuggestion and counts such as noOfBrandsChipsToShow arrive as Strings,
 * not Booleans or Ints, so readers must convert them and handle null or unparseable text. Gson
 * fills the two style properties from nested JSON objects and leaves them null when absent.
 */
data class SearchSuggestion(
    @field:SerializedName("showCategoriesSuggestion")
    var showCategoriesSuggestion: String? = null,

    @field:SerializedName("showBrandsSuggestion")
    var showBrandsSuggestion: String? = null,

    @field:SerializedName("showCategoriesChipsOnLanding")
    var showCategoriesChipsOnLanding: String? = null,

    @field:SerializedName("showBrandChipsOnLanding")
    var showBrandChipsOnLanding: String? = null,

    @field:SerializedName("showFiltersIfSpaceInSearchTerm")
    var showFiltersIfSpaceInSearchTerm: String? = null,

    @field:SerializedName("noOfCategoriesChipsToShow")
    var noOfCategoriesChipsToShow: String? = null,

    @field:SerializedName("noOfBrandsChipsToShow")
    var noOfBrandsChipsToShow: String? = null,

    @field:SerializedName("shouldCallV3CategoriesApi")
    var shouldCallV3CategoriesApi: String? = null,

    @field:SerializedName("brandsChipStyle")
    var brandsChipStyle: BrandsChipStyle? = null,

    @field:SerializedName("categoriesChipStyle")
    var categoriesChipStyle: CategoriesChipStyle? = null
)
