/*
 * Runs one of several short UI or network jobs, picked by taskType when the Runnable executes.
 * targetObject and data hold different types for each job, and run casts them directly, so a
 * caller must pair them to match the type. Jobs 3 and 6 both fetch a dynamic page by key and hand
 * the call to a widget with code 101. Job 0 scrolls a list to its end, job 5 fades in a savings
 * subtitle, and job 8 applies a search query. Every other value, including 1, 2, 4 and 7, fills
 * the savings badge of an active-order row.
 */
package app.task2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.support.v4.media.session.AppViewHelpers
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activeorders.ui.ActiveOrderViewHolder
import app.clicks.SavingsOrderWidget
import app.coroutine.SavingsWidget
import app.home.click.HomeItemClickListener
import app.homepage.quaretia2.HeaderBannerViews
import app.ui.binding.BannerItemBinding
import app.task2.VariantRowBinding as LoginBinding
import app.ui.binding.SavingsBannerBinding
import api.ApiManager
import com.google.zxing.ResultMetadataType
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.notifyme.MySubscribedListActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.text.StringUtils
import app.errors.AppUtils

/**
 * The three fields are fixed at construction, so each posted job carries its own inputs.
 */
class BackgroundTask(
    val taskType: Int,
    val targetObject: Any?,
    val data: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val listData = data as List<*>
                // lastIndex is size minus one, so five items scroll to position 4; an empty list
                // gives -1, which is passed on unchanged.
                val lastPosition = listData.lastIndex
                ((targetObject as LoginBinding).recyclerView as RecyclerView).smoothScrollToPosition(lastPosition)
            }


            3 -> {
                // targetObject is the nullable page key; the call is queued with the widget and
                // request code 101.
                val api = ApiManager.getApi(true).populateDynamicPage(targetObject as String?)
                val widget = data as SavingsOrderWidget
                ApiManager.enqueueCall(api, widget, 101)
            }

            5 -> {
                val binding = targetObject as SavingsBannerBinding
                // The subtitle is made visible before the fade starts, and the animation is loaded
                // with the widget's context.
                binding.tvStaticSavingsValueSubTitle.let {
                    AppUtils.showView(it)
                    val widget = data as SavingsWidget
                    val animation = AnimationUtils.loadAnimation(widget.context, R.anim.fade_in_slow)
                    it.startAnimation(animation)
                }
            }

            6 -> {
                val api = ApiManager.getApi(true).populateDynamicPage(targetObject as String?)
                // This is the same request as job 3, but the data is a SavingsWidget instead of a
                // SavingsOrderWidget.
                val widget = data as SavingsWidget
                ApiManager.enqueueCall(api, widget, 101)
            }
            8->{
                MySubscribedListActivity.applySearchQuery(targetObject as MySubscribedListActivity, data as String)

            }

            else -> {
                // A null lookup or a null savingsTxt leaves the badge untouched.
                val obj = targetObject as ActiveOrderStatusLookup?
                val savingsTxt = obj?.savingsTxt

                if (savingsTxt != null) {
                    val hHolder = data as ActiveOrderViewHolder
                    val binding = hHolder.binding
                    val textView = binding.badgeViewIcon as TextView
                    val headerColorHex = hHolder.headerTheme?.headerTextAndIconColor

                    // Only a non-empty header colour is tried; a null or empty value falls back to
                    // orange.
                    if (!headerColorHex.isNullOrEmpty() && headerColorHex.isNotEmpty()) {
                        try {
                            // Color.parseColor throws on an unknown string; the catch keeps the
                            // old colour, and orange is not applied.
                            textView.setTextColor(Color.parseColor(headerColorHex))
                        } catch (e: Exception) {
                            // an unparsable colour keeps the current text colour
                        }
                    } else {
                        StringUtils.setTextColorRes(textView, R.color.orange)
                    }
                    // The badge is shown, then its text is set from savingsTxt parsed as HTML.
                    AppUtils.showView(binding.badgeViewIcon)
                    val formattedSavingsText = AppViewHelpers.fromHtml(savingsTxt)
                    (binding.badgeViewIcon as TextView).text = formattedSavingsText
                }
            }
        }
    }
}
