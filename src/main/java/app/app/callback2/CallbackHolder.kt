package app.callback2

import P1.S_2
import Ya.K
import actions.ActionHolder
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
import androidx.fragment.app.j0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import base.DelegatingClickListener
import cartevents.CartUpdateListener
import clicks.ActivityClickListener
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
import dialogs.DialogActionListener
import app.pincode2.DispatchRunnable
import drawables.BackgroundStyler
import errorcodes.ErrorCodes
import app.errors.AppUtils
import app.callback2.C_2
import app.callback2.c_2
import app.callback2.e_2
import app.callback2.r_2
import app.callback2.z_2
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
import listeners.SheetDismissListener
import listeners.SkuSelectListener
import api.ApiManager as ApiClient
import offerlist.OffersListAdapter
import offers.OffersClickListener
import payment.CodConfirmHandler
import profile.PhoneChangeDialogListener
import quantity.QuantityListener
import ratings.RatingsWidgetHelper
import rb.P_2
import rb.X_2
import sheets.SheetShowListener
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import variants.SkuVariantController
import androidx.viewbinding.ViewBindings as ViewFinder
import widgetstate.WidgetStateListener

/**
 * One object serves many callback roles, and `tag` decides which. Each constructor fixes `tag` and
 * fills `target` and `payload` with the types that role's methods cast them to. Calling a method
 * meant for a different tag fails with ClassCastException, or acts on the wrong objects.
 */
