/*
 * Gson model for one category entry; every field defaults to null when its key is absent.
 */
package `in`.dmart.dataprovider.model.categories

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * parentCatalogGroupID is typed Any?, so Gson fills it with whatever JSON type arrives: a string,
 * number (as Double), map or list.
 */
data class CategoryListItem(

    @field:JsonKey("thumbnail")
    var thumbnail: String? = null,

    @field:JsonKey("isleafnode")
    var isleafnode: String? = null,

    @field:JsonKey("name")
    var name: String? = null,

    @field:JsonKey("parentCatalogGroupID")
    var parentCatalogGroupID: Any? = null,

    @field:JsonKey("tag")
    var tag: String? = null,

    @field:JsonKey("fullImage")
    var fullImage: String? = null,

    @field:JsonKey("uniqueId")
    var uniqueId: String? = null
)
