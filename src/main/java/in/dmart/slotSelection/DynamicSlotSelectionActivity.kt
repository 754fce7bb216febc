/*
 * Runs the checkout slot-selection screen. It inflates a fixed layout through a view stub, then
 * builds server-described widgets from the key 14 response and places each widget's view in one of
 * three sticky containers. Two of those widgets are kept as fields: the ship-mode widget in
 * checkoutPresenter and the pricing summary in pricingSummaryPresenter. Most widget callbacks act
 * only through these two fields. Address, pick-up point and payment screens are opened through
 * activity-result launchers, and deliveryType and shipMode are saved before each launch so the
 * address handlers can tell whether a returned choice applies. Shared preferences carry the
 * pincode, coordinates, offer configuration and two cached ship-mode objects, and those two
 * objects are cleared on each address change and on destroy.
 */
package `in`.dmart.slotSelection

import app.ui.util.AppUiUtils as AddressListingIntents
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import api.ApiManager
import app.ui.binding.PricingSummaryBinding
import app.ui.binding.ProductCardBinding
import network.ApiCallback
import app.slot.selection.MultiTypeWrapper
import app.slot.selection.SlotSelectionResultCallback
import app.slot.selection.SlotSelectionStateCallback
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.play.core.appupdate.SharedHelpers
import app.pref.ViewHelper as ImageLoader
import app.pref.SharedPrefs
import androidx.core.content.ContextCompat as ColorCompat
import androidx.constraintlayout.widget.ConstraintSet as LayoutConstraints
import app.dynamic.DynamicWidgetActivity
import app.core.AppHelpers
import app.errors.AppUtils as UiHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentSubOptionsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.checkoutpage.Offer
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsTypeObj
import `in`.dmart.dataprovider.model.slotSelection.SlotSelectionWidgetResponse
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateBody
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateResponse
import `in`.dmart.dataprovider.model.slotSelection.sflEmptySlots.SlotSelectionSaveForLaterBody
import `in`.dmart.dataprovider.model.slotSelection.sflEmptySlots.SlotSelectionSaveForLaterResponse
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.pupselection.PickUpPointActivity
import app.widgets.WidgetDataMapper
import address.session.DmUiHelper
import network.ApiResponse
import app.pricing.summary.PricingSummaryWidget
import app.pricing.summary.PricingSummaryWidget2
import app.checkout.slots.ShipModeWidget
import app.sticky.StickyViewUtils as StickyViewHelper
import app.errors.AppUtils.Companion.createTopRoundedDrawable
import app.errors.AppUtils.Companion.createWidgetForTemplate
import extensions.dpToPx
import extensions.hide
import app.errors.AppUtils.Companion.shouldAddEntry as isTrackable
import extensions.show
import app.errors.AppUtils.Companion.applyCheckoutReserve as showCartUpdatePopup
import app.errors.AppUtils.Companion.showToast
import app.errors.AppUtils
import app.widget.actions.WidgetViewAction
import app.homepage.quaretia2.QuaretiaDataListener

/**
 * Implements four callback interfaces, so the activity itself is handed to widgets, API calls and
 * click handlers as their listener. Interface methods this screen does not need are left as
 * no-ops.
 */
