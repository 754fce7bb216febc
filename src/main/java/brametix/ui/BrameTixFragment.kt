/*
 * Shows a shared cart passed in as a fragment argument and splits its products into an in-stock
 * list and a collapsible out-of-stock list. onCreate reads the cart and creates the two empty
 * lists. onViewCreated fills the expiry and notes text, joins the shared SKU ids and requests
 * their products with request code 1. onResponse copies the shared quantities onto the matching
 * products, sorts them into the two lists and attaches one RecyclerView adapter to each. onClick
 * then handles the add button and the out-of-stock header, reading the lists and the
 * `isOutOfStockCollapsed` flag.
 */
package brametix.ui

import app.ui.adapter.MultiViewAdapter
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.widget.actions.ViewUpdateTask
import app.listing2.BaseHostFragment
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import address.session.DmUiHelper
import app.ui.binding.BrameTixFragmentBinding as LayoutBinding
import app.callback.BrameTixActionHandler
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.brametix.BrameTixDBData
import network.ApiResponse
import app.pref.SharedPrefs
import app.text.StringUtils
import app.callbacks3.CartSyncManager
import app.errors.AppUtils as ToastUtils
import app.errors.AppUtils
import app.cart6.VariantListAdapter
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ApiManager results come back through onResponse or onError with the request code given at
 * enqueue time; clicks on the two views registered in onViewCreated arrive at onClick.
 */
class BrameTixFragment : BaseHostFragment(), ApiCallback, View.OnClickListener {
    /**
     * Read from the "share_cart_data" argument; its sharedProductts supply both the SKU ids to
     * fetch and the quantities copied onto the fetched products.
     */
    var brameTixData: BrameTixDBData? = null
    /**
     * Appended to by onResponse and never cleared, so it starts empty only in onCreate; after a
     * response it ends with one blank PLPProductResp.
     */
    var inStockProducts: ArrayList<PLPProductResp>? = null
    var outOfStockProducts: ArrayList<PLPProductResp>? = null
    var adapter: MultiViewAdapter? = null
    var outOfStockAdapter: VariantListAdapter? = null
    var cartStore: CartSyncManager? = null
    /**
     * Set only in onCreateView once every child view is found; every use is null-safe, so calls
     * before that do nothing.
     */
    var binding: LayoutBinding? = null
    /**
     * False means the out-of-stock list is shown; only a tap on the out-of-stock header flips it.
     */
    var isOutOfStockCollapsed: Boolean = false

    /** The screen showing this page (BrameTixActivity). */
    val hostActivity: android.app.Activity? get() = activity

    /**
     * The safe cast yields null when there is no activity or it is not a BaseActivity, and then
     * nothing is shown.
     */
    fun showProgress() {
        (activity as? app.base.BaseActivity)?.showProgressDialog()
    }

    /** The name the add-to-cart handler calls before its request. */
    fun showLoading() = showProgress()

    /**
     * Called first in both onResponse and onError, so the dialog opened before the request closes
     * on either outcome.
     */
    fun hideProgress() {
        (activity as? app.base.BaseActivity)?.hideProgressDialog()
    }
    override fun getScreenName(): String {
        return ""
    }

