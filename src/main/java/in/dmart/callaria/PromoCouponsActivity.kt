/*
 * Lists the cart's coupons and applies a chosen or typed code. onCreate takes the binding from the
 * stub's inflate listener, picks the page texts and limits, wires the input and the apply button,
 * sets the first button state and calls loadCoupons. loadCoupons shows the shimmer and empties
 * couponList. It then enqueues the promo codes request, whose answer goes to a LambdaHandler and
 * whose errors go to a CallaRiaCallback. A tapped coupon goes to the view model's applyPromoCode
 * with the two callbacks that the activity holds.
 */
package `in`.dmart.callaria

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.base.ActionClickListener
import app.base.BaseActivity
import app.callaria.CallaRiaApplier
import app.callaria.CallaRiaCallback
import app.callaria.ViewModelAccessor
import app.coupon.CouponAdapter
import app.dispatch2.LambdaHandler
import app.handlers.SwitchingTextWatcher
import app.pref.SharedPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.PromoCouponsPage
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import network.ApiCallback
import network.ApiResponse

/**
 * The coupons of the cart: lists the codes already applied and those the cart may use, and
 * applies a tapped or typed code. A refused code shows the server's message under the box; an
 * applied one closes the screen with the result under "apply_promo".
 */
class PromoCouponsActivity : BaseActivity() {

    /**
     * Set only by the inflate listener in onCreate; reading it before the stub inflates throws.
     */
    lateinit var promoCouponsBinding: PromoCouponsBinding
    /**
     * Created on first use, from the store, factory and extras returned by the three
     * ViewModelAccessor objects.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: CallaRiaApplier by ViewModelLazy(
        CallaRiaApplier::class,
        ViewModelAccessor(this, 1) as () -> ViewModelStore,
        ViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelAccessor(this, 2) as () -> CreationExtras
    )

    /** Texts and rules of the screen: from the stored offers answer, else the bundled ones. */
    var page: PromoCouponsPage? = null
    val promoCouponsPage: PromoCouponsPage?
        get() = page
    var couponList: ArrayList<PromotionsObj>? = ArrayList()
    var couponAdapter: CouponAdapter? = null
    /**
     * Made once and passed to every applyPromoCode call.
     */
    val removeCouponListener = CallaRiaCallback(this, 1)
    val retryListener = CallaRiaCallback(this, 2)

    override fun getScreenName(): String = "promoCoupons"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener has to be in place before the stub inflates. The binding is read right
        // after setContentView, so the inflation must have happened by then.
        viewStub?.setOnInflateListener { _, view -> promoCouponsBinding = PromoCouponsBinding(view) }
        setContentView(R.layout.activity_promo_coupons)
        // If no offers answer is stored, or it has no page, the bundled texts below apply: codes
        // of 3 to 20 letters or digits.
        val stored = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?
        page = stored?.promoCouponsPage ?: PromoCouponsPage(
            pageTitle = getString(R.string.promo_coupons_title),
            textBoxHintText = getString(R.string.promo_coupons_hint),
            applyBtnText = getString(R.string.promo_coupons_apply),
            appliedBtnText = getString(R.string.promo_coupons_applied),
            appliedCouponHeaderText = getString(R.string.promo_coupons_applied_header),
            availableCouponHeaderText = getString(R.string.promo_coupons_available_header),
            androidApplyBtnAllowedSpecialChar = "[A-Za-z0-9]+",
            applyBtnEnableCharLimit = "3",
            applyBtnMaxCharLimit = "20",
            applyBtnValidationErrorMsgText = getString(R.string.promo_coupons_invalid)
        )
        setTitleTextSelected(page?.pageTitle)
        setupToolbar()
        val binding = promoCouponsBinding
        binding.eighthView.hint = page?.textBoxHintText
        binding.applyButton.text = page?.applyBtnText
        binding.eighthView.addTextChangedListener(SwitchingTextWatcher(this, 8))
        binding.applyButton.setOnClickListener(ActionClickListener(this, 27))
        binding.rvCoupons.layoutManager = LinearLayoutManager(this)
        // With an empty box and the default limit of 3, the button starts disabled.
        updateApplyButtonState()
        loadCoupons()
    }

    fun loadCoupons() {
        showShimmerLoading()
        // Emptied before each request, so every request starts from an empty list.
        couponList?.clear()
        val onLoaded = LambdaHandler(this, 25)
        val onError = CallaRiaCallback(this, 0)
        ApiManager.enqueueCall(ApiManager.getApi(true).getPromoCodes(), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                // Only a successful answer hides the shimmer here; the error path passes straight
                // to the callback.
                promoCouponsBinding.shimmer.stopShimmer()
                promoCouponsBinding.shimmer.visibility = View.GONE
                // A null response passes null on as the body.
                onLoaded.invoke(response?.body)
            }

            override fun onError(body: ErrorBody?, requestCode: Int) {
                onError.invoke(body, requestCode)
            }
        }, 0)
    }

    /** A coupon of the list was tapped: its code is applied. */
    fun clickListener(promo: PromotionsObj?) {
        // A missing coupon or code returns before the progress dialog, so nothing changes on
        // screen.
        val code = promo?.promotionCode ?: return
        showProgressDialog()
        viewModel.applyPromoCode(code, false, removeCouponListener, retryListener)
    }

    fun showShimmerLoading() {
        promoCouponsBinding.contentLayout.visibility = View.GONE
        promoCouponsBinding.shimmer.visibility = View.VISIBLE
        promoCouponsBinding.shimmer.startShimmer()
    }

    fun showApplyError(message: String?) {
        promoCouponsBinding.errorText.text = message
        // Null or empty hides the text, so showApplyError(null) clears any earlier message.
        promoCouponsBinding.errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Apply is enabled once the typed code reaches the page's minimum length. */
    fun updateApplyButtonState() {
        // Spaces are not counted: "  AB " counts as 2.
        val length = promoCouponsBinding.eighthView.text.toString().trim().length
        // The limit comes from the page; a missing or non-numeric value gives 1. With "3", "AB"
        // leaves the button disabled and "ABC" enables it. Only the minimum is checked here.
        val enabled = length >= (page?.applyBtnEnableCharLimit?.toIntOrNull() ?: 1)
        promoCouponsBinding.applyButton.isEnabled = enabled
        promoCouponsBinding.applyButton.setTextColor(ContextCompat.getColor(this, if (enabled) R.color.brand_green else R.color.color_style_gray))
        // Each call also clears any error that was shown.
        showApplyError(null)
    }
}

/** The views of activity_promo_coupons. */
class PromoCouponsBinding(val root: View) {
    /**
     * A missing id fails here, when the binding is built, because each property is non-null.
     */
    val contentLayout: RelativeLayout = root.findViewById(R.id.promo_coupons_content)
    val textBoxLayout: RelativeLayout = root.findViewById(R.id.promo_coupons_text_box)
    val eighthView: EditText = root.findViewById(R.id.promo_coupons_input)
    val applyButton: TextView = root.findViewById(R.id.promo_coupons_apply)
    val errorText: TextView = root.findViewById(R.id.promo_coupons_error)
    val rvCoupons: RecyclerView = root.findViewById(R.id.promo_coupons_list)
    val shimmer: ShimmerFrameLayout = root.findViewById(R.id.promo_coupons_shimmer)
}
