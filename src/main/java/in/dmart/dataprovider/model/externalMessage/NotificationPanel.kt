/*
 * Holds the display text, colors, image paths and an enabled flag for a notification panel, read
 * from JSON with Gson. The panel appears to have transaction, marketing and back-in-stock tabs,
 * each with its own empty-state text. Every property is a mutable nullable String, so callers must
 * handle null for any key the payload leaves out.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can create the object through it, and absent keys stay null. isEnabled is stored as text,
 * not a Boolean.
 */
data class NotificationPanel(
    @SerializedKey("emptyTitle") var emptyTitle: String? = null,
    @SerializedKey("homeButtonText") var homeButtonText: String? = null,
    @SerializedKey("marketingEmptyTitle") var marketingEmptyTitle: String? = null,
    @SerializedKey("marketingEmptySubTitle") var marketingEmptySubTitle: String? = null,
    @SerializedKey("marketingHomeButtonText") var marketingHomeButtonText: String? = null,
    @SerializedKey("isEnabled") var isEnabled: String? = null,
    @SerializedKey("emptySubTitle") var emptySubTitle: String? = null,
    @SerializedKey("showMoreText") var showMoreText: String? = null,
    @SerializedKey("showLessText") var showLessText: String? = null,
    @SerializedKey("expiredImageUrl") var expiredImageUrl: String? = null,
    @SerializedKey("transactionTabTitle") var transactionTabTitle: String? = null,
    @SerializedKey("marketingTabTitle") var marketingTabTitle: String? = null,
    @SerializedKey("backInStockTabTitle") var backInStockTabTitle: String? = null,
    @SerializedKey("bisEmptyIconPath") var bisEmptyIconPath: String? = null,
    @SerializedKey("bisNoItemTitleOne") var bisNoItemTitleOne: String? = null,
    @SerializedKey("bisNoItemTitleTwo") var bisNoItemTitleTwo: String? = null,
    @SerializedKey("bisNoItemButtonText") var bisNoItemButtonText: String? = null,
    @SerializedKey("bisSubscribedListBtnText") var bisSubscribedListBtnText: String? = null,
    @SerializedKey("newNotificationText") var newNotificationText: String? = null,
    @SerializedKey("newNotificationTextColor") var newNotificationTextColor: String? = null,
    @SerializedKey("newNotificationBgColor") var newNotificationBgColor: String? = null
)
