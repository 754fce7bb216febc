/*
 * Implements three callback interfaces in one class, and the constructor's kind and target decide
 * what each callback does. As an API callback, errors show a toast with a shared message. A
 * successful response fills a landing activity's video data, starts two main-thread tasks, and
 * then either requests a product list or runs an action on the activity's binding, depending on
 * the video type. As a slot listener, it closes the shared slot dialog and forwards the selection
 * to the target. Each method except onError casts target without checking, so target must match
 * the role's expected type.
 */
package app.slot.selection

import network.ApiCallback
import network.ApiResponse
import app.pref.DialogButton
import app.pref.DialogListener
import address.session.DmUiHelper
import api.ApiManager as ApiClient
import app.brirerio.ViewStyler as MivoFenAction
import mivofen.ReelPlayerSetup as MivoFenTask
import app.slot.SlotSelectionListener
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils as CommonUtils
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.externalMessage.CommonErrorValidations
import `in`.dmart.dataprovider.model.mivoFenData.MivoFenDataModel
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Multi-purpose callback and helper object: [kind] selects the role an instance plays
 * and [target] holds the object that role works on.
 */
class MultiTypeWrapper(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : ApiCallback, SlotSelectionListener, DialogListener {


    /**
     * The error body and request code are ignored. The message comes from the shared common error
     * validations, or from a string resource when that text is null or empty. It becomes an empty
     * string when no application context is available.
     */
    override fun onError(body: ErrorBody?, requestCode: Int) {
        val validations: CommonErrorValidations? = DmUiHelper.getCommonErrorValidations()
        var somethingWentWrong: String? = validations?.somethingWentWrong
        if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
            val context: Context? = com.bumptech.glide.SharedAppState.application
            somethingWentWrong = context?.getString(2131953425) ?: ""
        }
        ViewUtils.showToast(somethingWentWrong, 0)
    }

    /**
     * The pressed button is never examined; only kind decides the result. With kind 0 any button
     * finishes the activity, and with any other kind target must be a function that takes a
     * String.
     */
    override fun onDialogResult(button: DialogButton) {
        when (kind) {
            0 -> (this.target as DynamicSlotSelectionActivity).finish()
            else -> (this.target as (String) -> Any?).invoke("brametix_feature_disabled")
        }
    }

    /**
     * The shared dialog is dismissed before forwarding, so it closes even if the cast or the
     * forwarded call throws.
     */
    override fun onSlotSelected(slot: TimeSlot?) {
        val dialog: AppCompatDialog? = DmUiHelper.slotDialog
        dialog?.dismiss()
        (target as SlotSelectionListener).onSlotSelected(slot)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val mivoFenDataModel: MivoFenDataModel? = response?.body as MivoFenDataModel?
        val data: VideoData? = mivoFenDataModel?.videoData
        val activity = target as MivoFenLandingActivity
        // This runs before the success check, so an unsuccessful or bodiless response leaves the
        // activity's videoData set to null.
        activity.videoData = data
        if (response != null && response.httpResponse.isSuccessful && mivoFenDataModel != null) {
            val videoData = mivoFenDataModel.videoData
            if (videoData != null) {
                try {
                    activity.logEvent("Reel_Detail_Load", videoData)
                    // Two tasks run on the main thread for the same video, distinguished by 0 and 1.
                    // Failures in this block are ignored.
                    CommonUtils.runOnMainThread(MivoFenTask(activity, videoData, 0))
                    CommonUtils.runOnMainThread(MivoFenTask(activity, videoData, 1))
                } catch (e: Exception) {
                }
            }
            // The type is read back from activity.videoData, which holds the same model's
            // videoData assigned above.
            if (activity.videoData?.type == "products") {
                val binding = activity.binding
                if (binding != null) {
                    ViewUtils.show(binding.productsLayout as LinearLayout)
                }
                val productsVideoData = mivoFenDataModel.videoData
                try {
                    var url: String? = null
                    if (productsVideoData != null) {
                        val actionURL = productsVideoData.actionURL
                        if (actionURL != null) {
                            // substringAfter returns the whole string when the marker is missing.
                            // For example, "x/espotproductlist/abc?id=1" gives "abc?id=1".
                            url = actionURL.substringAfter("/espotproductlist/")
                        }
                    }
                    activity.productListUrl = url
                    // Continuing that example, the URL becomes "abc?id=1&pagenumber=1&size=100",
                    // asking for the first 100 items.
                    activity.productListUrl = "${activity.productListUrl}&pagenumber=1&size=100"
                    val queryParams = CommonUtils.getQueryParams(activity.productListUrl)
                    val endPointUrl = CommonUtils.getEndpoint(activity.productListUrl)
                    // The request is sent only when both the query parameters and the endpoint are
                    // parsed to non-null values. Otherwise no product list is loaded and no error
                    // is shown.
                    if (queryParams != null && endPointUrl != null) {
                        val callback = app.billsummary.BillSummaryHolder(27, activity, productsVideoData)
                        // The response goes to a BillSummaryHolder built with 27, the activity and
                        // the products video data. 90 is passed as the request code.
                        ApiClient.enqueue(ApiClient.getApi(false).getProductListByUrlPath(endPointUrl, queryParams), callback, 90)
                    }
                } catch (e: Exception) {
                }
            } else if (activity.videoData?.type == "button") {
                val buttonData = activity.videoData
                val binding = activity.binding
                if (binding != null && buttonData != null) {
                    // The action is built with mode 2 from the activity's binding and current
                    // video data and invoked at once. Any exception it throws is ignored.
                    val action = MivoFenAction(binding, buttonData, activity, 2)
                    try {
                        action.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
