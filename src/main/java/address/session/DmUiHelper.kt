/*
 * Collects UI and utility helpers that Java and Kotlin callers use as statics. Most members read
 * one section of the cached remote message from ExternalMessageCache on each call. The dialog,
 * notify-me and bulk-sheet builders combine those sections with bundled string, dimension and
 * drawable resources. Three shared fields (COMMON_DIALOG, slotDialog, bulkSheetDialog) hold the
 * last dialog each builder made, and each builder opens a new one only when its stored dialog is
 * absent or not showing. Notify-me state comes from the saved pincode, the stored subscription
 * summary and stored login data in SharedPrefs. The rest are standalone helpers: image-type and
 * EXIF probing over a parser list that rewinds between parsers, pre-API-23 reflection lookups
 * cached in fields, caption-data extraction from SEI payloads, ASCII case conversion, input
 * validation and coroutine-context arithmetic.
 */
package address.session

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.SharedAppState
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.AddressListV5Page
import `in`.dmart.dataprovider.model.externalMessage.AddressMapPage
import `in`.dmart.dataprovider.model.externalMessage.AddressSuggestionV5
import `in`.dmart.dataprovider.model.externalMessage.AddressSuggestionV4
import `in`.dmart.dataprovider.model.externalMessage.AndroidImgPathPrefix
import `in`.dmart.dataprovider.model.externalMessage.BulkBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.BulkConditionsItem
import `in`.dmart.dataprovider.model.externalMessage.BuryOOSExternalModel
import `in`.dmart.dataprovider.model.externalMessage.CFFLanding
import `in`.dmart.dataprovider.model.externalMessage.CODBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.CODBottomSheetV2
import `in`.dmart.dataprovider.model.externalMessage.CheckoutPickUpPointPage
import `in`.dmart.dataprovider.model.externalMessage.ClearRecentSearch
import `in`.dmart.dataprovider.model.externalMessage.CommonErrorValidations
import `in`.dmart.dataprovider.model.externalMessage.CommonMsg
import `in`.dmart.dataprovider.model.externalMessage.CosmeticBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.DHPPage
import `in`.dmart.dataprovider.model.externalMessage.DVCPage
import `in`.dmart.dataprovider.model.externalMessage.DVCV2Page
import `in`.dmart.dataprovider.model.externalMessage.DeleteAccountExternalModel
import `in`.dmart.dataprovider.model.externalMessage.DynamicPDP
import `in`.dmart.dataprovider.model.externalMessage.DynamicPaymentPage
import `in`.dmart.dataprovider.model.externalMessage.EmergencyWidget
import `in`.dmart.dataprovider.model.externalMessage.ForwardOrderPage
import `in`.dmart.dataprovider.model.externalMessage.HelpDMartReady
import `in`.dmart.dataprovider.model.externalMessage.ImageExtension
import `in`.dmart.dataprovider.model.externalMessage.LinkMaster
import `in`.dmart.dataprovider.model.externalMessage.LoginWithOtpPage
import `in`.dmart.dataprovider.model.externalMessage.LoginWithOtpVerifyPage
import `in`.dmart.dataprovider.model.externalMessage.ManageSavedCardsPage
import `in`.dmart.dataprovider.model.externalMessage.MaxQtyPopupBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.MultiBannersWidgetModel
import `in`.dmart.dataprovider.model.externalMessage.MyAccountExternalModel
import `in`.dmart.dataprovider.model.externalMessage.MyListMenu
import `in`.dmart.dataprovider.model.externalMessage.MyProfilePage
import `in`.dmart.dataprovider.model.externalMessage.MySubscribedListPage
import `in`.dmart.dataprovider.model.externalMessage.NeedHelpMenu
import `in`.dmart.dataprovider.model.externalMessage.NotificationPanel
import `in`.dmart.dataprovider.model.externalMessage.NotificationPanelDenial
import `in`.dmart.dataprovider.model.externalMessage.NotifyMeButton
import `in`.dmart.dataprovider.model.externalMessage.OrderCancelReason
import `in`.dmart.dataprovider.model.externalMessage.OrderDetailPage
import `in`.dmart.dataprovider.model.externalMessage.OrderPage
import `in`.dmart.dataprovider.model.externalMessage.PLPV2Object
import `in`.dmart.dataprovider.model.externalMessage.PhoneNoChangeDialog
import `in`.dmart.dataprovider.model.externalMessage.PinCodeMapPage
import `in`.dmart.dataprovider.model.externalMessage.ProductRailsDetails
import `in`.dmart.dataprovider.model.externalMessage.ProductRatingsAlertDialog
import `in`.dmart.dataprovider.model.externalMessage.ProductRatingsBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.PupDiscoveryLandingPage
import `in`.dmart.dataprovider.model.externalMessage.PupDiscoveryListingPage
import `in`.dmart.dataprovider.model.externalMessage.QuickViewBottomSheetModel
import `in`.dmart.dataprovider.model.externalMessage.RecentlyBought
import `in`.dmart.dataprovider.model.externalMessage.ReferralData
import `in`.dmart.dataprovider.model.externalMessage.RegisterWithOtpPage
import `in`.dmart.dataprovider.model.externalMessage.RemoveItemsPage
import `in`.dmart.dataprovider.model.externalMessage.RescheduleAndCancellation
import `in`.dmart.dataprovider.model.externalMessage.SaveForLater
import `in`.dmart.dataprovider.model.externalMessage.SavingsNudgeModel
import `in`.dmart.dataprovider.model.externalMessage.SearchLandingPage
import `in`.dmart.dataprovider.model.externalMessage.BrameTix
import `in`.dmart.dataprovider.model.externalMessage.BrameTixInfo
import `in`.dmart.dataprovider.model.externalMessage.ShipmentLevelMessage
import `in`.dmart.dataprovider.model.externalMessage.SignOutModel
import `in`.dmart.dataprovider.model.externalMessage.SlotInfoMessage
import `in`.dmart.dataprovider.model.externalMessage.SlotSelectionPage
import `in`.dmart.dataprovider.model.externalMessage.SortFilterExternalModel
import `in`.dmart.dataprovider.model.externalMessage.TooltipModel
import `in`.dmart.dataprovider.model.externalMessage.ValidateCartBottomSheet
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.notifyme.MySubscribedListSummary
import `in`.dmart.dataprovider.model.notifyme.Product
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import adapters.PromoUpdateAdapter
import api.ApiManager
import app.base.BaseActivity
import app.checkout.slots.ClickDispatcher
import app.click2.ActionClickListener
import androidx.core.graphics.drawable.DrawableCompat as Api23Helper
import androidx.core.content.ContextCompat as ColorResolver
import app.dispatch2.LambdaHandler
import app.emptycart.ClickHandler
import app.errors.AppUtils
import app.externalmessage.ExternalMessageCache
import app.handlers.SwitchingTextWatcher
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.BulkSheetBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.MultiLayoutBinding
import bottomsheet.BottomSheetShowListener
import app.popup.MaxQtyPopupCallback as BulkSheetCallback
import callbacks2.SwitchFunction
import androidx.core.graphics.drawable.WrappedDrawable as DrawableHolder
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.TintAwareDrawable as TintableDrawable
import com.google.android.exoplayer2.extractor.TrackOutput as SampleOutput
import app.errors.AppUtils as AppHelper
import app.text.StringUtils
import com.google.android.exoplayer2.util.Log as MediaLog
import com.google.android.exoplayer2.util.ParsableByteArray as ParsableBytes
import responses.PromoResponseCallback
import selectors.PromotionIdSelector
import drawables.ToggleBackgroundTask as RoundedBackgroundAction
import sizes.SizeOrdinals
import slot.SlotClickListener
import app.slot.selection.MultiTypeWrapper as SlotCallbackAdapter
import androidx.appcompat.view.ContextThemeWrapper as ThemeContextWrapper
import app.errors.AppUtils as UiUtils

object DmUiHelper {

    /**
     * Holds the referral alert that showReferralAlert built last. A new alert is built only while
     * this is null or not showing. The alert's button dismisses whatever this field refers to when
     * it is tapped.
     */
    @JvmField
    var COMMON_DIALOG: AlertDialog? = null

    /**
     * Drawable.setLayoutDirection(int), looked up by reflection below API 23. It stays null if the
     * lookup failed, and it is set back to null after a failed invoke, so later calls return false
     * without trying again.
     */
    @JvmField
    var setLayoutDirectionMethod: Method? = null

    /**
     * Set once the lookup has been attempted, whether or not it succeeded. getDeclaredMethod is
     * then not called again, and a missing method is logged only once.
     */
    @JvmField
    var setLayoutDirectionMethodFetched = false

    /**
     * Drawable.getLayoutDirection(), looked up by reflection below API 23. It is cleared after a
     * failed invoke, so later calls return 0 at once.
     */
    @JvmField
    var getLayoutDirectionMethod: Method? = null

    /**
     * Marks that the getter lookup was attempted. Like the setter flag, it is never reset.
     */
    @JvmField
    var getLayoutDirectionMethodFetched = false

    /**
     * CompoundButton's private mButtonDrawable field, read below API 23. It is cleared on
     * IllegalAccessException, so later calls return null without reflection.
     */
    @JvmField
    var buttonDrawableField: Field? = null

    /**
     * Set after the first field lookup, successful or not, so a missing field is logged only once.
     */
    @JvmField
    var buttonDrawableFieldFetched = false

    /**
     * Holds the slot selection dialog that showSlotSelectionDialog created last. While it is
     * showing, further calls to that method do nothing.
     */
    @JvmField
    var slotDialog: AlertDialog? = null

    /**
     * The minimum bulk quantity chosen by the most recent showBulkBottomSheet call. It is the
     * item's minBulkQuntity when that is non-zero, otherwise its bulkThresholdInInt. It stays 0
     * until a sheet is first opened, keeps its value after the sheet closes, and is read back
     * through bulkMinQuantity.
     */
    @JvmField
    var minBulk = 0

