package app.billsummary

import address.DefaultValueProvider as LoadListener
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import appconfig.ConfigLoadedCallback
import app.base.BaseActivity
import billsheet.SheetClickListener
import bindings.BillSummaryBottomSheetBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import cart.callback.CartItemListener as CartUpdateListener
import categories.CategoriesCallback
import app.emptycart.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.ConfigApplier as ConfigFeaturesHandler
import confirm.ConfirmCallback
import errors.ErrorRetryCallback
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.categories.CategoriesResponse
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.DPPApiResponse
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import `in`.dmart.util.CustomStrikeTextView
import java.io.IOException
import java.util.Collections
import app.readonly.ListUtils
import app.readonly.CollectionUtils
import network.ApiCallback
import network.ApiResponse
import app.cart.widget.ProductCartWidget as ProductVariantHelper
import app.brirerio.ViewStyler as ProductListBinder
import address.session.DmUiHelper as RemoteConfig
import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog
import bottomsheet.BottomSheetShowListener as SheetShowListener
import app.text.StringUtils
import app.notification2.SelectionListener
import app.pref.DialogButton as ButtonType
import app.pref.DialogListener as ConfirmListener
import app.pref.ViewHelper as ViewUtils
import kotlin.Unit as UnitValue
import app.errors.AppUtils as ViewVisibility

class BillSummaryHolder : ApiCallback, CartUpdateListener, ConfirmListener {

    @JvmField
    val type: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(marker: Char, type: Int) {
        this.type = type
    }

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    constructor(type: Int, secondary: Any?, primary: Any?, flag: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }


    private fun emptyHook() {}

    private fun emptyCallback() {}


    fun bindOptionalText(textView: TextView, text: String?, container: LinearLayout, divider: View?) {
        if (secondary as BillSummaryBottomSheetBinding? == null) {
            throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
        }
        if (text != null && text.length > 0) {
            ViewVisibility.show(container)
            if (divider != null) {
                ViewVisibility.show(divider)
            }
            textView.text = text
        } else {
            ViewVisibility.hide(container)
            if (divider != null) {
                ViewVisibility.hide(divider)
            }
        }
    }

