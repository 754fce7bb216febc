// Library code (androidx ActivityRecreator's reflective recreate, kind 4; ExoPlayer video surface release,
// kind 14; datatransport event upload, kind 17; ExoPlayer DRM session release, kinds 21 and 22; Material
// carousel layout refresh, kind 23) that the build merged into ActionRunnable (app/segment/ActionRunnable.kt)
// and that nothing in the app creates; it stays here as it stood there, out of the build (build-excludes.txt).
package app.segment

import playback.SurfaceHolder
import app.integration.DrmSessionHolder
import compat.LifecycleCallbacks
import compat.ActivityRecreateCompat
import eventlog.Context2
import eventlog.EventRunnable
import app.background.TaskRunnable
import com.google.android.material.carousel.CarouselLayoutManager

            /**
             * Kind 4 recreates the target activity, but only when it is not finishing. From SDK 28
             * up, a plain recreate is used. Below 28, a relaunch through ActivityRecreateCompat's
             * reflected members is tried first, and a plain recreate at the end is the fallback.
             */
            4 -> {
                val activity = target as Activity
                if (!activity.isFinishing) {
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else {
                        // On SDK 26 and 27 the reflective path needs relaunchMethod. When it is
                        // missing, this branch does nothing and control reaches the plain recreate
                        // below.
                        val sApi8CompatEnabled = android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27
                        if (sApi8CompatEnabled && (ActivityRecreateCompat.relaunchMethod == null)) {
                            // the relaunch method is required on API 26 and 27
                        } else if (ActivityRecreateCompat.stopActivityLegacyMethod != null || ActivityRecreateCompat.stopActivityMethod != null) {
                            // Any Throwable from the reflective steps is caught, and control then
                            // goes on to the plain recreate below.
                            try {
                                val token = ActivityRecreateCompat.tokenField.get(activity)
                                // Without a token, or below without an ActivityThread, the
                                // relaunch cannot be aimed, so the plain recreate runs instead.
                                if (token == null) {
                                    // ignore because we can't get reference to an Activity token
                                } else {
                                    val thread = ActivityRecreateCompat.activityThreadField.get(activity)
                                    if (thread == null) {
                                        // ignore because we can't get reference to an ActivityThread
                                    } else {
                                        val callbacks =
                                            LifecycleCallbacks(activity)
                                        // The callbacks are registered on the application before
                                        // the relaunch. Both TaskRunnables are only posted to
                                        // mainHandler, so they run later on that handler, not
                                        // inside this call.
                                        activity.application.registerActivityLifecycleCallbacks(
                                            callbacks
                                        )

                                        val isApi8 = sApi8CompatEnabled

                                        val handler = ActivityRecreateCompat.mainHandler
                                        val msg =
                                            TaskRunnable(
                                                2,
                                                callbacks, token
                                            )
                                        handler.post(msg)

                                        try {
                                            // On SDK 26 and 27, relaunchMethod is invoked on the
                                            // thread for this token with fixed arguments. On other
                                            // levels below 28, recreate is used.
                                            if (isApi8) {
                                                ActivityRecreateCompat.relaunchMethod!!.invoke(
                                                    thread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            // Because this is in finally, the kind 3 runnable is
                                            // queued even when the relaunch throws. In that case
                                            // the catch below is reached and the plain recreate
                                            // also runs.
                                            handler.post(
                                                TaskRunnable(
                                                    3,
                                                    activity.application, callbacks
                                                )
                                            )
                                        }
                                        // Leaves after the reflective path so the plain recreate
                                        // is not run a second time.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                                // falls back to a plain recreate
                            }
                        }
                        activity.recreate()
                    }
                }
            }

            /**
             * Kind 14 first clears the surface of every listener's player, but only when a surface
             * exists. It then releases the texture and the surface and nulls both fields, so a
             * second run finds nothing to release.
             */
            14 -> {
                val widget = target as SurfaceHolder
                val surface: Surface? = widget.surface
                if (surface != null) {
                    for (listener in widget.listeners) listener.player.setSurface(null)
                }
                val texture = widget.surfaceTexture
                texture?.release()
                surface?.release()
                widget.surfaceTexture = null
                widget.surface = null
            }

            /**
             * Kind 17 builds one event and sends it with 1028 and an EventRunnable of kind 13 for
             * that event. It then flushes the scheduler so the send is not left waiting.
             */
            17 -> {
                val instance = target as Context2
                val event = instance.buildEvent()

                instance.sendEvent(event, 1028,
                   EventRunnable(
                        event,
                        13
                    )
                )
                instance.scheduler.flush()
            }

            21 -> {
                val acquiredSession = target as DrmSessionHolder
                // The released flag makes repeat runs do nothing. The first run releases the
                // session with its dispatcher, removes this holder from its manager's holders, and
                // marks it released.
                if (!acquiredSession.released) {
                    acquiredSession.session?.release(acquiredSession.dispatcher)

                    acquiredSession.manager.holders.remove(acquiredSession)
                    acquiredSession.released = true
                }
            }
            22 -> {
                val dispatchListener = target as com.google.android.exoplayer2.drm.a_2
                dispatchListener.b(null)
            }
            23 -> {
                val dispatchListener = target as CarouselLayoutManager
                dispatchListener.B0()
            }
            // kind 20: the map cluster renderer's handler (maps-utils internals, only cluster/render creates it)
import app.background.TaskRunnable
import cluster.render.RenderHandler
            /**
             * Kind 20 sends an empty message with what set to 1 to the target handler.
             */
            20 ->{
                val mainRunnable = target as RenderHandler
                mainRunnable.sendEmptyMessage(1)
            }
