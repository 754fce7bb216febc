/*
 * Gathers the text, icon URL and colour settings for a saved-cards management screen as nullable
 * properties that Gson fills from same-named JSON keys. The hideManageSavedCards flag is a string
 * rather than a boolean, so readers compare its text themselves. cardColorLookup nests a list of
 * ManageSavedCardsColorsLookup entries.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * The delete confirmation, its two button labels and the success message are separate fields, so
 * each can be absent on its own. A null cardColorLookup means its key was missing or null.
 */
data class ManageSavedCardsPage(
    @SerializedName("hideManageSavedCards")
    var hideManageSavedCards: String? = null,
    @SerializedName("cardColorLookup")
    var cardColorLookup: List<ManageSavedCardsColorsLookup>? = null,
    @SerializedName("cardHiddenChar")
    var cardHiddenChar: String? = null,
    @SerializedName("deleteConfirmationMessage")
    var deleteConfirmationMessage: String? = null,
    @SerializedName("deleteNegativeBtnText")
    var deleteNegativeBtnText: String? = null,
    @SerializedName("deletePositiveBtnText")
    var deletePositiveBtnText: String? = null,
    @SerializedName("headerIconUrl")
    var headerIconUrl: String? = null,
    @SerializedName("headerTitle")
    var headerTitle: String? = null,
    @SerializedName("menuTitle")
    var menuTitle: String? = null,
    @SerializedName("noCardsMsg")
    var noCardsMsg: String? = null,
    @SerializedName("toolbarTitle")
    var toolbarTitle: String? = null,
    @SerializedName("cardDeleteText")
    var cardDeleteText: String? = null,
    @SerializedName("deleteSuccessMessage")
    var deleteSuccessMessage: String? = null
)
