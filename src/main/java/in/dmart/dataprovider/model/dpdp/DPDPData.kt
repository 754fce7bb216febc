/*
 * Gson maps product data, a list of HomePageDataWidgets and theming into one object. Any of the
 * three stays null when its key is absent.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

data class DPDPData(
    @SerializedName("productData") var productData: ProductData? = null,
    @SerializedName("widgets") var widgets: List<HomePageDataWidgets>? = null,
    @SerializedName("theming") var theming: Theming? = null
)
