package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so any may be missing.
 */
data class ManageSavedCardsPage(
    @b_2("hideManageSavedCards")
    var hideManageSavedCards: String? = null,
    @b_2("cardColorLookup")
    var cardColorLookup: List<ManageSavedCardsColorsLookup>? = null,
    @b_2("cardHiddenChar")
    var cardHiddenChar: String? = null,
    @b_2("deleteConfirmationMessage")
    var deleteConfirmationMessage: String? = null,
    @b_2("deleteNegativeBtnText")
    var deleteNegativeBtnText: String? = null,
    @b_2("deletePositiveBtnText")
    var deletePositiveBtnText: String? = null,
    @b_2("headerIconUrl")
    var headerIconUrl: String? = null,
    @b_2("headerTitle")
    var headerTitle: String? = null,
    @b_2("menuTitle")
    var menuTitle: String? = null,
    @b_2("noCardsMsg")
    var noCardsMsg: String? = null,
    @b_2("toolbarTitle")
    var toolbarTitle: String? = null,
    @b_2("cardDeleteText")
    var cardDeleteText: String? = null,
    @b_2("deleteSuccessMessage")
    var deleteSuccessMessage: String? = null
)
