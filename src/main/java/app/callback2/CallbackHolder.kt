/*
 * Lets one object stand in for many different callbacks, chosen by the integer `tag` set at
 * construction, with the role's collaborators stored in `target` and `payload`. Network results go
 * through onResponse or onError, which switch on `tag` to handle product-rating eligibility, a
 * plain completion callback, cash-on-delivery confirmation, a mobile-number change or promotions.
 * The other callback methods use `target` and `payload` directly and do not check `tag`. The
 * offers bottom sheet uses both fields as state: `target` holds the current sheet and `payload`
 * its view binding, so a later call can see whether a sheet is still showing. The bucket registry
 * keeps an ordered name list and a name-to-list map that must change together, so access to it is
 * synchronized.
 */
package app.callback2

import app.productcard.ProductCardController as ActionHolder
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.ActionClickListener as DelegatingClickListener
import cart.callback.CartItemListener as CartUpdateListener
import app.actions.ClickActionListener as ActivityClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.ApiCallback as ApiResponseListener
import network.ApiResponse
import app.pref.DialogButton
import app.pref.SharedPrefs
import app.pref.ViewHelper as UiHelper
import address.session.DmUiHelper
import databinding.OffersSheetBinding
import app.pref.DialogListener as DialogActionListener
import addtocart.TaltaViaTask as BackgroundStyler
import network.ApiErrorCodes as ErrorCodes
import app.errors.AppUtils
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.managecards.CardDeleteRequest
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.productratings.ProductReviewEligibilityResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.myprofile.PersonalDetailActivity
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.Formatter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import app.cart5.AnalyticsDismissListener as SheetDismissListener
import app.cart5.VariantCallback as SkuSelectListener
import api.ApiManager as ApiClient
import promotions.PromotionsAdapter as OffersListAdapter
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import offers.OffersClickListener
import app.payment.PaymentSheetHolder as CodConfirmHandler
import profile.PhoneChangeDialogAction as PhoneChangeDialogListener
import quantity.QuantityListener
import app.product.ProductRatingsWidget as RatingsWidgetHelper
import app.tags.BottomSheetOpenListener as SheetShowListener
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.plp.widget.ProductCarouselWidget as SkuVariantController
import androidx.viewbinding.ViewBindings as ViewFinder
import app.homepage.quaretia2.WidgetCallback as WidgetStateListener

/**
 * One object serves many callback roles, and `tag` decides which. Each constructor fixes `tag` and
 * fills `target` and `payload` with the types that role's methods cast them to. Calling a method
 * meant for a different tag fails with ClassCastException, or acts on the wrong objects.
 */