    // Uses the given text unless it is null or empty, else the app string for resId ("" without a context)
    private fun String?.orDefaultText(resId: Int): String {
        if (this != null && StringUtils.textLength(this) != 0) {
            return this
        }
        return SharedAppState.application?.getString(resId) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is absent; every later read of brameTixData is null-safe, so the
        // screen then stays empty.
        brameTixData = arguments?.getParcelable("share_cart_data")
        inStockProducts = ArrayList()
        outOfStockProducts = ArrayList()
        // Creates the process-wide cart preferences only on first use; this must run before the
        // CartSyncManager below is built from them.
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
        }
        cartStore = CartSyncManager(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(2131558649, container, false)
        // Binds the layout's child views; throws if one of them is missing
        var missingId = 2131362609
        // missingId is set before each lookup, and each lookup runs only if all earlier ones
        // succeeded, so the exception below names the first absent view.
        val imageView = ViewBindingUtils.findChildViewById(view, 2131362609) as ImageView?
        if (imageView != null) {
            missingId = 2131362827
            val linearLayout = ViewBindingUtils.findChildViewById(view, 2131362827) as LinearLayout?
            if (linearLayout != null) {
                missingId = 2131364268
                val recyclerView = ViewBindingUtils.findChildViewById(view, 2131364268) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131364270
                    val secondRecyclerView = ViewBindingUtils.findChildViewById(view, 2131364270) as RecyclerView?
                    if (secondRecyclerView != null) {
                        missingId = 2131364394
                        val dividerView = ViewBindingUtils.findChildViewById<View>(view, 2131364394)
                        if (dividerView != null) {
                            missingId = 2131365140
                            val textView = ViewBindingUtils.findChildViewById(view, 2131365140) as TextView?
                            if (textView != null) {
                                missingId = 2131365146
                                val secondTextView = ViewBindingUtils.findChildViewById(view, 2131365146) as TextView?
                                if (secondTextView != null) {
                                    missingId = 2131365148
                                    val thirdTextView = ViewBindingUtils.findChildViewById(view, 2131365148) as TextView?
                                    if (thirdTextView != null) {
                                        missingId = 2131365026
                                        val fourthTextView = ViewBindingUtils.findChildViewById(view, 2131365026) as TextView?
                                        if (fourthTextView != null) {
                                            missingId = 2131365481
                                            val fifthTextView = ViewBindingUtils.findChildViewById(view, 2131365481) as TextView?
                                            if (fifthTextView != null) {
                                                missingId = 2131365572
                                                val secondDividerView = ViewBindingUtils.findChildViewById<View>(view, 2131365572)
                                                if (secondDividerView != null) {
                                                    // The root must be a ConstraintLayout; any other
                                                    // root type throws ClassCastException here.
                                                    val rootLayout = view as ConstraintLayout
                                                    binding = LayoutBinding(
                                                        rootLayout, imageView, linearLayout, recyclerView,
                                                        secondRecyclerView, dividerView, textView, secondTextView,
                                                        thirdTextView, fourthTextView, fifthTextView, secondDividerView,
                                                    )
                                                    return rootLayout
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into a readable
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Logs the screen view on every resume; the adapter is null until the first response, so the
     * refresh is a no-op before then.
     */
    override fun onResume() {
        super.onResume()
        hostActivity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.setCurrentScreen(it, "Brametix_view_now", "BrameTixClass")
        }
        adapter?.notifyDataSetChanged()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty expireOn hides the field. Otherwise it is parsed as epoch milliseconds
        // and shown as dd/MM/yyyy in the default time zone: for example "86400000" gives
        // 02/01/1970 in UTC, and a non-numeric value makes toLong throw.
        if (brameTixData?.expireOn.isNullOrEmpty()) {
            binding?.detailView?.visibility = View.GONE
        } else {
            binding?.detailView?.text = "${DmUiHelper.getBrameTix()?.brameTixExpiresOnTxt.orDefaultText(2131953329)} ${
                SimpleDateFormat(
                    "dd/MM/yyyy", Locale.getDefault(),
                ).format(Date(brameTixData?.expireOn?.toLong() ?: 0L))
            }"
        }
        // The notes view is shown only when notes has at least one character; null notes count as
        // length 0.
        if ((brameTixData?.notes?.length ?: 0) > 0) {
            binding?.inputView?.text = brameTixData?.notes
        } else {
            binding?.inputView?.visibility = View.GONE
        }
        // Builds a comma-separated id list without a trailing comma: ids "A1", "B2", "C3" give
        // "A1,B2,C3".
        val uniqueIDs = brameTixData?.sharedProductts ?: ArrayList()
        var skuUniqueIdString: String? = null
        for (entity in uniqueIDs) {
            skuUniqueIdString = if (skuUniqueIdString == null) {
                entity.skuUniqueId
            } else {
                "$skuUniqueIdString,${entity.skuUniqueId}"
            }
        }
        // With no ids no request is made, so no progress is shown and both lists stay empty.
        if (!skuUniqueIdString.isNullOrEmpty()) {
            showProgress()
            // Request code 1 routes the result to the product-list branches of onResponse and
            // onError.
            ApiManager.enqueueCall(
                ApiManager.getApi(false).getBrowseSkuList(skuUniqueIdString),
                this,
                1,
            )
        }
        binding?.subtitleView?.text = DmUiHelper.getBrameTix()?.brameTixBtnTxt.orDefaultText(2131953323)

        // Both views share this listener; onClick tells them apart by comparing the clicked view
        // with the bound ones.
        binding?.subtitleView?.setOnClickListener(this)
        binding?.outOfStockHeader?.setOnClickListener(this)
    }

    override fun onError(error: ErrorBody?, requestCode: Int) {
        hideProgress()
        // Product-list failures always show the generic toast; other request codes go to the
        // shared error handler only while the fragment is attached.
        if (requestCode == 1) {
            showGenericError()
        } else if (isAdded) {
            AppUtils.handleApiError(hostActivity, error, requestCode, false, true)
        }
    }

    fun showGenericError() {
        ToastUtils.showToast(DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong.orDefaultText(2131953425), 0)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        hideProgress()
        // A page closed before the answer came has no screen to fill (getString would throw).
        if (!isAdded) return
        // Only request code 1 is handled; any other code just closes the progress dialog.
        if (requestCode == 1) {
            (response?.body as ProductListV2Resp?)?.products?.forEach {
                brameTixData?.let { cartData ->
                    cartData.sharedProductts?.forEach { sharedData ->
                        if (it.skusList?.get(0)?.skuUniqueID == sharedData.skuUniqueId) {
                            it.skusList?.get(0)?.shareQuantity = sharedData.addedQuantity
                            it.skusList?.get(0)?.proposedQuantity = sharedData.addedQuantity
                        }
                    }
                }
                // In stock needs invType exactly "A" and invStatus converting to an integer above
                // 0: ("A", "3") is in stock, while ("A", "0") and ("B", "5") are out of stock.
                if (it.skusList?.get(0)?.invType == "A" &&
                    SharedHelpers.toIntOrDefault(0, it.skusList?.get(0)?.invStatus) > 0
                ) {
                    inStockProducts?.add(it)
                } else {
                    outOfStockProducts?.add(it)
                }
            }
            // A non-empty out-of-stock list shows its header, footer and list expanded, matching
            // isOutOfStockCollapsed still being false.
            if (!outOfStockProducts.isNullOrEmpty()) {
                binding?.outOfStockHeader?.visibility = View.VISIBLE
                binding?.footerView?.visibility = View.VISIBLE
                binding?.imageView?.setImageResource(R.drawable.arrow_up)
                // One string is used for exactly one item and another for any other count, each
                // after the number, as in "3 " plus the plural text.
                if (outOfStockProducts?.size == 1) {
                    binding?.titleView?.text = "${outOfStockProducts?.size} ${getString(2131953340)}"
                } else {
                    binding?.titleView?.text = "${outOfStockProducts?.size} ${getString(2131953342)}"
                }
                binding?.titleView?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                outOfStockAdapter = VariantListAdapter(outOfStockProducts, null, false, false, null, null)
                binding?.contentView?.let {
                    it.visibility = View.VISIBLE
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.adapter = outOfStockAdapter
                }
            } else {
                binding?.outOfStockHeader?.visibility = View.GONE
                binding?.contentView?.visibility = View.GONE
                binding?.footerView?.visibility = View.GONE
            }
            // Blank trailing entry after the in-stock products
            inStockProducts?.add(PLPProductResp())
            // The adapter receives the list including the blank trailing entry, with this fragment
            // as its host.
            adapter = MultiViewAdapter(
                inStockProducts,
                this,
                10,
            )
            binding?.listView?.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = adapter
            }
            // Exceptions from the cart count update are discarded; both lists are already bound by
            // this point.
            try {
                ViewUpdateTask.updateCartCount(this)
            } catch (e: Exception) {
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            binding?.subtitleView -> {
                (inStockProducts ?: ArrayList()).forEach {
                    if (it.skusList?.getOrNull(0)?.brameTixSelected == true) {
                        if (isAdded) {
                            AppUtils.showDialog(
                                hostActivity,
                                DmUiHelper.getBrameTix()?.addSelItemToCartSameJitDialog.orDefaultText(2131953322),
                                hostActivity?.resources?.getString(R.string.common_keywords_ok),
                                hostActivity?.resources?.getString(R.string.strings_cancel),
                                BrameTixActionHandler(this),
                            )
                        }
                        return
                    }
                }
                // The listener has an empty body, so the notice shown when nothing is selected
                // triggers no follow-up action.
                val dialogButtonHandler = app.pref.DialogListener { }
                AppUtils.showDialog(
                    hostActivity,
                    DmUiHelper.getBrameTix()?.brameTixItemsNotSelectedTxt.orDefaultText(2131953341),
                    null,
                    null,
                    dialogButtonHandler,
                )
                return
            }

            // Logs an event on every tap and then toggles the section. The first tap after loading
            // hides the list and footer and sets the flag; the next tap shows them again with the
            // other arrow.
            binding?.outOfStockHeader -> {
                SharedHelpers.logEventWithMask(context, null, null, "Brametix_OOS_dropdown")
                if (!isOutOfStockCollapsed) {
                    binding?.imageView?.setImageResource(R.drawable.arrow_up)
                    binding?.contentView?.visibility = View.GONE
                    binding?.footerView?.visibility = View.GONE
                    isOutOfStockCollapsed = true
                } else {
                    binding?.imageView?.setImageResource(R.drawable.arrow_back_ios_new)
                    binding?.contentView?.visibility = View.VISIBLE
                    binding?.footerView?.visibility = View.VISIBLE
                    isOutOfStockCollapsed = false
                }
            }
        }
    }

    /**
     * Changes no UI: it only logs an analytics event whose bundle holds the three values under the
     * keys "uniqueId", "comingFrom" and "optionName".
     */
    fun showErrorStrip(uniqueId: String?, comingFrom: String?,optionName: String?) {
        val bundle = StringUtils.bundleOf("uniqueId", uniqueId, "comingFrom", comingFrom)
        bundle.putString("optionName", optionName)
        SharedHelpers.logEventWithMask(context, null, null, "Share_Cart_Error_Strip", bundle)
    }
}
