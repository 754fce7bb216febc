package app.slot.selection

import network.ApiCallback
import network.ApiResponse
import app.api.ApiFailure
import address.session.DmUiHelper
import api.ApiManager as ApiClient
import app.reel.MivoFenAction
import app.reel.MivoFenTask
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
import androidx.appcompat.widget.Z_2
import androidx.appcompat.widget.l_2
import androidx.fragment.app.a0_2
import androidx.recyclerview.widget.L_2
import androidx.recyclerview.widget.M_2
import androidx.recyclerview.widget.n0_2
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.data.e_2
import com.google.android.material.internal.g_2
import f1.A_2
import f1.D_2
import f1.E_2
import f1.r_2
import f1.s_2
import f1.x_2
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
import l.C_2
import l.k_2
import l.v_2
import P.q_2
import Q.n_2
import Ya.O_2
import J2.B_2
import N1.K

/**
 * Multi-purpose callback and helper object: [kind] selects the role an instance plays
 * and [target] holds the object that role works on.
 */
class MultiTypeWrapper(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : ApiCallback, v_2, Z_2, l.i_2, n0_2, n_2, w1.b_2, SlotSelectionListener, g_2, r3.c_2, s_2, f1.a_2,
    Z0.c_2, D_2, network.ApiCallback {

    /**
     * The map is copied before wrapping, so later changes to source.b are not visible through
     * target.
     */
    constructor(source: W5.b_2) : this(
        Collections.unmodifiableMap(HashMap(source.b as HashMap<Any?, Any?>)),
        15
    )

    /**
     * The kind picks the target's starting value: 18 gets the pool deque, 20 gets null, and any
     * unlisted kind gets an empty route set.
     */
    constructor(kind: Int) : this(
        when (kind) {
            18 -> ArrayDeque<d1.b_2?>()
            20 -> null
            24 -> A_2(7)
            28 -> W5.b_2(26)
            else -> LinkedHashSet<O_2>()
        },
        kind
    )

    constructor(context: Context?) : this(
        com.google.android.play.core.appupdate.f_2(context, 1),
        19
    )

    constructor(text: EditText?) : this(
        X3.b_2(text),
        22
    )

    // --- Buffer Pool Functions ---

    fun obtain(): d1.b_2 {
        // Pooled objects are used only when kind is 18.
        val pool = target as ArrayDeque<d1.b_2?>
        // Only the poll runs under the lock; when the pool is empty, a new instance is built
        // outside it.
        return synchronized(pool) {
            pool.poll()
        } ?: d1.b_2()
    }

    fun release(lock: d1.b_2?) {
        val pool = target as ArrayDeque<d1.b_2?>
        synchronized(pool) {
            // The pool keeps at most 10 objects, and any released beyond that are dropped.
            if (pool.size < 10) {
                pool.offer(lock)
            }
        }
    }

    /**
     * This locks on this object, not on the set, unlike the pool methods, which lock on the deque.
     */
    @Synchronized
    fun removeRoute(route: O_2) {
        (this.target as LinkedHashSet<O_2>).remove(route)
    }

    override fun onError(body: ErrorBody?, requestCode: Int) {
        val validations: CommonErrorValidations? = DmUiHelper.getCommonErrorValidations()
        var somethingWentWrong: String? = validations?.somethingWentWrong
        // A null or empty configured message falls back to the string resource, and with no
        // context the toast is empty. The body and request code are not used.
        if (somethingWentWrong == null || StringUtils.length(somethingWentWrong) == 0) {
            val context: Context? = com.bumptech.glide.d_2.g_3
            somethingWentWrong = context?.getString(2131953425) ?: ""
        }
        ViewUtils.showToast(somethingWentWrong, 0)
    }

    override fun onAction(failure: ApiFailure?) {
        when (kind) {
            // Only kind 0 finishes the activity; every other kind passes the flag name to target.
            0 -> (this.target as DynamicSlotSelectionActivity).finish()
            else -> (this.target as Da.l_2).invoke("brametix_feature_disabled")
        }
    }

    override fun onSlotSelected(slot: TimeSlot?) {
        // The shared slot dialog is dismissed before the selection is forwarded.
        val dialog: AppCompatDialog? = DmUiHelper.slotDialog
        dialog?.dismiss()
        (target as SlotSelectionListener).onSlotSelected(slot)
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val mivoFenDataModel: MivoFenDataModel? = response?.body as MivoFenDataModel?
        val data: VideoData? = mivoFenDataModel?.videoData
        val activity = target as MivoFenLandingActivity
        // videoData is set even when the response is null or unsuccessful.
        activity.videoData = data
        if (response != null && response.httpResponse.isSuccessful && mivoFenDataModel != null) {
            val videoData = mivoFenDataModel.videoData
            if (videoData != null) {
                try {
                    activity.logEvent("Reel_Detail_Load", videoData)
                    // Two background tasks run for the same video, distinguished by 0 and 1.
                    // Failures in this block are ignored.
                    CommonUtils.runInBackground(MivoFenTask(activity, videoData, 0))
                    CommonUtils.runInBackground(MivoFenTask(activity, videoData, 1))
                } catch (e: Exception) {
                }
            }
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
                            url = actionURL.substringAfter("/espotproductlist/")
                        }
                    }
                    activity.productListUrl = url
                    // Paging parameters are always appended, asking for the first page of up to
                    // 100 items.
                    activity.productListUrl = "${activity.productListUrl}&pagenumber=1&size=100"
                    val queryParams = CommonUtils.getQueryParams(activity.productListUrl)
                    val endPointUrl = CommonUtils.getEndpoint(activity.productListUrl)
                    // The request is sent only when both the query parameters and the endpoint can
                    // be taken from the URL.
                    if (queryParams != null && endPointUrl != null) {
                        val callback = X3.b_2(27, activity, productsVideoData)
                        ApiClient.enqueue(ApiClient.getApi(false).getProductListByUrlPath(endPointUrl, queryParams), callback, 90)
                    }
                } catch (e: Exception) {
                }
            } else if (activity.videoData?.type == "button") {
                val buttonData = activity.videoData
                val binding = activity.binding
                if (binding != null && buttonData != null) {
                    val action = MivoFenAction(binding, buttonData, activity, 2)
                    try {
                        action.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun b(menu: k_2?, allMenusAreClosing: Boolean) {
        if (menu is C_2) {
            menu.D.k().c(false)
        }
        val callback: v_2? = (target as l_2).e
        if (callback != null) {
            callback.b(menu, allMenusAreClosing)
        }
    }

    override fun g(subMenu: k_2?): Boolean {
        val presenter = target as l_2
        // The presenter's own menu is never handled here.
        if (subMenu === presenter.c) {
            return false
        }
        val callback: v_2? = presenter.e
        return callback?.g(subMenu) ?: false
    }

    override fun i(menu: k_2?) {
        val toolbar = target as Toolbar
        val presenter: l_2? = toolbar.a.x
        // Providers are notified only when there is no presenter or h() returns false.
        if (presenter == null || !presenter.h()) {
            for (provider in app.dialogs.K.b as CopyOnWriteArrayList<q_2>) {
                (provider as a0_2).a.t(menu)
            }
        }
        val callback: W5.b_2? = toolbar.S
        callback?.i(menu)
    }

    override fun m(menu: k_2?, item: MenuItem?): Boolean {
        return false
    }

    override fun c(view: View): Boolean {
        // The page index comes from the view passed in, but the page change is applied to target's
        // pager, and only when its v flag is set. True is returned either way.
        val item = (view as ViewPager2).currentItem - 1
        val viewPager = (target as A.i_2).e as ViewPager2
        if (viewPager.v) {
            viewPager.c(item)
        }
        return true
    }

    override fun d(view: View): Int {
        val layoutParams = view.layoutParams as M_2
        // The left edge subtracts the left margin and the right edge adds the right margin, so the
        // measured bounds include margins.
        return L_2.L(view) - layoutParams.leftMargin
    }

    override fun t(view: View): Int {
        val layoutParams = view.layoutParams as M_2
        return L_2.O(view) + layoutParams.rightMargin
    }

    override fun r(index: Int): View {
        return (target as L_2).F(index)
    }

    override fun k(): Int {
        return (target as L_2).paddingLeft
    }

    override fun o(): Int {
        val layoutManager = target as L_2
        return layoutManager.r - layoutManager.paddingRight
    }

    override fun e(value: Int) {}

    override fun s(value: Int) {}

    override fun u(value: Int, fraction: Float) {}

    override fun f(): Any {
        val holder = target as Q4.b_2
        return b1.i_2(holder.c as b1.l_2, holder.d as s2.b_2)
    }

    override fun zza(): Any {
        // A null result becomes a NullPointerException carrying the provider message.
        return (target as r3.c_2).zza() as com.google.android.play.core.appupdate.e_2?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    override fun l(data: Any?, file: File?, options: Z0.i_2?): Boolean {
        val inputStream = data as InputStream
        val arrayPool = target as n9.b_2
        // The stream is copied in 64 KiB chunks borrowed from the pool, and the chunk is always
        // returned in finally.
        val bArr = arrayPool.e(65536, ByteArray::class.java) as ByteArray
        var z = false
        var fileOutputStream: OutputStream? = null
        try {
            val stream = FileOutputStream(file)
            fileOutputStream = stream
            while (true) {
                val read = inputStream.read(bArr)
                if (read == -1) {
                    break
                }
                stream.write(bArr, 0, read)
            }
            stream.close()
            // The result is true only after the whole stream is written and the file is closed.
            z = true
        } catch (e: IOException) {
            // The message is logged only at debug level or lower.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            arrayPool.i(bArr)
        }
        return z
    }

    override fun n(factory: x_2?): r_2 {
        return when (kind) {
            23 -> f1.b_2(0, target as AssetManager, this)
            24 -> f1.c_2(target as A_2, 1)
            26 -> E_2(this)
            else -> g1.a_2(target as W5.b_2)
        }
    }

    override fun p(uri: Uri?): e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    override fun q(manager: AssetManager?, path: String?): e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 0)
    }

    /**
     * Reed-Solomon error correction: fixes [received] in place using [twoS] check symbols.
     */
    @Throws(f4.c_2::class)
    fun decodeErrors(received: IntArray, twoS: Int) {
        // Leading zero coefficients are dropped so coefficients[0] is non-zero, e.g. [0, 0, 5, 3]
        // becomes [5, 3] and all zeros become [0]. An empty array is rejected first. received
        // itself is left untrimmed because positions below are counted from its end.
        var coefficients = received
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                coefficients = IntArray(length - firstNonZero)
                System.arraycopy(received, firstNonZero, coefficients, 0, length - firstNonZero)
            }
        }

        val field = target as f4.a_2
        val syndromeCoefficients = IntArray(twoS)
        var noError = true
        for (i in 0 until twoS) {
            val point = field.a[field.g + i]
            var evaluation: Int
            // At point 0 only the last coefficient survives, and at point 1 the value is the XOR
            // of all coefficients, so both cases skip the general loop.
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                evaluation = 0
                for (coefficient in coefficients) {
                    evaluation = evaluation xor coefficient
                }
            } else {
                evaluation = coefficients[0]
                for (j in 1 until coefficients.size) {
                    evaluation = field.c(point, evaluation) xor coefficients[j]
                }
            }
            // Results are stored in reverse order: with twoS = 4 the first evaluation goes to
            // index 3 and the last to index 0.
            syndromeCoefficients[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // If every evaluation is zero, received is returned unchanged.
        if (noError) {
            return
        }

        // Euclidean algorithm on the monomial x^twoS and the syndrome polynomial
        var rLast: f4.b_2 = field.a(twoS, 1)
        var r: f4.b_2 = f4.b_2(field, syndromeCoefficients)
        // The pair is swapped if needed so that rLast starts with the higher degree.
        if (rLast.d() < r.d()) {
            val temp = rLast
            rLast = r
            r = temp
        }
        var tLast: f4.b_2 = field.c
        var t: f4.b_2 = field.d
        // The loop stops once r has degree below twoS / 2; with twoS = 4 that means degree 1 or
        // less.
        while (r.d() >= twoS / 2) {
            val rLastLast = rLast
            val tLastLast = tLast
            rLast = r
            tLast = t
            if (rLast.e()) {
                throw f4.c_2("r_{i-1} was zero")
            }
            r = rLastLast
            var quotient: f4.b_2 = field.c
            val dltInverse = field.b(rLast.c(rLast.d()))
            while (r.d() >= rLast.d() && !r.e()) {
                val degreeDiff = r.d() - rLast.d()
                val scale = field.c(r.c(r.d()), dltInverse)
                quotient = quotient.a(field.a(degreeDiff, scale))
                r = r.a(rLast.h(degreeDiff, scale))
            }
            t = quotient.g(tLast).a(tLastLast)
            // The inner division must leave r below rLast in degree. Otherwise the loop could not
            // make progress, so it throws.
            if (r.d() >= rLast.d()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
        }

        val sigmaTildeAtZero = t.c(0)
        // A zero coefficient at 0 has no inverse to scale t and r by, so the data is reported as
        // uncorrectable.
        if (sigmaTildeAtZero == 0) {
            throw f4.c_2("sigmaTilde(0) was zero")
        }
        val inverse = field.b(sigmaTildeAtZero)
        val errorLocator = t.f(inverse)
        val errorEvaluator = r.f(inverse)

        val numErrors = errorLocator.d()
        val errorLocations: IntArray
        // A single error takes its location directly from coefficient 1, with no search.
        if (numErrors == 1) {
            errorLocations = intArrayOf(errorLocator.c(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Candidates are tried from 1 up to field.e. Finding fewer roots than the locator's
            // degree is treated as uncorrectable.
            while (candidate < field.e && found < numErrors) {
                if (errorLocator.b(candidate) == 0) {
                    errorLocations[found] = field.b(candidate)
                    found++
                }
                candidate++
            }
            if (found != numErrors) {
                throw f4.c_2("Error locator degree does not match number of roots")
            }
        }

        val errorMagnitudes = IntArray(errorLocations.size)
        for (i in errorLocations.indices) {
            val xiInverse = field.b(errorLocations[i])
            var denominator = 1
            for (j in errorLocations.indices) {
                if (i != j) {
                    val term = field.c(errorLocations[j], xiInverse)
                    // This flips the lowest bit, the same as term xor 1: for example, 6 becomes 7
                    // and 7 becomes 6.
                    denominator = field.c(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            errorMagnitudes[i] = field.c(errorEvaluator.b(xiInverse), field.b(denominator))
            // The extra factor is applied only when field.g is non-zero.
            if (field.g != 0) {
                errorMagnitudes[i] = field.c(errorMagnitudes[i], xiInverse)
            }
        }

        // Corrections are written into received one by one, so any applied before a later location
        // throws stay in place.
        for (i in errorLocations.indices) {
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count back from the end of received, e.g. size 10 and value 2 give index
            // 7. A negative result means the location lies outside the message.
            val position = received.size - 1 - field.b[location]
            if (position < 0) {
                throw f4.c_2("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
        }
    }

    /**
     * Reads the caption service descriptors (tag 134) of [esInfo] into formats.
     */
    fun getClosedCaptionFormats(esInfo: X3.b_2): List<*> {
        val data = B_2(esInfo.c as ByteArray)
        // If no descriptor with tag 134 is present, target is returned; a later matching
        // descriptor replaces the list built from an earlier one.
        var closedCaptionFormats: List<*> = target as List<*>
        while (data.a() > 0) {
            val descriptorTag = data.u()
            val descriptorLength = data.u()
            // Reading always resumes at the end of the current descriptor, however much of it was
            // parsed.
            val nextDescriptorPosition = data.b + descriptorLength
            if (descriptorTag == 134) {
                val formats = ArrayList<N1.L_2>()
                closedCaptionFormats = formats
                // Only the low 5 bits count, which allows 0 to 31 services.
                val numberOfServices = data.u() and 0x1f
                for (i in 0 until numberOfServices) {
                    val language = data.s(3, y3.e_2.c)
                    val captionTypeByte = data.u()
                    val isDigital = (captionTypeByte and 0x80) != 0
                    val accessibilityChannel: Int
                    val mimeType: String
                    if (isDigital) {
                        // Digital captions use the low 6 bits as the channel, and analog captions
                        // are fixed to channel 1.
                        accessibilityChannel = captionTypeByte and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        accessibilityChannel = 1
                    }
                    val flags = data.u().toByte()
                    data.G(1)
                    val initializationData: List<ByteArray>? = if (isDigital) {
                        // Initialization data exists only for digital captions: [1] when flag 0x40
                        // is set, otherwise [0].
                        Collections.singletonList(if ((flags.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0))
                    } else {
                        null
                    }
                    val builder = K()
                    builder.k = mimeType
                    builder.c = language
                    builder.C = accessibilityChannel
                    builder.m = initializationData
                    formats.add(N1.L_2(builder))
                }
            }
            data.F(nextDescriptorPosition)
        }
        return closedCaptionFormats
    }
}
