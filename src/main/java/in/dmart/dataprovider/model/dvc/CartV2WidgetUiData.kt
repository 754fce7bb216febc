/*
 * Gson-mapped texts, colors and an image path that style a cart widget: its header, item count,
 * available-quantity badge, remove-all action and the empty-cart state with its button.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class CartV2WidgetUiData(
    @JsonName("availableQtyText") var availableQtyText: String? = null,
    @JsonName("availableQtyTextColor") var availableQtyTextColor: String? = null,
    @JsonName("availableQtyBgColor") var availableQtyBgColor: String? = null,
    @JsonName("emptyCartImagePath") var emptyCartImagePath: String? = null,
    @JsonName("emptyCartText") var emptyCartText: String? = null,
    @JsonName("emptyCartSubText") var emptyCartSubText: String? = null,
    @JsonName("emptyCartBtnText") var emptyCartBtnText: String? = null,
    @JsonName("removeAllText") var removeAllText: String? = null,
    @JsonName("headerText") var headerText: String? = null,
    @JsonName("headerTextColor") var headerTextColor: String? = null,
    @JsonName("itemsText") var itemsText: String? = null,
    @JsonName("itemsTextColor") var itemsTextColor: String? = null,
    @JsonName("isFreeProductsAlignedTop") var isFreeProductsAlignedTop: String? = null
)
