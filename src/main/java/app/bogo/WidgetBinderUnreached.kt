// Members of WidgetBinder (app/bogo/WidgetBinder.kt) that nothing in the app reaches: the invoice
// download callbacks (no caller), the saved-list remove dialog of mode 27 (its constructor has no
// caller) and the mode 13 view setup (nothing creates mode 13). They need classes the app lacks
// (InvoiceDownload, LoaderHost, ProgressLoader, InvoiceSaver, SavedListViewModel, RemoveCallback,
// AppActions, ViewSlot); they stay here as they stood there, out of the build (build-excludes.txt).
package app.bogo

import android.app.Activity
import android.widget.RelativeLayout
import androidx.lifecycle.MainThreadTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.DialogButton
import app.pref.DialogListener
import download.InvoiceDownload
import download.InvoiceSaver
import holders.ViewSlot
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import java.io.InputStream
import loading.LoaderHost
import loading.ProgressLoader
import savedlist.RemoveCallback
import savedlist.SavedListViewModel
import app.text.StringUtils
import viewkit.AppActions

  /**
   * Mode-27 constructor: stores the context, the product and the view model in the three shared
   * slots, which onDialogResult later casts back in that same order; the index argument is not
   * stored.
   */
  constructor(context: Context, product: PLPProductResp, viewModel: SavedListViewModel, index: Int) {
    mode = 27
    primary = context
    secondary = product
    tertiary = viewModel
  }

  /**
   * Download failure path: primary must hold an InvoiceDownload whose host is a LoaderHost, and
   * secondary must hold the context. The loader is dismissed first so the progress indicator does
   * not stay up. The error is then recorded, and a message task goes to the UI thread only when
   * the context is an Activity. An error while posting is recorded, not thrown.
   */
  fun onDownloadFailed(e: Exception) {
    val loader = ((primary as InvoiceDownload).host as LoaderHost).loader as ProgressLoader?
    loader?.dismiss()
    FirebaseCrashlytics.getInstance().recordException(e)
    val context = secondary as Context?
    try {
      if (context is Activity) {
        context.runOnUiThread(MainThreadTask("Unable to download Invoice", 23))
      }
    } catch (e2: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e2)
    }
  }

  /**
   * Success path: after the loader is dismissed, an InvoiceSaver writes the stream on a new
   * thread, so file IO stays off the calling thread; tertiary holds the file name. If starting
   * that thread throws, the same message as in onDownloadFailed is shown.
   */
  fun onDownloadSuccess(stream: InputStream?) {
    val loader = ((primary as InvoiceDownload).host as LoaderHost).loader as ProgressLoader?
    loader?.dismiss()
    val context = secondary as Context?
    val fileName = tertiary as String?
    try {
      Thread(InvoiceSaver(context, fileName, stream, 28)).start()
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      try {
        if (context is Activity) {
          context.runOnUiThread(MainThreadTask("Unable to download Invoice", 23))
        }
      } catch (e2: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e2)
      }
    }
  }

  /**
   * Only the positive button acts; any other button, or null, leaves the item in the list. The
   * order is: log the event with the first SKU, show the loader, then start removing the single
   * product with a callback that holds the view model and the context.
   */
  override fun onDialogResult(action: DialogButton?) {
    if (action == DialogButton.POSITIVE) {
      val product = secondary as PLPProductResp
      val firstProductSku = product.getFirstProductSku()
      val context = primary as Context
      AppActions.logEvent(context, "SaveForLater_Remove_Item", firstProductSku)
      val viewModel = tertiary as SavedListViewModel
      viewModel.showLoader()
      AppActions.removeItems(listOf(product), RemoveCallback(viewModel, context))
    }
  }

      /**
       * Mode 13 inflates its layout into primary, keeps a ViewSlot in secondary and the formatted
       * "more details" text in tertiary, and that text becomes the slot's TextView text.
       */
      13 -> {
        val inflater = LayoutInflater.from(context)
        primary = inflater.inflate(2131559107, null)
        secondary = ViewSlot(20)
        var clickForMoreDetails = AppConfig.dvcPage()?.clickForMoreDetails
        // An empty config text counts as missing, so a blank value falls back to the string
        // resource just as null does; with no application available the text becomes empty.
        if (clickForMoreDetails == null || StringUtils.length(clickForMoreDetails) == 0) {
          val appContext = com.bumptech.glide.SharedAppState.application
          clickForMoreDetails = if (appContext == null) "" else appContext.getString(2131952132)
        }
        tertiary = AppActions.formatText(clickForMoreDetails)
        val showLess = AppConfig.dvcPage()?.showLess
        var showLessText = ""
        if (showLess != null && StringUtils.length(showLess) != 0) {
          showLessText = showLess
        } else {
          val appContext = com.bumptech.glide.SharedAppState.application
          if (appContext != null) {
            showLessText = appContext.getString(2131952148)
          }
        }
        AppActions.formatText(showLessText)
        val root = primary as View
        root.findViewById<TextView>(2131365449)
        root.findViewById<RecyclerView>(2131364267)
        root.findViewById<RelativeLayout>(2131364053)
        root.findViewById<ImageView>(2131362619)
        root.findViewById<LinearLayout>(2131363564)
        (secondary as ViewSlot).view = root.findViewById<TextView>(2131364569)
        ((secondary as ViewSlot).view as TextView).text = tertiary as String?
        root.findViewById<ImageView>(2131362609)
      }
