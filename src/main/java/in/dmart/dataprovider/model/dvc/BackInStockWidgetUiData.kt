/*
 * Gson model holding the back-in-stock widget's display text and colours: section background,
 * header, items and sub-header text with their colours, plus cart-update header, sub-header and
 * confirm-button text.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every value, including isSectionExpanded, is kept as a nullable String, so a flag or colour
 * arrives as raw text and callers must interpret it and handle null.
 */
data class BackInStockWidgetUiData(

    @JsonField("isSectionExpanded")
    var isSectionExpanded: String? = null,
    @JsonField("sectionBgColor")
    var sectionBgColor: String? = null,
    @JsonField("headerText")
    var headerText: String? = null,
    @JsonField("headerTextColor")
    var headerTextColor: String? = null,
    @JsonField("itemsText")
    var itemsText: String? = null,
    @JsonField("itemsTextColor")
    var itemsTextColor: String? = null,
    @JsonField("subHeaderText")
    var subHeaderText: String? = null,
    @JsonField("subHeaderTextColor")
    var subHeaderTextColor: String? = null,
    @JsonField("cartUpdateHeader")
    var cartUpdateHeader: String? = null,
    @JsonField("cartUpdateSubHeader")
    var cartUpdateSubHeader: String? = null,
    @JsonField("cartUpdateConfirmBtn")
    var cartUpdateConfirmBtn: String? = null
)
