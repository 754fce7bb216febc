/*
 * Carries user-facing messages and labels for list screens, each filled by Gson from the JSON key
 * named in its annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonField

/**
 * A key missing from the JSON leaves its field at the null default, so readers must supply
 * fallback text.
 */
data class MyListPage(
    @field:JsonField("listCreatedMsg") var listCreatedMsg : String? = null,
    @field:JsonField("addtoListSuccessMessage") var addtoListSuccessMessage : String? = null,
    @field:JsonField("searchTextInMyList") var searchTextInMyList : String? = null,
    @field:JsonField("itemCouldNotBeAdded") var itemCouldNotBeAdded : String? = null,
    @field:JsonField("noProductsInTheShoppingList") var noProductsInTheShoppingList : String? = null,
    @field:JsonField("addAllToCartTxt") var addAllToCartTxt : String? = null,
    @field:JsonField("selectAnItem") var selectAnItem : String? = null
)
