/*
 * Bottom sheet that loads a size chart from the urlPath argument and lays out its widgets.
 * onCreate reads the arguments. onCreateView inflates the layout, binds and styles the header,
 * then starts the request, or dismisses the sheet when no path was given. onResponse clears the
 * widget container and adds one view per widget in the response. Failed responses and errors leave
 * the sheet open unchanged.
 */
package app.sizechart

import app.segment.ActionRunnable
import app.pref.ViewHelper
import app.errors.AppUtils
import app.ui.binding.TabLayoutBinding
import api.ApiManager
import network.ApiResponse
import network.ApiCallback
import app.layout.HolderCallback
import app.homepage.quaretia2.QuaretiaDataListener
import app.bogo.SizeChartBogoHolder
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.handlers.ClickDispatcher
import app.homepage.quaretia2.QuaretiaWidget
import app.banner5.BannerWidget
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.SizeChartResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

class SizeChartDialog : BottomSheetDialogFragment(), ApiCallback, QuaretiaDataListener {

    /**
     * Null until onCreateView finds every required view; onResponse reads the root and widget
     * container through it.
     */
    var binding: TabLayoutBinding? = null
    var urlPath: String? = ""
    var headerText: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both values become null, and onCreateView then dismisses the sheet
        // instead of requesting.
        urlPath = getArguments()?.getString("urlPath")
        headerText = getArguments()?.getString("headerText")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(2131558650, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362730
        // Each lookup runs only if the one before it succeeded, and missingId is moved forward
        // first, so the exception below names the first view that was not found.
        val ivClose = AppUtils.findChildViewById(root, 2131362730) as ImageView?
        if (ivClose != null) {
            missingId = 2131363051
            val ivHeader = AppUtils.findChildViewById(root, 2131363051) as ImageView?
            if (ivHeader != null) {
                missingId = 2131364157
                val rlMain = AppUtils.findChildViewById(root, 2131364157) as RelativeLayout?
                if (rlMain != null) {
                    missingId = 2131364431
                    val widgetsLinear = AppUtils.findChildViewById(root, 2131364431) as LinearLayout?
                    if (widgetsLinear != null) {
                        missingId = 2131365242
                        val tvOfferTitle = AppUtils.findChildViewById(root, 2131365242) as TextView?
                        if (tvOfferTitle != null) {
                            binding = TabLayoutBinding(root as RelativeLayout, ivClose, rlMain, widgetsLinear, tvOfferTitle)
                            val radius = root.context.resources.getDimension(2131165863)
                            // The radius from the dimension resource fills the first four of the
                            // eight corner values and the last four are zero.
                            ViewHelper.setRoundedBackground(rlMain, null, "#e5e5e5", floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f), 1.0f)
                            ViewHelper.setText(tvOfferTitle, headerText)
                            ViewHelper.setTextColor(tvOfferTitle, "#373737", 2131100633)
                            binding?.let {
                                (it.actionView as ImageView).setOnClickListener(ClickDispatcher(this, 17))
                            }
                            val path = urlPath
                            if (path == null) {
                                dismiss()
                            } else {
                                // This dialog is the callback, with request code 0, so the result
                                // arrives in onResponse or onError.
                                ApiManager.enqueue(ApiManager.getService(true).getSizeChart(path), this, 0)
                            }
                            return binding?.root as RelativeLayout?
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    override fun onResponse(apiResponse: ApiResponse?, statusCode: Int) {
        // A null or unsuccessful response is ignored, leaving the sheet open with only its header.
        if (apiResponse != null && apiResponse.raw.isSuccessful) {
            val responseData = apiResponse.body as SizeChartResponse
            val context = (binding?.root as RelativeLayout?)?.context
            // A missing root means no view to add widgets to, so the sheet is dismissed.
            if (context == null) {
                dismiss()
                return
            }
            // A response without widgets dismisses the sheet.
            if (responseData.sizeChartPage?.data?.widgets != null) {
                val widgetsList = responseData.sizeChartPage?.data?.widgets
                val linearLayoutWidgets = binding?.container as LinearLayout?
                if (linearLayoutWidgets != null) {
                    // Old widget views are removed first, so a repeated response replaces them and
                    // does not stack them.
                    linearLayoutWidgets.removeAllViews()
                }
                if (widgetsList != null) {
                    widgetsList.mapIndexed { _, homePageWidget ->
                        val widgetItem = homePageWidget as HomePageDataWidgets?
                        var widget: QuaretiaWidget? = null
                        val template = widgetItem?.context?.template
                        // Only BannersRowWidget and RichTextWidget templates get a widget; any
                        // other template adds an empty View as a placeholder, and the safe calls
                        // skip the setup and data load.
                        if (template == "BannersRowWidget") {
                            widget = BannerWidget()
                        } else if (template == "RichTextWidget") {
                            widget = SizeChartBogoHolder(25)
                        }
                        // Order per widget: initialize with the context, set its context, register
                        // this as the data listener, add its view, then load the data.
                        widget?.initialize(context)
                        widget?.setWidgetContext(widgetItem?.context)
                        widget?.bindData(this)
                        val widgetView = widget?.view ?: View(context)
                        val linearLayoutWidgets2 = binding?.container as LinearLayout?
                        if (linearLayoutWidgets2 != null) {
                            linearLayoutWidgets2.addView(widgetView)
                        }
                        widget?.loadData(widgetItem?.widgetData, HolderCallback(1))
                    }
                }
                val linearLayoutWidgets3 = binding?.container as LinearLayout?
                if (linearLayoutWidgets3 != null) {
                    // Posted so the runnable runs after the added widget views have been queued
                    // for layout.
                    linearLayoutWidgets3.post(ActionRunnable(this, 12))
                }
            } else {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // Recolors one view inside the dialog window; any exception here is swallowed and the
            // default look stays.
            val dialog = getDialog()
            if (dialog != null) {
                val view = dialog.findViewById<View?>(2131362290)
                if (view != null) {
                    view.setBackgroundColor(ColorResolver.getColor(requireContext(), 2131100727))
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Errors are ignored, so a failed request leaves the sheet open with only its header.
     */
    override fun onError(errorBody: ErrorBody?, statusCode: Int) {}

    override fun onDataReceived(dataModel: DataModel?) {}
}
