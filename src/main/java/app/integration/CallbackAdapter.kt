/*
 * Implements many single-method callback interfaces in one class, with the constructor's kind
 * number deciding which branch each method runs. Each method switches on kind on its own, so a
 * kind a method does not list falls into that method's else branch rather than failing. release,
 * releaseResource and translate ignore kind and behave the same for every instance. The class
 * holds no state beyond kind, so its methods need no particular call order.
 */
package app.integration

import android.content.Context
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.binding.ProductItemBinding
import app.callback.ResultConsumer
import app.payload.EventPayload
import app.resource.ResourceReleaser
import app.transport.PayloadTransformer

import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.TextFieldListener
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import `in`.dmart.home.HomeActivity
import `in`.dmart.userVerification.UserLoginVerification

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

// Shared callback implementation; [kind] selects which behaviour each callback runs.
class CallbackAdapter(@JvmField val kind: kotlin.Int) : LoadResult, OnApplyWindowInsetsListener, ResultConsumer,
    PayloadTransformer,
    TextFieldListener,
    LibraryVersionComponent.VersionExtractor<Any?>, OnFailureListener, ResourceReleaser,
    ImmutableSortedMap.Builder.KeyTranslator<Any?, Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?> {

    /**
     * Both branches return the incoming insets unchanged, so they are not consumed and reach child
     * views as well.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (this.kind) {
            // Keeps the current left, top and right padding and sets only the bottom padding to
            // zero.
            5 -> {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                insets
            }

            else -> {
                // Left and top padding come from the requested insets, while right and bottom
                // padding are forced to zero.
                val insetsF = insets.getInsets(519)
                view.setPadding(insetsF.left, insetsF.top, 0, 0)
                insets
            }
        }
    }

    /**
     * Does nothing for every kind.
     */
    override fun release() {}

    /**
     * The argument must be a non-null Boolean, or the cast throws before any branch runs.
     */
    override fun accept(`object`: Any?) {
        `object` as Boolean
        when (this.kind) {
            6 -> {
                HomeActivity.stateCode
            }
        }
    }

    /**
     * Each branch casts to a different type, so an argument of the wrong type for this instance's
     * kind throws ClassCastException.
     */
    override fun apply(`object`: Any?): Any? {
        return when (this.kind) {
            // Kind 10 returns the argument itself, checked only as an EventPayload, which may be
            // null.
            10 -> `object` as EventPayload?
            18 -> DataTransportCrashlyticsReportSender.a(`object` as CrashlyticsReport?)
            // Kind 22 and the else branch return the message's serialized bytes.
            22 -> (`object` as MessagingClientEventExtension).toByteArray()
            else -> (`object` as PerfMetric).toByteArray()
        }
    }

    /**
     * Ignores kind: the argument must be a ProductItemBinding, whose resource is released.
     */
    fun releaseResource(`object`: Any?) {
        (`object` as ProductItemBinding).resource.release()
    }

    /**
     * Class lookups and reflective calls let these exceptions escape to the caller, for example
     * when the extension classes are missing from the classpath.
     */
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks up extractor classes by name at runtime, so there is no compile-time dependency on the
     * optional extensions.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        return when (this.kind) {
            3 -> {
                val clsA2 =
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable")
                // isAvailable is static, hence the null receiver; comparing against true treats a
                // null or non-Boolean result as unavailable, which returns null.
                if (true == clsA2.invoke(null)) {
                    // For kind 3 the result is the constructor that takes one primitive int.
                    Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java)
                        .getConstructor(kotlin.Int::class.javaPrimitiveType)
                } else null
            }

            else -> {
                // asSubclass throws ClassCastException if the loaded class is not an Extractor.
                val clsA = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                    .asSubclass(Extractor::class.java)
                // Any other kind returns the no-argument constructor.
                clsA.getConstructor()
            }
        }
    }

    /**
     * A null Context is passed on as null; the kind picks which registrar function runs.
     */
    override fun extract(`object`: Any?): String {
        val context: Context? = `object` as Context?
        return when (this.kind) {
            13 -> FirebaseCommonRegistrar.c(context)
            14 -> FirebaseCommonRegistrar.b(context)
            15 -> FirebaseCommonRegistrar.d(context)
            else -> FirebaseCommonRegistrar.a(context)
        }
    }

    override fun onFailure(e: Exception) {
        when (this.kind) {
            // Only kind 17 hands the exception to FirebaseCrashlytics.a.
            17 -> FirebaseCrashlytics.a(e)
            else -> UserLoginVerification.stateCode
        }
    }

    /**
     * The branches return differently typed tasks, so the unchecked cast to Task<Any?> unifies
     * them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(`object`: Any?): Task<Any?> {
        return when (this.kind) {
            // Kinds 24 and the else branch expect a FetchResponse, while kind 25 expects a
            // ConfigContainer.
            24 -> FirebaseRemoteConfig.g(`object` as ConfigFetchHandler.FetchResponse?)
            25 -> FirebaseRemoteConfig.d(`object` as ConfigContainer?)
            else -> FirebaseRemoteConfig.f(`object` as ConfigFetchHandler.FetchResponse?)
        } as Task<Any?>
    }

    override fun then(task: Task<Any?>): Any? {
        return when (this.kind) {
            // Kind 20 uses d; every other kind uses c.
            20 -> FcmBroadcastProcessor.d(task)
            else -> FcmBroadcastProcessor.c(task)
        }
    }

    /**
     * Ignores kind and delegates the key translation directly.
     */
    override fun translate(`object`: Any?): Any? {
        return ImmutableSortedMap.Builder.a(`object`)
    }
}
