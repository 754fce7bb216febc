/*
 * Holds nullable path and file-extension strings for product, image, icon, banner, video, article,
 * category and curated-rail assets, filled from JSON by Gson through the SerializedName keys.
 * Every field is a mutable String that defaults to null, so callers must handle a missing or null
 * key.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All sixteen constructor parameters have defaults, so Kotlin also generates a no-argument
 * constructor, and the data class derives equals, hashCode, copy and toString from every field.
 */
data class AndroidImgPathPrefix(

    @SerializedName("baseUrl")
    var baseUrl: String?=null,

    @SerializedName("productPath")
    var productPath: String?=null,

    @SerializedName("imagesPath")
    var imagesPath: String?=null,

    @SerializedName("iconsPath")
    var iconsPath: String?=null,

    @SerializedName("bannerPath")
    var bannerPath: String?=null,

    @SerializedName("videoPath")
    var videoPath: String?=null,

    @SerializedName("articlePath")
    var articlePath: String?=null,

    @SerializedName("categoryL1Path")
    var categoryL1Path: String?=null,

    @SerializedName("curatedRailsPath")
    var curatedRailsPath: String?=null,

    @SerializedName("extensionForProduct")
    var extensionForProduct: String?=null,

    @SerializedName("extensionForCategoryL1")
    var extensionForCategoryL1: String?=null,

    @SerializedName("extensionForCuratedRails")
    var extensionForCuratedRails: String?=null,

    @SerializedName("extensionForBannersColumn")
    var extensionForBannersColumn: String?=null,

    @SerializedName("readFromProductImgKey")
    var readFromProductImgKey: String?=null,

    @SerializedName("categoryL2Path")
    var categoryL2Path: String?=null,

    @SerializedName("extensionForCategoryL2")
    var extensionForCategoryL2: String?=null
)
