/*
 * Shows a dialog with an icon, a title and a body text, built from the dialog_icon_text layout
 * inside onCreate. It sizes the window to full width, adds 16dp side margins and logs an analytics
 * event, then colours the two labels from a refund-status config stored in shared preferences
 * before filling in the texts passed to the constructor. The icon gets a ClickDispatcher as its
 * click handler.
 */
package app.handlers

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.pref.SharedPrefs
import app.handlers.ClickDispatcher as BannerClickListener
import app.ui.binding.TwoLabelHolder
import app.errors.AppUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.offerData.OffersItem

public class RrnInfoDialog(val activity: Activity, val titleText: String?, val bodyText: String?) : Dialog(activity) {

    /**
     * Assigned in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var binding: TwoLabelHolder

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before setContentView.
        requestWindowFeature(1)
        val viewInflate: View = getLayoutInflater().inflate(R.layout.dialog_icon_text, null, false)
        // Each required child is looked up by id, and a missing one throws with the resource name
        // of that id.
        val imageView: ImageView = ViewFinder.findChildViewById(viewInflate, R.id.iv_what) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.iv_what))
        val textView: TextView = ViewFinder.findChildViewById(viewInflate, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.tv_title))
        val textView2: TextView = ViewFinder.findChildViewById(viewInflate, R.id.tv_subtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + viewInflate.getResources().getResourceName(R.id.tv_subtitle))
        binding = TwoLabelHolder(viewInflate as LinearLayout, imageView, textView, textView2, 1)
        setContentView(viewInflate)
        setCancelable(true)
        val window2: Window? = getWindow()
        if (window2 != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, and height fitted to
            // the content.
            window2.setLayout(-1, -2)
        }
        val attributes: WindowManager.LayoutParams? = if (window2 != null) window2.getAttributes() else null
        if (attributes != null) {
        attributes.width = -1
        }
        if (attributes != null) {
            attributes.height = -2
        }
        if (window2 != null) {
            window2.setAttributes(attributes)
        }
        // A transparent window background lets the layout's own background and side margins show.
        window2?.setBackgroundDrawableResource(android.R.color.transparent)
        // The root only has layout params once setContentView has attached it, so this step has to
        // stay after that call.
        val marginParams: ViewGroup.MarginLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        marginParams.setMargins(
            AppUtils.dpToPx(16, activity),
            0,
            AppUtils.dpToPx(16, activity),
            0
        )
        binding.root.layoutParams = marginParams
        // Logging failures are swallowed so they cannot stop the dialog from being built.
        try {
            SharedHelpers.logEventWithMask(activity, null, null, "Refund_Learn_More_Dialog_Tap", null, 118)
        } catch (e: Exception) {
        }
        val offerResponse = SharedPrefs.getObject(
            "DMART_PREF",
            "keyOfferResponse",
            OffersItem::class.java
        ) as OffersItem?
        val model = offerResponse?.refundStatusPage?.rrnDialog
        // Without a stored config the labels keep their layout colours; with one, a null colour
        // falls back to the default and an unparseable one is ignored.
        if (model != null) {
            try {
                binding.title.setTextColor(
                    Color.parseColor(
                        model.titleTextColor ?: "#e38601"
                    )
                )
            } catch (unused: Exception) {
            }
            try {
                binding.subtitle.setTextColor(
                    Color.parseColor(
                        model.bodyTextColor ?: "#373737"
                    )
                )
            } catch (unused2: Exception) {
            }
        }
        // A null title or body leaves that label empty.
        binding.title.setText(titleText)
        binding.subtitle.setText(bodyText)
        binding.icon.setOnClickListener(BannerClickListener(this, 1))
    }
}
