package app.task2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import android.support.v4.media.session.f_2
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.activeorders.ui.ActiveOrderViewHolder
import app.clicks.SavingsOrderWidget
import app.coroutine.SavingsWidget
import app.dispatch3.ActionDispatcher
import app.home.click.HomeItemClickListener
import app.homepage.quaretia2.HeaderBannerViews
import app.ui.binding.BannerItemBinding
import app.ui.binding.LoginBinding
import app.ui.binding.SavingsBannerBinding
import api.ApiManager
import barcodescanner.ActivityHolder
import barcodescanner.CameraResult
import chipsproductlist.ChipsProductListWidgetView
import com.google.android.exoplayer2.C
import com.google.firebase.perf.util.LayoutReadyListener
import com.google.zxing.ResultMetadataType
import extractor.TrackOutput
import extractor.UnseekableSeekMap
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.notifyme.MySubscribedListActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import mediasource.MediaPeriodHolder
import app.text.StringUtils
import app.errors.AppUtils

/**
 * Each taskType casts targetObject and data to its own types, so a pair that does not match the
 * type throws ClassCastException when run.
 */
class BackgroundTask(
    val taskType: Int,
    val targetObject: Any?,
    val data: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // An empty list gives lastIndex -1, which is passed on unchanged.
                val listData = data as List<*>
                val lastPosition = listData.lastIndex
                ((targetObject as LoginBinding).recyclerView as RecyclerView).smoothScrollToPosition(lastPosition)
            }

            1 -> {
                val view = targetObject as LinearLayout
                val observer = view.viewTreeObserver
                if (observer != null) {
                    val token = data as LinearLayout
                    observer.addOnGlobalLayoutListener(LayoutReadyListener(view, token, 1))
                }
            }

            2 -> {
                val view = targetObject as ChipsProductListWidgetView
                view.binding?.apply {
                    val chipItem = data as ChipItem
                    HeaderBannerViews.bindHeaderView(
                        imageHolder as BannerItemBinding,
                        view.widgetData?.header,
                        view.widgetContext,
                        HomeItemClickListener(view, chipItem, 1),
                        false
                    )
                }
            }

            3 -> {
                // Types 3 and 6 make the same widget-data call with request code 101 and differ
                // only in the callback's type.
                val api = ApiManager.getApi(true).populateDynamicPage(targetObject as String?)
                val widget = data as SavingsOrderWidget
                ApiManager.enqueueCall(api, widget, 101)
            }


            4 -> {
                val period = targetObject as MediaPeriodHolder
                // The timeline becomes the seek map only when icyHeaders is null; otherwise an
                // unseekable map of unknown duration is used.
                val isLive = period.icyHeaders == null
                val timeline = data as TrackOutput
                period.seekMap = if (isLive) timeline else UnseekableSeekMap(C.TIME_UNSET)
                val newDurationUs = timeline.getDurationUs()
                period.durationUs = newDurationUs
                // Live only when wasPrepared is false and the timeline reports an unknown
                // duration; loadState is 7 for live and 1 otherwise.
                period.isLive = !period.wasPrepared && timeline.getDurationUs() == C.TIME_UNSET
                period.loadState = if (period.isLive) 7 else 1
                period.callback.onSourceInfo(
                    timeline.isSeekable(),
                    period.isLive,
                    newDurationUs
                )
                // finishPrepare is skipped once prepared is true, so a repeated run does not
                // prepare twice.
                if (!period.prepared) {
                    period.finishPrepare()
                }
            }

            5 -> {
                val binding = targetObject as SavingsBannerBinding
                binding.tvStaticSavingsValueSubTitle.let {
                    AppUtils.showView(it)
                    val widget = data as SavingsWidget
                    val animation = AnimationUtils.loadAnimation(widget.context, R.anim.fade_in_slow)
                    it.startAnimation(animation)
                }
            }

            6 -> {
                val api = ApiManager.getApi(true).populateDynamicPage(targetObject as String?)
                val widget = data as SavingsWidget
                ApiManager.enqueueCall(api, widget, 101)
            }

            7 -> {
                val handler = (targetObject as ActionDispatcher).target as ActivityHolder
                val handleSaveBitmap = handler.shouldSaveImage
                val cameraResult = data as CameraResult
                val activity = handler.activity

                var imagePath: String? = null

                if (handleSaveBitmap) {
                    val capturedImage = cameraResult.preview.data
                    val rect = Rect(0, 0, capturedImage.width, capturedImage.height)
                    // YuvImage accepts only NV21 and YUY2 formats and throws
                    // IllegalArgumentException for any other.
                    val yuvImage = YuvImage(
                        capturedImage.bytes,
                        cameraResult.preview.format,
                        capturedImage.width,
                        capturedImage.height,
                        null
                    )
                    val capturedImageOut = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(rect, 90, capturedImageOut)
                    val imageData = capturedImageOut.toByteArray()
                    // JPEG at quality 90, then decoded at inSampleSize 2, which halves each side:
                    // a 1280x720 frame decodes to 640x360.
                    val options = BitmapFactory.Options().apply { inSampleSize = 2 }
                    val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size, options)
                    val rotation = cameraResult.preview.rotation

                    // Only a non-zero rotation allocates a rotated copy; rotating a 640x360 bitmap
                    // by 90 gives 360x640.
                    val rotatedBitmap = if (rotation != 0) {
                        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
                        Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.width,
                            bitmap.height,
                            matrix,
                            false
                        )
                    } else {
                        bitmap
                    }

                    // If the file cannot be written, imagePath stays null and the scan result is
                    // still returned, only without SCAN_RESULT_IMAGE_PATH.
                    try {
                        val cacheFile = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val fos = FileOutputStream(cacheFile)
                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        imagePath = cacheFile.absolutePath
                    } catch (e: IOException) {
                        Log.w("i", "Unable to create temporary file and store bitmap! $e")
                    }
                }

                val intent = Intent("com.google.zxing.client.android.SCAN").apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                    putExtra("SCAN_RESULT", cameraResult.result.text)
                    putExtra("SCAN_RESULT_FORMAT", cameraResult.result.barcodeFormat.toString())

                    // Raw bytes are added only when present and non-empty.
                    cameraResult.result.rawBytes?.let {
                        if (it.isNotEmpty()) {
                            putExtra("SCAN_RESULT_BYTES", it)
                        }
                    }

                    cameraResult.result.resultMetadata?.let { metadata ->
                        if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                            putExtra(
                                "SCAN_RESULT_UPC_EAN_EXTENSION",
                                metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString()
                            )
                        }
                        (metadata[ResultMetadataType.ORIENTATION] as Number?)?.let {
                            putExtra("SCAN_RESULT_ORIENTATION", it.toInt())
                        }
                        (metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?)?.let {
                            putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", it)
                        }

                        (metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?)?.let { segments ->
                            var i = 0
                            // Segments become numbered extras starting at 0, so two segments give
                            // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                            for (segment in segments) {
                                putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                                i++
                            }
                        }
                    }

                    imagePath?.let {
                        putExtra("SCAN_RESULT_IMAGE_PATH", it)
                    }
                }

                // RESULT_OK is set on every path, whether or not the image was saved.
                activity.setResult(Activity.RESULT_OK, intent)
                handler.finishScan()
            }
            8->{
                MySubscribedListActivity.applySearchQuery(targetObject as MySubscribedListActivity, data as String?)

            }

            else -> {
                // A null lookup or a null savingsTxt leaves the badge unchanged.
                val obj = targetObject as ActiveOrderStatusLookup?
                val savingsTxt = obj?.savingsTxt

                if (savingsTxt != null) {
                    val hHolder = data as ActiveOrderViewHolder
                    val binding = hHolder.binding
                    val textView = binding.badgeViewIcon as TextView
                    val headerColorHex = hHolder.headerTheme?.headerTextAndIconColor

                    // A non-empty colour string that Color.parseColor rejects keeps the current
                    // text colour; a null or empty one falls back to orange.
                    if (!headerColorHex.isNullOrEmpty() && headerColorHex.isNotEmpty()) {
                        try {
                            textView.setTextColor(Color.parseColor(headerColorHex))
                        } catch (e: Exception) {
                            // an unparsable colour keeps the current text colour
                        }
                    } else {
                        StringUtils.setTextColorRes(textView, R.color.orange)
                    }
                    AppUtils.showView(binding.badgeViewIcon)
                    val formattedSavingsText = f_2.q(savingsTxt)
                    (binding.badgeViewIcon as TextView).text = formattedSavingsText
                }
            }
        }
    }
}
