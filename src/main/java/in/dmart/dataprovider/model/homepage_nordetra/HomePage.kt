/*
 * Top-level Gson wrapper whose one field reads the JSON key homepage.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * An absent homepage key leaves homePageObject null.
 */
data class HomePage(

    @field:SerializedKey("homepage")
    var homePageObject: HomePageObject? = null,

    )