    fun showBillSummaryDialog(context: Context?, response: DPPApiResponse?) {
        if (context == null) return
        val currentDialog: Dialog? = primary as BottomDialog?
        if (currentDialog != null && currentDialog.isShowing) return

        primary = BottomDialog(context, 2132017447)
        val view = LayoutInflater.from(context).inflate(2131558525, null, false)
        var missingId = 2131362281
        bindViews@ do {
            val layout2281 = ViewFinder.findChildViewById(view, 2131362281) as LinearLayout? ?: break@bindViews
            missingId = 2131362282
            val layout2282 = ViewFinder.findChildViewById(view, 2131362282) as LinearLayout? ?: break@bindViews
            missingId = 2131362871
            val image2871 = ViewFinder.findChildViewById(view, 2131362871) as ImageView? ?: break@bindViews
            missingId = 2131363077
            val image3077 = ViewFinder.findChildViewById(view, 2131363077) as ImageView? ?: break@bindViews
            missingId = 2131363253
            val layout3253 = ViewFinder.findChildViewById(view, 2131363253) as LinearLayout? ?: break@bindViews
            missingId = 2131363291
            if (ViewFinder.findChildViewById(view, 2131363291) as LinearLayout? == null) break@bindViews
            missingId = 2131363293
            val layout3293 = ViewFinder.findChildViewById(view, 2131363293) as LinearLayout? ?: break@bindViews
            missingId = 2131363345
            val layout3345 = ViewFinder.findChildViewById(view, 2131363345) as LinearLayout? ?: break@bindViews
            missingId = 2131363366
            val layout3366 = ViewFinder.findChildViewById(view, 2131363366) as LinearLayout? ?: break@bindViews
            missingId = 2131363426
            val layout3426 = ViewFinder.findChildViewById(view, 2131363426) as LinearLayout? ?: break@bindViews
            missingId = 2131363493
            if (ViewFinder.findChildViewById(view, 2131363493) as LinearLayout? == null) break@bindViews
            missingId = 2131363494
            if (ViewFinder.findChildViewById(view, 2131363494) as LinearLayout? == null) break@bindViews
            missingId = 2131363495
            val layout3495 = ViewFinder.findChildViewById(view, 2131363495) as LinearLayout? ?: break@bindViews
            val rootLayout = view as RelativeLayout
            missingId = 2131364665
            val text4665 = ViewFinder.findChildViewById(view, 2131364665) as TextView? ?: break@bindViews
            missingId = 2131364716
            val text4716 = ViewFinder.findChildViewById(view, 2131364716) as TextView? ?: break@bindViews
            missingId = 2131364717
            val text4717 = ViewFinder.findChildViewById(view, 2131364717) as TextView? ?: break@bindViews
            missingId = 2131364751
            val text4751 = ViewFinder.findChildViewById(view, 2131364751) as TextView? ?: break@bindViews
            missingId = 2131364752
            val text4752 = ViewFinder.findChildViewById(view, 2131364752) as TextView? ?: break@bindViews
            missingId = 2131364797
            val text4797 = ViewFinder.findChildViewById(view, 2131364797) as TextView? ?: break@bindViews
            missingId = 2131364844
            val text4844 = ViewFinder.findChildViewById(view, 2131364844) as TextView? ?: break@bindViews
            missingId = 2131364847
            val text4847 = ViewFinder.findChildViewById(view, 2131364847) as TextView? ?: break@bindViews
            missingId = 2131364857
            val text4857 = ViewFinder.findChildViewById(view, 2131364857) as TextView? ?: break@bindViews
            missingId = 2131364874
            val text4874 = ViewFinder.findChildViewById(view, 2131364874) as TextView? ?: break@bindViews
            missingId = 2131364875
            val text4875 = ViewFinder.findChildViewById(view, 2131364875) as TextView? ?: break@bindViews
            missingId = 2131364885
            val strikeText4885 = ViewFinder.findChildViewById(view, 2131364885) as CustomStrikeTextView? ?: break@bindViews
            missingId = 2131365065
            val text5065 = ViewFinder.findChildViewById(view, 2131365065) as TextView? ?: break@bindViews
            missingId = 2131365091
            val text5091 = ViewFinder.findChildViewById(view, 2131365091) as TextView? ?: break@bindViews
            missingId = 2131365116
            val text5116 = ViewFinder.findChildViewById(view, 2131365116) as TextView? ?: break@bindViews
            missingId = 2131365117
            val text5117 = ViewFinder.findChildViewById(view, 2131365117) as TextView? ?: break@bindViews
            missingId = 2131365118
            val text5118 = ViewFinder.findChildViewById(view, 2131365118) as TextView? ?: break@bindViews
            missingId = 2131365119
            val text5119 = ViewFinder.findChildViewById(view, 2131365119) as TextView? ?: break@bindViews
            missingId = 2131365555
            val view5555 = ViewFinder.findChildViewById(view, 2131365555) ?: break@bindViews
            missingId = 2131365557
            val view5557 = ViewFinder.findChildViewById(view, 2131365557) ?: break@bindViews
            missingId = 2131365562
            val view5562 = ViewFinder.findChildViewById(view, 2131365562) ?: break@bindViews
            missingId = 2131365563
            val view5563 = ViewFinder.findChildViewById(view, 2131365563) ?: break@bindViews

            secondary = BillSummaryBottomSheetBinding(
                rootLayout, layout2281, layout2282, image2871,
                image3077, layout3253, layout3293, layout3345,
                layout3366, layout3426, layout3495, rootLayout,
                text4665, text4716, text4717, text4751, text4752,
                text4797, text4844, text4847, text4857, text4874,
                text4875, strikeText4885, text5065, text5091, text5116,
                text5117, text5118, text5119, view5555, view5557,
                view5562, view5563
            )
            val dialog = primary as BottomDialog?
            if (dialog != null) {
                dialog.setCancelable(true)
            }
            val dialog2 = primary as BottomDialog?
            if (dialog2 != null) {
                dialog2.setCanceledOnTouchOutside(true)
            }
            val dialog3 = primary as BottomDialog?
            if (dialog3 != null) {
                val contentBinding = secondary as BillSummaryBottomSheetBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
                dialog3.setContentView(contentBinding.root)
            }

            val binding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val taxTextConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.taxText
            val taxLabel = StringUtils.orDefault(2131952123, taxTextConfig)
            val cartMrp = StringUtils.formatAmount(response?.cartTotalMRP)
            val cartMrpDivider = binding.cartMrpDivider
            bindOptionalText(binding.cartMrpValue as TextView, cartMrp, binding.cartMrpLayout as LinearLayout, cartMrpDivider)

            val deliveryBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val freeDeliveryConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryChargesTextIfZero
            val freeDeliveryText = StringUtils.orDefault(2131952106, freeDeliveryConfig)
            if (ViewUtils.isValidAmount(response?.oldDeliveryCharges) && response?.isDCWaiverEligible == "true") {
                val offerBinding = secondary as BillSummaryBottomSheetBinding?
                    ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
                val offerBgConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferBgColor
                val offerBgColor = StringUtils.orDefault(2131952122, offerBgConfig)
                val offerTextConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferAppliedText
                val offerText = StringUtils.orDefault(2131952120, offerTextConfig)
                val offerColorConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.specialOfferAppliedTextColor
                val offerTextColor = StringUtils.orDefault(2131952121, offerColorConfig)
                val sheetContext = offerBinding.root.context
                ViewVisibility.hide(offerBinding.deliveryChargeLayout)
                ViewVisibility.show(offerBinding.waivedDeliveryLayout)
                val hasOfferText = ViewUtils.hasValue(offerText)
                val offerView = offerBinding.specialOfferText as TextView
                if (hasOfferText) {
                    ViewVisibility.show(offerView)
                    ViewUtils.setText(offerView, offerText)
                    val resources = sheetContext.resources
                    ViewUtils.setRoundedBackground(
                        offerView, null, offerBgColor,
                        resources?.getDimension(2131165902)
                    )
                    ViewUtils.setTextColor(offerView, offerTextColor, 2131100706)
                } else {
                    ViewVisibility.hide(offerView)
                }
                if (ViewUtils.isValidAmount(response?.oldDeliveryCharges) &&
                    ViewUtils.hasValue(response?.deliveryCharges) &&
                    response?.isDCWaiverEligible == "true"
                ) {
                    val oldCharge: TextView = offerBinding.oldDeliveryChargeText as CustomStrikeTextView
                    ViewVisibility.show(oldCharge)
                    val newCharge = offerBinding.newDeliveryChargeText as TextView
                    ViewVisibility.show(newCharge)
                    oldCharge.text = StringUtils.formatAmount(response!!.oldDeliveryCharges)
                    newCharge.text = StringUtils.formatAmount(response.deliveryCharges)
                }
            } else {
                ViewVisibility.hide(deliveryBinding.specialOfferText as TextView)
                ViewVisibility.hide(deliveryBinding.waivedDeliveryLayout)
                ViewVisibility.show(deliveryBinding.deliveryChargeLayout)
                val isFree = ViewUtils.isZeroAmount(response?.deliveryCharges)
                val deliveryValue = deliveryBinding.deliveryFeeValue
                if (isFree) {
                    ViewUtils.setText(deliveryValue, freeDeliveryText)
                } else {
                    ViewUtils.setText(deliveryValue, StringUtils.formatAmount(response?.deliveryCharges))
                }
            }

            val savingsBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            var inclOfOfferDiscountText = RemoteConfig.getDynamicPaymentPage()?.billSummary?.inclOfOfferDiscountText
            var inclTextColor = ""
            if (inclOfOfferDiscountText == null || StringUtils.trimmedLength(inclOfOfferDiscountText) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                if (appContext == null) {
                    inclOfOfferDiscountText = ""
                } else {
                    inclOfOfferDiscountText = appContext.getString(2131952111)
                }
            }
            val inclColorConfig = RemoteConfig.getDynamicPaymentPage()?.billSummary?.inclOfOfferDiscountTextColor
            if (inclColorConfig != null && StringUtils.trimmedLength(inclColorConfig) != 0) {
                inclTextColor = inclColorConfig
            } else {
                val appContext = com.bumptech.glide.SharedAppState.application
                if (appContext != null) {
                    inclTextColor = appContext.getString(2131952112)
                }
            }
            val savingAmount = response?.savingAmount
            val hasSavings = ViewUtils.isPositiveAmount(savingAmount)
            val totalSavingsLayout = savingsBinding.totalSavingsLayout as LinearLayout
            if (hasSavings) {
                ViewVisibility.show(totalSavingsLayout)
                (savingsBinding.savingsAmount as TextView).text = StringUtils.formatAmount(savingAmount)
            } else {
                ViewVisibility.hide(totalSavingsLayout)
            }
            val discount = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(response?.discountAmountWithoutDC, 0.0)
            val offerDivider = savingsBinding.offerDiscountDivider as View
            val offerLayout = savingsBinding.offerDiscountLayout as LinearLayout
            val dmartSavingLayout = savingsBinding.dmartSavingLayout as LinearLayout
            val inclText = savingsBinding.inclOfferDiscountText as TextView
            if (discount > 0.0) {
                ViewVisibility.show(dmartSavingLayout)
                ViewVisibility.show(offerLayout)
                ViewVisibility.show(inclText)
                inclText.text = inclOfOfferDiscountText
                ViewUtils.setTextColor(inclText, inclTextColor, 2131099868)
                ViewVisibility.show(offerDivider)
                val dmartSaving = StringUtils.formatAmount(response?.dmartSavingAmount)
                bindOptionalText(savingsBinding.dmartSavingValue as TextView, dmartSaving, dmartSavingLayout, null)
                val discountAmount = StringUtils.formatAmount(discount.toString())
                (savingsBinding.offerDiscountValue as TextView).text = discountAmount
            } else {
                ViewVisibility.hide(dmartSavingLayout)
                ViewVisibility.hide(inclText)
                ViewVisibility.hide(offerLayout)
                ViewVisibility.hide(offerDivider)
            }

            val labels = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val title = StringUtils.orDefault(2131952125, RemoteConfig.getDynamicPaymentPage()?.billSummary?.title)
            val titleColor = StringUtils.orDefault(2131952126, RemoteConfig.getDynamicPaymentPage()?.billSummary?.titleTxtColor)
            val mrpLabel = StringUtils.orDefault(2131952101, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalMRPText)
            val mrpColor = StringUtils.orDefault(2131952102, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalMRPTextColor)
            val feeLabel = StringUtils.orDefault(2131952107, RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryFeeText)
            val feeColor = StringUtils.orDefault(2131952108, RemoteConfig.getDynamicPaymentPage()?.billSummary?.deliveryFeeTextColor)
            val iconPath = StringUtils.orDefault(2131952117, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsIconPath)
            val savingsBgColor = StringUtils.orDefault(2131952116, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsBgColor)
            val savingsTitle = StringUtils.orDefault(2131952118, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsTitleText)
            val savingsTitleColor = StringUtils.orDefault(2131952119, RemoteConfig.getDynamicPaymentPage()?.billSummary?.savingsTitleTextColor)
            val dmartSavingLabel = StringUtils.orDefault(2131952109, RemoteConfig.getDynamicPaymentPage()?.billSummary?.dmartSavingText)
            val dmartSavingColor = StringUtils.orDefault(2131952110, RemoteConfig.getDynamicPaymentPage()?.billSummary?.dmartSavingTextColor)
            val offerDiscountLabel = StringUtils.orDefault(2131952113, RemoteConfig.getDynamicPaymentPage()?.billSummary?.offerDiscountText)
            val offerDiscountColor = StringUtils.orDefault(2131952114, RemoteConfig.getDynamicPaymentPage()?.billSummary?.offerDiscountTextColor)
            val cartTotalLabel = StringUtils.orDefault(2131952103, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalText)
            val cartTotalColor = StringUtils.orDefault(2131952104, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalTextColor)
            val cartTotalValueColor = StringUtils.orDefault(2131952105, RemoteConfig.getDynamicPaymentPage()?.billSummary?.cartTotalValueColor)
            val taxColor = StringUtils.orDefault(2131952124, RemoteConfig.getDynamicPaymentPage()?.billSummary?.taxTextColor)
            val titleView = labels.titleText
            ViewUtils.setText(titleView, title)
            ViewUtils.setTextColor(titleView, titleColor, 2131100633)
            val mrpLabelView = labels.cartMrpLabel as TextView
            ViewUtils.setText(mrpLabelView, mrpLabel)
            ViewUtils.setTextColor(mrpLabelView, mrpColor, 2131099693)
            ViewUtils.setTextColor(labels.cartMrpValue as TextView, mrpColor, 2131099693)
            val feeLabelView = labels.deliveryFeeLabel
            ViewUtils.setText(feeLabelView, feeLabel)
            ViewUtils.setTextColor(feeLabelView, feeColor, 2131099693)
            ViewUtils.setTextColor(labels.deliveryFeeValue, feeColor, 2131099693)
            val savingsIcon = labels.savingsIcon as ImageView
            val iconBinding = secondary as BillSummaryBottomSheetBinding?
                ?: throw UninitializedPropertyAccessException("lateinit property billSummaryBsBinding has not been initialized")
            val iconContext = iconBinding.root.context
            if (iconContext != null && !StringUtils.isBlank(iconPath)) {
                val iconUrl = StringUtils.buildImageUrl(iconPath, StringBuilder())
                if (StringUtils.endsWith(iconPath, ".gif", false)) {
                    ViewUtils.loadGif(LoadListener(9), LoadListener(9), iconContext, savingsIcon, iconUrl)
                } else {
                    ViewUtils.loadImage(null, null, savingsIcon, iconUrl)
                }
            }
            ViewUtils.setBackgroundColor(labels.savingsLayout as LinearLayout, savingsBgColor, 2131099690)
            val savingsTitleView = labels.savingsTitle as TextView
            ViewUtils.setText(savingsTitleView, savingsTitle)
            ViewUtils.setTextColor(savingsTitleView, savingsTitleColor, 2131100636)
            ViewUtils.setTextColor(labels.savingsAmount as TextView, savingsTitleColor, 2131100636)
            val dmartSavingLabelView = labels.dmartSavingLabel as TextView
            ViewUtils.setText(dmartSavingLabelView, dmartSavingLabel)
            ViewUtils.setTextColor(dmartSavingLabelView, dmartSavingColor, 2131099693)
            ViewUtils.setTextColor(labels.dmartSavingValue as TextView, dmartSavingColor, 2131099693)
            val offerLabelView = labels.offerDiscountLabel as TextView
            ViewUtils.setText(offerLabelView, offerDiscountLabel)
            ViewUtils.setTextColor(offerLabelView, offerDiscountColor, 2131099693)
            ViewUtils.setTextColor(labels.offerDiscountValue as TextView, offerDiscountColor, 2131099693)
            val cartTotalLabelView = labels.cartTotalLabel as TextView
            ViewUtils.setText(cartTotalLabelView, cartTotalLabel)
            ViewUtils.setTextColor(cartTotalLabelView, cartTotalColor, 2131099693)
            ViewUtils.setTextColor(labels.cartTotalValue as TextView, cartTotalValueColor, 2131100633)
            ViewUtils.setTextColor(labels.taxText as TextView, taxColor, 2131099868)

            val grandTotal = StringUtils.formatAmount(response?.grandTotal)
            (binding.cartTotalValue as TextView).text = grandTotal
            val taxAmount = com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(response?.taxAmount, 0.0)
            val taxView = binding.taxText as TextView
            if (taxAmount > 0.0) {
                taxView.text = android.support.v4.media.session.AppViewHelpers.fromHtml(
                    StringUtils.replaceAll(taxLabel, "#taxAmount", StringUtils.formatAmount(response?.taxAmount))
                )
            } else {
                ViewVisibility.hide(taxView)
            }
            binding.dismissArea.setOnClickListener(SheetClickListener(this, 0))
            binding.contentArea.setOnClickListener(ClickHandler(9))
            binding.closeIcon.setOnClickListener(SheetClickListener(this, 1))
            val shownDialog: Dialog? = primary as BottomDialog?
            try {
                shownDialog?.setOnShowListener(SheetShowListener(8))
                shownDialog?.show()
            } catch (e: Exception) {
            }
            return
        } while (false)
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onError(error: ErrorBody?, code: Int) {
        when (type) {
            1 -> (secondary as ConfigLoadedCallback).invoke()
            2 -> (secondary as ErrorRetryCallback).invoke()
            else -> StringUtils.showApiError(primary as MivoFenLandingActivity, error, code, false, true)
        }
    }


    /**
     * The cart was left as it was (kind 13: a limit was hit or the SKU lacked prices), so the
     * product page's cart controls are drawn again from the SKU.
     */
    override fun onCartUpdated() {
        if (type == 13) {
            val helper = primary as ProductVariantHelper
            helper.bindProduct(secondary as ProductSKU?, helper.primaryBinding)
            helper.bindProduct(secondary as ProductSKU?, helper.secondaryBinding)
        }
    }

    override fun onCartItemChanged(cartItem: CartItems?, prevTotalQtyCount: Int, prevTotalCartValue: Int) {
        when (type) {
            13 -> {
                val helper = primary as ProductVariantHelper
                val binding = helper.primaryBinding
                val rootLayout: View? = if (binding != null) binding.rootLayout as LinearLayout? else null
                val context: Context? = if (rootLayout != null) rootLayout.context else null
                (context as BaseActivity).updateCartCount(prevTotalQtyCount)
                val skuIdCartChanged = cartItem?.skuId
                val skuItem = secondary as ProductSKU?
                if (skuIdCartChanged == skuItem?.skuUniqueID) {
                    skuItem?.isAddedToCart = true
                    skuItem?.addedQuantity = if (cartItem != null) cartItem.quantity else 1
                    skuItem?.addedSavePrice = cartItem?.finalSavingsPrice
                    skuItem?.addedDMartPrice = cartItem?.finalDmartPrice
                }
                helper.bindProduct(skuItem, helper.primaryBinding)
                helper.bindProduct(skuItem, helper.secondaryBinding)
            }
            else -> {
                ((primary as Context) as BaseActivity).updateCartCount(prevTotalQtyCount)
                (secondary as MivoFenLandingActivity).onCartValueChanged(prevTotalCartValue)
            }
        }
    }

    fun onSelectionConfirmed(schema: String?, entry: String?, isAutofill: Boolean) {
        (primary as? (String?, String?, Boolean) -> Any?)?.invoke(schema, entry, isAutofill)
        val dialog: androidx.appcompat.app.AppCompatDialog? = secondary as BottomDialog?
        if (dialog != null) {
            dialog.dismiss()
        }
    }


    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (type) {
            1 -> {
                val configFeatures = (if (response != null) response.body else null) as ConfigFeaturesResponse?
                ConfigFeaturesHandler.applyConfig(primary as BaseActivity, configFeatures, null)
                (secondary as ConfigLoadedCallback).invoke()
            }
            2 -> {
                val categories = if (response != null) response.body as CategoriesResponse? else null
                (primary as CategoriesCallback).invoke(categories)
            }
            else -> {
                val activity = primary as MivoFenLandingActivity
                val reelBinding = activity.binding
                if (reelBinding != null) {
                    ViewVisibility.show(reelBinding.productsLayout as LinearLayout)
                }
                val plpResp = (if (response != null) response.body else null) as ProductListV2Resp
                val products = plpResp.products
                if (products != null) {
                    val productItems = ArrayList(products)
                    val binder = ProductListBinder(productItems, activity, secondary as VideoData, 1)
                    try {
                        binder.invoke()
                    } catch (ex: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
            }
        }
    }


    override fun onDialogResult(buttonType: ButtonType) {
        if (buttonType == ButtonType.POSITIVE) {
            val ctx = primary as Context
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(ctx, null, null, "Confirmation_Dialog_Yes", null, 118)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
            (secondary as ConfirmCallback).invoke()
        } else {
            val ctx = primary as Context
            try {
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(ctx, null, null, "Confirmation_Dialog_No", null, 118)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }


    fun onDismiss() {}


    fun onFilterValueClicked(sortFilterValuesModel: SortFilterValuesModel?, position: Int, checked: Boolean?, isSortOption: Boolean) {
        val selectedSection = "selected"
        val model = secondary as SortFilterOptionsModel?
        val activity = primary as SortFilterDialogActivity
        if (isSortOption) {
            val options = activity.optionsList
            if (options != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, options) as SortFilterOptionsModel?
                if (current != null) {
                    val sortOptionsList = current.sortOptionsList
                    if (sortOptionsList != null) {
                        val results = ArrayList<Any?>(ListUtils.sizeOrDefault(sortOptionsList))
                        var index = 0
                        for (item in sortOptionsList) {
                            val nextIndex = index + 1
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow()
                                throw NullPointerException()
                            }
                            (item as SortFilterValuesModel).setChecked(false)
                            val sortAdapter = activity.sortAdapter
                            val result: UnitValue?
                            if (sortAdapter != null) {
                                sortAdapter.notifyItemChanged(index)
                                result = UnitValue
                            } else {
                                result = null
                            }
                            results.add(result)
                            index = nextIndex
                        }
                    }
                }
            }
            val optionsAgain = activity.optionsList
            if (optionsAgain != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsAgain) as SortFilterOptionsModel?
                if (current != null) {
                    val sortOptions = current.sortOptionsList
                    if (sortOptions != null) {
                        val picked = ListUtils.getOrNull(position, sortOptions) as SortFilterValuesModel?
                        picked?.setChecked(true)
                    }
                }
            }
            activity.sortAdapter?.notifyItemChanged(position)
            val bundle = Bundle()
            bundle.putString("searchTerm", activity.searchTerm)
            bundle.putString("optionName", model?.filterName)
            bundle.putString("uniqueId", sortFilterValuesModel?.name)
            bundle.putString("section", "selected")
            bundle.putString("pageTitle", "SortNFilter")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Facet_Value_Click", bundle, 102)
        } else {
            val filterOptions = activity.optionsList?.let {
                ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
            }?.filterOptions
            var matched: SortFilterValuesModel? = null
            if (filterOptions != null) {
                for (candidate in filterOptions) {
                    if ((candidate as SortFilterValuesModel).value == sortFilterValuesModel?.value) {
                        matched = candidate
                        break
                    }
                }
            }
            val optionsForIndex = activity.optionsList?.let {
                ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
            }?.filterOptions
            val indexOfMatched = if (optionsForIndex != null) (optionsForIndex as List<Any?>).indexOf(matched) else 0
            val optionsToCheck = activity.optionsList
            if (optionsToCheck != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsToCheck) as SortFilterOptionsModel?
                if (current != null) {
                    val filters = current.filterOptions
                    if (filters != null) {
                        val target = ListUtils.getOrNull(indexOfMatched, filters) as SortFilterValuesModel?
                        target?.setChecked(checked)
                    }
                }
            }
            val optionsToCount = activity.optionsList
            if (optionsToCount != null) {
                val current = ListUtils.getOrNull(activity.selectedOptionIndex, optionsToCount) as SortFilterOptionsModel?
                if (current != null) {
                    val filtersForCount = activity.optionsList?.let {
                        ListUtils.getOrNull(activity.selectedOptionIndex, it) as SortFilterOptionsModel?
                    }?.filterOptions
                    val selectedCount: Int?
                    if (filtersForCount != null) {
                        val checkedValues = ArrayList<Any?>()
                        for (item in filtersForCount) {
                            if ((item as SortFilterValuesModel).isChecked == true) {
                                checkedValues.add(item)
                            }
                        }
                        selectedCount = checkedValues.size
                    } else {
                        selectedCount = null
                    }
                    current.setSelectedFilterCount(selectedCount)
                }
            }
            activity.filterAdapter?.notifyItemChanged(activity.selectedOptionIndex)
            val bundle = Bundle()
            bundle.putString("searchTerm", activity.searchTerm)
            bundle.putString("optionName", model?.filterName)
            bundle.putString("uniqueId", sortFilterValuesModel?.name)
            bundle.putString("section", if (checked != true) "unselected" else selectedSection)
            bundle.putString("pageTitle", "SortNFilter")
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Facet_Value_Click", bundle, 102)
        }
        val companionValue = SortFilterDialogActivity.companionValue
        activity.onSelectionChanged()
    }

}

// The sort-filter sheet sets the option's selected count under this name.
private fun SortFilterOptionsModel.setSelectedFilterCount(count: Int?) {
    selectedFilterCount = count
}
