/*
 * Handles a click on a classification landing entry by logging a click event through
 * SharedHelpers.logEventWithMask, then showing the entry's ClassificationBottomSheetData as a
 * bottom sheet or as an alert dialog, chosen by kind. Both branches take the same path: reuse or
 * create a holder object kept in a static slot, build a binding by looking up each child view in
 * turn, copy the data's image, texts and colours into it, and show the dialog. Each holder clears
 * its static slot when its root view leaves the window, so a later click builds a fresh one. While
 * a dialog is still showing, or when activity is null, a click only logs and returns Unit.
 */
package app.base

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.color.ColorParser
import app.pref.ViewHelper
import app.ui.binding.ProportionalImageBinding2
import bottomsheet.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.landing.CustomAlertDialogLanding
import app.handlers.ClickDispatcher
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.bottomsheet.CustomBottomSheetResponse
import `in`.dmart.ui.ProportionalImageView
import app.text.StringUtils
import app.errors.AppUtils
import app.errors.AppUtils as ViewVisibility
import android.support.v4.media.session.AppViewHelpers

/**
 * Click action for a classification landing entry: logs the click, then shows the
 * landing content as a bottom sheet (kind 0) or as an alert dialog (any other kind).
 */
class LandingDialogAction(
    private val activity: BaseActivity?,
    private val uniqueId: String,
    private val kind:     Int
) : Function1<Any?, Any?> {

    // ── Invoke ────────────────────────────────────────────────────────────────

    override fun invoke(data: Any?): Any = when (kind) {

        // Only kind 0 selects the bottom sheet; every other value, negatives included, falls to
        // the else branch and the alert dialog.
        0 -> {
            // ── Bottom-sheet landing dialog ───────────────────────────────────
            val bottomSheetData = data as CustomBottomSheetResponse.ClassificationBottomSheetData

            // The cast just above throws ClassCastException for any other data type before
            // anything is logged. Both branches log under the same event name, "CLP_BS_Click", and
            // differ only in the optionName value.
            val bundle = Bundle().apply {
                putString("uniqueId",   uniqueId)
                putString("optionName", "bottomsheet")
            }
            // Logging comes before the showing and activity checks, so every click on a valid
            // entry is logged, even when no new sheet is built.
            SharedHelpers.logEventWithMask(activity, null, null, "CLP_BS_Click", bundle, 102)

            // Shared landing instance, created on first use
            if (SharedHelpers.landingSheet == null) {
                // The instance is kept in SharedHelpers.landingSheet and reused by later calls until the sheet's views
                // leave their window, so the dialog, binding and data stored on it outlive this invocation.
                SharedHelpers.landingSheet = ColorParser()
            }
            // The non-null assertion depends on the check above having filled the slot on first
            // use.
            val settings = SharedHelpers.landingSheet!!

            val currentDialog = settings.boGoBottomSheetDialog
            // A new sheet is built only when no stored dialog is currently showing. A null
            // activity also skips building, because inflation and the dialog both need it as their
            // context.
            if ((currentDialog == null || !currentDialog.isShowing) && activity != null) {
                // The view is inflated without a parent and is attached later through
                // setContentView on the dialog.
                val view = LayoutInflater.from(activity).inflate(2131558583, null, false)
                // missingId is moved to each ID before that ID is looked up, so when a lookup
                // returns null and the run block yields null, the exception below names that exact
                // view. Example: if the first two lookups succeed and the third fails, missingId
                // already holds 2131363255, and the message reports that resource's name.
                var missingId = 2131362847
                val bindingBoiler = run {
                    val proportionalImage = AppUtils.findChildViewById(view, 2131362847) as ProportionalImageView?
                        ?: return@run null
                    missingId = 2131362868
                    val imageView = AppUtils.findChildViewById(view, 2131362868) as ImageView?
                        ?: return@run null
                    missingId = 2131363255
                    val layFirst = AppUtils.findChildViewById(view, 2131363255) as LinearLayout?
                        ?: return@run null
                    missingId = 2131363312
                    val laySecound = AppUtils.findChildViewById(view, 2131363312) as LinearLayout?
                        ?: return@run null
                    missingId = 2131364592
                    val lay3 = AppUtils.findChildViewById(view, 2131364592) as LinearLayout?
                        ?: return@run null
                    missingId = 2131364667
                    val textFirst = AppUtils.findChildViewById(view, 2131364667) as TextView?
                        ?: return@run null
                    missingId = 2131365104
                    val textSecound = AppUtils.findChildViewById(view, 2131365104) as TextView?
                        ?: return@run null
                    missingId = 2131365105
                    val text3 = AppUtils.findChildViewById(view, 2131365105) as TextView?
                        ?: return@run null
                    missingId = 2131365545
                    val divider = AppUtils.findChildViewById(view, 2131365545)
                        ?: return@run null
                    // The root is cast to LinearLayout, so a root of another type throws
                    // ClassCastException here rather than the missing-view error. The last
                    // argument is 1 in this branch and 0 in the alert branch.
                    ProportionalImageBinding2(
                        view as LinearLayout, proportionalImage, imageView, layFirst, laySecound,
                        lay3, textFirst, textSecound, text3, divider, 1
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                // Binding and data are stored on the holder, and the population steps below read
                // them back from the holder rather than from locals.
                settings.binding = bindingBoiler
                settings.boGoBottomSheetData = bottomSheetData
                // The dialog is stored on the holder before its content is set, so the close
                // listener and the show steps below can reach it there.
                val bsd = BottomSheetDialog(activity, 2132017450)
                settings.boGoBottomSheetDialog = bsd
                bsd.setContentView(settings.binding.root)
                // On detach, the static slot is cleared only if it still points at this holder, so
                // a newer holder that replaced it is not dropped.
                settings.binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        if (SharedHelpers.landingSheet === settings) SharedHelpers.landingSheet = null
                    }
                })
                val bsDialog = settings.boGoBottomSheetDialog
                // A cancelable dialog can be closed with the back key as well as with the close
                // button.
                if (bsDialog != null) bsDialog.setCancelable(true)

                // Populate views
                val bind   = settings.binding
                val cbd    = settings.boGoBottomSheetData
                val imagePath = cbd.imagePath

                // The image is shown only for a non-null, non-empty path. The path is appended to
                // the base from AppUtils.getBannerImagePath(), so it is expected to be relative.
                if (imagePath != null && !StringUtils.isEmpty(imagePath)) {
                    ViewHelper.loadImage(
                        null, null, bind.proportionalImage,
                        AppUtils.getBannerImagePath() + imagePath
                    )
                    ViewVisibility.showView(bind.proportionalImage)
                } else {
                    ViewVisibility.hideView(bind.proportionalImage)
                }

                // The three texts map as follows: title1 to textSecound, title2 to text3, body to
                // textFirst. Each is parsed as HTML, and its view is hidden when the value is null
                // or empty. For example, a null title1 hides textSecound.
                if (settings.boGoBottomSheetData.title1?.let { it.length > 0 } == true) {
                    bind.textSecound.setText(
                        AppViewHelpers.fromHtml(settings.boGoBottomSheetData.title1 ?: "")
                    )
                    ViewVisibility.showView(bind.textSecound)
                } else {
                    ViewVisibility.hideView(bind.textSecound)
                }

                if (settings.boGoBottomSheetData.title2?.let { it.length > 0 } == true) {
                    val spanned: Spanned = AppViewHelpers.fromHtml(settings.boGoBottomSheetData.title2 ?: "")
                    bind.text3.setText(spanned)
                    // For title2 the whole lay3 container is shown or hidden, not just the text
                    // view, so a missing title2 removes its surrounding row too.
                    ViewVisibility.showView(bind.lay3)
                } else {
                    ViewVisibility.hideView(bind.lay3)
                }

                if (settings.boGoBottomSheetData.body?.let { it.length > 0 } == true) {
                    bind.textFirst.setText(
                        AppViewHelpers.fromHtml(settings.boGoBottomSheetData.body ?: "")
                    )
                    ViewVisibility.showView(bind.textFirst)
                } else {
                    ViewVisibility.hideView(bind.textFirst)
                }

                // Header colour
                try {
                    // The header background must already be a GradientDrawable. mutate() keeps the
                    // colour change from reaching other views that share the drawable's state. Any
                    // failure here, such as another drawable type or an exception from
                    // ColorParser.getColor, is swallowed and leaves the layout's own colour.
                    val drawable = bind.laySecound.background as GradientDrawable
                    drawable.mutate()
                    drawable.setColor(ColorParser.getColor(settings.boGoBottomSheetData.headerColor))
                    bind.laySecound.invalidate()
                } catch (_: Exception) {}

                // Body colour
                try {
                    // Body and divider colours each sit in their own try block, so a bad value in
                    // one does not stop the others from being applied.
                    bind.layFirst.setBackgroundColor(
                        ColorParser.getColor(settings.boGoBottomSheetData.bodyColor)
                    )
                } catch (_: Exception) {}

                // Divider colour
                try {
                    bind.divider.setBackgroundColor(
                        ColorParser.getColor(settings.boGoBottomSheetData.lineColor)
                    )
                } catch (_: Exception) {}

                // Close button
                bind.imageView.setOnClickListener { v ->
                    val bolds = settings.boGoBottomSheetDialog
                    // Dismissing removes the dialog's window, which detaches the root and fires
                    // the listener above that clears the static slot.
                    if (bolds != null) {
                        bolds.dismiss()
                    }
                }

                val bsDialog2 = settings.boGoBottomSheetDialog
                if (bsDialog2 != null) {
                    // The show listener is set before show() so that it is in place when the sheet
                    // first appears.
                    bsDialog2.setOnShowListener(BottomSheetShowListener(13))
                }
                val bsDialog3 = settings.boGoBottomSheetDialog
                if (bsDialog3 != null) {
                    bsDialog3.show()
                }
            }
            // Both branches return Unit, so callers of this Function1 get Unit whether or not a
            // dialog was shown.
            Unit
        }

        else -> {
            // ── Alert-dialog landing dialog ───────────────────────────────────
            val alertData = data as CustomBottomSheetResponse.ClassificationBottomSheetData

            // This bundle matches the sheet branch except for optionName, so the logged events can
            // be told apart only by that value.
            val bundle = Bundle().apply {
                putString("uniqueId",   uniqueId)
                putString("optionName", "alertdialog")
            }
            // As in the sheet branch, this click is logged before the showing and activity checks.
            SharedHelpers.logEventWithMask(activity, null, null, "CLP_BS_Click", bundle, 102)

            // Shared landing instance, created on first use and dropped once the dialog's views
            // leave their window
            if (SharedAppState.landingAlertDialog == null) {
                // The alert branch keeps its own holder in SharedAppState, apart from the sheet's
                // slot, so a sheet and an alert dialog do not share state.
                SharedAppState.landingAlertDialog = CustomAlertDialogLanding()
            }
            val alertSettings = SharedAppState.landingAlertDialog!!

            val currentDialog = alertSettings.dialog
            // The same gate applies here: a new dialog is built only when none is showing and an
            // activity is present.
            if ((currentDialog == null || !currentDialog.isShowing) && activity != null) {
                // Unlike the sheet branch, the data is stored on the holder before the binding is
                // built.
                alertSettings.boGoBottomSheetData = alertData
                val ad = AlertDialog.Builder(activity)
                // A different layout is inflated, but the child lookups below use the same IDs in
                // the same order as the sheet branch, with the same missingId reporting.
                val view = LayoutInflater.from(activity).inflate(2131558582, null, false)
                var missingId = 2131362847
                val bind = run {
                    val proportionalImage = AppUtils.findChildViewById(view, 2131362847) as ProportionalImageView?
                        ?: return@run null
                    missingId = 2131362868
                    val imageView = AppUtils.findChildViewById(view, 2131362868) as ImageView?
                        ?: return@run null
                    missingId = 2131363255
                    val layFirst = AppUtils.findChildViewById(view, 2131363255) as LinearLayout?
                        ?: return@run null
                    missingId = 2131363312
                    val laySecound = AppUtils.findChildViewById(view, 2131363312) as LinearLayout?
                        ?: return@run null
                    missingId = 2131364592
                    val lay3 = AppUtils.findChildViewById(view, 2131364592) as LinearLayout?
                        ?: return@run null
                    missingId = 2131364667
                    val textFirst = AppUtils.findChildViewById(view, 2131364667) as TextView?
                        ?: return@run null
                    missingId = 2131365104
                    val textSecound = AppUtils.findChildViewById(view, 2131365104) as TextView?
                        ?: return@run null
                    missingId = 2131365105
                    val text3 = AppUtils.findChildViewById(view, 2131365105) as TextView?
                        ?: return@run null
                    missingId = 2131365545
                    val divider = AppUtils.findChildViewById(view, 2131365545)
                        ?: return@run null
                    // The root must again be a LinearLayout. The last argument here is 0.
                    ProportionalImageBinding2(
                        view as LinearLayout, proportionalImage, imageView, layFirst, laySecound,
                        lay3, textFirst, textSecound, text3, divider, 0
                    )
                } ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
                // The binding is stored on the holder before the dialog is created, and the
                // population steps below read it back from there.
                alertSettings.alertDialogBinding = bind
                ad.setView(bind.root)
                // The view is set on the builder before create(), so the created dialog already
                // holds the content, and the holder keeps the dialog for the later show step.
                alertSettings.dialog = ad.create()
                bind.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        // The identity check keeps a detach of an older dialog from clearing a
                        // newer holder.
                        if (SharedAppState.landingAlertDialog === alertSettings) SharedAppState.landingAlertDialog = null
                    }
                })
                val alertDialog = alertSettings.dialog
                if (alertDialog != null) alertDialog.setCancelable(true)
                val alertDialog2 = alertSettings.dialog
                if (alertDialog2 != null) {
                    // A transparent window background leaves only the inflated layout's own
                    // backgrounds visible around the content.
                    val window = alertDialog2.getWindow()
                    if (window != null) window.setBackgroundDrawableResource(android.R.color.transparent)
                }

                val abd  = alertSettings.alertDialogBinding
                val cbd2 = alertSettings.boGoBottomSheetData
                val imgPath2 = cbd2.imagePath

                // Image, texts and colours follow the same rules as the sheet branch: empty or
                // null values hide their views.
                if (imgPath2 != null && !StringUtils.isEmpty(imgPath2)) {
                    ViewHelper.loadImage(
                        null, null, abd.proportionalImage,
                        AppUtils.getBannerImagePath() + imgPath2
                    )
                    ViewVisibility.showView(abd.proportionalImage)
                } else {
                    ViewVisibility.hideView(abd.proportionalImage)
                }

                if (alertSettings.boGoBottomSheetData.title1?.let { it.length > 0 } == true) {
                    abd.textSecound.setText(
                        AppViewHelpers.fromHtml(alertSettings.boGoBottomSheetData.title1 ?: "")
                    )
                    ViewVisibility.showView(abd.textSecound)
                } else {
                    ViewVisibility.hideView(abd.textSecound)
                }

                // As in the sheet branch, title2 shows or hides the whole lay3 container.
                if (alertSettings.boGoBottomSheetData.title2?.let { it.length > 0 } == true) {
                    val spanned: Spanned = AppViewHelpers.fromHtml(alertSettings.boGoBottomSheetData.title2 ?: "")
                    abd.text3.setText(spanned)
                    ViewVisibility.showView(abd.lay3)
                } else {
                    ViewVisibility.hideView(abd.lay3)
                }

                if (alertSettings.boGoBottomSheetData.body?.let { it.length > 0 } == true) {
                    abd.textFirst.setText(
                        AppViewHelpers.fromHtml(alertSettings.boGoBottomSheetData.body ?: "")
                    )
                    ViewVisibility.showView(abd.textFirst)
                } else {
                    ViewVisibility.hideView(abd.textFirst)
                }

                // Header colour
                try {
                    // Colours here go through CustomAlertDialogLanding.getColor instead of
                    // ColorParser.getColor, and each failure is swallowed on its own.
                    val d = abd.laySecound.background as GradientDrawable
                    d.mutate()
                    d.setColor(CustomAlertDialogLanding.getColor(alertSettings.boGoBottomSheetData.headerColor))
                    abd.laySecound.invalidate()
                } catch (_: Exception) {}

                // Body colour
                try {
                    abd.layFirst.setBackgroundColor(
                        CustomAlertDialogLanding.getColor(alertSettings.boGoBottomSheetData.bodyColor)
                    )
                } catch (_: Exception) {}

                // Divider colour
                try {
                    abd.divider.setBackgroundColor(
                        CustomAlertDialogLanding.getColor(alertSettings.boGoBottomSheetData.lineColor)
                    )
                } catch (_: Exception) {}

                // Close button
                abd.imageView.setOnClickListener(
                    ClickDispatcher(alertSettings, 25)
                )

                val ad2 = alertSettings.dialog
                // show() runs only after every view has been populated and the window background
                // has been set.
                if (ad2 != null && !ad2.isShowing) {
                    val ad3 = alertSettings.dialog
                    if (ad3 != null) ad3.show()
                }
            }
            // As in the sheet branch, Unit is returned whether or not a dialog was shown.
            Unit
        }
    }
}
