/*
 * Holds the configuration for a multi-search widget as a tree of Gson-mapped data classes: a
 * header, theming, and shopping-list settings. The shopping-list settings split into an
 * empty-state block, a popup block and a block of button and chip styles. Every property is a
 * nullable var that defaults to null, so Gson can fill each level from partial JSON, and any key
 * missing from the payload leaves its property null. Callers must null-check each level before
 * reading deeper.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Root object. Header and WidgetTheming are defined in other packages, so changing those types
 * also changes what this widget parses.
 */
data class MultiSearchWidgetData(
    @JsonName("header")
    var header: Header ? = null,
    @JsonName("widgetTheming")
    var widgetTheming: WidgetTheming ? = null,
    @JsonName("shoppingListData")
    var shoppingListData: ShoppingListData ? = null
) {
    /**
     * Its three blocks are independent and each may be null, so a payload carrying only
     * shoppingData still parses.
     */
    data class ShoppingListData(
        @JsonName("noData")
        var noData: NoData ? = null,
        @JsonName("popupData")
        var popupData: PopupData ? = null,
        @JsonName("shoppingData")
        var shoppingData: ShoppingData ? = null
    ) {
        /**
         * Eleven strings in three numbered groups. They are declared out of numeric order (one,
         * three, two), which has no effect because Gson matches by key, not by position.
         */
        data class NoData(
            @JsonName("buttonText")
            var buttonText: String ? = null,
            @JsonName("circleOneIconPath")
            var circleOneIconPath: String ? = null,
            @JsonName("circleOneText")
            var circleOneText: String ? = null,
            @JsonName("circleThreeIconPath")
            var circleThreeIconPath: String ? = null,
            @JsonName("circleThreeText")
            var circleThreeText: String ? = null,
            @JsonName("circleTwoIconPath")
            var circleTwoIconPath: String ? = null,
            @JsonName("circleTwoText")
            var circleTwoText: String ? = null,
            @JsonName("headerTitle")
            var headerTitle: String ? = null,
            @JsonName("circleOneColor")
            var circleOneColor: String ? = null,
            @JsonName("circleTwoColor")
            var circleTwoColor: String ? = null,
            @JsonName("circleThreeColor")
            var circleThreeColor: String ? = null,
        )
        /**
         * The two error strings are only text; this class stores no item limit or validation rule
         * behind them.
         */
        data class PopupData(
            @JsonName("addItemBtnText")
            var addItemBtnText: String ? = null,
            @JsonName("headerTitleOne")
            var headerTitleOne: String ? = null,
            @JsonName("headerTitleTwo")
            var headerTitleTwo: String ? = null,
            @JsonName("hint")
            var hint: String ? = null,
            @JsonName("saveListBtnText")
            var saveListBtnText: String ? = null,
            @JsonName("suggestionChipContainerColor")
            var suggestionChipContainerColor: String ? = null,
            @JsonName("suggestionChipData")
            var suggestionChipData: SuggestionChipData ? = null,
            @JsonName("emptyListSaveError")
            var emptyListSaveError: String ? = null,
            @JsonName("maxItemsExceedError")
            var maxItemsExceedError: String ? = null,
        ) {
            // Its six keys are the same as ChipStyleData's except for deleteBadgeIconPath. It is
            // still a separate type, so a change to one chip style must be repeated in the other.
            data class SuggestionChipData(
                @JsonName("iconPath")
                var iconPath: String ? = null,
                @JsonName("badgeIconPath")
                var badgeIconPath: String ? = null,
                @JsonName("iconAlignment")
                var iconAlignment: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null,

            )
        }
        /**
         * Each of the six nested objects is nullable on its own, so a payload may style some
         * buttons and omit others.
         */
        data class ShoppingData(
            @JsonName("cancelBtn")
            var cancelBtn: CancelBtn ? = null,
            @JsonName("chipStyleData")
            var chipStyleData: ChipStyleData ? = null,
            @JsonName("deleteAllBtn")
            var deleteAllBtn: DeleteAllBtn ? = null,
            @JsonName("deleteBtn")
            var deleteBtn: DeleteBtn ? = null,
            @JsonName("searchBtn")
            var searchBtn: SearchBtn ? = null,
            @JsonName("showMoreData")
            var showMoreData: ShowMoreData ? = null,
        ) {
            /**
             * CancelBtn, DeleteAllBtn, DeleteBtn and SearchBtn have identical fields but are
             * distinct classes. Data-class equality checks the class, so a CancelBtn never equals
             * a DeleteBtn even when every value matches.
             */
            data class CancelBtn(
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("text")
                var text: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null
            )
            /**
             * deleteBadgeIconPath is the only key here that SuggestionChipData lacks.
             */
            data class ChipStyleData(
                @JsonName("badgeIconPath")
                var badgeIconPath: String ? = null,
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("iconAlignment")
                var iconAlignment: String ? = null,
                @JsonName("iconPath")
                var iconPath: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null,
                @JsonName("deleteBadgeIconPath")
                var deleteBadgeIconPath: String ? = null,
            )
            /**
             * Same four keys as CancelBtn; edit them together if the button schema changes.
             */
            data class DeleteAllBtn(
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("text")
                var text: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null
            )
            /**
             * Same four keys as CancelBtn; it is kept as its own type only by its declaration.
             */
            data class DeleteBtn(
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("text")
                var text: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null
            )
            /**
             * Same four keys as the other button classes; the text key is read from the JSON like
             * the color keys.
             */
            data class SearchBtn(
                @JsonName("bgColor")
                var bgColor: String ? = null,
                @JsonName("strokeColor")
                var strokeColor: String ? = null,
                @JsonName("text")
                var text: String ? = null,
                @JsonName("textColor")
                var textColor: String ? = null
            )
            /**
             * collapsedText and expandedText are separate keys, so the payload must supply both
             * for the two states to have text.
             */
            data class ShowMoreData(
                @JsonName("collapsedText")
                var collapsedText: String ? = null,
                @JsonName("expandedText")
                var expandedText: String ? = null,
                @JsonName("iconPath")
                var iconPath: String ? = null,
            )
        }
    }
}
