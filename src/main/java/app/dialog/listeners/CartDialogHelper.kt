/*
 * Builds and shows two non-cancelable bottom sheets through one shared dialog field. One lists the
 * given DeltaProductsItem entries with a total and a review button; the other offers delete or
 * save-for-later. Each method returns early while dialog is showing, inflates its layout and
 * checks its required children. It fills texts from remote configuration read through DmUiHelper,
 * with string-resource fallbacks chosen by isCart. It then wires buttons that dismiss the sheet
 * before calling back and shows the sheet last. Because both methods write the same field, an open
 * sheet of either kind blocks the other.
 */
package app.dialog.listeners

import com.google.android.material.bottomsheet.BottomSheetDialog
import address.session.DmUiHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart5.VariantShowListener
import app.readonly.ListUtils
import app.ui.binding.SearchBarBinding
import bottomsheet.BottomSheetShowListener
import cart.adapters.CartListAdapter
import app.cart.CartDialogCallback
import `in`.dmart.dataprovider.model.checkout.product.DeltaProductsItem
import `in`.dmart.dataprovider.model.externalMessage.SaveForLater
import `in`.dmart.dataprovider.model.externalMessage.ValidateCartBottomSheet
import `in`.dmart.dvc.DynamicViewCartActivityKT
import app.text.StringUtils
import androidx.viewbinding.ViewBindings as ViewLookup

class CartDialogHelper {

    /**
     * Holds the most recent sheet from either method; it is not cleared on dismiss, so the guards
     * test isShowing rather than null.
     */
    @JvmField
    var dialog: BottomSheetDialog? = null

