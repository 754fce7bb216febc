/*
 * Inflates the view-cart widget layout, sets this object as click listener for the remove-all and
 * share controls, and hands the inflated view to the host through WidgetCallback. initialize must
 * run first: it sets view, context and binding, and setWidgetContext and onClick read those
 * lateinit properties, so calling them earlier throws UninitializedPropertyAccessException.
 * setWidgetContext then gives the title layout held in binding.target vertical margins from the
 * widget context and a curve shadow. A remove-all tap opens a confirmation dialog whose texts come
 * from the DVC page or from bundled strings; a share tap only logs an event.
 */
package app.cart7

import address.session.DmUiHelper
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.callback2.CallbackDispatcher
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.pref.ViewHelper
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import app.errors.AppUtils

class ViewCartWidget : QuaretiaWidget, View.OnClickListener {
    private var view: View? = null

    override fun getView(): View? = view

    lateinit var binding: CallbackDispatcher

    lateinit var context: Context

    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_view_cart_layout, null)
        this.view = view
        this.context = context

        // binding.target holds the title layout, and setWidgetContext casts it back to
        // LinearLayout, so whatever is stored here must stay a LinearLayout.
        binding = CallbackDispatcher(4)
        view.findViewById<LinearLayout>(2131363220)
        binding.target = view.findViewById<LinearLayout>(R.id.view_cart_title_layout)
        // The other views of the layout are only looked up, nothing is kept; remove_all and
        // share_button are handled by onClick.
        view.findViewById<NestedScrollView>(2131364315)
        view.findViewById<RelativeLayout>(2131364063)
        view.findViewById<RecyclerView>(R.id.view_cart_recycler_view)
        view.findViewById<TextView>(2131365491)
        view.findViewById<TextView>(R.id.remove_all).setOnClickListener(this)
        view.findViewById<LinearLayout>(2131363226)
        view.findViewById<RelativeLayout>(2131364059)
        view.findViewById<LinearLayout>(R.id.share_button).setOnClickListener(this)
        view.findViewById<TextView>(2131364397)
        view.findViewById<TextView>(2131365500)
        view.findViewById<TextView>(2131362565)
    }

    override fun setWidgetContext(widgetContext: WidgetContext) {
        val context = context
        // Width fills the parent and height wraps content; only top and bottom margins are set,
        // taking pair.first as top and pair.second as bottom, each truncated to Int by toInt.
        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val pair = AppUtils.getVerticalMargins(context, widgetContext)
        layoutParams.setMargins(0, pair.first.toInt(), 0, pair.second.toInt())
        (binding.target as LinearLayout).layoutParams = layoutParams
        ViewHelper.applyCurveShadow(binding.target as LinearLayout, widgetContext, null)
    }

    override fun bindData(data: Any) {
    }

    /**
     * The data argument is ignored; the inflated view is simply reported as ready, and if
     * onViewReady throws, the host is asked to retry instead.
     */
    override fun loadData(data: Any, callback: WidgetCallback) {
        try {
            callback.onViewReady(view)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.remove_all -> {
                AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog).apply {
                    // Texts from the DVC page are used when present, else the bundled strings
                    val removeAllDialogHeader = DmUiHelper.getDvcPage()?.viewCartRemoveAllDialogHeaderText
                    // A header that is null or only whitespace counts as absent. If SharedAppState.application is
                    // null, the title ends up empty.
                    val header =
                        if (removeAllDialogHeader == null || StringUtils.trimmedLength(removeAllDialogHeader) == 0) SharedAppState.application?.getString(R.string.cart_action_remove_all_dialog_header) ?: "" else removeAllDialogHeader
                    setTitle(header)
                    // With cancelable off, back presses and outside taps don't close the dialog;
                    // only the two buttons do, each given its own RemoveAllDialogListener, built
                    // with 0 for the positive and 1 for the negative button.
                    setCancelable(false)
                    // The message falls back the same way as the header: a DVC message of "   "
                    // has trimmed length 0, so the bundled cart_action_remove_all_dialog_message
                    // string is shown.
                    val removeAllDialogMessage = DmUiHelper.getDvcPage()?.viewCartRemoveAllDialogMessageText
                    val message =
                        if (removeAllDialogMessage == null || StringUtils.trimmedLength(removeAllDialogMessage) == 0) SharedAppState.application?.getString(R.string.cart_action_remove_all_dialog_message) ?: "" else removeAllDialogMessage
                    setMessage(message)
                    setPositiveButton(2131952669, RemoveAllDialogListener(0))
                    setNegativeButton(2131953552, RemoveAllDialogListener(1))
                }.show()
            }
            // The share tap only logs SHARE_BTN_VIEW_CART_CLICKED, passing empty strings in the
            // two slots before the event name; nothing else happens on this click.
            R.id.share_button -> SharedHelpers.logEvent(context, "", "", "SHARE_BTN_VIEW_CART_CLICKED", null, true, true)
        }
    }

    companion object {
        /**
         * Held in the companion, so one value is shared across all ViewCartWidget objects for the
         * life of the process.
         */
        var instance: ViewCartWidget? = null
    }
}