class CallbackHolder :
    SkuSelectListener,
    CartUpdateListener,
    ApiResponseListener,
    DialogActionListener {

    /**
     * Fixed once by each constructor and never reassigned. onResponse and onError branch on it,
     * and any value they don't list takes their `else` branch.
     */
    @JvmField
    val tag: Int

    /**
     * The role's main collaborator, such as a listener, an activity, a handler, a lambda, a buffer
     * or a name list. showOffersDialog replaces it with each new bottom sheet it builds.
     */
    @JvmField
    var target: Any? = null

    /**
     * The role's second collaborator, such as a lambda, a listener, a "true"/other string flag, an
     * output stream or a map. showOffersDialog replaces it with the sheet's binding.
     */
    @JvmField
    var payload: Any? = null

    /**
     * General-purpose form. The caller must supply objects of the types the chosen tag's branches
     * cast to.
     */
    constructor(tag: Int, target: Any?, payload: Any?) {
        this.tag = tag
        this.target = target
        this.payload = payload
    }

    /**
     * `flag` is ignored, and `target` and `payload` stay null.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Tag 12 role. The context is not stored, the listener goes in `target`, and `payload` starts
     * as an empty list.
     */
    constructor(context: Context, listener: WidgetStateListener) {
        tag = 12
        target = listener
        payload = ArrayList<Any?>()
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            // Tag 19 starts with an empty reference and an ArrayMap created with capacity 0.
            19 -> {
                target = AtomicReference<Any?>()
                payload = androidx.collection.ArrayMap<Any?, Any?>(0)
            }

            // Tag 20 gets the containers that getOrCreateBucket casts to: `target` holds the name
            // list and `payload` the name-to-list map.
            20 -> {
                target = ArrayList<String?>()
                payload = HashMap<String?, MutableList<Any?>>()
            }

            else -> {
                // Bytes written through the DataOutputStream in `payload` end up in the buffer
                // held by `target`.
                val stream = ByteArrayOutputStream(512)
                // 512 is only the starting capacity. ByteArrayOutputStream grows as more bytes are
                // written.
                target = stream
                payload = DataOutputStream(stream)
            }
        }
    }

    /**
     * Tag 18 keeps the card in `payload` and leaves `target` null.
     */
    constructor(card: CardView) {
        tag = 18
        payload = card
    }

    /**
     * Dispatches on `tag`. Any tag not listed here is treated as a promotions call.
     */
    override fun onResponse(response: ApiResponse?, code: Int) {
        when (tag) {
            5 -> {
                // A null response does nothing for tag 5. The widget is neither hidden nor
                // re-rendered.
                if (response != null) {
                    // The body is cast directly, so a body of another type throws
                    // ClassCastException, while a null body skips all widget work.
                    val eligibility = response.body as ProductReviewEligibilityResponse?
                    if (eligibility != null) {
                        val helper = target as RatingsWidgetHelper
                        val eligibleSKUs = eligibility.SKUs
                        // isReviewed is true as soon as any listed SKU reports alreadyRated.
                        // Missing values count as false because false is passed as the default.
                        val ratedSku = eligibleSKUs?.firstOrNull {
                            com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(it.alreadyRated, false)
                        }
                        val isReviewed = ratedSku != null
                        // A missing eligibility flag also counts as false, which sends the
                        // response down the non-rateable branches below.
                        val isRateableSku = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(eligibility.isEligible, false)
                        // This is the result when no branch reassigns it. For example, not
                        // rateable, with existing ratings and no review, keeps "showRatings".
                        var flow = "showRatings"
                        // Widget state is decided only when the SKU is rateable and the
                        // eligibility list is non-empty. Otherwise the widget hides if there are
                        // no ratings, or shows them as already rated.
                        if (isRateableSku && eligibleSKUs != null && !eligibleSKUs.isEmpty()) {
                            // Taken from the widget's product data. When that data is absent this
                            // is null, the loop is skipped, and selectedSkus stays empty.
                            val activeSkus = helper.widgetData?.productData?.copy()?.SKUs?.map { it?.copy() }?.toList()
                            val reviewedSkus = eligibility.SKUs
                            // The helper's own list is filled in place, so renderWidget and later
                            // code see the SKUs chosen here.
                            val selectedSkus = helper.eligibleSkus
                            // Cleared first so repeated responses don't pile up SKUs.
                            selectedSkus.clear()
                            if (activeSkus != null) {
                                for (activeSkuData in activeSkus) {
                                    // Each product entry can carry its own variant list. That list
                                    // decides whether it is matched directly or through
                                    // findEligibleSku.
                                    val variants = activeSkuData?.SKUs
                                    // A SKU without variants is matched on uniqueId against
                                    // skuUniqueID. If it doesn't match, it still goes through
                                    // findEligibleSku with its empty variants.
                                    if (variants == null || variants.isEmpty()) {
                                        val eligibleSku = reviewedSkus?.firstOrNull {
                                            it.uniqueId == activeSkuData?.skuUniqueID
                                        }
                                        if (eligibleSku != null) {
                                            if (activeSkuData != null) {
                                                selectedSkus.add(activeSkuData)
                                            }
                                            continue
                                        }
                                    }
                                    // The entry returned by findEligibleSku is added in place of
                                    // the parent product entry.
                                    val dpSku = RatingsWidgetHelper.findEligibleSku(variants, reviewedSkus)
                                    if (dpSku != null) {
                                        selectedSkus.add(dpSku)
                                    }
                                }
                            }
                            // Existing ratings decide between the two "showRatings..." flows.
                            // Without ratings, a review gives "alreadyRated", no rateable SKU
                            // hides the widget, and otherwise "rateFirst".
                            flow = if (helper.hasRatings() && isReviewed) {
                                "showRatingsWithRated"
                            } else if (helper.hasRatings() && !isReviewed) {
                                // For example, with ratings present, no review and zero matched
                                // SKUs, the flow stays "showRatings". One matched SKU gives
                                // "showRatingsWithWrite".
                                if (selectedSkus.isNotEmpty()) "showRatingsWithWrite" else "showRatings"
                            } else if (isReviewed) {
                                "alreadyRated"
                            } else if (selectedSkus.isEmpty()) {
                                "hideWidget"
                            } else {
                                "rateFirst"
                            }
                        } else if (!helper.hasRatings()) {
                            // Not rateable, or an empty eligibility list, with no existing ratings
                            // always hides the widget, even if a SKU was already rated.
                            flow = "hideWidget"
                        } else if (isReviewed) {
                            // Not rateable, but with ratings and a prior review, the rated variant
                            // is shown. Not reviewed leaves "showRatings".
                            flow = "showRatingsWithRated"
                        }
                        // Only "hideWidget" skips rendering. Rendering also needs a live binding,
                        // or nothing happens.
                        val listener = payload as WidgetStateListener
                        if (flow == "hideWidget") {
                            helper.hideWidget(listener)
                        } else {
                            val binding = helper.binding
                            if (binding != null) {
                                // The eligibility response is passed along so the chosen flow can
                                // use its SKU data.
                                helper.renderWidget(binding, flow, helper.widgetData?.productData, eligibility, listener)
                            }
                        }
                    }
                }
            }

            13 -> {
                // A null target or a non-BaseActivity context simply skips hiding the loader.
                val context = target as Context?
                if (context is BaseActivity) {
                    context.hideLoader()
                }
                val onActionComplete = payload as (Boolean) -> Unit
                // The response content is not inspected. Any response reported here counts as
                // success, and onError reports false.
                onActionComplete.invoke(true)
            }

            16 -> {
                val handler = target as CodConfirmHandler
                // Loader hiding, analytics and confirmation all depend on the handler still
                // holding an activity. When it is null, only the analytics event can still be
                // logged.
                handler.activity?.hideLoader()
                var isSelectedValue = true
                // A null response counts as not confirmed, same as a failed check on its status.
                if (response == null || !response.httpResponse.isSuccessful) {
                    isSelectedValue = false
                }
                // The payload cast also sits inside the try, so a failed analytics call is only
                // recorded and onCodConfirmed always runs.
                try {
                    val activity = payload as DynamicPaymentPageActivity
                    val bundle = Bundle()
                    bundle.putString("deliveryType", handler.deliveryType)
                    // Logs a "COD_Confirm" event whose bundle carries the handler's delivery type.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "COD_Confirm", bundle)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // Called whatever the response. For example, an unsuccessful HTTP status passes
                // false.
                handler.activity?.onCodConfirmed(isSelectedValue)
            }

            // Handled the same way as tag 16: hide the loader, log "COD_Confirm", then confirm
            // with the success flag.
            17 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                var selectedValue = true
                // A null response or an unsuccessful HTTP status gives false.
                if (response == null || !response.httpResponse.isSuccessful) {
                    selectedValue = false
                }
                try {
                    val activity = payload as DynamicPaymentPageActivity
                    val bundle = Bundle()
                    bundle.putString("deliveryType", handler.deliveryType)
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "COD_Confirm", bundle)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                handler.activity?.onCodConfirmed(selectedValue)
            }

            23 -> {
                val activity = target as PersonalDetailActivity
                // The loader is hidden before branching on the flag, so it is hidden on both
                // paths.
                activity.hideLoader()
                // Payload "true" asks for confirmation of the new mobile number before updating.
                // Any other value updates straight away.
                if ((payload as String) == "true") {
                    // The EditText cast is outside the try, so a non-EditText field throws here
                    // instead of being ignored.
                    val mobileInput: View = activity.profileDetailBinding.etMobileNumber as EditText
                    try {
                        // Failure to hide the keyboard or clear focus is ignored, and the dialog
                        // is still prepared.
                        val imm = activity.getSystemService("input_method") as InputMethodManager
                        imm.hideSoftInputFromWindow(mobileInput.windowToken, 0)
                        mobileInput.clearFocus()
                    } catch (_: Exception) {
                    }

                    // The trimmed new number and the current logon id are put into every dialog
                    // text below. The logon id may be null if no user detail is loaded.
                    val modMobileNo = (activity.profileDetailBinding.etMobileNumber as EditText).text.toString().trim()
                    val contactNo = activity.userDetail?.logonId
                    // The two handlers differ only in the int they are given. They are wired to
                    // the change-number and cancel buttons respectively.
                    val positiveListener = PhoneChangeDialogListener(activity, 0)
                    val negativeListener = PhoneChangeDialogListener(activity, 1)
                    val currentDialog: Dialog? = ViewUtils.activeDialog
                    // Skips the dialog when another tracked dialog is visible or the activity is
                    // closing; the update then never happens on this path.
                    if ((currentDialog == null || !currentDialog.isShowing) && !activity.isFinishing) {
                        // The builder gets a fixed theme resource, and the layout is inflated
                        // without a parent so the dialog can own it.
                        val builder = AlertDialog.Builder(activity, 2132017458)
                        val view = LayoutInflater.from(activity).inflate(2131558587, null, false)
                        // Records the view currently being looked up. The first missing one ends
                        // up named in the exception below.
                        var missingId = 2131362873
                        // The views are looked up in a fixed order, and each one must exist before
                        // the next is tried.
                        val successIv = ViewFinder.findChildViewById(view, 2131362873) as ImageView?
                        if (successIv != null) {
                            missingId = 2131364734
                            val cancelBtn = ViewFinder.findChildViewById(view, 2131364734) as TextView?
                            if (cancelBtn != null) {
                                missingId = 2131364735
                                val changeNumberBtn = ViewFinder.findChildViewById(view, 2131364735) as TextView?
                                if (changeNumberBtn != null) {
                                    missingId = 2131364736
                                    val body = ViewFinder.findChildViewById(view, 2131364736) as TextView?
                                    if (body != null) {
                                        missingId = 2131364737
                                        val title = ViewFinder.findChildViewById(view, 2131364737) as TextView?
                                        if (title != null) {
                                            // The inflated root must be a RelativeLayout, or this
                                            // cast throws.
                                            builder.setView(view as RelativeLayout)
                                            val dialog = builder.create()
                                            // Registered before showing so the check above blocks
                                            // a second dialog.
                                            ViewUtils.activeDialog = dialog
                                            // Cancelable, so back or an outside tap can dismiss it
                                            // without either button.
                                            dialog.setCancelable(true)

                                            // Each text is resolved from a resource and the remote
                                            // dialog config, then placeholders are filled with the
                                            // current number first and the new number second.
                                            val titleText = ViewUtils.replacePlaceholders(
                                                AppUtils.resolveText(
                                                    2131952314,
                                                    DmUiHelper.getPhoneNoChangeDialog()?.titleText
                                                ), contactNo, modMobileNo
                                            )
                                            val bodyText = ViewUtils.replacePlaceholders(
                                                AppUtils.resolveText(
                                                    2131952926,
                                                    DmUiHelper.getPhoneNoChangeDialog()?.subTitle
                                                ), contactNo, modMobileNo
                                            )
                                            val changeNumberBtnText = ViewUtils.replacePlaceholders(
                                                AppUtils.resolveText(
                                                    2131952313,
                                                    DmUiHelper.getPhoneNoChangeDialog()?.positiveBtnText
                                                ), contactNo, modMobileNo
                                            )
                                            val cancelBtnText = ViewUtils.replacePlaceholders(
                                                AppUtils.resolveText(
                                                    2131952312,
                                                    DmUiHelper.getPhoneNoChangeDialog()?.negativeBtnText
                                                ), contactNo, modMobileNo
                                            )

                                            UiHelper.applyText(title, titleText)
                                            UiHelper.applyText(body, bodyText)
                                            UiHelper.applyText(changeNumberBtn, changeNumberBtnText)
                                            UiHelper.applyText(cancelBtn, cancelBtnText)

                                            // activeDialog was set just above, so this normally
                                            // shows the new dialog. It is skipped only if that
                                            // dialog is somehow already showing.
                                            val shownDialog: Dialog? = ViewUtils.activeDialog
                                            if (shownDialog != null && !shownDialog.isShowing) {
                                                ViewUtils.activeDialog?.show()
                                                try {
                                                    // A logging failure is only recorded and does not
                                                    // stop the click listeners below from being
                                                    // attached.
                                                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                                        activity, null, null, "Phone_No_Change_Dialog_Shown", null
                                                    )
                                                } catch (e: Exception) {
                                                    FirebaseCrashlytics.getInstance().recordException(e)
                                                }
                                            }

                                            // The listeners are attached after show. Buttons pass
                                            // codes 20 and 21 to the delegating listener, and the
                                            // image uses the activity's own handler.
                                            changeNumberBtn.setOnClickListener(DelegatingClickListener(positiveListener, 20))
                                            cancelBtn.setOnClickListener(DelegatingClickListener(negativeListener, 21))
                                            successIv.setOnClickListener(ActivityClickListener(activity, 5))
                                            // A successful build returns here. Any missing view
                                            // falls through to the exception below instead.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when a lookup returned null, and it names the resource held
                        // in missingId at that moment.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    // For example, payload "false" skips the dialog and updates the profile at
                    // once.
                    activity.updateProfile()
                }
            }

            else -> {
                // A success with no promotions body goes to the error callback with the default
                // code. That callback therefore covers both failures and empty results.
                val promotions = response?.body as PromotionsResponseV2?
                if (promotions != null) {
                    (target as (PromotionsResponseV2) -> Unit).invoke(promotions)
                } else {
                    // The default code may be null. It is passed to the callback as-is, with no
                    // error body.
                    val errorCode: Int? = ErrorCodes.defaultErrorCode()
                    val onActionComplete = payload as (ErrorBody?, Int?) -> Unit
                    onActionComplete.invoke(null, errorCode)
                }
            }
        }
    }

    override fun onError(baseErrorResponse: ErrorBody?, errorCode: Int) {
        when (tag) {
            5 -> {
                // Tag 5 error handling uses the same helper as onResponse and needs the listener
                // in `payload`.
                val helper = target as RatingsWidgetHelper
                // On failure the widget keeps its ratings with no eligibility data, or hides if
                // there are none.
                if (helper.hasRatings()) {
                    val binding = helper.binding
                    // Without a live binding nothing is rendered, and the widget keeps whatever it
                    // showed before.
                    if (binding != null) {
                        helper.renderWidget(
                            binding, "showRatings", helper.widgetData?.productData, null,
                            payload as WidgetStateListener
                        )
                    }
                } else {
                    helper.hideWidget(payload as WidgetStateListener)
                }
            }

            13 -> {
                val context = target as Context?
                if (context is BaseActivity) {
                    context.hideLoader()
                }
                val onActionComplete = payload as (Boolean) -> Unit
                // Mirrors onResponse for tag 13: the loader is hidden, then the callback gets
                // false.
                onActionComplete.invoke(false)
            }

            16 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                // Error 1011 shows the remote "something went wrong" text. It falls back to a
                // string resource, or to "" when no application context is set.
                if (errorCode == 1011) {
                    var message: String? = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    if (message == null || StringUtils.contentLength(message) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        // With neither a remote message nor an application context, the toast is
                        // given an empty string.
                        message = if (appContext == null) "" else appContext.getString(2131953425)
                    }
                    ViewUtils.showToast(message, 0)
                } else {
                    // Every code other than 1011 is left to the activity. Nothing happens if the
                    // handler has no activity.
                    handler.activity?.onApiError(baseErrorResponse, errorCode)
                }
            }

            // Same error handling as tag 16.
            17 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                if (errorCode == 1011) {
                    var message: String? = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    if (message == null || StringUtils.contentLength(message) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        message = if (appContext == null) "" else appContext.getString(2131953425)
                    }
                    ViewUtils.showToast(message, 0)
                } else {
                    handler.activity?.onApiError(baseErrorResponse, errorCode)
                }
            }

            23 -> {
                val activity = target as PersonalDetailActivity
                activity.hideLoader()
                // Null when the error body is null. Every type comparison below then fails, and
                // the confirmation path reports the error.
                val errorType = baseErrorResponse?.errorType
                if ((payload as String) == "true") {
                    // A suspension with a non-blank message is shown inline and stops here. A
                    // blank message falls through.
                    if (errorType == "userSuspended") {
                        val message = baseErrorResponse?.message
                        if (message != null && !message.isBlank()) {
                            // Shows the server message in the inline error view and does not
                            // update the profile.
                            ViewUtils.makeVisible(activity.profileDetailBinding.tvErrorMessage as TextView)
                            (activity.profileDetailBinding.tvErrorMessage as TextView).text = baseErrorResponse.message
                            return
                        }
                    }
                    // In the confirmation path only "userNotRegistered" goes on to update. Other
                    // errors are reported.
                    if (errorType == "userNotRegistered") {
                        ViewUtils.makeGone(activity.profileDetailBinding.tvErrorMessage as TextView)
                        activity.updateProfile()
                    } else {
                        // Any other error type, including a blank-message suspension, is reported
                        // through the shared error display.
                        AppUtils.showApiError(activity, baseErrorResponse, errorCode)
                    }
                } else {
                    if (errorType == "userSuspended") {
                        val message = baseErrorResponse?.message
                        if (message != null && !message.isBlank()) {
                            ViewUtils.makeVisible(activity.profileDetailBinding.tvErrorMessage as TextView)
                            (activity.profileDetailBinding.tvErrorMessage as TextView).text = baseErrorResponse.message
                            return
                        }
                    }
                    // Outside the confirmation path every other error clears the inline message
                    // and still updates.
                    ViewUtils.makeGone(activity.profileDetailBinding.tvErrorMessage as TextView)
                    // For example, a "userNotRegistered" or unknown error without the "true" flag
                    // hides the inline message and updates the profile.
                    activity.updateProfile()
                }
            }

            else -> {
                val onActionComplete = payload as (ErrorBody?, Int?) -> Unit
                // Forwards the body and code unchanged to the two-argument callback in `payload`.
                onActionComplete.invoke(baseErrorResponse, errorCode)
            }
        }
    }

    /**
     * `payload` must be the action holder, and cancelling runs its onAction.
     */
    override fun onCancel() {
        (payload as ActionHolder).onAction.invoke()
    }

    override fun onSkuPicked(position: Int, sku: ProductSKU?) {
        // `target` must be the carousel controller, whatever the tag.
        val controller = target as SkuVariantController
        val skuData = SkuData()
        skuData.skuUniqueID = sku?.skuUniqueID
        skuData.price_SALE = sku?.priceSALE
        skuData.save_price = sku?.savePrice
        // A null sku makes maxQuantity the text "null", because toString is called on the null
        // value.
        skuData.maxQuantity = sku?.maxQuantity.toString()
        // The controller always receives -1, not the picked position.
        controller.onVariantChanged(-1)
    }

    /**
     * `target` must be a BaseActivity and `payload` a QuantityListener. The cart count gets the
     * position, then the listener gets pid.
     */
    override fun onCartItemChanged(items: CartItems?, position: Int, pid: Int) {
        (target as BaseActivity).updateCartCount(position)
        (payload as QuantityListener).onQuantityChanged(pid)
    }

    override fun onDialogResult(action: DialogButton?) {
        if (action == DialogButton.POSITIVE) {
            val activity = target as SavedCardsActivity
            // The loader is shown before the request is queued, and the activity's refresh
            // callback receives the result.
            activity.showLoader()
            // `payload` holds the string given to the delete request; nothing is sent unless the
            // action is POSITIVE.
            val request = CardDeleteRequest(payload as String)
            val callback = activity.refreshCallback
            // NEGATIVE, null or any other action sends nothing.
            ApiClient.enqueue(ApiClient.getApi(true).deleteCard(request), callback, 0)
        }
    }

    /**
     * An empty override: cart updates need no handling in any role.
     */
    override fun onCartUpdated() {}

    /**
     * Nothing is shown for a null context, an empty list, or while the previous sheet is still
     * visible. Each new sheet replaces `target`.
     */
    /** The promo nudge's tap shows the sheet under this name. */
    fun show(context: Context?, offersItem: OffersItem?, data: ArrayList<*>) = showOffersDialog(context, offersItem, data)

    fun showOffersDialog(context: Context?, offersItem: OffersItem?, data: ArrayList<*>) {
        if (context != null) {
            // This is null on the first call. If `target` holds an object of another type, the
            // cast throws.
            val currentDialog = target as com.google.android.material.bottomsheet.BottomSheetDialog?
            if ((currentDialog == null || !currentDialog.isShowing) && !data.isEmpty()) {
                // Replaced before the views are checked, so a missing view still leaves this new,
                // unshown sheet in `target`.
                target = com.google.android.material.bottomsheet.BottomSheetDialog(context, 2132017460)
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(2131558805, null, false)
                // Tracks the view being looked up, so a missing one is named in the exception
                // below.
                var missingId = 2131362879
                // Tracking follows the lookup order. The first three views set missingId before
                // they are looked up, and the last two set it only after they fail.
                val ivClose = ViewFinder.findChildViewById(view, 2131362879) as ImageView?
                if (ivClose != null) {
                    missingId = 2131363056
                    val imgRenviNor = ViewFinder.findChildViewById(view, 2131363056) as ImageView?
                    if (imgRenviNor != null) {
                        missingId = 2131363394
                        val layoutHeader = ViewFinder.findChildViewById(view, 2131363394) as LinearLayout?
                        if (layoutHeader != null) {
                            // The root serves as both the binding's root and its main layout, and
                            // it must be a RelativeLayout.
                            val mainOfferLayout = view as RelativeLayout
                            val rvOffersList = ViewFinder.findChildViewById(view, 2131364238) as RecyclerView?
                            if (rvOffersList != null) {
                                val tvHeader = ViewFinder.findChildViewById(view, 2131365164) as TextView?
                                if (tvHeader != null) {
                                    // The binding is kept in `payload` so later code can reach the
                                    // header views through it.
                                    payload = OffersSheetBinding(
                                        mainOfferLayout,
                                        ivClose,
                                        imgRenviNor,
                                        layoutHeader,
                                        mainOfferLayout,
                                        rvOffersList,
                                        tvHeader
                                    )
                                    (target as com.google.android.material.bottomsheet.BottomSheetDialog?)?.setContentView(mainOfferLayout)

                                    // A failure while attaching listeners or showing is swallowed,
                                    // and setup continues.
                                    val dialog = target as com.google.android.material.bottomsheet.BottomSheetDialog?
                                    try {
                                        // The show listener is attached before show and the
                                        // dismiss listener after. If show throws, the dismiss
                                        // listener is never set.
                                        dialog?.setOnShowListener(SheetShowListener(this, context, data, 3))
                                        dialog?.show()
                                        dialog?.setOnDismissListener(SheetDismissListener(1, context, data))
                                    } catch (_: Exception) {
                                    }
                                    // The resource dimension is read in pixels and used as the
                                    // header's corner radius.
                                    val radius = context.resources.getDimension(2131165909)

                                    val offerBorderColor = offersItem?.bottomSheetStrokeColor
                                    val offerBackGroundColor = offersItem?.bottomSheetBgColor

                                    val background = GradientDrawable()
                                    // Either colour may be null when the offer or its field is
                                    // missing. The styler writes into `background`, which is then
                                    // used for the header.
                                    val styler = BackgroundStyler(
                                        layoutHeader.context, background, radius, offerBorderColor, offerBackGroundColor
                                    )
                                    // A styling error is ignored, and the plain drawable is still
                                    // used as the header background.
                                    try {
                                        styler.invoke()
                                    } catch (_: Exception) {
                                    }
                                    layoutHeader.background = background

                                    UiHelper.loadImage(
                                        null, null, imgRenviNor,
                                        "${AppUtils.getImageBaseUrl()}${offersItem?.bannerImgPath}"
                                    )

                                    // `payload` was just set to the binding, so both checks
                                    // normally pass.
                                    val binding = payload as OffersSheetBinding?
                                    if (binding != null) {
                                        ViewUtils.makeVisible(binding.tvHeader as TextView)
                                    }
                                    val headerBinding = payload as OffersSheetBinding?
                                    if (headerBinding != null) {
                                        val header = headerBinding.tvHeader as TextView
                                        // The header text comes from the offer saved in
                                        // preferences. A missing offer or text falls back to
                                        // "Applied Offer(s):".
                                        val savedOffer = SharedPrefs.getObject(
                                            "DMART_PREF", "keyOfferResponse", OffersItem::class.java
                                        ) as OffersItem?
                                        header.text = savedOffer?.appliedOfferBsText ?: "Applied Offer(s):"
                                    }
                                    // Only the exact string "true" shows the close button.
                                    // Otherwise it turns invisible but keeps its layout space.
                                    if (offersItem?.showCloseBtn == "true") {
                                        // For example, "TRUE", "1" or null hide the button,
                                        // because only exact "true" matches.
                                        ViewUtils.makeVisible(ivClose)
                                    } else {
                                        ViewUtils.makeInvisible(ivClose)
                                    }

                                    // The list is cast without checking its elements, so every
                                    // item must be a PromotionsObj for the adapter to work.
                                    rvOffersList.adapter = OffersListAdapter(false, data as ArrayList<PromotionsObj>)
                                    rvOffersList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                    // The close button and the whole sheet share one listener
                                    // class and are told apart by 0 and 1.
                                    ivClose.setOnClickListener(OffersClickListener(this, 0))
                                    mainOfferLayout.setOnClickListener(OffersClickListener(this, 1))
                                    (target as com.google.android.material.bottomsheet.BottomSheetDialog?)?.show()
                                    // Show runs again after setup, so the sheet still appears even
                                    // if the earlier call inside the try failed. Returning skips
                                    // the exception below.
                                    return
                                }
                                // Reached when the header text view is missing.
                                missingId = 2131365164
                            } else {
                                // Reached when the offers list is missing.
                                missingId = 2131364238
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                // The thrown exception names the first required view that was not found.
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Bucket names keep their first-registration order, and each name is added once. A null name
     * is a valid key.
     */
    @Synchronized
    fun getOrCreateBucket(bucket: String?): MutableList<Any?> {
        // Synchronized on this instance, so the name list and the map change together for
        // concurrent callers.
        val buckets = target as ArrayList<String?>
        // For example, calling with "a", then "b", then "a" leaves the names as [a, b].
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = payload as HashMap<String?, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        // The same list instance is returned on every later call for that name, so callers share
        // and can change it.
        return list
    }

}
