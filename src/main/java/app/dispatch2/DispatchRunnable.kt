package app.dispatch2

import app.listeners.IntCallback
import app.player.ConfigHolder
import app.player.PlayerComponent
import address.listing.callbacks.AddressResultHandler
import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.location.Address
import android.media.AudioTrack
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.r_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.google.android.exoplayer2.util.Assertions
import app.callbacks3.HomeUiHelper
import app.callbacks3.PinCodeListener
import app.compat2.CartHandler
import app.dialogs.BannerAd
import app.dialogs.PlayerException
import app.dialogs.PlayerMessage
import app.dialogs.PlaybackInfoUpdate
import app.dialogs.PlaylistTimeline
import app.dialogs.ReceiverCallback
import app.dialogs.Timeline
import app.dialogs.TimelineEventTask
import app.dialogs.TimelineHolder
import app.dialogs.TrackFormat
import app.dispatch.CallbackDispatcher
import app.integration.DrmSessionHolder
import app.media.extractor.AudioPlayerService
import app.orders.ui.SwitchCallback
import app.ui.binding.ProductCardBinding5
import app.ui.binding.SavingsViewHolder
import app.ui.binding.WebPairBinding
import app.backpress.BackInvokerCompat
import app.backpress.OnBackCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.LottieComposition
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.H_2
import com.google.android.material.datepicker.h
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.fonts.TypefaceCallback
import app.surface.SurfaceHolder
import app.text.StringUtils
import app.events.EventRunnable
import app.payment.PaymentView
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dorromex.Selection
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.search.SearchActivity
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import `in`.dmart.R
/**
 * Runs one of several fixed actions chosen by kind, casting target and payload to the types that
 * branch expects. A mismatched pair throws ClassCastException, and any kind not listed is
 * treated as the Lottie branch.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val color = payload as Selection
                val target = target as View
                // parseColor throws IllegalArgumentException if strokeColor is not a valid color
                // string.
                target.setBackgroundColor(Color.parseColor(color.strokeColor))
                target.animate().scaleX(1.0F).setDuration(200L)
            }
            1 -> {
                val binding = target as WebPairBinding
                val content = payload as String
                // The base URL points at the bundled font resources, so the HTML can reference
                // them by relative path.
                binding.rightWeb.loadDataWithBaseURL("file:///android_res/font/", content, "text/html", "UTF-8", null)
            }
            2 -> (target as TypefaceCallback).onTypefaceLoaded(payload as Typeface)
            3 -> {
                val holder = target as SavingsViewHolder
                AppUtils.showView(holder.suffixText)
                val animation = AnimationUtils.loadAnimation(payload as Context, R.anim.savings_suffix_in)
                holder.suffixText.startAnimation(animation)
            }
            4 -> {
                val id = JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }
            5 -> {
                // The input is trimmed so surrounding whitespace does not reach the pin code
                // search.
                val trimmed = StringUtils.trim(payload as String).toString()
                val pinCodeV2Activity = target as PinCodeV2Activity
                PinCodeV2Activity.searchPinCode(pinCodeV2Activity, trimmed)
            }
            6 -> {
                val address = payload as Address
                ((target as AddressResultHandler).invoke(Pair(address.latitude, address.longitude)))
            }
            7 -> {
                val code = (target as PinCodeListener).getCode()
                (payload as IntCallback).onResult(code)
            }
            8 -> {
                val playerComponent = target as PlayerComponent
                val eventDispatcher = playerComponent.holder.bannerAd
                val configHolder = payload as ConfigHolder
                // The config is stored before the callback is posted, so the posted work sees the
                // new value.
                eventDispatcher.configHolder = configHolder
                eventDispatcher.handler.post(25, CallbackDispatcher(configHolder, 22))
            }
            9 -> {
                val playerComponent = target as PlayerComponent
                val collector = playerComponent.holder.bannerAd.context2
                val eventTime = collector.newEvent()
                collector.dispatch(eventTime, 1019, EventRunnable(eventTime, payload as String, 9))
            }
            10 -> {
                val playerComponent = target as PlayerComponent
                val collector = playerComponent.holder.bannerAd.context2
                val eventTime = collector.newEvent()
                collector.dispatch(eventTime, 1030, EventRunnable(eventTime, payload as Exception, 23))
            }
            11 -> {
                // The old texture and surface are read before the fields are overwritten, so they
                // can still be released afterwards.
                val surfaceHolder = target as SurfaceHolder
                val prevTexture = surfaceHolder.texture
                val prevSurface = surfaceHolder.surface
                val newTexture = payload as SurfaceTexture
                val newSurface = Surface(newTexture)
                surfaceHolder.texture = newTexture
                surfaceHolder.surface = newSurface
                // Every listener's player is switched to the new surface before the old one is
                // released, so no player is left drawing into a released surface. On the first
                // call both old values are null and nothing is released.
                for (listener in surfaceHolder.listeners as CopyOnWriteArrayList<ReceiverCallback>) {
                    listener.player.setVideoSurface(newSurface)
                }

                prevTexture?.release()
                prevSurface?.release()
            }
            12 -> {
                val activity = target as SearchActivity
                activity.queryCallback.invoke(payload as String)
            }
            13 -> {
                // The update is applied only once every pending operation has been acknowledged.
                // Earlier updates only record their discontinuity and play-when-ready reasons, and
                // the last one delivers them.
                val bannerAd = target as BannerAd
                val update = payload as PlaybackInfoUpdate
                bannerAd.pendingOperationAcks -= update.operationAcks
                val remainingAcks = bannerAd.pendingOperationAcks
                if (update.positionDiscontinuity) {
                    bannerAd.pendingDiscontinuityReason = update.discontinuityReason
                    bannerAd.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    bannerAd.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // A timeline that goes from non-empty to empty clears the masked window index
                    // and position, so stale masking is not reused.
                    if (!bannerAd.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        bannerAd.maskingWindowIndex = -1
                        bannerAd.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // Each child timeline is copied into the holder at the same index, so both
                        // lists must be the same length.
                        Assertions.checkState(timelines.size == bannerAd.timelineHolders.size)
                        for (index in timelines.indices) {
                            (bannerAd.timelineHolders[index] as TimelineHolder).timeline = timelines[index] as Timeline
                        }
                    }
                    var isPositionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    if (bannerAd.pendingDiscontinuity) {
                        // A new start position equal to the current position in the same period is
                        // not a real jump, so no discontinuity is reported.
                        if (update.playbackInfo.periodId == bannerAd.playbackInfo.periodId &&
                            update.playbackInfo.startPositionUs == bannerAd.playbackInfo.positionUs
                        ) {
                            isPositionDiscontinuity = false
                        }
                        if (isPositionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = bannerAd.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // Converts the period start to window time. For example, a start
                                // of 5,000,000 us in a period that begins 2,000,000 us into the
                                // window gives 7,000,000 us.
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.startPositionUs
                            }
                        } else {
                            // Uses the same sentinel position as the no-discontinuity branch
                            // below.
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        isPositionDiscontinuity = false
                    }
                    // Cleared before the update is applied, so the next batch starts with no
                    // pending discontinuity.
                    bannerAd.pendingDiscontinuity = false
                    bannerAd.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        bannerAd.pendingPlayWhenReadyChangeReason,
                        isPositionDiscontinuity,
                        bannerAd.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }
            14 -> {
                val message = payload as PlayerMessage
                try {
                    // markAsProcessed sits in the finally block, so the message is marked
                    // processed even when handleMessage throws. A PlayerException is logged and
                    // then rethrown unchecked.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            15 -> {
                val address = payload as Address
                ((target as SwitchCallback).invoke(Pair(address.latitude, address.longitude)))
            }
            16 -> {
                val playerComponent = target as PlayerComponent
                val collector = playerComponent.holder.bannerAd.context2
                val eventTime = collector.newEvent()
                collector.dispatch(eventTime, 1012, TimelineEventTask(eventTime, payload as String, 25))
            }
            17 -> releaseAudioTrack()
            18 -> (target as PaymentView).bind(payload as CartHandler)
            19 -> {
                val holder = target as DrmSessionHolder
                val drmSessionManager = holder.drmSessionManager
                // A session is acquired only while drmSessionManager.s is nonzero and the holder
                // has not been released. The holder is added to q only together with an acquired
                // session.
                if ((drmSessionManager.s != 0) && !holder.released) {
                    holder.session = drmSessionManager.a(drmSessionManager.w, holder.tag, payload as TrackFormat, false)
                    drmSessionManager.q.add(holder)
                }
            }
            20 -> {
                val runnable = payload as Runnable
                val executor = target as r_2
                // executor.a() runs even when the runnable throws, and the exception still
                // propagates.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            21 -> BackInvokerCompat.addObserverForBackInvoker(target as FragmentActivity, payload as OnBackCallback)
            22 -> {
                val watcher = target as h
                val inputLayout = watcher.a
                val context = inputLayout.context
                val errorSb = StringBuilder()
                errorSb.append(context.getString(2131952598))
                errorSb.append("\n")
                // Spaces become U+00A0 no-break spaces, so the inserted value is not split across
                // lines in the error text.
                errorSb.append(String.format(context.getString(2131952600), (payload as String).replace(' ', 160.toChar())))
                errorSb.append("\n")
                errorSb.append(String.format(context.getString(2131952599), watcher.c.format(Date(H_2.h().timeInMillis)).replace(' ', 160.toChar())))
                inputLayout.error = errorSb.toString()
                watcher.a()
            }
            28 -> {
                // selected stays -1 when no SKU is selected. Otherwise it is the index of the
                // first selected SKU.
                var pos = 0
                var selected = -1
                for (next in target as ArrayList<ProductSKU>) {
                    if (next.isSelected) {
                        selected = pos
                        break
                    } else { pos++ }
                }
                val binding = payload as ProductCardBinding5
                val recyclerView = binding.priceText as RecyclerView
                recyclerView.scrollToPosition(selected)
            }
            else -> {
                val lottieAnimationView = target as LottieAnimationView
                val composition = payload as LottieComposition
                try {
                    val width = lottieAnimationView.width
                    val compositionBounds = composition.bounds
                    // A zero view width means the view has not been laid out yet, and an empty
                    // composition has no ratio, so resizing is skipped in both cases.
                    if (width > 0 && compositionBounds.width() > 0) {
                        // Calculate ratio of the composition's aspect ratio
                        val ratio = compositionBounds.height()
                            .toFloat() / compositionBounds.width().toFloat()
                        // New Height
                        val newHeight = (width * ratio).toInt()
                        val layoutParams = lottieAnimationView.layoutParams
                        layoutParams.height = newHeight
                        lottieAnimationView.layoutParams = layoutParams
                        lottieAnimationView.requestLayout()
                    }
                    AppUtils.showView(lottieAnimationView)
                    lottieAnimationView.repeatCount = ValueAnimator.INFINITE
                    lottieAnimationView.setRenderMode(RenderMode.HARDWARE)
                    lottieAnimationView.e()
                } catch (e: Exception) {
                    Exception(e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    /**
     * flush and release sit in a try block, so the finally steps still run if either throws. The
     * last pending release shuts down audioFocus and clears it while holding the lock.
     */
    private fun releaseAudioTrack() {
        val audioTrack = target as AudioTrack
        val callbacks = payload as HomeUiHelper
        try { audioTrack.flush(); audioTrack.release() }
         finally {
             callbacks.tryAcquire()
             synchronized(AudioPlayerService.lock) {
                 if (--AudioPlayerService.pendingReleaseCount == 0) {
                     AudioPlayerService.audioFocus!!.shutdown()
                     AudioPlayerService.audioFocus = null
                 }
             }
         }
    }
}