class DynamicSlotSelectionActivity : DynamicWidgetActivity(), View.OnClickListener,
    ApiCallback, QuaretiaDataListener, ICheckoutWidgetCallbacks {

    /**
     * Holds the views found by bindViews. It stays null until the view stub inflates, so every
     * access goes through a safe call and does nothing before then.
     */
    @JvmField
    var binding: ProductCardBinding? = null
    /**
     * Set in onResponse when a ShipModeWidget is built. onClick, onNoSlotsCtaClicked and both
     * address handlers do their work only once it is non-null.
     */
    var checkoutPresenter: ShipModeWidget? = null
    /**
     * Set in onResponse from the PricingSummaryWidget2 instance. onOrderPlaced and onEmiSelected
     * update prices only through this field.
     */
    var pricingSummaryPresenter: PricingSummaryWidget2? = null

    /**
     * Read from the order_id extra in bindViews, as an empty string when the extra is missing. It
     * is replaced by the order id of a checkout migration response.
     */
    @JvmField
    var orderId: String? = null
    /**
     * Comes from the parentOrderId extra. It is sent with the profile update, passed to widgets
     * that fill their own slot data, and included in the save-for-later request.
     */
    @JvmField
    var parentOrderId: String? = null
    /**
     * Both flags come from intent extras and default to false there. They stay null when the
     * activity starts with no extras at all, and the add-on banner shows only when both are true.
     */
    var isAddOnEligible: Boolean? = null
    var isOfferApplicable : Boolean? = null
    /**
     * Starts empty. fetchDeliveryLocation fills it from preferences or a default, and
     * onCheckoutMigrated overwrites it with the pincode it receives, using an empty string for
     * null.
     */
    @JvmField
    var pinCode: String = ""

    /**
     * Stored by onCheckoutMigrated alongside the pincode; this class sets it and does not read it
     * back.
     */
    @JvmField
    var migrateData: Any? = null

    /**
     * Set together with shipMode each time the address, wallet or pick-up point screen is opened.
     */
    var deliveryType: String? = null

    /**
     * Decides which returned choice is applied. sendHomeDeliveryAddress acts only when this equals
     * "HD", and sendPickUpPoint acts only when it equals "PUP".
     */
    @JvmField
    var shipMode: String? = null

    var promotionsType: PromotionsTypeObj? = null

    /**
     * Offer configuration read from preferences in bindViews. The add-on banner and the offer band
     * fall back to built-in texts, colors and images for every field this object lacks.
     */
    var offersItem: OffersItem? = null

    /**
     * On RESULT_OK from the payment page, the activity calls its own onResume directly. Any other
     * result code leaves the screen unchanged.
     */
    val paymentPageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            onResume()
        }
    }

    /**
     * The point chosen on the pick-up point screen (RESULT_OK) becomes the checkout's delivery point.
     */
    val pickUpPointLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SlotSelectionResultCallback(this, 1))

    /**
     * The address chosen on the address screen (RESULT_OK) becomes the checkout's delivery address.
     */
    val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SlotSelectionResultCallback(this, 2))

    override fun onProductSkuChanged(displayRank: Int, productSKU: ProductSKU) {
        // No-op
    }

    override fun onProductClicked(plpProductResp: PLPProductResp, isAddToCartClicked: Boolean) {
        // No-op
    }

    /**
     * Stops and hides the side-bar shimmer first, so a failed call never leaves the loading
     * placeholder running.
     */
    override fun onError(errorBody: ErrorBody?, apiKey: Int) {
        (binding?.sideBar as ShimmerFrameLayout?)?.stopShimmer()
        binding?.sideBar?.hide()

        // A failed slot-selection widget call (key 14) only shows a toast. Every other key goes to
        // the shared error handler.
        if (apiKey == 14) {
            val validations = DmUiHelper.getCommonErrorsValidations()
            var errorMsg = validations?.somethingWentWrong
            // A configured message that is null or blank falls back to the string resource, and to
            // an empty string when no application instance is available.
            if (errorMsg == null || errorMsg.trim().isEmpty()) {
                errorMsg = SharedAppState.application?.getString(R.string.somethingWentWrong) ?: ""
            }
            showToast(errorMsg, Toast.LENGTH_SHORT)
        } else {
            AppUtils.handleApiError(this, errorBody, apiKey, false, 16)
        }
    }

    /**
     * Resolves the pincode in three steps: the saved preference, then the configured default
     * pincode, then the string resource. It then sends the pincode with both order ids to the
     * profile update call.
     */
    fun fetchDeliveryLocation() {
        var pincode = SharedPrefs.getString("pincode", "pincode", null)
        // The fallback runs only when the preference is missing; a saved value is used as it is,
        // even if empty.
        if (pincode == null) {
            val validations = DmUiHelper.getCommonMsg()
            val defaultPincode = validations?.defaultPincode
            pincode = if (defaultPincode == null || defaultPincode.trim().isEmpty()) {
                SharedAppState.application?.getString(R.string.defaultPincode) ?: ""
            } else {
                defaultPincode
            }
        }
        pinCode = pincode

        // Missing or unparseable coordinates both become 0.0.
        val lat = SharedHelpers.toDoubleOrDefault(SharedPrefs.getString("DMART_PREF", "keyPinCodeLatitude", null), 0.0)
        val lng = SharedHelpers.toDoubleOrDefault(SharedPrefs.getString("DMART_PREF", "keyPinCodeLongitude", null), 0.0)

        // A zero in either coordinate drops both. For example, latitude 19.1 with no saved
        // longitude sends null and null rather than a half-filled location.
        if (lat == 0.0 || lng == 0.0) {
            ApiManager.updateUserProfile(this, orderId, parentOrderId, pinCode, null, null)
        } else {
            ApiManager.updateUserProfile(this, orderId, parentOrderId, pinCode, lat.toString(), lng.toString())
        }
    }

    /**
     * Builds the display text for a chosen home-delivery address and hands it to the ship-mode
     * widget. A null address, or a shipMode other than "HD", changes nothing.
     */
    fun sendHomeDeliveryAddress(address: AddressList.Address?) {
        if (address != null) {
            val apartmentDetails = address.apartmentDetails ?: ""
            var addressLine = address.addressDetails ?: ""
            // Apartment details go on their own line above the address, and only when they are not
            // blank.
            if (apartmentDetails.isNotBlank()) {
                addressLine = apartmentDetails + "\n" + addressLine
            }
            // Example: apartment "A-1", details "Main Rd", area "North", city "Town" and pincode
            // "100001" give three lines: A-1, Main Rd, and North, Town - 100001.
            var fullAddress = "$addressLine\n${address.area}, ${address.city} - ${address.pincode}"
            // The landmark line is appended only for a non-empty landmark.
            if (address.landmark != null && address.landmark!!.isNotEmpty()) {
                fullAddress = "$fullAddress\nLandmark: ${address.landmark}"
            }
            // The phone line is added last. handoverMsg is therefore the full multi-line block,
            // while addressLine keeps only the apartment and street part.
            val handoverMsg = "$fullAddress\nMob No: ${address.phone}"

            if ("HD" == shipMode) {
                // Both cached ship-mode objects are cleared before the widget is updated, so
                // neither key still holds data from an earlier choice.
                SharedPrefs.putObject(null, "pupShipModeData")
                SharedPrefs.putObject(null, "hdShipModeData")
                checkoutPresenter?.updateDeliveryAddress(address.addressId, address.name,
                    addressLine, handoverMsg, "HD")

                val addressid = address.addressId
                // Both calls receive the same id and text. refreshAddressView takes the full block
                // first and the recipient name last.
                checkoutPresenter?.refreshAddressView(handoverMsg, addressid, addressLine, address.name)
            }
        }
    }

    /**
     * Pick-up point counterpart of sendHomeDeliveryAddress. The text is the point's address, then
     * city and postal code, then an optional landmark, and it is applied only when shipMode is
     * "PUP".
     */
    fun sendPickUpPoint(pup: PickUpPoint) {
        var addressLine1 = "${pup.address}\n${pup.city} - ${pup.postalCode}"
        if (pup.landmark != null && pup.landmark!!.isNotEmpty()) {
            addressLine1 = "$addressLine1\nLandmark: ${pup.landmark}"
        }
        if ("PUP" == shipMode) {
            SharedPrefs.putObject(null, "pupShipModeData")
            SharedPrefs.putObject(null, "hdShipModeData")
            // The store name is passed both as the name and as the address-line argument. The full
            // text takes the slot that the home-delivery path uses for the handover message.
            checkoutPresenter?.updateDeliveryAddress(
                pup.addressId,
                pup.storeName,
                pup.storeName,
                addressLine1,
                "PUP"
            )

            val addressId = pup.addressId
            // The last argument is null here, where the home-delivery path passes the recipient
            // name.
            checkoutPresenter?.refreshAddressView(
                addressLine1,
                addressId,
                pup.storeName,
                null
            )
        }
    }

    /**
     * Opens the address list for the ship-mode widget. deliveryType and shipMode are saved first
     * because sendHomeDeliveryAddress checks shipMode before applying an address.
     */
    override fun onPaymentSelected(
        shipmodeId: String?,
        orderId: String?,
        addressId: String?,
        deliveryType: String?,
        shipMode: String?,
        isAlternateDeliveryMode: Boolean
    ) {
        try {
            this.deliveryType = deliveryType
            this.shipMode = shipMode
            val it = AddressListingIntents.createAddressListingIntent(this, false, true)
            // Null ids go out as empty strings, so the address screen always receives these
            // extras. COMING_FROM is fixed at 1 on this path.
            it.putExtra("shipmodeId", shipmodeId ?: "")
            it.putExtra("addressId", addressId ?: "")
            it.putExtra("order_id", orderId ?: "")
            it.putExtra("COMING_FROM", 1)
            it.putExtra("ALTERNATE_DELIVERY_MODE", isAlternateDeliveryMode)
            addressLauncher.launch(it)
        } catch (e: Exception) {

        }
    }

    /**
     * Opens the same address list as onPaymentSelected, but always for home delivery ("HD"), never
     * in alternate mode, and with the address-correction nudge extra switched on.
     */
    override fun onWalletLinked(
        orderId: String?,
        addressId: String?,
        deliveryType: String?,
        shipMode: String?
    ) {
        try {
            this.deliveryType = deliveryType
            this.shipMode = shipMode
            val it = AddressListingIntents.createAddressListingIntent(this, false, true)
            it.putExtra("shipmodeId", "HD")
            it.putExtra("addressId", addressId ?: "")
            it.putExtra("order_id", orderId ?: "")
            it.putExtra("COMING_FROM", 1)
            it.putExtra("ALTERNATE_DELIVERY_MODE", false)
            it.putExtra("INTENT_KEY_ADDRESS_CORRECTION_NUDGE", true)
            addressLauncher.launch(it)
        } catch (e: Exception) {

        }
    }

    /**
     * Opens the pick-up point screen. Unlike the address paths, it forwards the caller's
     * comingFrom value and the pick-up identifier, with nulls sent as empty strings.
     */
    override fun onAddressConfirmed(
        shipmodeId: String?,
        orderId: String?,
        pupIdentifier: String?,
        comingFrom: Int,
        deliveryType: String?,
        shipMode: String?,
        isAlternateDeliveryMode: Boolean
    ) {
        try {
            this.deliveryType = deliveryType
            this.shipMode = shipMode
            val it = Intent(this, PickUpPointActivity::class.java)
            it.putExtra("shipmodeId", shipmodeId ?: "")
            it.putExtra("order_id", orderId ?: "")
            it.putExtra("INTENT_KEY_PUP_IDENTIFIER", pupIdentifier ?: "")
            it.putExtra("COMING_FROM", comingFrom)
            it.putExtra("ALTERNATE_DELIVERY_MODE", isAlternateDeliveryMode)
            pickUpPointLauncher.launch(it)
        } catch (e: Exception) {

        }
    }

    /**
     * Sets up the footer from the widget's validity and shipment list. Valid with shipments gives
     * an enabled proceed button; valid with no shipments gives a grey disabled one; invalid hides
     * the footer, the button and the price row.
     */
    override fun onOffersLoaded(
        shipmentList: MutableList<*>,
        isValid: Boolean
    ) {
        try {
            if (isValid) {
                binding?.footerLayout?.visibility = View.VISIBLE
                binding?.discountText?.visibility = View.VISIBLE

                if (shipmentList.isNotEmpty()) {
                    // The add-on banner needs both intent flags to be true; a null flag counts as
                    // false.
                    if (isAddOnEligible == true && isOfferApplicable == true) {
                        showAddOnBanner()
                    }
                    binding?.discountText?.let { discountText ->
                        discountText.isEnabled = true
                        discountText.setBackgroundResource(R.drawable.dmart_button)
                        discountText.setTextColor(ColorCompat.getColor(this, R.color.white))
                    }
                } else {
                    binding?.discountText?.let { discountText ->
                        discountText.isEnabled = false
                        discountText.setBackgroundResource(R.drawable.border_disabled_gray_btn)
                        discountText.setTextColor(ColorCompat.getColor(this, R.color.color_style_gray))
                    }
                }
            } else {
                binding?.footerLayout?.visibility = View.GONE
                binding?.discountText?.visibility = View.GONE
                binding?.priceRow?.hide()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Refreshes the pricing summary in two stages. The first try block updates the totals and
     * parses the discount; if anything there throws, the method returns before the savings rows
     * are touched.
     */
    override fun onOrderPlaced(
        deliveryCharges: String?,
        totalPrice: String?,
        cartValue: String?,
        savingMessage: String?,
        oldDeliveryCharges: String?,
        discountAmount: String?,
        dcWaiverEligible: String?,
        savingAmount: String?
    ) {
        pricingSummaryPresenter?.let { presenter ->
            val summaryBinding: PricingSummaryBinding
            val discountValue: Double
            try {
                // With no bound widget view there is nothing to update. Because let is inline,
                // this return leaves onOrderPlaced itself.
                val widgetBinding = presenter.binding ?: return
                summaryBinding = widgetBinding.imageHolder as PricingSummaryBinding
                val priceText = widgetBinding.priceText
                presenter.widgetData?.isDCWaiverEligible = dcWaiverEligible

                // With delivery charges, the shown total is the current price summary plus the
                // charges. A summary of "500" with charges "49" shows 549.0 as rupees, and a
                // missing summary counts as 0.0.
                if (deliveryCharges != null) {
                    val priceSummary = presenter.widgetData?.priceSummary?.toDouble() ?: 0.0
                    priceText.text =
                        AppUtils.formatRupeePrice((priceSummary + deliveryCharges.toDouble()).toString())
                    presenter.widgetData?.deliveryCharges = deliveryCharges
                    presenter.widgetData?.oldDeliveryCharges = oldDeliveryCharges
                    presenter.bindDeliveryCharges(presenter.widgetData)
                }
                // When both totalPrice and cartValue arrive, totalPrice replaces the total written
                // above, and cartValue becomes both the price summary and the cart value.
                if (totalPrice != null && cartValue != null) {
                    presenter.widgetData?.priceSummary = cartValue
                    presenter.widgetData?.cartValue = cartValue
                    summaryBinding.cartValueText.text = AppUtils.formatRupeePrice(cartValue)
                    priceText.text = AppUtils.formatRupeePrice(totalPrice)
                }
                // A missing or unparseable discount becomes 0.0, which hides the discount rows
                // below.
                discountValue = SharedHelpers.toDoubleOrDefault(discountAmount, 0.0)
            } catch (e: Exception) {
                return
            }

            val savingsIcon = summaryBinding.savingsIcon
            val savingsLayout = summaryBinding.savingsLayout
            val discountLayout = summaryBinding.discountLayout
            val offerDiscountText = summaryBinding.offerDiscountText
            try {
                // Only a positive discount shows the discount, savings and offer text rows. Zero
                // or a negative value hides all four savings views.
                if (discountValue > 0.0) {
                    presenter.widgetData?.discountAmountWithoutDC = SharedHelpers.toDoubleOrDefault(discountAmount, 0.0)
                    val discountWithoutDc = presenter.widgetData?.discountAmountWithoutDC ?: 0.0
                    summaryBinding.discountAmountText.text =
                        AppUtils.formatRupeePrice(discountWithoutDc.toString())
                    discountLayout.show()
                    savingsLayout.show()
                    offerDiscountText.show()
                    offerDiscountText.text = presenter.widgetData?.inclOfOfferDiscountText
                    val discountTextColor = presenter.widgetData?.inclOfOfferDiscountTextColor
                    // A non-empty color string from the widget data is used when it parses. A null
                    // or empty one uses the app's offer color, and one that fails to parse leaves
                    // the current text color.
                    if (discountTextColor != null && discountTextColor.length > 0) {
                        try {
                            offerDiscountText.setTextColor(Color.parseColor(discountTextColor))
                        } catch (e: Exception) {

                        }
                    } else {
                        offerDiscountText.setTextColor(
                            ColorCompat.getColor(offerDiscountText.context, R.color.color_offer_discount)
                        )
                    }
                    savingsIcon.show()
                } else {
                    discountLayout.hide()
                    savingsLayout.hide()
                    offerDiscountText.hide()
                    savingsIcon.hide()
                }
                // Savings text is bound on both branches, after the rows have been shown or
                // hidden.
                presenter.bindSavings(savingMessage, savingAmount)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Resets the pricing summary for an EMI choice. Loading is turned off, the total becomes cart
     * value plus delivery charges, and the discount and savings views are always hidden, whatever
     * discount was shown before.
     */
    override fun onEmiSelected(
        deliveryCharges: String?,
        cartValue: String?,
        oldDeliveryCharges: String?,
        savingMessage: String?,
        dcWaiverEligible: String?,
        savingAmount: String?
    ) {
        pricingSummaryPresenter?.let { presenter ->
            try {
                presenter.setLoading(false)

                presenter.widgetData?.isDCWaiverEligible = dcWaiverEligible

                // Each part falls back to 0.0 when null or unparseable. For example, cart "1200"
                // with null charges gives 1200.0.
                val priceVal = (if (cartValue != null) SharedHelpers.toDoubleOrDefault(cartValue, 0.0) else 0.0) +
                        (if (deliveryCharges != null) SharedHelpers.toDoubleOrDefault(deliveryCharges, 0.0) else 0.0)
                val formattedPrice = AppUtils.formatRupeePrice(priceVal.toString())

                presenter.binding?.priceText?.text = formattedPrice

                (presenter.binding?.imageHolder as PricingSummaryBinding?)?.cartValueText?.text =
                    AppUtils.formatRupeePrice(cartValue)

                // Update delivery charge values
                presenter.widgetData?.deliveryCharges = deliveryCharges
                presenter.widgetData?.oldDeliveryCharges = oldDeliveryCharges
                // bindDeliveryCharges runs before priceSummary and cartValue are replaced, so it
                // sees the earlier values of those two fields.
                presenter.bindDeliveryCharges(presenter.widgetData)
                presenter.widgetData?.priceSummary = cartValue
                presenter.widgetData?.cartValue = cartValue
                (presenter.binding?.imageHolder as PricingSummaryBinding?)?.savingsLayout?.hide()
                (presenter.binding?.imageHolder as PricingSummaryBinding?)?.offerDiscountText?.hide()
                (presenter.binding?.imageHolder as PricingSummaryBinding?)?.discountLayout?.hide()
                (presenter.binding?.imageHolder as PricingSummaryBinding?)?.savingsIcon?.hide()
                presenter.bindSavings(savingMessage, savingAmount)

            } catch (e: Exception) {

            }
        }
    }

    override fun onCouponApplied(couponCode: String?) {
        // No-op
    }

    /**
     * Closes the progress dialog and opens the payment page. It passes the order, the selected
     * ship mode, the shipment count as a string and the add-on flag, and the result comes back
     * through paymentPageLauncher.
     */
    override fun onUpiVerified(orderId: String?, shipModeSelected: String?, shipmentsListSize: String) {
        hideProgressDialog()
        val intent = Intent(this, DynamicPaymentPageActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("shipModeSelected", shipModeSelected)
        intent.putExtra("noOfShipments", shipmentsListSize)
        intent.putExtra("isAddOnEligible", isAddOnEligible)
        paymentPageLauncher.launch(intent)
    }

    override fun onBankSelected(bankId: String?) {
        // No-op
    }

    override fun onSubOptionSelected(popularMethodObj: PaymentOptionsItem?, options: PaymentSubOptionsItem?) {
        // No-op
    }

    /**
     * A false state hides the footer, the no-slots text and the price row. A true state shows only
     * the footer and leaves the other two as they were.
     */
    override fun onLoadingStateChanged(isValid: Boolean) {
        try {
            if (isValid) {
                binding?.footerLayout?.visibility = View.VISIBLE
            } else {
                binding?.footerLayout?.visibility = View.GONE
                binding?.titleText?.visibility = View.GONE
                binding?.priceRow?.hide()
            }
        } catch (e: Exception) {

        }
    }

    override fun onCheckoutClicked() {
        // No-op
    }

    override fun onPaymentModeSelected(promotionsTypeObj: PaymentMethodWidgetData?) {
        // No-op
    }

    override fun onRetry() {
        // No-op
    }

    override fun onLoginRequired() {
        // No-op
    }

    override fun onDataReceived(quaretiaModel: DataModel?) {
        // No-op
    }

    /**
     * Handles a checkout migration result. A null response does nothing; otherwise the pincode,
     * the migration data and the new order id are saved before the cart-update popup is offered.
     */
    fun onCheckoutMigrated(
        migrateResponse: CheckoutMigrateResponse?,
        pincode: String?,
        migrateData: Any?
    ) {
        if (migrateResponse != null) {
            this@DynamicSlotSelectionActivity.pinCode = pincode ?: ""
            this@DynamicSlotSelectionActivity.migrateData = migrateData

            orderId = migrateResponse.orderId

            // The popup gets its own SlotSelectionStateCallback, and the returned flag tells
            // whether a popup is now on screen.
            val popupShown = showCartUpdatePopup(
                this@DynamicSlotSelectionActivity,
                migrateResponse.preferredStore,
                migrateResponse.preferredPIN,
                migrateResponse.hasCartDelta,
                migrateResponse.orderId,
                migrateResponse.cartTotalAmount,
                migrateResponse.deltaProducts,
                SlotSelectionStateCallback(this),
                migrateResponse.formattedAddress,
                migrateResponse.areaLocationId,
                migrateResponse.lat,
                migrateResponse.`long`,
                migrateResponse.preferredArea
            )
            // Without a cart change no popup asks; the new address or point is taken at once.
            if (!popupShown) SlotSelectionStateCallback(this).onReady()
        }
    }


    override fun onResponse(body: ApiResponse?, apiKey: Int) {
        // A response with an unsuccessful HTTP status is dropped. A null response passes this
        // check and is stopped by the body check below.
        if (body?.let { !it.rawResponse.isSuccessful } == true) {
            return
        }

        // Only the slot-selection widget call (key 14) is handled; responses for every other key
        // are ignored.
        if (apiKey == 14) {
            if (body?.body == null) return
            val response = body?.body as SlotSelectionWidgetResponse?
            if (response == null) return

            (binding?.sideBar as ShimmerFrameLayout?)?.stopShimmer()
            // The shimmer is stopped and hidden before parsing, so it ends even when no widgets
            // come back.
            binding?.sideBar?.hide()

            (binding?.ratingView as View?)?.visibility = View.VISIBLE
            try {
                // widgetList drives the screen. bffResponse is the raw page data handed to widgets
                // that fill their slot data from it.
                val widgetList = response.shippingAddressPage?.widgetData?.widgets
                val bffResponse = response.shippingAddressPage?.widgetData?.apiResponse
                if (!widgetList.isNullOrEmpty()) {
                    // If filtering throws, the unfiltered list is shown instead of nothing.
                    val filteredList = try {
                        AppHelpers.filterHomePageWidgets(widgetList)
                    } catch (e: Exception) {
                        widgetList
                    }
                    val displayWidgets = ArrayList(filteredList)
                    loadDynamicWidgets(displayWidgets)
                    // innerWidgetList, not displayWidgets, is what the loop below turns into
                    // views.
                    val innerWidgetList = SharedHelpers.widgetsWithoutPosition(displayWidgets)
                    (binding?.shimmerView as LinearLayout?)?.removeAllViews()
                    // All three sticky containers are emptied and state is reset before building,
                    // so a repeated response replaces the widgets instead of adding a second copy.
                    binding?.actionsLayout?.removeAllViews()
                    (binding?.infoRow as LinearLayout?)?.removeAllViews()

                    resetState()
                    val managers = ArrayList<Unit>(innerWidgetList.size)
                    // Stays true unless a top-sticky PricingSummaryWidget2 says it should be
                    // shown. It picks the bottom constraint of the scroll area below.
                    var pricingSummaryHidden = true
                    for (item in innerWidgetList) {
                        val widgetItem = item as HomePageDataWidgets?
                        val presenter = createWidgetForTemplate(this, widgetItem, this, null)
                        // rawData may be replaced further down by data the widget fills in itself.
                        var rawData = widgetItem?.widgetData
                        val widgetContext = widgetItem?.context

                        // When no widget is created for the template, nothing is added for this
                        // item.
                        if (presenter != null) {
                            // Initialization, binding and the context all come before getView, so
                            // the view is taken only after the widget has its context.
                            presenter.initialize(this)
                            presenter.bindData(this)
                            presenter.setWidgetContext(widgetContext)
                            val rootView = presenter.getView()

                            // Tagging the root view with its widget lets code that holds only the
                            // view find the widget again.
                            rootView?.tag = presenter

                            val sticky = widgetContext?.stickyPosition

                            // stickyPosition picks one of the three containers. getLastChildIndex
                            // then gives this widget's position in that container, which is used
                            // to find its container and for tracking.
                            StickyViewHelper.addViewToPosition(
                                sticky, binding?.shimmerView as LinearLayout?, null, binding?.actionsLayout, binding?.infoRow as LinearLayout?,
                                rootView
                            )

                            val currentIndex = StickyViewHelper.getLastChildIndex(
                                widgetContext?.stickyPosition ?: "", binding?.shimmerView as LinearLayout?, null,
                                binding?.actionsLayout, binding?.infoRow as LinearLayout?
                            )

                            // Data that prints as an empty object {} means no content. The
                            // widget's view is hidden, and the widget gets no data, no tracking
                            // entry and no field assignment.
                            if (rawData?.toString() == "{}") {
                                val stickyContainer = getStickyContainer(widgetContext, currentIndex)
                                stickyContainer?.visibility = View.GONE
                            } else {
                                if (presenter is WidgetDataMapper) {
                                    presenter.dataSource = this
                                    // Only widgets whose context asks for internal data fill it,
                                    // from the page response, the widget list, the parent order id
                                    // and the add-on flag.
                                    if (widgetContext?.isReadFromInternal == true) {
                                        rawData = presenter
                                            .populateSlotData(rawData, bffResponse, displayWidgets, parentOrderId, isAddOnEligible)
                                    }
                                }

                                // The pricing summary and ship-mode widgets are kept as fields so
                                // later callbacks can update them. A widget with empty data is
                                // never stored here.
                                if (presenter is PricingSummaryWidget2) {
                                    pricingSummaryPresenter = presenter
                                } else if (presenter is PricingSummaryWidget) {
                                    @Suppress("UNUSED_VARIABLE")
                                    val oldWidget = presenter
                                } else if (presenter is ShipModeWidget) {
                                    checkoutPresenter = presenter
                                }
                                // Tracked widgets are registered with their container index before
                                // loadData runs.
                                if (isTrackable(widgetContext)) {
                                    addWidgetEntry(widgetItem!!, currentIndex, presenter)
                                }
                                // loadData receives the final data together with an action object
                                // built from the context and the index.
                                presenter.loadData(rawData, WidgetViewAction(this, widgetContext, currentIndex, 4))
                            }

                            // Every created widget is registered for lifecycle events, including
                            // widgets hidden for empty data.
                            registerLifecycleItem(presenter)

                            if (presenter is PricingSummaryWidget2) {
                                if (presenter.widgetContext?.stickyPosition == "top") {
                                    // Only the exact string "true" keeps the summary hidden; any
                                    // other value, or null, marks it as shown.
                                    pricingSummaryHidden = presenter.widgetData?.hideWidgetForAndroid == "true"
                                }
                            }
                        }

                        managers.add(Unit)
                    }
                    // After all widgets exist, a runner is invoked on the ship-mode widget with
                    // its delivery type. Nothing runs when the page has no ship-mode widget.
                    checkoutPresenter?.let { app.orders.ui.ActionRunner(2, it, it.deliveryType).invoke() }
                    scheduleLayoutRefresh()

                    // The constraint set is cloned from the current layout, so only the bottom
                    // edge of the scroll area changes.
                    val set = LayoutConstraints()
                    set.clone(binding?.ratingView as ConstraintLayout?)

                    // A hidden summary sets the binding root to gone and ties the scroll area's
                    // bottom to the price row. A shown summary makes the root invisible and ties
                    // it to the divider instead.
                    if (pricingSummaryHidden) {
                        binding?.let { AppViewHelpers.setGone(it.root) }
                        set.connect(R.id.scrollContent, LayoutConstraints.BOTTOM, R.id.priceRow, LayoutConstraints.TOP)
                    } else {
                        binding?.let { AppViewHelpers.setInvisible(it.root) }
                        set.connect(R.id.scrollContent, LayoutConstraints.BOTTOM, R.id.divider, LayoutConstraints.TOP)
                    }

                    set.applyTo(binding?.ratingView as ConstraintLayout?)

                    DynamicWidgetActivity.attachLayout(binding?.infoRow as LinearLayout?, null)
                }
            } catch (e: Exception) {

            }
        }
    }


    /**
     * Gives the base class this layout's scroll view, or null before the views are bound.
     */
    override fun getScrollContainer(): NestedScrollView? = binding?.scrollContent as NestedScrollView?

    fun getStickyContainer(
        widgetContext: WidgetContext?,
        containerIndex: Int
    ): View? {
        // Returns the child at containerIndex in the container chosen by stickyPosition.
        // onResponse uses it to hide the view of a widget with empty data.
        return StickyViewHelper.getChildAtPosition(
            widgetContext?.stickyPosition,
            binding?.shimmerView as LinearLayout?,
            null,
            binding?.actionsLayout,
            binding?.infoRow as LinearLayout?,
            containerIndex
        )
    }

    override fun getScreenName(): String {
        return "slotSelection"
    }

    // Binds the inflated layout; throws if a required view is missing
    fun bindViews(view: View) {
        // The run block returns the id of the first view it cannot find. When every view is
        // present, the block binds and initializes the screen and then leaves the method through
        // the return below, so the throw at the end runs only for a missing view.
        val missingId: Int = run {
            val divider = UiHelpers.findChildViewById(view, R.id.divider) as LinearLayout?
                ?: return@run R.id.divider
            val ivBandBg = UiHelpers.findChildViewById(view, R.id.ivBandBg) as ImageView?
                ?: return@run R.id.ivBandBg
            val ivBandIcon = UiHelpers.findChildViewById(view, R.id.ivBandIcon) as ImageView?
                ?: return@run R.id.ivBandIcon
            val ivAddOnIcon = UiHelpers.findChildViewById(view, R.id.ivAddOnIcon) as ImageView?
                ?: return@run R.id.ivAddOnIcon
            val llAddOnStrip = UiHelpers.findChildViewById(view, R.id.llAddOnStrip) as LinearLayout?
                ?: return@run R.id.llAddOnStrip
            val llBand = UiHelpers.findChildViewById(view, R.id.llBand) as LinearLayout?
                ?: return@run R.id.llBand
            // llBandText and llProceed are checked for presence but are not passed to the binding.
            UiHelpers.findChildViewById(view, R.id.llBandText) as LinearLayout?
                ?: return@run R.id.llBandText
            val llFooter = UiHelpers.findChildViewById(view, R.id.llFooter) as LinearLayout?
                ?: return@run R.id.llFooter
            UiHelpers.findChildViewById(view, R.id.llProceed) as LinearLayout?
                ?: return@run R.id.llProceed
            val rlBand = UiHelpers.findChildViewById(view, R.id.rlBand) as RelativeLayout?
                ?: return@run R.id.rlBand
            val shimmerLayout = UiHelpers.findChildViewById(view, R.id.shimmerLayout) as ShimmerFrameLayout?
                ?: return@run R.id.shimmerLayout
            val clContent = UiHelpers.findChildViewById(view, R.id.clContent) as ConstraintLayout?
                ?: return@run R.id.clContent
            val llStickyBottom = UiHelpers.findChildViewById(view, R.id.llStickyBottom) as LinearLayout?
                ?: return@run R.id.llStickyBottom
            val llStickyMiddle = UiHelpers.findChildViewById(view, R.id.llStickyMiddle) as LinearLayout?
                ?: return@run R.id.llStickyMiddle
            val llStickyTop = UiHelpers.findChildViewById(view, R.id.llStickyTop) as LinearLayout?
                ?: return@run R.id.llStickyTop
            val scrollContent = UiHelpers.findChildViewById(view, R.id.scrollContent) as NestedScrollView?
                ?: return@run R.id.scrollContent
            val priceRow = UiHelpers.findChildViewById(view, R.id.priceRow) as LinearLayout?
                ?: return@run R.id.priceRow
            val titleText = UiHelpers.findChildViewById(view, R.id.titleText) as TextView?
                ?: return@run R.id.titleText
            val tvBandSubText = UiHelpers.findChildViewById(view, R.id.tvBandSubText) as TextView?
                ?: return@run R.id.tvBandSubText
            val tvBandText = UiHelpers.findChildViewById(view, R.id.tvBandText) as TextView?
                ?: return@run R.id.tvBandText
            val discountText = UiHelpers.findChildViewById(view, R.id.discountText) as TextView?
                ?: return@run R.id.discountText
            val tvAddOnText = UiHelpers.findChildViewById(view, R.id.tvAddOnText) as TextView?
                ?: return@run R.id.tvAddOnText
            val viewDivider = UiHelpers.findChildViewById<View>(view, R.id.viewDivider)
                ?: return@run R.id.viewDivider

            // Views are passed in the order the ProductCardBinding constructor expects, so their
            // positions matter rather than the variable names.
            binding = ProductCardBinding(
                view as ConstraintLayout, divider, ivAddOnIcon, ivBandBg, ivBandIcon, llStickyBottom,
                llAddOnStrip, llFooter, rlBand, llStickyTop, clContent, priceRow, llStickyMiddle,
                llBand, scrollContent, shimmerLayout, tvBandText, discountText, tvAddOnText,
                tvBandSubText, titleText, viewDivider
            )

            // Initialize lists
            super.initLists()
            // Everything after binding runs inside one try block, so a failure during setup leaves
            // the bound screen in place.
            try {
                // Set up toolbar
                setupToolbar()

                setTitleTextSelected("Checkout")
                // Start shimmer loading for side bar
                binding?.sideBar?.show()
                (binding?.sideBar as ShimmerFrameLayout?)?.startShimmer()

                // Get order ID from intent if available
                val extras = intent?.extras
                // Without extras, orderId and parentOrderId stay null and both flags stay null.
                // When the bundle exists but lacks a key, empty strings and false are used
                // instead.
                if (extras != null) {
                    orderId = extras.getString("order_id") ?: ""
                    parentOrderId = extras.getString("parentOrderId") ?: ""
                    isAddOnEligible = extras.getBoolean("isAddOnEligible", false)
                    isOfferApplicable = extras.getBoolean("isOfferApplicable", false)
                }

                // This is null when nothing is stored under the key; the banner methods then use
                // their built-in defaults.
                offersItem =
                    SharedPrefs.getObject(
                        "DMART_PREF",
                        "keyOfferResponse",
                        OffersItem::class.java
                    ) as OffersItem?

                // Fetch delivery location
                fetchDeliveryLocation()

                binding?.discountText?.let { discountTxt ->
                    discountTxt.text = DmUiHelper.getSlotSelectionPage()?.proceedToPayBtnTxt.let {
                        if (it.isNullOrEmpty() || it.trim().isEmpty()) SharedAppState.application?.getString(
                            R.string.proceedToPay
                        ) ?: "" else it
                    }
                }
                binding?.titleText?.let { noSlotsTxt ->
                    noSlotsTxt.text = DmUiHelper.getSlotSelectionPage()?.noSlotsCTABtnText.let {
                        if (it.isNullOrEmpty() || it.trim().isEmpty()) SharedAppState.application?.getString(
                            R.string.noSlots
                        ) ?: "" else it
                    }
                }


                // Both footer views go to onClick, which tells them apart by view id.
                binding?.discountText?.setOnClickListener(this)
                binding?.titleText?.setOnClickListener(this)

                initTracking()
            } catch (e: Exception) {

            }
            return
        }
        // Turns the missing id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.discountText -> {
                // A stored inventory validity time earlier than now means the reserved slot has
                // expired. The expired-slot dialog shows and nothing else happens.
                if (SharedPrefs.getLong(
                        "InventoryValidTime", "InventoryValidTime"
                    ) < System.currentTimeMillis()
                ) {
                    AppUtils.showSlotExpiredDialog(
                        this,
                        MultiTypeWrapper(this, 0)
                    )
                    return
                }
                checkoutPresenter?.let { presenter ->
                    try {
                        // The shipment count goes to the analytics event as a string, along with
                        // deliveryType and whether the order is an add-on or a primary one.
                        val noOfShipments = (presenter.shipments as List<*>).size.toString()
                        val bundle = Bundle()
                        bundle.putString("deliveryType", presenter.deliveryType)
                        bundle.putString(
                            "orderType",
                            if (presenter.widgetData?.isAddOnEligible == true) "Add-on"
                            else "Primary"
                        )

                        SharedHelpers.logEventWithMask(
                            this,
                            null,
                            noOfShipments,
                            "Proceed_To_Pay",
                            bundle,
                            98
                        )
                        // Add-on orders skip the checkout migration call
                        if (presenter.widgetData?.isAddOnEligible == true) {
                            // An add-on order already marked eligible goes straight to payment.
                            // Otherwise eligibility is checked first for the widget's order id.
                            if(presenter.addOnEligible){
                                presenter.openPaymentPage(this)
                            }else {
                                presenter.checkAddOnEligibility(this, presenter.widgetData?.orderId )
                            }
                        } else {

                            // The migration response goes to the ship-mode widget as its callback
                            // with key 15, not to this activity's onResponse.
                            showProgressDialog()
                            val requestBody = CheckoutMigrateBody(
                                presenter.widgetData?.orderId,
                                null,
                                presenter.addressId,
                                presenter.checkoutMode
                            )
                            ApiManager.enqueueCall(
                                ApiManager.getApi(true).migrateCheckout(requestBody),
                                presenter,
                                15
                            )
                        }
                    } catch (e: Exception) {

                    }
                }
            }
            R.id.titleText -> onNoSlotsCtaClicked()
        }
    }

    /**
     * No slot is left for the cart's shipments: its lines move to save for later and, when the
     * server says so, the cart opens again.
     */
    fun onNoSlotsCtaClicked() {
        // Nothing happens until a ship-mode widget exists.
        val presenter = checkoutPresenter ?: return
        showProgressDialog()
        // The request carries the order id, the selected address, the checkout mode and the parent
        // order id.
        val body = SlotSelectionSaveForLaterBody(presenter.widgetData?.orderId, presenter.addressId, presenter.checkoutMode, parentOrderId)
        ApiManager.enqueueCall(ApiManager.getApi(true).validateSlot(body), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                hideProgressDialog()
                val result = response?.body as SlotSelectionSaveForLaterResponse?
                if (result?.redirectToCart == "true") {
                    startActivity(Intent(this@DynamicSlotSelectionActivity, DynamicViewCartActivityKT::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                    finish()
                }
            }

            // Errors close the dialog and go to the default error handler with the request code.
            override fun onError(body: ErrorBody?, requestCode: Int) {
                hideProgressDialog()
                AppUtils.handleApiErrorDefault(this@DynamicSlotSelectionActivity, body, requestCode)
            }
        }, 13)
    }

    /**
     * Shows the add-on notice strip: the price row and details layout appear and the bottom bar
     * hides. Icon, text, text color, background and stroke come from the add-on stripe of
     * offersItem, with a built-in default for each missing value.
     */
    fun showAddOnBanner() {
        binding?.apply {
            priceRow.show()
            detailsLayout.show()
            bottomBar.hide()

            val stripe = offersItem
                ?.checkoutPage?.stripe

            // 1) icon
            val iconPath = stripe
                ?.addOn
                ?.iconPath
                ?: "/ic_no_dc.png"
            // Image paths are relative, so the image base URL is prefixed to the configured or
            // default path.
            val fullIconUrl = UiHelpers.getImageBaseUrl() + iconPath
            ImageLoader.loadImageWithListeners(
                { },
                { },
                this@DynamicSlotSelectionActivity,
                thumbnail,
                fullIconUrl
            )

            // 2) text
            val addOnText = stripe
                ?.addOn
                ?.text
                ?: "Offers will not be applicable to the add-on order."
            ratingText.text = addOnText

            // 3) text color
            val textColor = stripe
                ?.addOn
                ?.textColor
                ?: "#373737"

            // A color string that fails to parse leaves the text color unchanged.
            try {
                ratingText.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
                // ignore
            }

            // 4) background + stroke
            val bgColor   = stripe?.addOn?.bgColor ?: "#f9e1e1"
            val strokeHex = stripe?.addOn?.strokeColor ?: "#f9e1e1"

            // The background is a top-rounded drawable built from the background and stroke color
            // strings.
            detailsLayout.background = createTopRoundedDrawable(
                1,
                14,
                this@DynamicSlotSelectionActivity,
                bgColor,
                strokeHex
            )
        }
    }

    /**
     * Fills the offer band. With hasMultipleSKUOffer true it reads band.singleOffer and inserts
     * discount into the offer text; otherwise it reads band.multipleOffer and uses its text
     * unchanged. Both branches then set the subtext, both text colors, the icon and the background
     * image, each with a built-in default.
     */
    fun showRenviNor(discount: String, hasMultipleSKUOffer : Boolean) {

        binding?.apply {
            val bandOffer: Offer?
            val priceVal = discount
            val priceColor = "#878787"
            val textColor = "#373737"
            val offerText: String
            val descriptionText = priceText
            val btnText = subtitleText
            val offerPrice = priceVal
            val bgImg = "/temp/promo_banner.png"
            val iconImg = "/ic_offer_view.png"
            val bandImg = badgeImage
            val infoImg = ratingIcon as ImageView
            if (hasMultipleSKUOffer) {
                bandOffer = offersItem?.checkoutPage?.band?.singleOffer
                // Every #offerTitle in the text becomes discount. With discount "50", the default
                // text gives Offer Applied : 50, and any failure leaves an empty text.
                offerText = try {
                    bandOffer?.offerText?.replace("#offerTitle", offerPrice)
                        ?: "Offer Applied : #offerTitle".replace("#offerTitle", offerPrice)
                } catch (e: Exception) {
                    ""
                }
                btnText.text = offerText
                descriptionText.text = bandOffer?.subText ?: "View total savings on checkout."

                try {
                    btnText.setTextColor(Color.parseColor(bandOffer?.offerTextColor ?: textColor))
                } catch (e: Exception) {

                }
                try {
                    descriptionText.setTextColor(
                        Color.parseColor(
                            bandOffer?.subTextColor ?: priceColor
                        )
                    )
                } catch (e: Exception) {

                }
                // Icons use the image base URL, and background images use the banner base URL.
                val iconUrl = UiHelpers.getImageBaseUrl() + (bandOffer?.iconPath ?: iconImg)
                ImageLoader.loadImageWithListeners(
                    { },
                    { },
                    this@DynamicSlotSelectionActivity,
                    infoImg,
                    iconUrl
                )

                // Background banner image
                val bgImgUrl = UiHelpers.getBannerBaseUrl() + (bandOffer?.bgImg ?: bgImg)
                ImageLoader.loadImageWithListeners(
                    { },
                    { },
                    this@DynamicSlotSelectionActivity,
                    bandImg,
                    bgImgUrl
                )
            } else {
                // This branch does not use discount.
                bandOffer = offersItem?.checkoutPage?.band?.multipleOffer

                offerText = bandOffer?.offerText ?: "Yay! Multiple Offers Applied To Your Cart."
                btnText.text = offerText
                descriptionText.text = bandOffer?.subText ?: "See all here"

                try {
                    btnText.setTextColor(Color.parseColor(bandOffer?.offerTextColor ?: textColor))
                } catch (e: Exception) {

                }
                try {
                    descriptionText.setTextColor(
                        Color.parseColor(
                            bandOffer?.subTextColor ?: priceColor
                        )
                    )
                } catch (e: Exception) {

                }
                val iconUrl = UiHelpers.getImageBaseUrl() + (bandOffer?.iconPath ?: iconImg)
                ImageLoader.loadImageWithListeners(
                    { },
                    { },
                    this@DynamicSlotSelectionActivity,
                    infoImg,
                    iconUrl
                )

                // Background banner image
                val bgImgUrl = UiHelpers.getBannerBaseUrl() + (bandOffer?.bgImg ?: bgImg)
                ImageLoader.loadImageWithListeners(
                    { },
                    { },
                    this@DynamicSlotSelectionActivity,
                    bandImg,
                    bgImgUrl
                )
            }

            // The price row gets 14 dp side margins and no top or bottom margin. If the layout
            // params lack margins, the cast throws and the change is skipped.
            try {
                (priceRow.layoutParams as ViewGroup.MarginLayoutParams?)?.setMargins(
                    dpToPx(14, this@DynamicSlotSelectionActivity),
                    0,
                    dpToPx(14, this@DynamicSlotSelectionActivity),
                    0
                )
            } catch (ex: Exception) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize common plugins
        DynamicWidgetActivity.initPlugins()

        // The inflate listener is set before setContentView, so bindViews runs for the inflated
        // view whenever the stub inflates. Without it, binding would stay null and every screen
        // update would do nothing.
        viewStub?.setOnInflateListener { _, inflated -> bindViews(inflated) }
        setContentView(R.layout.fragment_slot_selection)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the saved ship-mode type and both cached ship-mode objects, so the next checkout
        // starts without them.
        SharedPrefs.putString("shipModeType", null)
        SharedPrefs.putObject(null, "pupShipModeData")
        SharedPrefs.putObject(null, "hdShipModeData")
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0

        /**
         * Returns true only when both the popup image path and the popup terms text are present
         * and not blank; a null offer gives false.
         */
        @JvmStatic
        fun hasPopupDetails(offerDetails: OfferDetailsObj?): Boolean {
            val popupImagePath = offerDetails?.popupImagePath
            if (popupImagePath != null && !popupImagePath.isBlank()) {
                val popupTncDescription = offerDetails?.popupTncDescription
                if (popupTncDescription != null && !popupTncDescription.isBlank()) {
                    return true
                }
            }
            return false
        }
    }
}
