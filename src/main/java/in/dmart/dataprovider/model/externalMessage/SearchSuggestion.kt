package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Flags and chip counts are kept as Strings rather than Boolean or Int, so callers convert them
 * and receive null or non-numeric text as is. Only the two chip styles are typed objects.
 */
data class SearchSuggestion(
    @field:b_2("showCategoriesSuggestion")
    var showCategoriesSuggestion: String? = null,

    @field:b_2("showBrandsSuggestion")
    var showBrandsSuggestion: String? = null,

    @field:b_2("showCategoriesChipsOnLanding")
    var showCategoriesChipsOnLanding: String? = null,

    @field:b_2("showBrandChipsOnLanding")
    var showBrandChipsOnLanding: String? = null,

    @field:b_2("showFiltersIfSpaceInSearchTerm")
    var showFiltersIfSpaceInSearchTerm: String? = null,

    @field:b_2("noOfCategoriesChipsToShow")
    var noOfCategoriesChipsToShow: String? = null,

    @field:b_2("noOfBrandsChipsToShow")
    var noOfBrandsChipsToShow: String? = null,

    @field:b_2("shouldCallV3CategoriesApi")
    var shouldCallV3CategoriesApi: String? = null,

    @field:b_2("brandsChipStyle")
    var brandsChipStyle: BrandsChipStyle? = null,

    @field:b_2("categoriesChipStyle")
    var categoriesChipStyle: CategoriesChipStyle? = null
)