    /**
     * Holds the bulk sheet opened last. Every bulk-sheet entry point checks this one field, so
     * while one sheet is showing, no second sheet opens from any of them.
     */
    @JvmField
    var bulkSheetDialog: BottomSheetDialog? = null

    @Volatile
    @JvmField
    var useDrawableCompat = true

    /**
     * Each getter from here on fetches the cached message again on every call and reads one
     * section of it, so the result always reflects the current cache. A null result can mean
     * either that no message is cached or that the section is absent, and callers cannot tell
     * which.
     */
    @JvmStatic
    fun getCommonMsg(): CommonMsg? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.commonMsg
        }

    @JvmStatic
    fun getRecentlyBought(): RecentlyBought? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.recentlyBought
        }

    @JvmStatic
    fun getCosmeticBottomSheet(): CosmeticBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.cosmeticBottomSheet
        }

    @JvmStatic
    fun getRescheduleAndCancellation(): RescheduleAndCancellation? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.rescheduleAndCancellation
        }

    @JvmStatic
    fun getDeleteAccount(): DeleteAccountExternalModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.deleteAccount
        }

    @JvmStatic
    fun getSignOut(): SignOutModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.signOut
        }

    @JvmStatic
    fun getDhpPage(): DHPPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.dhpPage
        }

    @JvmStatic
    fun getDvcPage(): DVCPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.dvcPage
        }

    @JvmStatic
    fun getDvcV2Page(): DVCV2Page? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.dvcV2Page
        }

    @JvmStatic
    fun getDynamicPDP(): DynamicPDP? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.dynamicPDP
        }

    @JvmStatic
    fun getDynamicPaymentPage(): DynamicPaymentPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.dynamicPaymentPage
        }

    @JvmStatic
    fun getEmergencyWidget(): EmergencyWidget? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.emergencyWidget
        }

    @JvmStatic
    fun getForwardOrderPage(): ForwardOrderPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.forwardOrderPage
        }

    @JvmStatic
    fun getHelpDMartReady(): HelpDMartReady? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.helpDMartReady
        }

    /**
     * The model property is spelled imagesExtention, so its name differs from the getter's.
     */
    @JvmStatic
    fun getImageExtension(): ImageExtension? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.imagesExtention
        }

    @JvmStatic
    fun getLoginWithOtpPage(): LoginWithOtpPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.loginWithOtpPage
        }

    @JvmStatic
    fun getLoginWithOtpVerifyPage(): LoginWithOtpVerifyPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.loginWithOtpVerifyPage
        }

    @JvmStatic
    fun getManageSavedCards(): ManageSavedCardsPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.manageSavedCards
        }

    @JvmStatic
    fun getMaxQtyPopupBottomSheet(): MaxQtyPopupBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.maxQtyPopupBottomSheet
        }

    @JvmStatic
    fun getMultiBannersWidget(): MultiBannersWidgetModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.multiBannersWidget
        }

    @JvmStatic
    fun getMyListMenu(): MyListMenu? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.myListMenu
        }

    @JvmStatic
    fun getMyProfilePage(): MyProfilePage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.myProfilePage
        }

    @JvmStatic
    fun getMySubscribedListPage(): MySubscribedListPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.mySubscribedListPage
        }

    @JvmStatic
    fun getNeedHelpMenu(): NeedHelpMenu? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.needHelpMenu
        }

    @JvmStatic
    fun getNotificationPanel(): NotificationPanel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.notificationPanel
        }

    @JvmStatic
    fun getNotifyMeButton(): NotifyMeButton? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.notifyMeButton
        }

    /**
     * Reads two levels down, through notificationPermission. A null at either level, or no cached
     * message, gives null.
     */
    @JvmStatic
    fun getNotificationPanelDenial(): NotificationPanelDenial? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.notificationPermission?.notificationPanelDenial
        }

    @JvmStatic
    fun getAndroidImgPathPrefix(): AndroidImgPathPrefix? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.androidImgPathPrefix
        }

    @JvmStatic
    fun getOrderCancelReason(): OrderCancelReason? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.orderCancelReason
        }

    @JvmStatic
    fun getOrderDetailPage(): OrderDetailPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.orderDetailPage
        }

    @JvmStatic
    fun getOrderPage(): OrderPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.orderPage
        }

    /**
     * Nested inside the profile page section, so it is null whenever getMyProfilePage() is null.
     */
    @JvmStatic
    fun getPhoneNoChangeDialog(): PhoneNoChangeDialog? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.myProfilePage?.phoneNoChangeDialog
        }

    @JvmStatic
    fun getPlpV2Object(): PLPV2Object? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.plpV2
        }

    @JvmStatic
    fun getPupDiscoveryLandingPage(): PupDiscoveryLandingPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.pupDiscoveryLandingPage
        }

    @JvmStatic
    fun getPupDiscoveryListingPage(): PupDiscoveryListingPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.pupDiscoveryListingPage
        }

    @JvmStatic
    fun getQuickViewBottomSheet(): QuickViewBottomSheetModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.quickViewBottomSheet
        }

    @JvmStatic
    fun getReferral(): ReferralData? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.referral
        }

    @JvmStatic
    fun getRegisterWithOtpPage(): RegisterWithOtpPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.registerWithOtpPage
        }

    @JvmStatic
    fun getRemoveItemsPage(): RemoveItemsPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.removeItemsPage
        }

    @JvmStatic
    fun getSaveForLater(): SaveForLater? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.saveForLater
        }

    @JvmStatic
    fun getSavingsNudge(): SavingsNudgeModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.savingsNudge
        }

    @JvmStatic
    fun getBuryOOS(): BuryOOSExternalModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.buryOOS
        }

    @JvmStatic
    fun getSearchLandingPage(): SearchLandingPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.searchLandingPage
        }

    @JvmStatic
    fun getBrameTix(): BrameTix? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.brameTix
        }

    @JvmStatic
    fun getClearRecentSearch(): ClearRecentSearch? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.clearRecentSearch
        }

    @JvmStatic
    fun getBrameTixInfo(): BrameTixInfo? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.brameTixInfo
        }

    @JvmStatic
    fun getSlotSelectionPage(): SlotSelectionPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.slotSelectionPage
        }

    @JvmStatic
    fun getSortFilter(): SortFilterExternalModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.sortFilter
        }

    @JvmStatic
    fun getAddressListV5Page(): AddressListV5Page? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.addressListV5Page
        }

    @JvmStatic
    fun getTooltip(): TooltipModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.tooltip
        }

    @JvmStatic
    fun getAddressMapPage(): AddressMapPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.addressMapPage
        }

    @JvmStatic
    fun getValidateCartBottomSheet(): ValidateCartBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.validateCartBottomSheet
        }

    @JvmStatic
    fun getAddressSuggestionV5(): AddressSuggestionV5? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.addressSuggestionV5
        }

    @JvmStatic
    val iconsImagePrefixUnused: Unit
        get() = Unit

    @JvmStatic
    fun getLinkMaster(): LinkMaster? {
        val cachedMessage = ExternalMessageCache.getCachedMessage()
        return cachedMessage?.linkMaster
    }

    @JvmStatic
    fun getBulkBottomSheet(): BulkBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.bulkBottomSheet
        }

    @JvmStatic
    fun getMyAccount(): MyAccountExternalModel? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.myAccount
        }

    @JvmStatic
    fun getCodBottomSheetV2(): CODBottomSheetV2? {
        val cachedMessage = ExternalMessageCache.getCachedMessage()
        return cachedMessage?.codBottomSheetV2
    }

    @JvmStatic
    fun getCffLanding(): CFFLanding? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.cffLanding
        }

    @JvmStatic
    fun getPinCodeMapPage(): PinCodeMapPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.pinCodeMapPage
        }

    @JvmStatic
    fun getCheckoutPickUpPointPage(): CheckoutPickUpPointPage? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.checkoutPickUpPointPage
        }

    @JvmStatic
    fun getProductRailsDetails(): ProductRailsDetails? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.productRailsDetails
        }

    @JvmStatic
    fun getCodBottomSheet(): CODBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.codBottomSheet
        }

    @JvmStatic
    fun getProductRatingsAlertDialog(): ProductRatingsAlertDialog? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.productRatingsAlertDialog
        }

    @JvmStatic
    fun getCommonErrorsValidations(): CommonErrorValidations? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.commonErrorsValidations
        }

    @JvmStatic
    fun getProductRatingsBottomSheet(): ProductRatingsBottomSheet? {
            val cachedMessage = ExternalMessageCache.getCachedMessage()
            return cachedMessage?.productRatingsBottomSheet
        }

    /**
     * Makes the message view visible, then applies the bean's text color and background color.
     * Each color is applied only when ViewHelper.hasValue accepts it, so a missing color leaves
     * that attribute as it was. A null bean still makes the view visible. Callers set the message
     * text after this returns.
     */
    @JvmStatic
    fun applySlotMessageColors(b: MultiLayoutBinding, bean: SlotInfoMessage?) {
        (b.messageView as TextView).apply {
            visibility = View.VISIBLE
            if (ViewHelper.hasValue(bean?.messageColor)) {
                ViewHelper.setTextColor(
                    this,
                    bean?.messageColor,
                    2131099847
                )
            }
            if (ViewHelper.hasValue(bean?.backgroundColor)) {
                ViewHelper.setBackgroundColor(
                    this,
                    bean?.backgroundColor,
                    2131099847
                )
            }
        }
    }

    /**
     * True only when all three conditions hold: the product's isProductNotifiable is exactly
     * "true", the notify-me switch is exactly "true", and SharedPrefs holds a LoginData object.
     * The switch comes from the notify-me button config, or from a string resource when that value
     * is null or empty. With no application instance the switch is empty, so the result is false.
     * The comparisons are case-sensitive, so "True" fails.
     */
    @JvmStatic
    fun shouldShowNotifyMeButton(product: ProductSKU?): Boolean {
        var enableNotifyMeAdv = getNotifyMeButton()?.enableNotifyMe
        if (enableNotifyMeAdv == null || StringUtils.lengthOf(enableNotifyMeAdv) == 0) {
            val appContext = SharedAppState.application
            enableNotifyMeAdv = if (appContext == null) "" else appContext.getString(2131952728)
        }
        val enableNotifyMe = product?.isProductNotifiable
        return enableNotifyMe == "true" && enableNotifyMeAdv == "true" &&
            SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
    }

    /**
     * Runs the same three-part test as shouldShowNotifyMeButton, but the switch comes only from
     * getBuryOOS().notifyMe.enable, with no resource fallback. An absent or empty value gives
     * false.
     */
    @JvmStatic
    fun shouldShowNotifyMeSimple(product: ProductSKU?): Boolean {
        val enable = getBuryOOS()?.notifyMe?.enable
        val enableNotifyMeSimple = if (enable == null || StringUtils.lengthOf(enable) <= 0) "" else enable
        val enableNotifyMe = product?.isProductNotifiable
        return enableNotifyMe == "true" && enableNotifyMeSimple == "true" &&
            SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
    }

    /**
     * Does nothing unless the layout, context, icon view and text view are all non-null and both
     * labels are non-blank. It then shows the layout and resolves six colors and two icon URLs,
     * each through getStringOrDefault with a string resource id and the remote value. It applies
     * either the notified set or the notify set: a rounded background with stroke and fill, the
     * label and its text color. The icon URL is appended to the icons image path; for example, a
     * path ending in "icons/" and an icon "bell.png" give ".../icons/bell.png".
     */
    @JvmStatic
    fun applyNotifyMeButtonStyle(
        layout: LinearLayout?,
        context: Context?,
        notifyText: String,
        notifiedText: String,
        isNotified: Boolean,
        iconView: ImageView?,
        textView: TextView?
    ) {
        if (layout != null && context != null && iconView != null && textView != null &&
            !notifyText.isBlank() && !notifiedText.isBlank()
        ) {
            UiUtils.showView(layout)
            val textColor = AppUtils.getStringOrDefault(2131952733, getNotifyMeButton()?.notifyMeTxtColor)
            val bgColor = AppUtils.getStringOrDefault(2131952725, getNotifyMeButton()?.notifyMeBgColor)
            val strokeColor = AppUtils.getStringOrDefault(2131952726, getNotifyMeButton()?.notifyMeBgStrokeColor)
            val notifiedTextColor = AppUtils.getStringOrDefault(2131952718, getNotifyMeButton()?.notifiedTxtColor)
            val notifiedBgColor = AppUtils.getStringOrDefault(2131952716, getNotifyMeButton()?.notifiedBgColor)
            val notifiedStrokeColor =
                AppUtils.getStringOrDefault(2131952717, getNotifyMeButton()?.notifiedBgStrokeColor)
            // Resources.getDimension returns a float already scaled to pixels for this context.
            // The same radius is used for both states.
            val cornerRadius = context.resources.getDimension(2131165886)
            val iconUrl: String? = if (isNotified) {
                AppUtils.getStringOrDefault(2131952720, getNotifyMeButton()?.notifiedIconUrl)
            } else {
                AppUtils.getStringOrDefault(2131952729, getNotifyMeButton()?.notifyMeIconUrl)
            }

            val logoUrl = AppHelper.getIconsImagePath() + iconUrl
            ViewHelper.loadImage(null, null, iconView, logoUrl)
            // Only the background, label and text color differ between the two states. The icon
            // was already chosen by isNotified above, so the two branches cannot fall out of step.
            if (isNotified) {
                ViewHelper.setRoundedBackground(layout, notifiedStrokeColor, notifiedBgColor, cornerRadius)
                ViewHelper.setText(textView, notifiedText)
                ViewHelper.setTextColor(textView, notifiedTextColor, 2131100636)
            } else {
                ViewHelper.setRoundedBackground(layout, strokeColor, bgColor, cornerRadius)
                ViewHelper.setText(textView, notifyText)
                ViewHelper.setTextColor(textView, textColor, 2131100748)
            }
        }
    }

    /**
     * This is the bury-OOS variant. Colors and icon URLs come from getBuryOOS().notifyMe, each
     * paired with a string resource id. Unlike applyNotifyMeButtonStyle, it takes non-null views,
     * sets no label and shows the layout without any checks. Each branch builds a fresh
     * GradientDrawable, has RoundedBackgroundAction style it with the stroke color, fill color and
     * radius, and yields the icon URL.
     */
    @JvmStatic
    fun applyNotifyMeStyle(layout: LinearLayout, context: Context, isNotified: Boolean, iconView: ImageView) {
        UiUtils.showView(layout)
        val bgColor = AppUtils.getStringOrDefault(2131951877, getBuryOOS()?.notifyMe?.bgColor)
        val notifiedColor =
            AppUtils.getStringOrDefault(2131951874, getBuryOOS()?.notifyMe?.notifiedBgColor)
        val strokeColor = AppUtils.getStringOrDefault(2131951879, getBuryOOS()?.notifyMe?.strokeColor)
        val notifyStrokeColor =
            AppUtils.getStringOrDefault(2131951876, getBuryOOS()?.notifyMe?.notifiedStrokeColor)
        val cornerRadius = context.resources.getDimension(2131165895)
        val iconUrl: String? = if (isNotified) {
            val radius: Float = cornerRadius
            val drawable = GradientDrawable()
            val layoutContext = layout.context
            val action = RoundedBackgroundAction(layoutContext, drawable, radius, notifyStrokeColor, notifiedColor)
            // Any exception from the action is ignored. The drawable is still set as the
            // background, so a failed styling leaves a plain GradientDrawable instead of the
            // earlier background.
            try {
                action.invoke()
            } catch (e: Exception) {
            }
            layout.background = drawable
            AppUtils.getStringOrDefault(2131951875, getBuryOOS()?.notifyMe?.notifiedBtnIconUrl)
        } else {
            val radius: Float = cornerRadius
            val drawable = GradientDrawable()
            val layoutContext = layout.context
            val action = RoundedBackgroundAction(layoutContext, drawable, radius, strokeColor, bgColor)
            try {
                action.invoke()
            } catch (e: Exception) {
            }
            layout.background = drawable
            AppUtils.getStringOrDefault(2131951878, getBuryOOS()?.notifyMe?.notifyBtnIconUrl)
        }

        // Same URL building as in applyNotifyMeButtonStyle: the icons image path followed by the
        // chosen icon.
        val logoUrl = AppHelper.getIconsImagePath() + iconUrl
        ViewHelper.loadImage(null, null, iconView, logoUrl)
    }

    /**
     * Sets isNotified on each SKU in the response. A SKU gets true only when the stored
     * subscription summary has a product whose storeId equals the saved pincode, whose uniqueId
     * equals the SKU's skuUniqueID and whose articleId equals its articleNumber, and the SKU
     * itself is notifiable. For example, with pincode "400001", a subscription {storeId "400001",
     * uniqueId "U1", articleId "A1"} and a SKU with U1, A1 and isProductNotifiable "true", the SKU
     * gets true and every other SKU gets false.
     */
    @JvmStatic
    fun updateNotifiedStatus(pLPProdResp: PLPProductResp?) {
        try {
            var pincode: String? = null
            var notifiSubsModel: MySubscribedListSummary? = null
            try {
                // The pincode is read only when the application instance exists. Otherwise it
                // stays null, and the method ends without touching any product.
                if (DmartApplication.instance != null) pincode =
                    SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                // A failure while reading the subscription summary is swallowed and the list stays
                // null. With a valid pincode, every SKU is then set to false.
                try {
                    notifiSubsModel =
                        SharedPrefs.getObject(
                            "DMART_PREF",
                            "keySubscribedListSummary",
                            MySubscribedListSummary::class.java
                        )
                } catch (e: java.lang.Exception) {
                }
                var notifiedStatusList: ArrayList<Product?>? = null
                if (notifiSubsModel != null && notifiSubsModel.products != null) {
                    // The loop works on a new ArrayList built from the summary's products, not on
                    // the summary's own list object.
                    notifiedStatusList = ArrayList<Product?>(notifiSubsModel.products)
                }
                // With a null or blank pincode, or no response, all existing isNotified flags are
                // left exactly as they were.
                if (pincode != null && !pincode.isBlank() && pLPProdResp != null) {
                    if (pLPProdResp.skusList != null) {
                        for (product in pLPProdResp.skusList!!) {
                            var isNotified = false
                            if (notifiedStatusList != null) {
                                for (notifiedStatus in notifiedStatusList) {
                                    if (notifiedStatus!!.storeId == pincode) {
                                        if (notifiedStatus.uniqueId == product!!.skuUniqueID && notifiedStatus.articleId == product.articleNumber) {
                                            if (product.isProductNotifiable == "true") {
                                                isNotified = true
                                                break // Stop checking once we find the first match
                                            }
                                        }
                                    }
                                }
                            }
                            // Assigned on every pass, so a SKU whose subscription has disappeared
                            // returns to false.
                            product!!.isNotified = isNotified
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Matches exactly like updateNotifiedStatus, but on a plain list; null entries are skipped
     * instead of dereferenced. In both methods the outer try blocks swallow any exception, so a
     * failure partway through leaves earlier SKUs updated and later ones unchanged.
     */
    @JvmStatic
    fun updateNotifiedStatusList(listProductSKU: List<ProductSKU?>?) {
        try {
            var pincode: String? = null
            var notifiSubsModel: MySubscribedListSummary? = null
            try {
                if (DmartApplication.instance != null) pincode =
                    SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                try {
                    notifiSubsModel =
                        SharedPrefs.getObject(
                            "DMART_PREF",
                            "keySubscribedListSummary",
                            MySubscribedListSummary::class.java
                        )
                } catch (e: java.lang.Exception) {
                }

                var notifiedStatusList: ArrayList<Product?>? = null
                if (notifiSubsModel != null && notifiSubsModel.products != null) {
                    notifiedStatusList = ArrayList<Product?>(notifiSubsModel.products)
                }

                // A null list or a blank pincode changes nothing. An empty list is a no-op.
                if (pincode != null && !pincode.isBlank() && listProductSKU != null) {
                    for (product in listProductSKU) {
                        if (product != null) {
                            var isNotified = false
                            if (notifiedStatusList != null) {
                                for (notifiedStatus in notifiedStatusList) {
                                    if (notifiedStatus!!.storeId == pincode) {
                                        if (notifiedStatus.uniqueId == product.skuUniqueID && notifiedStatus.articleId == product.articleNumber) {
                                            if (product.isProductNotifiable == "true") {
                                                isNotified = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            product.isNotified = isNotified
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Builds and shows the slot selection dialog only when the context is non-null and no earlier
     * slot dialog is still showing. The title, the info message picked by shipping type and label
     * type, the slot list adapter, and the close and selection handlers are all set up inside one
     * try block. Any exception there is swallowed, so a dialog can end up stored in slotDialog
     * without being shown.
     */
    @JvmStatic
    fun showSlotSelectionDialog(
        context: Context?,
        isSelf: Boolean,
        listShipmentType: List<*>?,
        shippingType: String?,
        labeltype: String?,
        clickDispatcher: SlotClickListener?
    ) {
        if (context != null) {
            val current: Dialog? = slotDialog
            if (current == null || !current.isShowing) {
                try {
                    var title = ""
                    // isSelf chooses the title source: the slotsPopupTitle of the
                    // reschedule-and-cancellation section, or otherwise the popupTitle of the slot
                    // selection popup. A whitespace-only remote title counts as missing, and a
                    // string resource is used instead. With no application instance the title
                    // stays empty.
                    if (isSelf) {
                        val slotsPopupTitle = getRescheduleAndCancellation()?.slotsPopupTitle
                        if (slotsPopupTitle == null || slotsPopupTitle.trim().length == 0) {
                            val appContext = SharedAppState.application
                            if (appContext != null) {
                                title = appContext.getString(2131953123)
                            }
                        } else {
                            title = slotsPopupTitle
                        }
                    } else {
                        val popupTitle = ExternalMessageCache.getCachedMessage()
                            ?.slotSelectionPopup?.popupTitle
                        if (popupTitle == null || popupTitle.trim().length == 0) {
                            val appContext = SharedAppState.application
                            if (appContext != null) {
                                title = appContext.getString(2131953421)
                            }
                        } else {
                            title = popupTitle
                        }
                    }

                    // Falls back to the bundled JSON when the remote message has no slot info.
                    val messageType = object : TypeToken<List<SlotInfoMessage>>() {}.type
                    // If parsing fails or there is no application context, the list is empty. That
                    // leads to a hidden message view, not an error.
                    val messageArray: List<SlotInfoMessage?> = getSlotSelectionPage()?.slotInfoMessage ?: try {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            val string = appContext.getString(2131953420)
                            val parsed: List<SlotInfoMessage?> = Gson().fromJson(string, messageType)
                            parsed
                        } else {
                            emptyList()
                        }
                    } catch (e: Exception) {
                        emptyList()
                    }

                    // The slot-level entry is the first whose shipmentType equals shippingType,
                    // and its shipment-level list is then searched for labeltype. For example,
                    // shippingType "HOME" with labeltype "EXPRESS" picks the HOME entry and then
                    // its EXPRESS line. A miss at either step yields null.
                    val message: SlotInfoMessage? =
                        messageArray.firstOrNull { it?.shipmentType == shippingType }
                    val msg: ShipmentLevelMessage? = message?.shipmentLevelMessage
                        ?.firstOrNull { it!!.shipmentType == labeltype }

                    val slotAdp = MultiViewAdapter(listShipmentType, 14)
                    val builder = AlertDialog.Builder(context)
                    val layoutBinding: MultiLayoutBinding = MultiLayoutBinding.inflateImages(
                        LayoutInflater.from(context)
                    )
                    builder.setView(layoutBinding.root as LinearLayout)
                    // Stored before the rest of the setup, so the isShowing check at the top sees
                    // this dialog on the next call.
                    slotDialog = builder.create()
                    (layoutBinding.titleView as TextView).text = title
                    val shipmentMessage = msg?.displayMessage
                    val hasShipmentMessage = shipmentMessage != null && shipmentMessage.length > 0

                    (layoutBinding.messageView as TextView).apply {
                        // Precedence: a non-empty shipment-level message wins, then the slot-level
                        // displayMessage, and with neither the view is hidden. In both cases the
                        // colors come from the slot-level entry, even when the shipment-level text
                        // is shown.
                        if (hasShipmentMessage) {
                            applySlotMessageColors(layoutBinding, message)
                            text = msg?.displayMessage
                        } else if (message?.displayMessage != null && message.displayMessage!!.length > 0) {
                            applySlotMessageColors(layoutBinding, message)
                            text = message.displayMessage
                        } else {
                            visibility = View.GONE
                        }
                    }
                    (layoutBinding.closeView as ImageView).apply {
                        setOnClickListener(ClickHandler(12))
                    }
                    (layoutBinding.slotList as RecyclerView).apply {
                        adapter = slotAdp
                    }
                    // Cancelable, so back or an outside tap closes it, and the isShowing guard
                    // then allows a new dialog.
                    slotDialog?.setCancelable(true)
                    // Slot taps are forwarded to clickDispatcher.onSlotSelected. With a null
                    // clickDispatcher they are dropped without error.
                    slotAdp.clickCallback = SlotCallbackAdapter(app.slot.SlotSelectionListener { clickDispatcher?.onSlotSelected(it) }, 12)
                    slotDialog?.show()
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * Asks each parser in list order and returns the first type other than UNKNOWN. A null buffer,
     * an empty parser list or no match gives UNKNOWN. The finally block rewinds the buffer to
     * position 0 after each attempt, even when getType throws, so each parser reads from the start
     * and the caller gets the buffer back rewound. An exception from a parser propagates and skips
     * the remaining parsers.
     */
    @JvmStatic
    fun parseImageTypeFromBuffer(
        parsers: ArrayList<ImageHeaderParser>,
        byteBuffer: ByteBuffer?
    ): ImageHeaderParser.ImageType {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        for (i in 0 until parsers.size) {
            val parser: ImageHeaderParser = parsers[i]

            val type: ImageHeaderParser.ImageType
            try {
                type = parser.getType(byteBuffer)
            } finally {
                (byteBuffer as Buffer).position(0)
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    @JvmStatic
    @Throws(IOException::class)
    fun parseImageType(
        parsers: ArrayList<ImageHeaderParser>,
        inputStream: InputStream?,
        byteArrayPool: ArrayPool
    ): ImageHeaderParser.ImageType {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN
        }

        val `is`: InputStream

        // A stream without mark support is wrapped in a RecyclableBufferedInputStream that draws
        // its buffer from the pool, so reset can work; a stream with mark support is used as it
        // is. The mark limit is 5 × 1024 × 1024 = 5,242,880 bytes. A parser that reads past it may
        // invalidate the mark, and the reset after it can then fail. A parser's IOException
        // propagates after the reset.
        if (inputStream.markSupported()) {
            `is` = inputStream
        } else {
            `is` = RecyclableBufferedInputStream(inputStream, byteArrayPool)
        }

        // Each parser reads from the start, so the stream is reset after every attempt.
        `is`.mark(5 * 1024 * 1024)

        for (i in 0 until parsers.size) {
            val parser: ImageHeaderParser = parsers[i]
            val type: ImageHeaderParser.ImageType
            try {
                type = parser.getType(`is`)
            } finally {
                `is`.reset()
            }
            // The first parser with a known answer wins, so parser order decides which one handles
            // formats that several can read.
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * False only when inputType equals InputType.TYPE_NULL (0). Any other class and flag
     * combination counts as having an input type.
     */
    @JvmStatic
    fun hasInputType(editText: EditText): Boolean {
        return editText.inputType != InputType.TYPE_NULL
    }

    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        var valid = false
        if (email != null && email.trim().length != 0) {
            val matches = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            if (email.length >= 6 && email.length <= 150) {
                valid = matches
            }
        }
        return valid
    }

    /**
     * Needs exactly 10 characters, all digits, with the first digit 1–9 as the regex requires. The
     * regex also limits the digits to ASCII 0–9. For example, "9876543210" passes, "0987654321"
     * fails on the leading zero, and "98765 4321" fails on the space. The pattern is compiled
     * again on every call.
     */
    @JvmStatic
    fun isValidMobileNumber(number: String?): Boolean {
        if (number != null && number.trim().length != 0) {
            val length = number.length
            val matcher = Pattern.compile("^[1-9]+[0-9]*$", Pattern.CASE_INSENSITIVE).matcher(number)
            if (TextUtils.isDigitsOnly(number) && length == 10 && matcher.matches() &&
                !"0000000000".equals(number, ignoreCase = true)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * LazyThreadSafetyMode.NONE skips synchronization. If the first read can happen on several
     * threads at once, the initializer may run more than once and the result is undefined. Use it
     * only for values that one thread owns, such as views touched on the main thread.
     */
    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> {
        return lazy(LazyThreadSafetyMode.NONE, initializer)
    }

    /**
     * Tries getThemedDrawable while useDrawableCompat is set. NoClassDefFoundError turns that path
     * off for good and falls through, and Resources.NotFoundException also falls through. In both
     * cases the drawable then comes from appContext's resources with the given theme, or
     * appContext's own theme when none is given. An IllegalStateException is rethrown when both
     * contexts share a package name; otherwise it is answered with ColorResolver.getDrawable on
     * appContext. The context parameter is used only for that package comparison.
     */
    @JvmStatic
    fun getDrawableCompat(
        context: Context,
        appContext: Context,
        id: Int,
        resources: Resources.Theme?
    ): Drawable? {
        try {
            if (useDrawableCompat) {
                return getThemedDrawable(appContext, id, resources)
            }
        } catch (e: NoClassDefFoundError) {
            useDrawableCompat = false
        } catch (e: IllegalStateException) {
            if (context.packageName == appContext.packageName) {
                throw e
            }
            return ColorResolver.getDrawable(appContext, id)
        } catch (e: Resources.NotFoundException) {
        }
        val theme = resources ?: appContext.theme
        return appContext.resources.getDrawable(id, theme)
    }

    /**
     * With a theme, wraps the context in a ContextThemeWrapper for that theme and overrides its
     * configuration with the theme's own resources configuration, so the drawable resolves against
     * that theme's configuration. The override is applied right after construction, before
     * anything reads the wrapper's resources, as ContextThemeWrapper requires. Without a theme the
     * context is used as is, and the lookup itself is UiUtils.getDrawable.
     */
    @JvmStatic
    fun getThemedDrawable(context: Context, resourceId: Int, theme: Resources.Theme?): Drawable? {
        val appContext = if (theme != null) {
            val newContextThemeWrapper = ThemeContextWrapper(context, theme)
            newContextThemeWrapper.applyOverrideConfiguration(theme.resources.configuration)
            newContextThemeWrapper
        } else {
            context
        }
        return UiUtils.getDrawable(appContext, resourceId)
    }

    /**
     * Log.isLoggable checks the level set for this tag, so nothing is written unless VERBOSE is
     * enabled for it. Both logging helpers share the same tag.
     */
    @JvmStatic
    fun logVerbose(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
            Log.v("InstallReferrerClient", message)
        }
    }

    /**
     * Written only when the tag's level allows WARN.
     */
    @JvmStatic
    fun logWarning(message: String) {
        if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
            Log.w("InstallReferrerClient", message)
        }
    }

    /**
     * Removes a key from a context made of one element: it returns EmptyCoroutineContext when the
     * element has that key, and the element unchanged otherwise.
     */
    @JvmStatic
    fun minusContextKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        return if (element.key == key) EmptyCoroutineContext else element
    }

    /**
     * An empty context gives element as the result without folding. The identity check works
     * because EmptyCoroutineContext is a singleton object. Otherwise context is folded with
     * element as the starting value, and each of context's elements is combined in by the function
     * that SwitchFunction(20) supplies. The cast only gives it the function type that fold
     * expects.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
        return if (context !== EmptyCoroutineContext) {
            context.fold<CoroutineContext>(
                element,
                SwitchFunction(20) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext
            )
        } else {
            element
        }
    }

    /**
     * Builds the path under the application context's files directory, whichever context it is
     * called on. For example, "settings" becomes filesDir/datastore/settings.preferences_pb. The
     * file and directory are not created here.
     */
    @JvmStatic
    fun Context.preferencesDataStoreFile(name: String): File {
        val fileName = name + ".preferences_pb"
        return File(applicationContext.filesDir, "datastore/" + fileName)
    }

    /**
     * Copies the reader in chunks of 8,192 chars until read returns -1; a read that returns 0
     * simply loops again. The reader is not closed here, so the caller still owns it. An empty
     * reader yields an empty string.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFully(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var read = reader.read(buffer)
        while (read >= 0) {
            writer.write(buffer, 0, read)
            read = reader.read(buffer)
        }
        return writer.toString()
    }

    /**
     * Does nothing if the view has no context. cornerRadii holds x/y radius pairs for top-left,
     * top-right, bottom-right and bottom-left, so only the two top corners get 16dp; at density
     * 2.0 that is 32px. A non-empty color must be in a format Color.parseColor accepts, such as
     * "#RRGGBB". A bad value throws inside the try, and the view keeps its previous background. A
     * null or empty color uses a color resource.
     */
    @JvmStatic
    fun View.setTopRoundedBackground(color: String?) {
        val viewContext: Context? = context
        if (viewContext == null) {
            return
        }
        try {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            val radius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16.0f, viewContext.resources.displayMetrics
            )
            drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)
            if (color != null && color.length > 0) {
                drawable.setColor(Color.parseColor(color))
            } else {
                drawable.setColor(ColorResolver.getColor(viewContext, 2131100748))
            }
            background = drawable
        } catch (e: Exception) {
        }
    }

    /**
     * From API 23, delegates to DrawableCompat through Api23Helper. Below that, it looks up the
     * method by reflection once and caches it in the fields above. It returns true only when the
     * reflective call completed, and false when the method is missing or the call failed.
     */
    @JvmStatic
    fun setLayoutDirection(drawable: Drawable, layoutDirection: Int): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Helper.setLayoutDirection(drawable, layoutDirection)
        }
        if (!setLayoutDirectionMethodFetched) {
            try {
                val found = Drawable::class.java.getDeclaredMethod("setLayoutDirection", Int::class.javaPrimitiveType)
                setLayoutDirectionMethod = found
                found.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", e)
            }
            setLayoutDirectionMethodFetched = true
        }
        val method = setLayoutDirectionMethod
        if (method != null) {
            try {
                // A failed invoke clears the cached method but leaves the fetched flag set, so
                // reflection is not attempted again in this process.
                method.invoke(drawable, layoutDirection)
                return true
            } catch (e: Exception) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", e)
                setLayoutDirectionMethod = null
                return false
            }
        }
        return false
    }

    /**
     * Only the exact string "true" sets the start and end margins, both to the same dimension
     * resource in whole pixels; "TRUE", null or empty leave params untouched. Resource errors are
     * swallowed. Callers must still set params on the view for the change to take effect.
     */
    @JvmStatic
    fun applyHorizontalMargins(context: Context, enabled: String?, params: LinearLayout.LayoutParams) {
        try {
            if (!StringUtils.isEmpty(enabled) && enabled == "true") {
                params.marginStart = context.resources.getDimensionPixelSize(2131165873)
                params.marginEnd = context.resources.getDimensionPixelSize(2131165873)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Calls Drawable.setTint directly, with no version branch or wrapping, unlike the compat
     * helpers here.
     */
    @JvmStatic
    fun setTint(drawable: Drawable, tint: Int) {
        drawable.setTint(tint)
    }

    /**
     * Opens the bulk-quantity bottom sheet for item, unless item is null or a bulk sheet is
     * already showing. It logs an open event, inflates the layout and binds its views. It fills
     * the texts from the bulk sheet config, seeds the quantity field and lists the purchase
     * conditions. It wires the close, update and text-change handlers before showing the sheet.
     */
    @JvmStatic
    fun showBulkBottomSheet(context: Context, item: ProductSKU?, bulkSheetCallback: BulkSheetCallback) {
        if (item != null) {
            val current: Dialog? = bulkSheetDialog
            if (current == null || !current.isShowing) {
                SharedHelpers.logEventWithMask(context, "count", item.skuUniqueID, "BULK_BOTTOM_SHEET_OPEN", null, 112)

                val view = LayoutInflater.from(context).inflate(2131558700, null, false)

                // A local helper that always throws. Its Nothing type lets each ?: below end in a
                // non-null view, and the message names the missing view's resource entry.
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                // This child is only checked for presence and is not passed on.
                if (AppHelper.findChildViewById(view, 2131361995) as LinearLayout? == null) {
                    missingView(2131361995)
                }
                val iconView = AppHelper.findChildViewById(view, 2131362107) as ImageView?
                    ?: missingView(2131362107)
                val conditionTitleView = AppHelper.findChildViewById(view, 2131362109) as TextView?
                    ?: missingView(2131362109)
                val conditionsLayout = AppHelper.findChildViewById(view, 2131362111) as LinearLayout?
                    ?: missingView(2131362111)
                val enterQuantityView = AppHelper.findChildViewById(view, 2131362112) as TextView?
                    ?: missingView(2131362112)
                val quantityHintView = AppHelper.findChildViewById(view, 2131362113) as TextView?
                    ?: missingView(2131362113)
                val titleView = AppHelper.findChildViewById(view, 2131362114) as TextView?
                    ?: missingView(2131362114)
                val maxQuantityView = AppHelper.findChildViewById(view, 2131362120) as TextView?
                    ?: missingView(2131362120)
                val quantityInput = AppHelper.findChildViewById(view, 2131362121) as EditText?
                    ?: missingView(2131362121)
                val productNameView = AppHelper.findChildViewById(view, 2131362122) as TextView?
                    ?: missingView(2131362122)
                val updateButton = AppHelper.findChildViewById(view, 2131362123) as TextView?
                    ?: missingView(2131362123)
                val variantView = AppHelper.findChildViewById(view, 2131362124) as TextView?
                    ?: missingView(2131362124)
                val sideImageView = AppHelper.findChildViewById(view, 2131362629) as ImageView?
                    ?: missingView(2131362629)
                // The inflated root must be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as LinearLayout

                val binding = BulkSheetBinding(
                    root, iconView, conditionTitleView, conditionsLayout, enterQuantityView,
                    quantityHintView, titleView, maxQuantityView, quantityInput, productNameView,
                    updateButton, variantView, sideImageView, root
                )
                val addBSDialog = BottomSheetDialog(context, 2132017451)
                bulkSheetDialog = addBSDialog
                addBSDialog.setContentView(root)
                // Not cancelable, so back presses and outside taps do not close the sheet. It
                // closes only through whatever its own handlers do.
                bulkSheetDialog?.setCancelable(false)
                val dialog = bulkSheetDialog
                val sheetContext = root.context

                var imagePath = ""
                productNameView.text = item.name ?: ""

                titleView.text = AppUtils.getStringOrDefault(
                    2131951858, getBulkBottomSheet()?.bulkTitle
                )

                conditionTitleView.text = AppUtils.getStringOrDefault(
                    2131951853, getBulkBottomSheet()?.bulkConditionTitle
                )

                updateButton.text = AppUtils.getStringOrDefault(
                    2131951859, getBulkBottomSheet()?.bulkUpdateBtn
                )

                // Every literal $MAXQUANTITY in the text becomes the item's maxQuantity. For
                // example, "Up to $MAXQUANTITY" with maxQuantity 20 becomes "Up to 20". The
                // backslash only stops Kotlin string templating.
                maxQuantityView.text = AppUtils.getStringOrDefault(
                    2131951857, getBulkBottomSheet()?.bulkMaxQuantity
                ).replace("\$MAXQUANTITY", item.maxQuantity.toString())

                enterQuantityView.text = AppUtils.getStringOrDefault(
                    2131951855, getBulkBottomSheet()?.bulkEnterQuantity
                )

                val variantTextValue = item.variantTextValue
                // A null or empty variant text hides the view, so no empty line takes up space.
                if (variantTextValue != null && variantTextValue.length > 0) {
                    variantView.visibility = View.VISIBLE
                    variantView.text = item.variantTextValue
                } else {
                    variantView.visibility = View.GONE
                }

                // With minBulkQuntity 5, minBulk is 5, and the field starts at 5 when 3 are
                // already added or at 8 when 8 are. With minBulkQuntity 0 and bulkThresholdInInt
                // 10, minBulk is 10, and the field starts at 10, or at 12 when 12 are added. The
                // field therefore never starts below the minimum or below the quantity already
                // added.
                var defBulk = item.bulkThresholdInInt
                val availQty = item.addedQuantity
                val minBulkQuantity = item.minBulkQuntity
                if (minBulkQuantity != 0) {
                    minBulk = minBulkQuantity
                    defBulk = if (availQty <= minBulkQuantity) {
                        minBulkQuantity
                    } else {
                        availQty
                    }
                } else {
                    minBulk = defBulk
                    if (availQty > defBulk) defBulk = availQty
                }

                // The cursor goes to the end, so typing appends. The text watcher is attached
                // after setText, so this initial value does not fire it.
                quantityInput.setText(defBulk.toString())
                quantityInput.setSelection(quantityInput.length())

                quantityInput.addTextChangedListener(
                    SwitchingTextWatcher(
                        binding, 4
                    )
                )

                val conditionContext = root.context
                // Falls back to the bundled JSON when the remote message has no conditions.
                val conditionsType = object : TypeToken<List<BulkConditionsItem>>() {}.type
                // As in the slot dialog, a parse failure or missing application context yields an
                // empty list, and then no condition rows appear.
                val items: List<BulkConditionsItem?> = getBulkBottomSheet()?.bulkConditions ?: try {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        val string = appContext.getString(2131951854)
                        val parsed: List<BulkConditionsItem?> = Gson().fromJson(string, conditionsType)
                        parsed
                    } else {
                        emptyList()
                    }
                } catch (e: Exception) {
                    emptyList()
                }
                val container = binding.conditionsContainer
                // Cleared first so the container holds only the rows built here.
                container.removeAllViews()

                // map is used only for its side effect. Each condition inflates one row with its
                // text and an icon from the icons image path plus imgPath, and the rows are added
                // in list order.
                items.map { condition ->
                    val itemBinding = LinearItemBinding.inflateTitle(
                        LayoutInflater.from(conditionContext), null
                    )

                    itemBinding.titleText.text = condition?.text

                    val logoUrl = AppHelper.getIconsImagePath() + condition?.imgPath

                    ViewHelper.loadImage(null, null, itemBinding.iconView, logoUrl)

                    container.addView(itemBinding.root)
                }

                // The close and update handlers get the same dialog reference captured above. The
                // update handler also gets the binding, the item and bulkSheetCallback.
                binding.closeView.setOnClickListener(
                    ActionClickListener(
                        8, sheetContext, dialog
                    )
                )

                updateButton.setOnClickListener(
                    ClickDispatcher(
                        binding, item, dialog,
                        bulkSheetCallback, 15
                    )
                )

                // The sheet image comes from the remote bulkImagePath when that is non-empty,
                // otherwise from a bundled drawable resource.
                val bulkImagePath = getBulkBottomSheet()?.bulkImagePath
                if (bulkImagePath != null && StringUtils.lengthOf(bulkImagePath) > 0) {
                    imagePath = bulkImagePath
                }

                val bulkImage = binding.bulkImageView
                if (imagePath.length > 0) {
                    ViewHelper.loadImage(null, null, bulkImage, AppHelper.getIconsImagePath() + imagePath)
                } else {
                    bulkImage.setImageResource(2131231289)
                }

                bulkSheetDialog?.setOnShowListener(
                    BottomSheetShowListener(
                        10
                    )
                )

                // Shown last, after every view, text and listener is in place.
                bulkSheetDialog?.show()
            }
        }
    }

    /**
     * Shows a non-cancelable alert with a success or failure icon, a title, a message and one
     * button. It does nothing when the context is null, when the alert in COMMON_DIALOG is still
     * showing, when the context is a finishing Activity, or when both title and message are null
     * or blank. View lookups throw NullPointerException naming any missing view.
     */
    @JvmStatic
    fun showReferralAlert(
        context: Context?,
        title: String?,
        message: String?,
        isSuccess: Boolean,
        onButtonClick: () -> Unit
    ) {
        if (context != null) {
            val current: Dialog? = COMMON_DIALOG
            // Title or message alone is enough: a blank title with the message "Done" passes, but
            // both blank do not. The isFinishing check keeps a window from being attached to an
            // Activity that is going away.
            if ((current == null || !current.isShowing) &&
                (context !is Activity || !context.isFinishing) &&
                (title != null && !title.isBlank() || message != null && !message.isBlank())
            ) {
                val builder = AlertDialog.Builder(context, 2132017458)
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(2131559017, null, false)

                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

                val actionButton = AppHelper.findChildViewById(view, 2131362057) as TextView?
                    ?: missingView(2131362057)
                val statusIcon = AppHelper.findChildViewById(view, 2131362617) as ImageView?
                    ?: missingView(2131362617)
                val messageView = AppHelper.findChildViewById(view, 2131365158) as TextView?
                    ?: missingView(2131365158)
                val titleView = AppHelper.findChildViewById(view, 2131365159) as TextView?
                    ?: missingView(2131365159)

                builder.setView(view as LinearLayout)
                val created = builder.create()
                COMMON_DIALOG = created
                created.setCancelable(false)
                if (isSuccess) {
                    statusIcon.setImageResource(2131231339)
                } else {
                    statusIcon.setImageResource(2131231340)
                }
                UiUtils.setText(titleView, title)
                UiUtils.setText(messageView, message)
                var buttonText = ""
                // The button text is the referral section's success or failure text when
                // non-empty, otherwise a string resource. With no application instance it stays
                // empty.
                if (isSuccess) {
                    val successText = getReferral()?.customAlertSuccessBtnText
                    if (successText == null || StringUtils.lengthOf(successText) == 0) {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            buttonText = appContext.getString(2131953130)
                        }
                    } else {
                        buttonText = successText
                    }
                } else {
                    val failureText = getReferral()?.customAlertFailureBtnText
                    if (failureText == null || StringUtils.lengthOf(failureText) == 0) {
                        val appContext = SharedAppState.application
                        if (appContext != null) {
                            buttonText = appContext.getString(2131953129)
                        }
                    } else {
                        buttonText = failureText
                    }
                }
                UiUtils.setText(actionButton, buttonText)
                // Shown only when the stored alert is not already showing. It was just created, so
                // on the normal path this check passes.
                val shown: Dialog? = COMMON_DIALOG
                if (shown != null && !shown.isShowing) {
                    COMMON_DIALOG?.show()
                }
                // The listener is attached after show. When tapped, it dismisses whatever
                // COMMON_DIALOG refers to at that moment and then runs onButtonClick.
                actionButton.setOnClickListener({ COMMON_DIALOG?.dismiss(); onButtonClick() })
            }
        }
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (i in bytes.indices) {
            builder.append(String.format("%02x", bytes[i]))
        }
        return builder.toString()
    }

    /**
     * Returns s itself when it contains no A–Z. Otherwise it copies s once and starts converting
     * at the first uppercase letter, since earlier chars need no change. XOR with 0x20 flips the
     * ASCII case bit, so 'A' (0x41) becomes 'a' (0x61). Letters outside A–Z, such as 'Ä', stay as
     * they are, so the result does not depend on the default locale.
     */
    @JvmStatic
    fun toLowerCaseAscii(s: String): String {
        val length = s.length
        for (i in 0 until length) {
            val charAt = s[i]
            if (charAt >= 'A' && charAt <= 'Z') {
                val chars = s.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'A' && c <= 'Z') {
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return s
    }

    /**
     * Mirrors toLowerCaseAscii: only a–z change, for example 'a' (0x61) XOR 0x20 gives 'A' (0x41).
     * A string with no lowercase ASCII letter is returned as the same instance.
     */
    @JvmStatic
    fun toUpperCaseAscii(s: String): String {
        val length = s.length
        for (i in 0 until length) {
            val charAt = s[i]
            if (charAt >= 'a' && charAt <= 'z') {
                val chars = s.toCharArray()
                for (j in i until length) {
                    val c = chars[j]
                    if (c >= 'a' && c <= 'z') {
                        chars[j] = (c.code xor 0x20).toChar()
                    }
                }
                return String(chars)
            }
        }
        return s
    }

    /** The promotions sheet of a product (its promotion strip tapped); onUpdate runs when the sheet changes the cart. */
    @JvmStatic
    fun openPromotions(context: Context, productSKU: ProductSKU, onUpdate: () -> Unit) = showPromoBottomSheet(context, productSKU, onUpdate)

    /**
     * Always fetches with isFromCart false. The Kotlin callback is wrapped in PromoUpdateAdapter
     * so it matches the Function1 parameter of fetchPromoAndShow.
     */
    @JvmStatic
    fun showPromoBottomSheet(context: Context, productSKU: ProductSKU, onUpdateFormPromoBottomSheet: () -> Unit) {
        fetchPromoAndShow(context, productSKU, false, PromoUpdateAdapter(onUpdateFormPromoBottomSheet, 22))
    }

    /**
     * Shows progress, joins the SKU's promotion ids into one comma-separated string, and enqueues
     * getPromotionsByIds with those ids, promoProductId and "mobile" on the service from
     * getService(true). The response goes to PromoResponseCallback along with the context, the
     * ids, isFromCart and the update callback. Apart from the progress, nothing is shown from this
     * method itself.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun fetchPromoAndShow(
        context: Context,
        productSKU: ProductSKU,
        isFromCart: Boolean,
        onUpdateFormPromoBottomSheet: Function1<*, *>
    ) {
        // Progress is shown only for BaseActivity contexts, and nothing in this method hides it.
        // The callback receives the same context.
        if (context is BaseActivity) {
            context.showProgress()
        }
        val promotionList = productSKU.promotionList
        // PromotionIdSelector maps each item to its text before joining; for example, two items
        // mapped to "P1" and "P2" give "P1,P2". A null promotion list gives null ids, which are
        // still sent in the request.
        val promotionIds = promotionList?.joinToString(
            ",",
            transform = PromotionIdSelector(20) as (PromotionListItem?) -> CharSequence
        )
        val promoProductId = productSKU.promoProductId
        val callback = PromoResponseCallback(context, promotionIds, isFromCart, onUpdateFormPromoBottomSheet)
        ApiManager.enqueue(
            ApiManager.getService(true).getPromotionsByIds(promotionIds, promoProductId, "mobile"),
            callback,
            0
        )
    }

    /**
     * From API 23 the drawable is returned unchanged. Below that, a drawable already implementing
     * TintableDrawable is returned as is, and any other drawable is wrapped by
     * DrawableCompat.wrap. Callers must tint the returned object, not the original.
     */
    @JvmStatic
    fun wrapDrawable(drawable: Drawable): Drawable {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable
        }
        if (drawable !is TintableDrawable) {
            return DrawableCompat.wrap(drawable)
        }
        return drawable
    }

    /**
     * From API 23, clears only the drawable's own filter. Below that, it also recurses into an
     * InsetDrawable's inner drawable, into a DrawableHolder's wrapped drawable, and into every
     * non-null child of a DrawableContainer's state. Nested layers, such as states of a selector,
     * therefore lose their filters too.
     */
    @JvmStatic
    fun clearColorFilter(drawable: Drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter()
        } else {
            drawable.clearColorFilter()
            if (drawable is InsetDrawable) {
                clearColorFilter(drawable.drawable)
            } else if (drawable is DrawableHolder) {
                clearColorFilter((drawable as DrawableHolder).wrappedDrawable)
            } else if (drawable is DrawableContainer) {
                val constantState = drawable.constantState as DrawableContainer.DrawableContainerState?
                if (constantState != null) {
                    val childCount = constantState.childCount
                    for (i in 0 until childCount) {
                        val child = constantState.getChild(i)
                        if (child != null) {
                            clearColorFilter(child)
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks every SEI payload in the buffer until at most one byte remains. Each payload's type
     * and size are decoded, and matching caption payloads go to consumeCcData. The position then
     * jumps to the payload's end whatever was read, so outputs see only caption bytes. A malformed
     * size ends the walk.
     */
    @JvmStatic
    fun consumeSeiMessages(presentationTimeUs: Long, seiBuffer: ParsableBytes, outputs: Array<SampleOutput>) {
        while (true) {
            if (seiBuffer.bytesLeft() <= 1) {
                return
            }
            // Payload type and size are each encoded as a run of 0xFF bytes plus a final byte.
            var payloadType = 0
            var typeByte = 0
            // For example, type bytes FF 04 give 255 + 4 = 259, and a single 04 gives 4. Running
            // out of bytes partway through sets the value to -1.
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1
                    break
                }
                typeByte = seiBuffer.readUnsignedByte()
                payloadType += typeByte
            } while (typeByte == 255)
            var payloadSize = 0
            var sizeByte = 0
            do {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1
                    break
                }
                sizeByte = seiBuffer.readUnsignedByte()
                payloadSize += sizeByte
            } while (sizeByte == 255)
            var nextPayloadPosition = seiBuffer.position + payloadSize
            // A size of -1, or one larger than what is left, marks the unit as malformed. The
            // position then jumps to the limit, which ends the loop at its next check.
            if (payloadSize != -1 && payloadSize <= seiBuffer.bytesLeft()) {
                // Only payload type 4 with at least 8 bytes is inspected. The header is read in
                // order: country code (1 byte), provider code (2 bytes), a 4-byte user identifier
                // only for provider 49, and the user data type code (1 byte). One more byte is
                // skipped for provider 47.
                if (payloadType == 4 && payloadSize >= 8) {
                    val countryCode = seiBuffer.readUnsignedByte()
                    val providerCode = seiBuffer.readUnsignedShort()
                    val userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                    val userDataTypeCode = seiBuffer.readUnsignedByte()
                    if (providerCode == 47) {
                        seiBuffer.skipBytes(1)
                    }
                    // The data is passed on only for the accepted country, provider and data type
                    // codes. Provider 49 must also carry the expected user identifier.
                    var supported = countryCode == 181 && (providerCode == 49 || providerCode == 47) &&
                        userDataTypeCode == 3
                    if (providerCode == 49) {
                        supported = supported and (userIdentifier == 1195456820)
                    }
                    if (supported) {
                        consumeCcData(presentationTimeUs, seiBuffer, outputs)
                    }
                }
            } else {
                MediaLog.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                nextPayloadPosition = seiBuffer.limit()
            }
            // The position comes from the value computed before the header was read, so bytes the
            // header leaves unread are skipped either way.
            seiBuffer.setPosition(nextPayloadPosition)
        }
    }

    /**
     * Reads the flags byte. Bit 0x40 gates processing, and the low five bits count 3-byte entries:
     * flags 0x45 gives 5 × 3 = 15 bytes. One byte after the flags is skipped. Each output gets the
     * same bytes because the position is reset to the sample start before each write. Sample
     * metadata is written only when presentationTimeUs is not -9223372036854775807. With bit 0x40
     * clear, only the flags byte is consumed.
     */
    @JvmStatic
    fun consumeCcData(presentationTimeUs: Long, ccDataBuffer: ParsableBytes, outputs: Array<SampleOutput>) {
        val ccDataFlags = ccDataBuffer.readUnsignedByte()
        if ((ccDataFlags and 0x40) != 0) {
            ccDataBuffer.skipBytes(1)
            val sampleLength = (ccDataFlags and 0x1f) * 3
            val sampleStartPosition = ccDataBuffer.position
            for (output in outputs) {
                ccDataBuffer.setPosition(sampleStartPosition)
                output.sampleData(ccDataBuffer, sampleLength)
                if (presentationTimeUs != -9223372036854775807L) {
                    output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
                }
            }
        }
    }

    /**
     * Goes through java.util.concurrent.TimeUnit.convert, which truncates toward zero and
     * saturates at the Long limits. For example, 1,500 ms to seconds gives 1, and Long.MAX_VALUE
     * days to nanoseconds gives Long.MAX_VALUE.
     */
    @JvmStatic
    fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    /**
     * IntArray values are widened into a new LongArray of the same length. A LongArray is returned
     * as the same instance, so writes to the result change the input. Any other type, or null,
     * gives null.
     */
    @JvmStatic
    fun asLongArray(serializable: Serializable?): LongArray? {
        if (serializable is IntArray) {
            val longs = LongArray(serializable.size)
            for (i in serializable.indices) {
                longs[i] = serializable[i].toLong()
            }
            return longs
        }
        if (serializable is LongArray) {
            return serializable
        }
        return null
    }

    /**
     * The single-element form of a context lookup: it returns element when its key equals key, and
     * null otherwise.
     */
    @JvmStatic
    fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (element.key != key) null else element
    }

    /**
     * From API 23, reads button.buttonDrawable. Below that, it reads mButtonDrawable through the
     * reflected field, which is looked up once. A failed lookup is logged once, and later calls
     * return null. An IllegalAccessException clears the field, so reflection is not tried again.
     */
    @JvmStatic
    fun getButtonDrawable(button: CompoundButton): Drawable? {
        if (Build.VERSION.SDK_INT >= 23) {
            return button.buttonDrawable
        }
        if (!buttonDrawableFieldFetched) {
            try {
                val found = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                buttonDrawableField = found
                found.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e)
            }
            buttonDrawableFieldFetched = true
        }
        val field = buttonDrawableField
        if (field != null) {
            try {
                return field.get(button) as Drawable?
            } catch (e: IllegalAccessException) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e)
                buttonDrawableField = null
                return null
            }
        }
        return null
    }

    /**
     * Maps a size string to one of five dimension resources, by where StringUtils.parseSize's
     * result falls in SizeOrdinals. Positions 0–4 each pick a resource. Any other position, a null
     * or empty string, or any exception yields 0f. The values come from Resources.getDimension, so
     * they are in pixels.
     */
    @JvmStatic
    fun getDimensionForSize(context: Context, size: String?): Float {
        try {
            if (!TextUtils.isEmpty(size)) {
                val resources = context.resources
                when (SizeOrdinals.indexOf(StringUtils.parseSize(size))) {
                    0 -> return resources.getDimension(2131165876)
                    1 -> return resources.getDimension(2131165895)
                    2 -> return resources.getDimension(2131165905)
                    3 -> return resources.getDimension(2131165916)
                    4 -> return resources.getDimension(2131165863)
                    else -> return 0.0f
                }
            }
        } catch (e: Exception) {
        }
        return 0.0f
    }

    /**
     * Uses the same once-only reflective lookup as setLayoutDirection, here for the getter. It
     * returns 0 when the method is unavailable or the call fails. 0 equals
     * View.LAYOUT_DIRECTION_LTR, so callers cannot tell a failure from a left-to-right drawable.
     */
    @JvmStatic
    fun getLayoutDirection(drawable: Drawable): Int {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Helper.getLayoutDirection(drawable)
        }
        if (!getLayoutDirectionMethodFetched) {
            try {
                val found = Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                getLayoutDirectionMethod = found
                found.isAccessible = true
            } catch (e: NoSuchMethodException) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", e)
            }
            getLayoutDirectionMethodFetched = true
        }
        val method = getLayoutDirectionMethod
        if (method != null) {
            try {
                return method.invoke(drawable) as Int
            } catch (e: Exception) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", e)
                getLayoutDirectionMethod = null
                return 0
            }
        }
        return 0
    }

    /**
     * Probes parsers with the same mark-and-reset handling as parseImageType, but asks each for an
     * orientation using the pool. The first result other than -1 is returned. -1 means a null
     * stream, an empty parser list, or no parser found an orientation. A parser's IOException
     * propagates after the stream is rewound.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getExifOrientation(
        parsers: ArrayList<ImageHeaderParser>,
        inputStream: InputStream?,
        byteArrayPool: ArrayPool
    ): Int {
        var orientation = -1
        if (inputStream == null) {
            return orientation
        }

        val `is`: InputStream

        if (inputStream.markSupported()) {
            `is` = inputStream
        } else {
            `is` = RecyclableBufferedInputStream(inputStream, byteArrayPool)
        }

        // Each parser reads from the start, so the stream is reset after every attempt.
        `is`.mark(5 * 1024 * 1024)

        for (i in 0 until parsers.size) {
            val parser: ImageHeaderParser = parsers[i]
            val result: Int
            try {
                result = parser.getOrientation(`is`, byteArrayPool)
            } finally {
                `is`.reset()
            }
            if (result != -1) {
                orientation = result
                break
            }
        }

        return orientation
    }

    // ---- The names below are those the callers use for members above. ----

    @JvmStatic
    fun getPlpV2(): PLPV2Object? = getPlpV2Object()

    /**
     * Each function below forwards to the member named in its body. Changes belong in that member
     * and then reach every name that forwards to it.
     */
    @JvmStatic
    fun getImgPathPrefix(): AndroidImgPathPrefix? = getAndroidImgPathPrefix()

    @JvmStatic
    fun getCommonErrorValidations(): CommonErrorValidations? = getCommonErrorsValidations()

    @JvmStatic
    fun getManageSavedCardsPage(): ManageSavedCardsPage? = getManageSavedCards()

    @JvmStatic
    fun getCFFLanding(): CFFLanding? = getCffLanding()

    @JvmStatic
    fun getPdp(): DynamicPDP? = getDynamicPDP()

    @JvmStatic
    fun getSignOutText(): SignOutModel? = getSignOut()

    @JvmStatic
    fun getTooltipModel(): TooltipModel? = getTooltip()

    /**
     * Reads minBulk as left by the most recent showBulkBottomSheet call. It is 0 before any sheet
     * has opened.
     */
    @JvmStatic
    val bulkMinQuantity: Int
        get() = minBulk

    /**
     * A null context skips the margins entirely. Otherwise the rule is the same exact "true"
     * check.
     */
    @JvmStatic
    fun applyHorizontalMargin(context: Context?, enabled: String?, params: LinearLayout.LayoutParams) {
        context?.let { applyHorizontalMargins(it, enabled, params) }
    }

    /**
     * Delegates to applyHorizontalMargin, so it has the same null-context and "true" handling.
     */
    @JvmStatic
    fun applyTheme(context: Context?, enabled: String?, params: LinearLayout.LayoutParams) =
        applyHorizontalMargin(context, enabled, params)

    /** The common messages and the link master config, under the names the widget classes read them by. */
    @JvmStatic
    fun commonMsg(): CommonMsg? = getCommonMsg()

    @JvmStatic
    fun linkMaster(): LinkMaster? = getLinkMaster()

    @JvmStatic
    fun wrapDrawableCompat(drawable: Drawable): Drawable = wrapDrawable(drawable)

    /**
     * A null context gives 0f, the same value an unknown or empty size gives.
     */
    @JvmStatic
    fun getSizeDimension(context: Context?, size: String?): Float = if (context == null) 0f else getDimensionForSize(context, size)

    /**
     * canNotifyMe and isNotifyMeEligible both run the notify-me-button test. shouldShowNotifyMe
     * instead runs the bury-OOS test, which has no resource fallback.
     */
    @JvmStatic
    fun canNotifyMe(product: ProductSKU?): Boolean = shouldShowNotifyMeButton(product)

    @JvmStatic
    fun isNotifyMeEligible(product: ProductSKU?): Boolean = shouldShowNotifyMeButton(product)

    @JvmStatic
    fun shouldShowNotifyMe(product: ProductSKU?): Boolean = shouldShowNotifyMeSimple(product)

    /**
     * bindNotifyButton and setNotifyMeState take the same arguments and both pass through the null
     * and blank checks of applyNotifyMeButtonStyle.
     */
    @JvmStatic
    fun bindNotifyButton(layout: LinearLayout?, context: Context?, notifyText: String, notifiedText: String,
                         isNotified: Boolean, iconView: ImageView?, textView: TextView?) =
        applyNotifyMeButtonStyle(layout, context, notifyText, notifiedText, isNotified, iconView, textView)

    @JvmStatic
    fun setNotifyMeState(layout: LinearLayout?, context: Context?, notifyText: String, notifiedText: String,
                         isNotified: Boolean, iconView: ImageView?, textView: TextView?) =
        applyNotifyMeButtonStyle(layout, context, notifyText, notifiedText, isNotified, iconView, textView)

    /**
     * The parameters here are non-null, so a Java caller passing null fails at Kotlin's parameter
     * check before any styling happens.
     */
    @JvmStatic
    fun updateNotifyIcon(layout: LinearLayout, context: Context, isNotified: Boolean, iconView: ImageView) =
        applyNotifyMeStyle(layout, context, isNotified, iconView)

    /**
     * Runs the list form, which skips null entries and leaves flags alone when there is no
     * pincode.
     */
    @JvmStatic
    fun reapplyNotifyStatus(listProductSKU: List<ProductSKU?>?) = updateNotifiedStatusList(listProductSKU)

    /** The referral alert, under the name the referral-link flow calls it by; [onButtonClick] runs on its button. */
    @JvmStatic
    fun showAlert(context: Context?, title: String?, message: String?, isSuccess: Boolean, onButtonClick: () -> Any?) =
        showReferralAlert(context, title, message, isSuccess) { onButtonClick() }

    /**
     * Passes onButtonClick straight through. showAlert instead wraps a callback whose return value
     * is discarded.
     */
    @JvmStatic
    fun showReferralDialog(context: Context?, title: String?, message: String?, isSuccess: Boolean, onButtonClick: () -> Unit) =
        showReferralAlert(context, title, message, isSuccess, onButtonClick)

    /**
     * showBulkOrderAlert and showBulkQuantitySheet open the same sheet and share bulkSheetDialog.
     */
    @JvmStatic
    fun showBulkOrderAlert(context: Context, item: ProductSKU?, bulkSheetCallback: BulkSheetCallback) =
        showBulkBottomSheet(context, item, bulkSheetCallback)

    /**
     * Reads the cache directly instead of through another getter. getAddressSuggestion returns
     * this same section.
     */
    @JvmStatic
    fun getAddressSuggestionV4(): AddressSuggestionV4? = ExternalMessageCache.getCachedMessage()?.addressSuggestionV4

    @JvmStatic
    fun getAddressSuggestion(): AddressSuggestionV4? = getAddressSuggestionV4()

    @JvmStatic
    fun getDynamicPdp(): DynamicPDP? = getDynamicPDP()

    @JvmStatic
    fun getSignOutModel(): SignOutModel? = getSignOut()

    @JvmStatic
    fun showBulkQuantitySheet(context: Context, item: ProductSKU?, bulkSheetCallback: BulkSheetCallback) =
        showBulkBottomSheet(context, item, bulkSheetCallback)

    @JvmStatic
    fun dvcPage(): DVCPage? = getDvcPage()

    @JvmStatic
    fun referralData(): ReferralData? = getReferral()

    @JvmStatic
    fun applyThemeMargins(context: Context, enabled: String?, params: LinearLayout.LayoutParams) =
        applyHorizontalMargins(context, enabled, params)

    /**
     * Both stream and buffer forms forward unchanged: a null buffer or stream, or no match, gives
     * UNKNOWN.
     */
    @JvmStatic
    fun imageTypeFromBuffer(parsers: ArrayList<ImageHeaderParser>, byteBuffer: ByteBuffer?): ImageHeaderParser.ImageType =
        parseImageTypeFromBuffer(parsers, byteBuffer)

    @JvmStatic
    fun imageTypeFromStream(parsers: ArrayList<ImageHeaderParser>, inputStream: InputStream?, byteArrayPool: ArrayPool): ImageHeaderParser.ImageType =
        parseImageType(parsers, inputStream, byteArrayPool)
}