class CallbackHolder :
    Z0.l_2,
    r_2,
    SkuSelectListener,
    CartUpdateListener,
    ApiResponseListener,
    DialogActionListener,
    OnCompleteListener<Any>,
    rb.f_2,
    rb.g_2,
    Ya.k_2 {

    @JvmField
    val tag: Int

    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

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
     * Unlike the first constructor, the call is stored in `payload` and the callback in `target`.
     */
    constructor(call: rb.d_2, callback: rb.g_2, tag: Int) {
        this.tag = tag
        payload = call
        target = callback
    }

    constructor(context: Context, listener: WidgetStateListener) {
        tag = 12
        target = listener
        payload = ArrayList<Any?>()
    }

    constructor(factory: vb.a_2) {
        tag = 14
        target = HashMap<Any?, Any?>()
        payload = factory
    }

    /**
     * Builds a polynomial over field `target`. Coefficients are stored highest degree first, so
     * [3, 0, 1] is 3x^2 + 1. An empty array is rejected.
     */
    constructor(field: r4.a_2, coefficients: IntArray) {
        tag = 25
        if (coefficients.isEmpty()) {
            throw IllegalArgumentException()
        }
        target = field
        val length = coefficients.size
        var firstNonZero = 1
        // Strips leading zeros so `payload[0]` is non-zero, except for the constant "0". For
        // example, [0, 0, 3, 1] becomes [3, 1] and [0, 0] becomes [0]. A single [0] is kept as is.
        if (length > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                payload = intArrayOf(0)
            } else {
                val trimmed = IntArray(length - firstNonZero)
                System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.size)
                payload = trimmed
            }
        } else {
            // The caller's array is kept without a copy here, so it must not be changed
            // afterwards.
            payload = coefficients
        }
    }

    /**
     * Works on a fresh copy of fields a..e, so calling copy.a() leaves the caller's box untouched.
     * There is one slot per row from h to i inclusive: h=3 and i=7 give 5 slots.
     */
    constructor(box: q4.b_2) {
        tag = 22
        val copy = q4.b_2()
        copy.a = box.a
        copy.b = box.b
        copy.c = box.c
        copy.d = box.d
        copy.e = box.e
        copy.a()
        target = copy
        payload = arrayOfNulls<A2.b_2>(box.i - box.h + 1)
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            19 -> {
                target = AtomicReference<Any?>()
                payload = r.e_2<Any?, Any?>(0)
            }

            20 -> {
                target = ArrayList<String?>()
                payload = HashMap<String?, MutableList<Any?>>()
            }

            else -> {
                // Bytes written through the DataOutputStream in `payload` end up in the buffer
                // held by `target`.
                val stream = ByteArrayOutputStream(512)
                target = stream
                payload = DataOutputStream(stream)
            }
        }
    }

    @Throws(X3.i_2::class)
    constructor(image: d4.b_2) {
        tag = 2
        target = image
        payload = S_2(image)
    }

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
                if (response != null) {
                    val eligibility = response.body as ProductReviewEligibilityResponse?
                    if (eligibility != null) {
                        val helper = target as RatingsWidgetHelper
                        val eligibleSKUs = eligibility.SKUs
                        val ratedSku = eligibleSKUs?.firstOrNull {
                            com.google.android.play.core.appupdate.b_2.D(it.alreadyRated, false)
                        }
                        val isReviewed = ratedSku != null
                        val isRateableSku = com.google.android.play.core.appupdate.b_2.D(eligibility.isEligible, false)
                        var flow = "showRatings"
                        // Widget state is decided only when the SKU is rateable and the
                        // eligibility list is non-empty. Otherwise the widget hides if there are
                        // no ratings, or shows them as already rated.
                        if (isRateableSku && eligibleSKUs != null && !eligibleSKUs.isEmpty()) {
                            val activeSkus = helper.widgetData?.productData?.copy()?.SKUs?.map { it?.copy() }?.toList()
                            val reviewedSkus = eligibility.SKUs
                            val selectedSkus = helper.eligibleSkus
                            // Cleared first so repeated responses don't pile up SKUs.
                            selectedSkus.clear()
                            if (activeSkus != null) {
                                for (activeSkuData in activeSkus) {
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
                                if (selectedSkus.isNotEmpty()) "showRatingsWithWrite" else "showRatings"
                            } else if (isReviewed) {
                                "alreadyRated"
                            } else if (selectedSkus.isEmpty()) {
                                "hideWidget"
                            } else {
                                "rateFirst"
                            }
                        } else if (!helper.hasRatings()) {
                            flow = "hideWidget"
                        } else if (isReviewed) {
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
                                helper.renderWidget(binding, flow, helper.widgetData?.productData, eligibility, listener)
                            }
                        }
                    }
                }
            }

            13 -> {
                val context = target as Context?
                if (context is BaseActivity) {
                    context.hideLoader()
                }
                val onActionComplete = payload as (Boolean) -> Unit
                onActionComplete.invoke(true)
            }

            16 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                var isSelectedValue = true
                // A null response counts as not confirmed, same as a failed check on its status.
                if (response == null || !response.a.e()) {
                    isSelectedValue = false
                }
                // The payload cast also sits inside the try, so a failed analytics call is only
                // recorded and onCodConfirmed always runs.
                try {
                    val activity = payload as DynamicPaymentPageActivity
                    val bundle = Bundle()
                    bundle.putString("deliveryType", handler.deliveryType)
                    com.google.android.play.core.appupdate.b_2.y(activity, null, null, "COD_Confirm", bundle)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                handler.activity?.onCodConfirmed(isSelectedValue)
            }

            17 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                var selectedValue = true
                if (response == null || !response.a.e()) {
                    selectedValue = false
                }
                try {
                    val activity = payload as DynamicPaymentPageActivity
                    val bundle = Bundle()
                    bundle.putString("deliveryType", handler.deliveryType)
                    com.google.android.play.core.appupdate.b_2.y(activity, null, null, "COD_Confirm", bundle)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                handler.activity?.onCodConfirmed(selectedValue)
            }

            23 -> {
                val activity = target as PersonalDetailActivity
                activity.hideLoader()
                // Payload "true" asks for confirmation of the new mobile number before updating.
                // Any other value updates straight away.
                if ((payload as String) == "true") {
                    val mobileInput: View = activity.profileDetailBinding.etMobileNumber as EditText
                    try {
                        val imm = activity.getSystemService("input_method") as InputMethodManager
                        imm.hideSoftInputFromWindow(mobileInput.windowToken, 0)
                        mobileInput.clearFocus()
                    } catch (_: Exception) {
                    }

                    val modMobileNo = (activity.profileDetailBinding.etMobileNumber as EditText).text.toString().trim()
                    val contactNo = activity.userDetail?.logonId
                    val positiveListener = PhoneChangeDialogListener(activity, 0)
                    val negativeListener = PhoneChangeDialogListener(activity, 1)
                    val currentDialog: Dialog? = ViewUtils.activeDialog
                    // Skips the dialog when another tracked dialog is visible or the activity is
                    // closing; the update then never happens on this path.
                    if ((currentDialog == null || !currentDialog.isShowing) && !activity.isFinishing) {
                        val builder = AlertDialog.Builder(activity, 2132017458)
                        val view = LayoutInflater.from(activity).inflate(2131558587, null, false)
                        // Records the view currently being looked up. The first missing one ends
                        // up named in the exception below.
                        var missingId = 2131362873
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
                                            builder.setView(view as RelativeLayout)
                                            val dialog = builder.create()
                                            // Registered before showing so the check above blocks
                                            // a second dialog.
                                            ViewUtils.activeDialog = dialog
                                            dialog.setCancelable(true)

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

                                            val shownDialog: Dialog? = ViewUtils.activeDialog
                                            if (shownDialog != null && !shownDialog.isShowing) {
                                                ViewUtils.activeDialog?.show()
                                                try {
                                                    com.google.android.play.core.appupdate.b_2.y(
                                                        activity, null, null, "Phone_No_Change_Dialog_Shown", null
                                                    )
                                                } catch (e: Exception) {
                                                    FirebaseCrashlytics.getInstance().recordException(e)
                                                }
                                            }

                                            changeNumberBtn.setOnClickListener(DelegatingClickListener(positiveListener, 20))
                                            cancelBtn.setOnClickListener(DelegatingClickListener(negativeListener, 21))
                                            successIv.setOnClickListener(ActivityClickListener(activity, 5))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: $resourceName")
                    }
                } else {
                    activity.updateProfile()
                }
            }

            else -> {
                // A success with no promotions body goes to the error callback with the default
                // code. That callback therefore covers both failures and empty results.
                val promotions = response?.b as PromotionsResponseV2?
                if (promotions != null) {
                    (target as (PromotionsResponseV2) -> Unit).invoke(promotions)
                } else {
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
                val helper = target as RatingsWidgetHelper
                // On failure the widget keeps its ratings with no eligibility data, or hides if
                // there are none.
                if (helper.hasRatings()) {
                    val binding = helper.binding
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
                        val appContext = com.bumptech.glide.d_2.g_3
                        message = if (appContext == null) "" else appContext.getString(2131953425)
                    }
                    ViewUtils.showToast(message, 0)
                } else {
                    handler.activity?.onApiError(baseErrorResponse, errorCode)
                }
            }

            17 -> {
                val handler = target as CodConfirmHandler
                handler.activity?.hideLoader()
                if (errorCode == 1011) {
                    var message: String? = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    if (message == null || StringUtils.contentLength(message) == 0) {
                        val appContext = com.bumptech.glide.d_2.g_3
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
                val errorType = baseErrorResponse?.errorType
                if ((payload as String) == "true") {
                    // A suspension with a non-blank message is shown inline and stops here. A
                    // blank message falls through.
                    if (errorType == "userSuspended") {
                        val message = baseErrorResponse?.message
                        if (message != null && !message.isBlank()) {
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
                    activity.updateProfile()
                }
            }

            else -> {
                val onActionComplete = payload as (ErrorBody?, Int?) -> Unit
                onActionComplete.invoke(baseErrorResponse, errorCode)
            }
        }
    }

    override fun a(options: Z0.i_2?): Int = 2

    override fun onActionClicked() {
        (payload as ActionHolder).onAction.invoke()
    }

    override fun c(): Type =
        (target as Type)

    override fun onSkuSelected(position: Int, sku: ProductSKU?) {
        val controller = target as SkuVariantController
        val skuData = SkuData()
        skuData.skuUniqueID = sku?.skuUniqueID
        skuData.price_SALE = sku?.priceSALE
        skuData.save_price = sku?.savePrice
        skuData.maxQuantity = sku?.maxQuantity.toString()
        controller.onVariantChanged(-1)
    }

    override fun onCartUpdated(items: CartItems?, position: Int, pid: Int) {
        (target as BaseActivity).onCartItemChanged(position)
        (payload as QuantityListener).onQuantityChanged(pid)
    }

    /**
     * Without an executor the call is returned unwrapped.
     */
    override fun f(call: rb.z_2?): Any? {
        val executor = payload as Executor?
        return if (executor != null) rb.o(executor, call) else call
    }

    /**
     * The failure is passed to the executor rather than delivered on the calling thread.
     */
    override fun g(call: rb.d_2?, error: Throwable?) {
        (payload as rb.o).a.execute(rb.n_2(this, target as rb.g_2, error, 0))
    }

    override fun i() {
        val stream = target as z_2
        synchronized(stream) {
            stream.c = stream.a.size
        }
    }

    override fun onDialogAction(action: DialogButton?) {
        if (action == DialogButton.POSITIVE) {
            val activity = target as SavedCardsActivity
            activity.showLoader()
            // `payload` holds the string given to the delete request; nothing is sent unless the
            // action is POSITIVE.
            val request = CardDeleteRequest(payload as String)
            val callback = TaggedCallback(activity, 1)
            ApiClient.enqueue(ApiClient.getApi(true).deleteCard(request), callback, 0)
        }
    }

    override fun l(resource: Any?, file: File?, options: Z0.i_2?): Boolean {
        val drawableResource = resource as b1.z_2
        val bitmapResource = e_2((drawableResource.get() as BitmapDrawable).bitmap, target as c1.a_2)
        return (payload as c_2).l(bitmapResource, file, options)
    }

    /**
     * When `payload` carries an exception, the bitmap goes back to the pool before the exception
     * is thrown. A non-null bitmap therefore needs a non-null pool.
     */
    override fun n(bitmap: Bitmap?, pool: c1.a_2?) {
        val exception = (payload as v1.e_2).b
        if (exception != null) {
            if (bitmap != null) {
                pool!!.i(bitmap)
            }
            throw exception
        }
    }

    /**
     * The response is also handed to the executor before reaching the callback.
     */
    override fun o(call: rb.d_2?, response: P_2?) {
        (payload as rb.o).a.execute(DispatchRunnable(this, target as rb.g_2, response, 29))
    }

    override fun onComplete(task: Task<Any>) {
        val owner = target as r3.p_2
        val taskCompletionSource = payload as TaskCompletionSource<*>
        // Removal is guarded by owner.f, the same lock owner uses for `e`.
        synchronized(owner.f) {
            owner.e.remove(taskCompletionSource)
        }
    }

    /**
     * A throwing callback is reported and printed so the exception never leaves this method.
     */
    override fun onFailure(call: Ya.j_2?, e: IOException) {
        try {
            (target as rb.g_2).g(payload as rb.z_2, e)
        } catch (t: Throwable) {
            X_2.s(t)
            t.printStackTrace()
        }
    }

    override fun onResponse(call: Ya.j_2, response: K) {
        val callback = target as rb.g_2
        val call2 = payload as rb.z_2
        val parsed: P_2
        // If parsing fails, the error goes to callback.g and o is never called. An exception
        // thrown later by o is not rerouted to g.
        try {
            parsed = call2.c(response)
        } catch (e: Throwable) {
            X_2.s(e)
            try {
                callback.g(call2, e)
            } catch (t: Throwable) {
                X_2.s(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.o(call2, parsed)
        } catch (t: Throwable) {
            X_2.s(t)
            t.printStackTrace()
        }
    }

    override fun onDismissed() {}

    /**
     * This check is only valid because the constructor trims leading zeros: only the zero
     * polynomial has payload[0] == 0.
     */
    fun isZeroPolynomial(): Boolean = (payload as IntArray)[0] == 0

    /**
     * Scalar 0 returns the field's own value, and scalar 1 returns this same instance rather than
     * a copy.
     */
    fun scalePolynomial(scalar: Int): CallbackHolder {
        val field = target as r4.a_2
        if (scalar == 0) {
            return field.c
        }
        if (scalar == 1) {
            return this
        }
        val coefficients = payload as IntArray
        val scaled = IntArray(coefficients.size) { index -> field.c(coefficients[index], scalar) }
        return CallbackHolder(field, scaled)
    }

    /**
     * The two inputs must come from the same field; both short-circuits return a value without
     * allocating.
     */
    fun multiplyPolynomial(other: CallbackHolder): CallbackHolder {
        val otherField = other.target as r4.a_2
        val field = target as r4.a_2
        require(field == otherField) { "ModulusPolys do not have same ModulusGF field" }
        if (isZeroPolynomial() || other.isZeroPolynomial()) {
            return field.c
        }
        val aCoefficients = payload as IntArray
        val bCoefficients = other.payload as IntArray
        // Term i of one side and term j of the other both land in slot i + j. Sizes 2 and 3 give 4
        // slots, i.e. degree 1 times degree 2 gives degree 3.
        val product = IntArray(aCoefficients.size + bCoefficients.size - 1)
        for (i in aCoefficients.indices) {
            val aCoeff = aCoefficients[i]
            for (j in bCoefficients.indices) {
                product[i + j] = field.a(product[i + j], field.c(aCoeff, bCoefficients[j]))
            }
        }
        return CallbackHolder(field, product)
    }

    fun invertPolynomial(other: CallbackHolder): CallbackHolder {
        val otherField = other.target as r4.a_2
        require((target as r4.a_2) == otherField) { "ModulusPolys do not have same ModulusGF field" }
        if (other.isZeroPolynomial()) {
            return this
        }
        val coefficients = other.payload as IntArray
        // Each coefficient c becomes (929 - c) % 929, so 1 -> 928 and 0 -> 0, not 929. The result
        // is then passed to subtractPolynomial.
        val negativeCoefficients = IntArray(coefficients.size)
        for (i in coefficients.indices) {
            negativeCoefficients[i] = (929 - coefficients[i]) % 929
        }
        return subtractPolynomial(CallbackHolder(other.target as r4.a_2, negativeCoefficients))
    }

    /**
     * When either side is zero, the other instance itself is returned, not a new polynomial.
     */
    fun subtractPolynomial(other: CallbackHolder): CallbackHolder {
        val otherField = other.target as r4.a_2
        val field = target as r4.a_2
        require(field == otherField) { "ModulusPolys do not have same ModulusGF field" }
        if (isZeroPolynomial()) {
            return other
        }
        if (other.isZeroPolynomial()) {
            return this
        }
        var smallerCoefficients = payload as IntArray
        var largerCoefficients = other.payload as IntArray
        if (smallerCoefficients.size > largerCoefficients.size) {
            val temp = smallerCoefficients
            smallerCoefficients = largerCoefficients
            largerCoefficients = temp
        }
        val sumDiffCoefficients = IntArray(largerCoefficients.size)
        // Arrays are aligned at their constant terms. With sizes 4 and 2, slots 0-1 are copied
        // from the longer array and slots 2-3 are combined via field.a. The constructor call then
        // trims any zero leading terms.
        val lengthDiff = largerCoefficients.size - smallerCoefficients.size
        System.arraycopy(
            largerCoefficients, 0, sumDiffCoefficients, 0, lengthDiff
        )
        for (i in lengthDiff until largerCoefficients.size) {
            sumDiffCoefficients[i] = field.a((smallerCoefficients[i - lengthDiff]), largerCoefficients[i])
        }
        return CallbackHolder(field, sumDiffCoefficients)
    }

    /**
     * Both polynomial operands share one field, so all arithmetic goes through `target`.
     */
    fun evaluatePolynomial(x: Int): Int {
        // Special-case 0 as any x^0 == 1
        if (x == 0) {
            return coefficientAt(0)
        }
        val field = target as r4.a_2
        val coefficients = payload as IntArray
        val size: Int = coefficients.size
        if (x == 1) {
            // Just the sum of the coefficients
            var result = 0
            coefficients.forEach { coefficient ->
                result = field.a(result, coefficient)
            }
            return result
        }
        // Folds from the highest-degree coefficient down. The running value is combined with x
        // through field.c, then with the next coefficient through field.a.
        var result = coefficients[0]
        for (coeffIndex in 1 until size) {
            result = field.a(field.c(x, result), coefficients[coeffIndex])
        }
        return result
    }

    /**
     * Degree counts from the end of the array. For [3, 0, 1], degree 0 gives 1 and degree 2 gives
     * 3. A degree above degree() indexes below 0 and throws.
     */
    fun coefficientAt(degree: Int): Int {
        val coefficients = payload as IntArray
        return coefficients[(coefficients.size - 1) - degree]
    }

    fun degree(): Int = ((payload as IntArray).size - 1)

    override fun toString(): String {
        return when (tag) {
            22 -> {
                val result = Formatter()
                val entries = payload as Array<A2.b_2?>
                for (index in entries.indices) {
                    val entry = entries[index]
                    if (entry == null) {
                        result.format("%3d:    |   %n", index)
                    } else {
                        result.format("%3d: %3d|%3d%n", index, entry.f, entry.e)
                    }
                }
                result.toString().apply {
                    result.close()
                }
            }

            25 -> {
                // Prints from the highest degree down and skips zero terms. A coefficient of 1 is
                // shown only for the constant term, so [3, 0, 1] prints "3x^2 + 1". Negative
                // values print as " - " followed by the magnitude.
                val result = StringBuilder(8 * degree())
                for (degree in degree() downTo 0) {
                    var coefficient = coefficientAt(degree)
                    if (coefficient != 0) {
                        if (coefficient < 0) {
                            result.append(" - ")
                            coefficient = -coefficient
                        } else {
                            if (result.isNotEmpty()) {
                                result.append(" + ")
                            }
                        }
                        if (degree == 0 || coefficient != 1) {
                            result.append(coefficient)
                        }
                        if (degree != 0) {
                            if (degree == 1) {
                                result.append('x')
                            } else {
                                result.append("x^")
                                result.append(degree)
                            }
                        }
                    }
                }
                result.toString()
            }

            else -> {
                super.toString()
            }
        }
    }

    /**
     * The exact slot is read without a bounds check, so the row must lie between h and i. If that
     * slot is empty, the search widens to 4 rows on each side. At equal distance the lower row
     * wins, and null means nothing was found within 4.
     */
    fun findNearestEntry(forStation: Int): A2.b_2? {
        val index = toIndex(forStation)
        val entries = payload as Array<A2.b_2?>
        val entry = entries[index]
        if (entry != null) {
            return entry
        }
        for (scale in 1 until 5) {
            val neighbour1 = toIndex(forStation) - scale
            if (neighbour1 >= 0) {
                val neighbour1Entry = entries[neighbour1]
                if (neighbour1Entry != null) {
                    return neighbour1Entry
                }
            }
            val neighbour2 = toIndex(forStation) + scale
            if (neighbour2 < entries.size) {
                val neighbour2Entry = entries[neighbour2]
                if (neighbour2Entry != null) {
                    return neighbour2Entry
                }
            }
        }
        return null
    }

    /**
     * Row h maps to slot 0.
     */
    fun toIndex(row: Int): Int = row - (target as q4.b_2).h

    fun setCardPadding(
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ) {
        val card = payload as CardView
        // The raw values are stored in card.d, and the applied padding adds the content padding.
        // For example, i=4 with left content padding 8 gives 12.
        card.d.set(i, i2, i3, i4)
        val contentPadding = card.c
        CardView.a(card, i + contentPadding.left, i2 + contentPadding.top, i3 + contentPadding.right, i4 + contentPadding.bottom)
    }

    fun putCachedList(lifecycleClass: Class<*>, listenerClass: Class<*>, parametrizedType: Class<*>, value: List<*>) {
        val cache = payload as r.e_2<Any?, Any?>
        // The cache is shared across threads, so it is locked on every write.
        synchronized(cache) {
            cache.put(v1.l_2(lifecycleClass, listenerClass, parametrizedType), value)
        }
    }

    /**
     * Accepts 0 <= x < image.a and 0 < y < image.b.
     */
    fun isInsideBounds(point: X3.o): Boolean {
        val x = point.a
        if (x >= 0.0f) {
            val image = target as d4.b_2
            if (x < image.a) {
                val y = point.b
                if (y > 0.0f && y < image.b) {
                    return true
                }
            }
        }
        return false
    }

    // Counts black/white transitions along the line between two points (Bresenham walk).
    fun transitionsBetween(from: X3.o, to: X3.o): i4.a_2 {
        var fromX = from.a.toInt()
        var fromY = from.b.toInt()
        var toX = to.a.toInt()
        var toY = to.b.toInt()
        // For steep lines x and y are swapped, so the loop always advances one pixel along the
        // longer axis. Samples swap them back before calling image.b.
        val steep = Math.abs(toY - fromY) > Math.abs(toX - fromX)
        if (steep) {
            var temp = fromX
            fromX = fromY
            fromY = temp
            temp = toX
            toX = toY
            toY = temp
        }
        val dx = Math.abs(toX - fromX)
        val dy = Math.abs(toY - fromY)
        // Starting at -dx/2 centres the rounding. From (0,0) to (4,2) the samples are (0,0),
        // (1,0), (2,1), (3,1); the end point itself is never sampled.
        var error = -dx / 2
        val yStep = if (fromY < toY) 1 else -1
        val xStep = if (fromX < toX) 1 else -1
        val image = target as d4.b_2
        var inBlack = image.b(if (steep) fromY else fromX, if (steep) fromX else fromY)
        var transitions = 0
        var x = fromX
        var y = fromY
        while (x != toX) {
            val isBlack = image.b(if (steep) y else x, if (steep) x else y)
            if (isBlack != inBlack) {
                transitions++
                inBlack = isBlack
            }
            error += dy
            if (error > 0) {
                // Stops instead of stepping past the target row.
                if (y == toY) {
                    break
                }
                y += yStep
                error -= dx
            }
            x += xStep
        }
        return i4.a_2(from, to, transitions)
    }

    /**
     * Nothing is shown for a null context, an empty list, or while the previous sheet is still
     * visible. Each new sheet replaces `target`.
     */
    fun showOffersDialog(context: Context?, offersItem: OffersItem?, data: ArrayList<*>) {
        if (context != null) {
            val currentDialog = target as S2.h?
            if ((currentDialog == null || !currentDialog.isShowing) && !data.isEmpty()) {
                target = S2.h(context, 2132017460)
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(2131558805, null, false)
                // Tracks the view being looked up, so a missing one is named in the exception
                // below.
                var missingId = 2131362879
                val ivClose = ViewFinder.findChildViewById(view, 2131362879) as ImageView?
                if (ivClose != null) {
                    missingId = 2131363056
                    val imgRenviNor = ViewFinder.findChildViewById(view, 2131363056) as ImageView?
                    if (imgRenviNor != null) {
                        missingId = 2131363394
                        val layoutHeader = ViewFinder.findChildViewById(view, 2131363394) as LinearLayout?
                        if (layoutHeader != null) {
                            val mainOfferLayout = view as RelativeLayout
                            val rvOffersList = ViewFinder.findChildViewById(view, 2131364238) as RecyclerView?
                            if (rvOffersList != null) {
                                val tvHeader = ViewFinder.findChildViewById(view, 2131365164) as TextView?
                                if (tvHeader != null) {
                                    payload = OffersSheetBinding(
                                        mainOfferLayout,
                                        ivClose,
                                        imgRenviNor,
                                        layoutHeader,
                                        mainOfferLayout,
                                        rvOffersList,
                                        tvHeader
                                    )
                                    (target as S2.h?)?.setContentView(mainOfferLayout)

                                    // A failure while attaching listeners or showing is swallowed,
                                    // and setup continues.
                                    val dialog = target as S2.h?
                                    try {
                                        dialog?.setOnShowListener(SheetShowListener(this, context, data, 3))
                                        dialog?.show()
                                        dialog?.setOnDismissListener(SheetDismissListener(1, context, data))
                                    } catch (_: Exception) {
                                    }
                                    val radius = context.resources.getDimension(2131165909)

                                    val offerBorderColor = offersItem?.bottomSheetStrokeColor
                                    val offerBackGroundColor = offersItem?.bottomSheetBgColor

                                    val background = GradientDrawable()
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

                                    val binding = payload as OffersSheetBinding?
                                    if (binding != null) {
                                        ViewUtils.makeVisible(binding.tvHeader as TextView)
                                    }
                                    val headerBinding = payload as OffersSheetBinding?
                                    if (headerBinding != null) {
                                        val header = headerBinding.tvHeader as TextView
                                        val savedOffer = SharedPrefs.getObject(
                                            "DMART_PREF", "keyOfferResponse", OffersItem::class.java
                                        ) as OffersItem?
                                        header.text = savedOffer?.appliedOfferBsText ?: "Applied Offer(s):"
                                    }
                                    // Only the exact string "true" shows the close button.
                                    // Otherwise it turns invisible but keeps its layout space.
                                    if (offersItem?.showCloseBtn == "true") {
                                        ViewUtils.makeVisible(ivClose)
                                    } else {
                                        ViewUtils.makeInvisible(ivClose)
                                    }

                                    rvOffersList.adapter = OffersListAdapter(false, data)
                                    rvOffersList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                                    ivClose.setOnClickListener(OffersClickListener(this, 0))
                                    mainOfferLayout.setOnClickListener(OffersClickListener(this, 1))
                                    (target as S2.h?)?.show()
                                    return
                                }
                                missingId = 2131365164
                            } else {
                                missingId = 2131364238
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Bucket names keep their first-registration order, and each name is added once. A null name
     * is a valid key. The lock is shared with findResourceClasses.
     */
    @Synchronized
    fun getOrCreateBucket(bucket: String?): MutableList<Any?> {
        val buckets = target as ArrayList<String?>
        if (!buckets.contains(bucket)) {
            buckets.add(bucket)
        }
        val entries = payload as HashMap<String?, MutableList<Any?>>
        var list = entries[bucket]
        if (list == null) {
            list = ArrayList()
            entries[bucket] = list
        }
        return list
    }

    fun getOrCreateRequestManager(
        context: Context,
        glide: Glide,
        lifecycle: androidx.lifecycle.o,
        fragmentManager: j0_2,
        startNow: Boolean
    ): RequestManager {
        v1.n_2.a()
        v1.n_2.a()
        val managers = target as HashMap<androidx.lifecycle.o, RequestManager>
        var manager = managers[lifecycle]
        // One manager per lifecycle. startNow only affects a newly created manager.
        if (manager == null) {
            val glideLifecycle = o1.h(lifecycle)
            val treeNode = k3.e_2(this, fragmentManager)
            manager = RequestManager(glide, glideLifecycle, treeNode, context)
            managers[lifecycle] = manager
            glideLifecycle.c(o1.j_2(this, lifecycle))
            if (startNow) {
                manager.onStart()
            }
        }
        return manager
    }

    /**
     * Buckets are scanned in registration order. Each resource class is returned once, in the
     * order it was first matched.
     */
    @Synchronized
    fun findResourceClasses(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Class<*>> {
        val result = ArrayList<Class<*>>()
        for (bucket in target as ArrayList<String?>) {
            val entries = (payload as HashMap<String?, MutableList<Any?>>)[bucket] ?: continue
            for (entry in entries as List<q1.c_2>) {
                // An entry matches when its `a` accepts the data class and its `b` fits the
                // requested resource class.
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) &&
                    !result.contains(entry.b)
                ) {
                    result.add(entry.b)
                }
            }
        }
        return result
    }

    companion object {
        @JvmStatic
        @Throws(X3.i_2::class)
        fun computeWarpedImage(
            image: d4.b_2,
            topLeft: X3.o,
            bottomLeft: X3.o,
            bottomRight: X3.o,
            topRight: X3.o,
            dimensionX: Int,
            dimensionY: Int
        ): d4.b_2 {
            // The target grid uses pixel centres: dimension 21 gives corners at 0.5 and 20.5.
            val maxX = dimensionX - 0.5f
            val maxY = dimensionY - 0.5f
            // The pixel-centre square and the four points are given in the same corner order:
            // top-left, top-right, bottom-right, bottom-left. This differs from the parameter
            // order.
            return com.google.zxing.common.GridSampler.getInstance().sampleGrid(
                image, dimensionX, dimensionY,
                d4.f_2.a(
                    0.5f, 0.5f,
                    maxX, 0.5f,
                    maxX, maxY,
                    0.5f, maxY,
                    topLeft.a, topLeft.b,
                    topRight.a, topRight.b,
                    bottomRight.a, bottomRight.b,
                    bottomLeft.a, bottomLeft.b
                )
            )
        }

        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedDrawable(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Z0.i_2?
        ): C_2 {
            val decodedDrawable = ImageDecoder.decodeDrawable(source, h1.c_2(width, height, options))
            // A static image counts as an IOException, so callers handle it like any other decode
            // failure.
            if (decodedDrawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $decodedDrawable")
            }
            return C_2(decodedDrawable, 2)
        }

        @JvmStatic
        fun computeDistance(inputPoint: X3.o, patternPoint: X3.o): Int {
            return com.bumptech.glide.d_2.roundHalfAway(X3.o.a(inputPoint, patternPoint))
        }

        @JvmStatic
        fun incrementCount(map: HashMap<X3.o, Int>, point: X3.o) {
            val count = map[point]
            // A point that isn't present yet starts at 1.
            map[point] = if (count != null) 1 + count else 1
        }
    }
}
