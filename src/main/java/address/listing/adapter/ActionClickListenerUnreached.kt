// Actions of ActionClickListener (address/listing/adapter/ActionClickListener.kt) that nothing in
// the app creates: 9 (app.ui.binding.ItemBinding has no recommendation input views), 18 and 20
// (PromoCardHolder has no openProductDetail), 21 (SingleCardHolder has none either) and 28 (the
// shipment holder app.click2.ShipmentCallback is missing). They stay here as they stood there, out
// of the build (build-excludes.txt).
package address.listing.adapter

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.bundle.Bundles
import app.click2.ShipmentCallback
import app.plp.card.PromoCardHolder
import app.plp.card.SingleCardHolder
import app.ui.binding.ItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment

    /**
     * Dispatches the click on actionId; target and payload are cast to the type each case expects,
     * so a mismatch throws ClassCastException.
     */
    fun onClick(view: View?) {
        when (actionId) {
            // Logging and the success state need an Activity context; any other context only shows
            // the error toast. A null view throws at view!!.
            9 -> {
                val context = view!!.context
                if (context is Activity) {
                    val binding = target as ItemBinding
                    val text = binding.inputField.text
                    // The trimmed input text is logged as uniqueId under Product_Recommendation.
                    SharedHelpers.logEventWithMask(context,
                        null, null, "Product_Recommendation",
                        Bundles.of("uniqueId", StringUtils.trim(text).toString()), 102)
                    // The keyboard is closed from the input field's window token before the input
                    // layout is swapped for the success layout.
                    val inputMethodManager = binding.rootLayout.context
                        .getSystemService("input_method") as InputMethodManager?
                    inputMethodManager?.hideSoftInputFromWindow(binding.inputField.windowToken, 0)
                    binding.inputLayout.visibility = View.GONE
                    binding.successLayout.visibility = View.VISIBLE
                    binding.animationView.e()
                } else {
                    // The error text comes from the cached common validations, then from the app's
                    // string resource, and is empty when neither exists.
                    var s = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    if (s == null || CommonUtils.textLength(s) == 0) {
                        val appContext = SharedAppState.application
                        s = if (appContext == null) "" else appContext.getString(2131953425)
                    }
                    AppUtils.showToast(s, 0)
                }
            }
            // Cases 18 and 20 do the same thing: they open the product page of the tapped SKU
            // payload from the view's context.
            18 -> {
                val context = view!!.context
                (target as PromoCardHolder).openProductDetail(context, payload as ProductSKU)
            }
            20 -> {
                val context = view!!.context
                (target as PromoCardHolder).openProductDetail(context, payload as ProductSKU)
            }
            // Same as 18, through a SingleCardHolder.
            21 -> {
                val context = view!!.context
                (target as SingleCardHolder).openProductDetail(context, payload as ProductSKU)
            }
            // With no slotListener set the tap does nothing; otherwise the items of the payload
            // shipment are shown in a dialog.
            28 -> {
                (target as ShipmentCallback).slotListener?.showItemsDialog((payload as Shipment))
            }
        }
    }