    fun showCartUpdateDialog(
        context: Context?,
        isCart: Boolean,
        uniqueId: String?,
        data: List<DeltaProductsItem>?,
        totalPrice: String?,
        callback: CartDialogCallback?
    ) {
        // Only a sheet still on screen blocks a new one; a dismissed sheet left in dialog lets the
        // call continue and is replaced.
        if (dialog != null && dialog!!.isShowing) return
        // A null context, or null or empty data, shows nothing and leaves dialog unchanged.
        if (context == null || data == null || data.isEmpty()) {
            return
        }

        val view = LayoutInflater.from(context).inflate(2131558638, null, false)
        val bottomLayout = findRequiredView(view, 2131362000) as RelativeLayout
        val reviewBtn = findRequiredView(view, 2131362028) as TextView
        findRequiredView(view, 2131362153) as LinearLayout
        val headerLayout = findRequiredView(view, 2131362571) as ConstraintLayout
        val closeBtn = findRequiredView(view, 2131362660) as ImageView
        val root = view as ConstraintLayout
        val list = findRequiredView(view, 2131364235) as RecyclerView
        val cartTotal = findRequiredView(view, 2131365198) as TextView
        val totalTitle = findRequiredView(view, 2131365199) as TextView
        val subTitle = findRequiredView(view, 2131365240) as TextView
        val subSubTitle = findRequiredView(view, 2131365417) as TextView
        // The binding bundles these views so that the show listener set later can reach them.
        val binding = SearchBarBinding(
            root, bottomLayout, reviewBtn, headerLayout, closeBtn, root,
            list, cartTotal, totalTitle, subTitle, subSubTitle
        )

        dialog = BottomSheetDialog(context, ui.R.style.BottomSheetTheme)
        dialog!!.setContentView(root)
        // With cancel turned off, back presses and taps outside do not close the sheet, so only
        // the two buttons dismiss it, and each of them requests a reload.
        dialog!!.setCancelable(false)

        // The list shows the entries of data through CartListAdapter.
        val cartListAdapter = CartListAdapter(data, 3)
        list.setLayoutManager(LinearLayoutManager(null, RecyclerView.VERTICAL, false))
        list.setAdapter(cartListAdapter)

        // isCart picks the cart header pair, otherwise the slot header pair. Each text uses the
        // remote ValidateCartBottomSheet value unless that value is null or empty; then it uses
        // the matching string resource, or an empty string when no application is available. For
        // example, a cartHeader of "" falls back to CART_HEADER.
        if (isCart) {
            val headerData: ValidateCartBottomSheet? = DmUiHelper.getValidateCartBottomSheet()
            var cartHeader: String? = if (headerData != null) {
                headerData.cartHeader
            } else null
            if (cartHeader == null || StringUtils.length(cartHeader) == 0) {
                cartHeader = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.CART_HEADER) ?: ""
            }
            subTitle.setText(cartHeader)

            val headerData2: ValidateCartBottomSheet? = DmUiHelper.getValidateCartBottomSheet()
            var cartSubHeader: String? = if (headerData2 != null) {
                headerData2.cartSubHeader
            } else null
            if (cartSubHeader == null || StringUtils.length(cartSubHeader) == 0) {
                cartSubHeader = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.CART_SUB_HEADER)
                    ?: ""
            }
            subSubTitle.setText(cartSubHeader)
        } else {
            val headerData: ValidateCartBottomSheet? = DmUiHelper.getValidateCartBottomSheet()
            var slotHeader: String? = if (headerData != null) {
                headerData.slotHeader
            } else null
            if (slotHeader == null || StringUtils.length(slotHeader) == 0) {
                slotHeader = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.SLOT_HEADER) ?: ""
            }
            subTitle.setText(slotHeader)

            val headerData2: ValidateCartBottomSheet? = DmUiHelper.getValidateCartBottomSheet()
            var slotSubHeader: String? = if (headerData2 != null) {
                headerData2.slotSubHeader
            } else null
            if (slotSubHeader == null || StringUtils.length(slotSubHeader) == 0) {
                slotSubHeader = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.SLOT_SUB_HEADER)
                    ?: ""
            }
            subSubTitle.setText(slotSubHeader)
        }

        // Dynamic Strings
        val headerData: ValidateCartBottomSheet? =
            DmUiHelper.getValidateCartBottomSheet()
        // The review button and total labels follow the same fallback rule for both values of
        // isCart.
        var reviewBtnText: String? = if (headerData != null) {
            headerData.reviewBtnText
        } else null
        if (reviewBtnText == null || StringUtils.length(reviewBtnText) == 0) {
            reviewBtnText = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.REVIEW_CART) ?: ""
        }
        reviewBtn.setText(reviewBtnText)

        val headerData2: ValidateCartBottomSheet? =
            DmUiHelper.getValidateCartBottomSheet()
        var cartTotalText: String? = if (headerData2 != null) {
            headerData2.cartTotalText
        } else null
        if ((cartTotalText == null) || StringUtils.length(cartTotalText) == 0) {
            cartTotalText = com.bumptech.glide.SharedAppState.application?.getString(ui.R.string.CART_TOTAL) ?: ""
        }
        totalTitle.setText(cartTotalText)

        // totalPrice is displayed only after AppUtils.formatRupeePrice formats it.
        cartTotal.setText(app.errors.AppUtils.formatRupeePrice(totalPrice))

        // Either button closes the sheet and has the host reload the changed cart; only the
        // review button is logged as such.
        reviewBtn.setOnClickListener {
            // Dismissing before the callback means the sheet is off screen when the host reloads,
            // and a later call can open a new one.
            dialog?.dismiss()
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "CartChange_Review", Bundle().apply { putString("uniqueId", uniqueId) }, 102)
            callback?.onReloadRequested()
        }
        closeBtn.setOnClickListener {
            dialog?.dismiss()
            callback?.onReloadRequested()
        }

        // Set before show so the listener runs when this sheet appears.
        dialog!!.setOnShowListener(VariantShowListener(1, this, binding))

        // Any exception while building or logging the load event is swallowed, so the sheet is
        // still shown.
        try {
            val bundle = Bundle()
            bundle.putString("uniqueId", uniqueId)
            // Item names and SKU IDs are each joined with a comma separator into one string for
            // the event.
            val productName =
                ListUtils.joinToString(data, ",", null, null, { it.name }, 30)
            val productId =
                ListUtils.joinToString(data, ",", null, null, { it.skuUniqueID }, 30)
            bundle.putString("productName", productName)
            bundle.putString("productId", productId)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "CartChange_Load", bundle, 102)
        } catch (ignored: Exception) {
        }

        // Shown last, after every text, click listener and the show listener are in place.
        dialog!!.show()
    }

    /**
     * Unlike the cart sheet, this one takes no data; onDelete, onSave and onClose each run after
     * their button dismisses the sheet, and any of them may be null.
     */
    fun showSaveForLaterDialog(
        activity: DynamicViewCartActivityKT?,
        isCart: Boolean,
        onDelete: (() -> Any?)?,
        onSave: (() -> Any?)?,
        onClose: (() -> Any?)?,
    ) {
        if (dialog != null && dialog!!.isShowing) return

        val view = LayoutInflater.from(activity).inflate(2131558831, null, false)
        val saveForLaterBtn = findRequiredView(view, 2131362028) as TextView
        val deleteBtn = findRequiredView(view, 2131362035) as TextView
        findRequiredView(view, 2131362571) as ConstraintLayout
        val closeBtn = findRequiredView(view, 2131362660) as ImageView
        val root = view as ConstraintLayout
        val subTitleText = findRequiredView(view, 2131364280) as TextView
        val titleText = findRequiredView(view, 2131364281) as TextView

        // activity must not be null; the !! here throws otherwise.
        dialog = BottomSheetDialog(activity!!, ui.R.style.BottomSheetTheme)
        dialog!!.setContentView(root)
        dialog!!.setCancelable(false)

        dialog!!.setOnShowListener(BottomSheetShowListener(1))

        var title: String
        var subTitle: String
        var deleteBtnText: String
        var saveForLaterBtnText: String

        // Each text is resolved twice, once from oosItemSaveForLaterAlert and once from
        // cartItemDeleteAlert, and isCart picks the first when true and the second when false.
        // getStringOrDefault receives the remote value, or null when SaveForLater or the alert is
        // missing, together with its default resource.
        val saveForLater: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultOosTitle = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_title,
            if (saveForLater != null) {
                saveForLater.oosItemSaveForLaterAlert?.title
            } else null)
        val saveForLater2: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultSflOosTitle = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_title_sfl,
            if (saveForLater2 != null) {
                saveForLater2.cartItemDeleteAlert?.title
            } else null)
        // Example: with isCart true the title comes from oosItemSaveForLaterAlert.title, with
        // default_save_later_title as its default.
        title = if (isCart) defaultOosTitle else defaultSflOosTitle

        val saveForLater3: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultOosSubTitle = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_sub_title,
            if (saveForLater3 != null) {
                saveForLater3.oosItemSaveForLaterAlert?.subTitle
            } else null)
        val saveForLater4: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultAddedCartSubTitle = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_sub_title_sfl,
            if (saveForLater4 != null) {
                saveForLater4.cartItemDeleteAlert?.subTitle
            } else null)
        subTitle = if (isCart) defaultOosSubTitle else defaultAddedCartSubTitle

        val saveForLater5: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultDeleteBtnText = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_delete_text,
            if (saveForLater5 != null) {
                saveForLater5.oosItemSaveForLaterAlert?.deleteBtnText
            } else null)
        val saveForLater6: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultSflDeleteBtnText = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_delete_text_sfl,
            if (saveForLater6 != null) {
                saveForLater6.cartItemDeleteAlert?.deleteBtnText
            } else null)
        deleteBtnText = if (isCart) defaultDeleteBtnText else defaultSflDeleteBtnText

        val saveForLater7: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultSaveForLaterBtnText = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_btn_text,
            if (saveForLater7 != null) {
                saveForLater7.oosItemSaveForLaterAlert?.saveForLaterBtnText
            } else null)
        val saveForLater8: SaveForLater? = DmUiHelper.getSaveForLater()
        val defaultSflSaveForLaterBtnText = app.errors.AppUtils.getStringOrDefault(
            ui.R.string.default_save_later_btn_text_sfl,
            if (saveForLater8 != null) {
                saveForLater8.cartItemDeleteAlert?.saveForLaterBtnText
            } else null)
        saveForLaterBtnText = if (isCart) defaultSaveForLaterBtnText else defaultSflSaveForLaterBtnText

        // All four texts are applied together, after both variants are resolved.
        titleText.text = title
        subTitleText.text = subTitle
        deleteBtn.text = deleteBtnText
        saveForLaterBtn.text = saveForLaterBtnText

        // Each button dismisses the sheet first and then runs its own callback; a null callback
        // just leaves the sheet closed.
        deleteBtn.setOnClickListener { view: View? ->
            dialog!!.dismiss()
            onDelete?.invoke()
        }
        saveForLaterBtn.setOnClickListener { view: View? ->
            dialog!!.dismiss()
            onSave?.invoke()
        }
        closeBtn.setOnClickListener { view: View? ->
            dialog!!.dismiss()
            onClose?.invoke()
        }

        // Shown only after the texts and listeners are set.
        dialog!!.show()
    }

    // Looks up a child of the inflated layout and fails with the resource name when it is missing.
    private fun findRequiredView(root: View, id: Int): View {
        return ViewLookup.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
