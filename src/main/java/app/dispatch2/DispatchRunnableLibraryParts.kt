// Decompiled library internals (ExoPlayer audio sink, analytics events, playback info updates, player messages, DRM sessions, spherical surface; datatransport job service; font callback; executor; back invoker; material date text watcher) that were merged into app.dispatch2.DispatchRunnable as kinds nothing in the app creates. They are kept here, out of the build (build-excludes.txt), as they came.

    private fun releaseAudioTrack() {
        // Flushes and then releases the track inside try, so the finally block still runs the
        // callback's tryAcquire and the shared count decrement if either call throws.
        val audioTrack = target as AudioTrack
        val callbacks = payload as HomeUiHelper
        try { audioTrack.flush(); audioTrack.release() }
         finally {
             callbacks.tryAcquire()
             // pendingReleaseCount is shared by every release and changed only under
             // AudioPlayerService.lock. Only the release that brings it to 0 shuts down audioFocus
             // and clears it. For example, with two releases pending, the first leaves the count
             // at 1 and the second shuts it down.
             synchronized(AudioPlayerService.lock) {
                 if (--AudioPlayerService.pendingReleaseCount == 0) {
                     AudioPlayerService.audioFocus!!.shutdown()
                     AudioPlayerService.audioFocus = null
                 }
             }
         }
    }

            /**
             * Kind 17: the track in target is released as described above.
             */
            17 -> releaseAudioTrack()

            /**
             * Kind 2: the Typeface in payload is handed to the callback in target.
             */
            2 -> (target as TypefaceCallback).onTypefaceLoaded(payload as Typeface)

            /**
             * Kind 4: the job in payload is reported as finished, with false passed as
             * jobFinished's reschedule flag.
             */
            4 -> {
                val id = JobInfoSchedulerService.a
                (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            }

            /**
             * Kind 8: the config is stored on the event dispatcher before the CallbackDispatcher
             * is posted, so the posted task and later readers see the same holder.
             */
            8 -> {
                val playerComponent = target as PlayerComponent
                val eventDispatcher = playerComponent.holder.bannerAd
                val configHolder = payload as ConfigHolder
                eventDispatcher.configHolder = configHolder
                eventDispatcher.handler.post(25, CallbackDispatcher(configHolder, 22))
            }
            /**
             * Kinds 9, 10 and 16 follow one pattern. Each creates an event time from the
             * collector, then dispatches it with an event code and a runnable that carries the
             * payload (a String, an Exception and a String).
             */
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
            /**
             * Kind 11: the new SurfaceTexture and its Surface are set as current first. The
             * previous pair is released only after every listener's player has been given the new
             * surface.
             */
            11 -> {
                val surfaceHolder = target as SurfaceHolder
                val prevTexture = surfaceHolder.texture
                val prevSurface = surfaceHolder.surface
                val newTexture = payload as SurfaceTexture
                val newSurface = Surface(newTexture)
                surfaceHolder.texture = newTexture
                surfaceHolder.surface = newSurface
                for (listener in surfaceHolder.listeners as CopyOnWriteArrayList<ReceiverCallback>) {
                    listener.player.setVideoSurface(newSurface)
                }

                // On the first swap there is no previous texture or surface, and the safe calls
                // skip both releases.
                prevTexture?.release()
                prevSurface?.release()
            }

            /**
             * Kind 13: updates accumulate until every pending ack is counted. The discontinuity
             * and play-when-ready reasons of each update are stored, but nothing is applied while
             * acks remain. For example, with 2 pending, an update carrying 1 ack leaves 1 and
             * applies nothing; the next update carrying 1 reaches 0 and applies.
             */
            13 -> {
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
                    // When the timeline goes from non-empty to empty, the masking window index is
                    // reset to -1 and its position to 0.
                    if (!bannerAd.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        bannerAd.maskingWindowIndex = -1
                        bannerAd.maskingWindowPositionMs = 0L
                    }
                    // checkState throws unless the playlist has exactly one child timeline per
                    // holder; each holder then takes the child at its own index.
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Assertions.checkState(timelines.size == bannerAd.timelineHolders.size)
                        for (index in timelines.indices) {
                            (bannerAd.timelineHolders[index] as TimelineHolder).timeline = timelines[index] as Timeline
                        }
                    }
                    // A discontinuity is reported only if one is pending and the period or start
                    // position changed. A pending one at the same period and position is dropped.
                    var isPositionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    if (bannerAd.pendingDiscontinuity) {
                        if (update.playbackInfo.periodId == bannerAd.playbackInfo.periodId &&
                            update.playbackInfo.startPositionUs == bannerAd.playbackInfo.positionUs
                        ) {
                            isPositionDiscontinuity = false
                        }
                        if (isPositionDiscontinuity) {
                            // For a content period in a non-empty timeline, the start is moved
                            // into window time by adding the period's positionInWindowUs. For
                            // example, a start of 5,000,000 plus 1,000,000 gives 6,000,000. Ads
                            // and empty timelines keep the start as it is.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val playbackInfo = update.playbackInfo
                                val periodId = playbackInfo.periodId
                                val startPositionUs = playbackInfo.startPositionUs
                                val periodUid = periodId.periodUid
                                val period = bannerAd.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = startPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.startPositionUs
                            }
                        } else {
                            // When no discontinuity is reported, both branches pass this same
                            // sentinel position.
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        isPositionDiscontinuity = false
                    }
                    // The pending flag is cleared before updatePlaybackInfo, so the next batch of
                    // updates starts without a discontinuity.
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
            /**
             * Kind 14: the message is delivered on this thread. markAsProcessed(true) runs in
             * finally, so the message is marked as processed even if its handler throws.
             */
            14 -> {
                val message = payload as PlayerMessage
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    // A PlayerException is logged and rethrown wrapped in a RuntimeException, so
                    // it is not swallowed.
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            16 -> {
                val playerComponent = target as PlayerComponent
                val collector = playerComponent.holder.bannerAd.context2
                val eventTime = collector.newEvent()
                collector.dispatch(eventTime, 1012, TimelineEventTask(eventTime, payload as String, 25))
            }

            /**
             * Kind 19: the holder gets a session for the payload's format and is added to q only
             * when s is nonzero and the holder is not released. A holder that was released earlier
             * is therefore left without a session.
             */
            19 -> {
                val holder = target as DrmSessionHolder
                val drmSessionManager = holder.drmSessionManager
                if ((drmSessionManager.s != 0) && !holder.released) {
                    holder.session = drmSessionManager.a(drmSessionManager.w, holder.tag, payload as TrackFormat, false)
                    drmSessionManager.q.add(holder)
                }
            }
            /**
             * Kind 20: the payload runs first, and executor.a() follows in finally, so it is
             * called even if the runnable throws.
             */
            20 -> {
                val runnable = payload as Runnable
                val executor = target as r_2
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            /**
             * Kind 21: the back callback in payload is registered for the activity in target.
             */
            21 -> BackInvokerCompat.addObserverForBackInvoker(target as FragmentActivity, payload as OnBackCallback)
            /**
             * Kind 22: a three-line error is built from three string resources. The payload text
             * and the formatted current date have their spaces replaced before they are inserted.
             * The error is then set on the input layout, and watcher.a() is called after it.
             */
            22 -> {
                val watcher = target as h
                val inputLayout = watcher.a
                val context = inputLayout.context
                val errorSb = StringBuilder()
                errorSb.append(context.getString(2131952598))
                errorSb.append("\n")
                errorSb.append(String.format(context.getString(2131952600), (payload as String).replace(' ', 160.toChar())))
                errorSb.append("\n")
                errorSb.append(String.format(context.getString(2131952599), watcher.c.format(Date(H_2.h().timeInMillis)).replace(' ', 160.toChar())))
                inputLayout.error = errorSb.toString()
                watcher.a()
            }
import app.player.ConfigHolder
import app.player.PlayerComponent
import androidx.appcompat.app.r_2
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
import app.backpress.BackInvokerCompat
import app.backpress.OnBackCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.material.datepicker.H_2
import com.google.android.material.datepicker.h
import app.fonts.TypefaceCallback
import app.surface.SurfaceHolder
import app.events.EventRunnable
