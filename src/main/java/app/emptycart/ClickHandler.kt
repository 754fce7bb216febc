/*
 * Handles clicks for several views and picks the action by the click type fixed at construction.
 * Types 0 and 16 open the home screen when the view's context is a BaseActivity. Types 12, 15 and
 * 17 dismiss dialogs kept in fields of DmUiHelper, AppUtils and this class's companion. Type 18
 * inflates and shows the limited-stock dialog, stores it in the shared limitedStockDialog field
 * and wires its close icon to a new handler of type 17, so 17 only has something to close after 18
 * has run. A dismiss listener clears the field again, which lets a later 18 build a fresh dialog.
 */
package app.emptycart

import address.session.DmUiHelper
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseActivity
import app.core.AppHelpers
import app.errors.AppUtils
import actions.TaggedAction
import app.text.StringUtils
import app.ui.binding.CardPairBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import com.bumptech.glide.SharedAppState

class ClickHandler(val clickType: Int) : View.OnClickListener {

    /**
     * The field is shared by every ClickHandler instance, so the handler that shows the dialog and
     * the separate handler on its close icon see the same reference.
     */
    companion object {
        /** The limited-stock dialog of kind 18, closed by kind 17. */
        @JvmStatic
        var limitedStockDialog: android.app.Dialog? = null
    }


    private fun handleClick(view: View) {
    }

    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // A null context also passes this check, but the nullable cast then yields null
                // and nothing opens; any context that is not a BaseActivity is skipped.
                if (view.getContext() == null || view.getContext() is BaseActivity) {
                    val homePageActivity = view.getContext() as BaseActivity?
                    if (homePageActivity != null) homePageActivity.openHomeScreen()
                }
            }

            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}

            5 -> {}

            6 -> {
            }

            7 -> {}
            8 -> {}
            9 -> {}
            10 -> {}
            11 -> {}
            // The dismissed dialog stays referenced in DmUiHelper.slotDialog; this code does not
            // clear it.
            12 -> if (DmUiHelper.slotDialog != null) {
                DmUiHelper.slotDialog!!.dismiss()
            }

            13 -> {

            }

            14 -> {}
            // A safe cast: a null cachedHelper, or one that is not a Dialog, leaves the click with
            // no effect.
            15 -> {
                (AppUtils.cachedHelper as? android.app.Dialog)?.dismiss()
            }

            16 -> {
                if (view.getContext() is BaseActivity) {
                    val activity1 = view.getContext() as BaseActivity
                    activity1.openHomeScreen()
                }
            }

            // Dismissing fires the listener set by type 18, which sets limitedStockDialog back to
            // null.
            17 -> {
                if (limitedStockDialog != null) {
                    limitedStockDialog!!.dismiss()
                }
            }

            18 -> {
                // Limited stock dialog, shown only when none is already visible
                val context = view.context
                if (context != null) {
                    val currentDialog = limitedStockDialog
                    // Skips building when a limited-stock dialog is already showing or the context
                    // is a finishing Activity; a non-Activity context only needs the first
                    // condition.
                    if ((currentDialog == null || !currentDialog.isShowing) &&
                        (context !is Activity || !context.isFinishing)
                    ) {
                        val dialogBuilder = AlertDialog.Builder(context)
                        val inflater = LayoutInflater.from(context)
                        val rootView = inflater.inflate(2131558511, null, false)
                        // missingId always holds the ID currently being looked up, so if a lookup
                        // returns null the exception below names exactly that view.
                        var missingId = 2131361897
                        val closeIcon = ViewLookup.findChildViewById(rootView, 2131361897) as ImageView?
                        if (closeIcon != null) {
                            missingId = 2131361899
                            val messageView = ViewLookup.findChildViewById(rootView, 2131361899) as TextView?
                            if (messageView != null) {
                                missingId = 2131361900
                                val titleView = ViewLookup.findChildViewById(rootView, 2131361900) as TextView?
                                if (titleView != null) {
                                    // The root must be a ConstraintLayout for the binding; any
                                    // other root type throws ClassCastException.
                                    val layout = rootView as ConstraintLayout
                                    val binding = CardPairBinding(layout, closeIcon, messageView, titleView)
                                    dialogBuilder.setView(layout)
                                    // The dialog is stored in limitedStockDialog before
                                    // it is shown, so the close icon's code 17 can dismiss it and
                                    // a later code 18 sees it as showing.
                                    limitedStockDialog = dialogBuilder.create()
                                    // The identity check keeps an older dialog's late dismissal
                                    // from clearing a newer one: if dialog A is dismissed after B
                                    // was stored, the field keeps B.
                                    limitedStockDialog?.setOnDismissListener { d ->
                                        if (limitedStockDialog === d) limitedStockDialog = null
                                    }
                                    closeIcon.setOnClickListener(ClickHandler(17))
                                    var title = DmUiHelper.getDvcV2Page()?.limitedStockTitle
                                    // A null or empty page title falls back to a string resource.
                                    // If SharedAppState.application is null, the title is empty.
                                    if (title == null || StringUtils.length(title) == 0) {
                                        val appContext = SharedAppState.application
                                        title = if (appContext == null) "" else appContext.getString(2131952163)
                                    }
                                    titleView.text = title
                                    val stockMessage = DmUiHelper.getDvcV2Page()?.limitedStockMessage
                                    var message = ""
                                    // The message follows the same fallback as the title and stays
                                    // empty when SharedAppState.application is null.
                                    if (stockMessage != null && StringUtils.length(stockMessage) != 0) {
                                        message = stockMessage
                                    } else {
                                        val appContext = SharedAppState.application
                                        if (appContext != null) {
                                            message = appContext.getString(2131952161)
                                        }
                                    }
                                    messageView.text = message
                                    // Any exception from TaggedAction is swallowed, so the dialog
                                    // is still shown afterwards.
                                    try {
                                        TaggedAction(binding, 13).invoke()
                                    } catch (e: Exception) {
                                    }
                                    limitedStockDialog?.show()
                                    // Returning here skips the throw below, which only runs when
                                    // one of the three child views is missing.
                                    return
                                }
                            }
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                        )
                    }
                }
            }
            19 -> {}
            20 -> { }
            21 -> {}
            22 -> { }
            23 -> { }
            24 -> {}
            else -> {}
        }
    }
}
