/*
 * Holds one listener object whose int type selects its behaviour, plus static helpers used by
 * screens and the network layer. The primary constructor takes the type directly; the View
 * constructor fixes it at 7 and the CardView constructor at 25. As an API callback, onResponse
 * switches on type to store promotion, recently-bought or subscription payloads in SharedPrefs and
 * null the matching in-memory caches. As a Glide encoder and lifecycle, it writes GIF bytes to a
 * file and starts listeners the moment they are added. The companion handles form error styling,
 * address-type input checks, EmojiSpan-aware deletion at the cursor, a hop-by-hop header test and
 * a product listing fragment factory.
 */
package app.media

import app.ui.binding.*
import okhttp3.Response
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import network.ApiResponse
import app.banner4.PromoNudgeManager
import app.listing2.ProductListingFragment
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.SharedPrefs
import app.ui.binding.ScreenLayoutBinding
import app.ui.util.AppUiUtils
import app.text.StringUtils
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import androidx.emoji2.text.EmojiSpan
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import `in`.dmart.dataprovider.model.notifyme.MySubscribedListSummary
import `in`.dmart.dataprovider.model.plp_v2.RecentlyBoughtResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Only types 4, 10 and 12 do anything in onResponse; every other value, including 7 and 25 from
 * the secondary constructors, leaves responses unused.
 */
class MediaHelper(
    @JvmField val type: Int
) : DialogListener, network.ApiCallback,
    com.bumptech.glide.load.ResourceEncoder<com.bumptech.glide.load.resource.gif.GifDrawable>, com.bumptech.glide.manager.Lifecycle {

    /**
     * Fixes type at 7; the keyboard controller built from view is not kept.
     */
    constructor(view: View) : this(7) {
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.SoftwareKeyboardControllerCompat(view)
        } else {
            androidx.core.view.SoftwareKeyboardControllerCompat(view)
        }
    }

    /**
     * Fixes type at 25; neither the card view nor the fragment manager is stored.
     */
    constructor(delegate: CardView, fragment: FragmentManager) : this(25)

    private fun onDataReady(result: DialogButton) {}

    override fun onDialogResult(result: DialogButton) {}

    private fun onBadRequest(body: ErrorBody?, status: Int) {}

    private fun onServerError(body: ErrorBody?, status: Int) {}

    private fun onForbidden(body: ErrorBody?, status: Int) {}

    private fun onNotFound(body: ErrorBody?, status: Int) {}

    private fun onResult(response: ApiResponse, status: Int) {}

    private fun onResetHook(result: DialogButton) {}

    /**
     * Nothing is stored by addListener, so there is nothing to remove here.
     */
    override fun removeListener(listener: com.bumptech.glide.manager.LifecycleListener) {
    }

    override fun onError(body: ErrorBody?, status: Int) {}

    /**
     * source must be a ParcelFileDescriptor; null or any other type makes the cast throw, and the
     * descriptor is not closed here.
     */
    fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any?) {
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    /**
     * The listener is started at once and not kept, so it never sees a later stop or destroy from
     * this object.
     */
    override fun addListener(listener: com.bumptech.glide.manager.LifecycleListener) {
        listener.onStart()
    }

    fun onComplete() {
    }

    override fun onResponse(response: ApiResponse?, status: Int) {
        when (type) {
            4 -> {
                // The cast sits outside the try, so data of another type throws; a null response
                // still reaches updatePromotions, with null.
                val promo = if (response != null) response.data as PromotionsResponseV2? else null
                PromoNudgeManager.updatePromotions(promo)
                val freshOffer = promo?.eligiblePromotions?.browsingLevelPromotions
                // A failure during serializing or storing is swallowed, and ListingProductHelper.cachedBrowsingOffers is then left
                // unchanged.
                try {
                    // When freshOffer is null, Gson serializes it as the text "null", so the old
                    // stored offers are still replaced.
                    val json = com.google.gson.Gson().toJson(freshOffer)
                    SharedPrefs.putString("keyBrowsingOffers", json)
                    ListingProductHelper.cachedBrowsingOffers = null
                } catch (e: Exception) {
                }
            }

            10 -> {
                if (response != null) {
                    // Unlike type 4, a null response or null data writes nothing and leaves the
                    // previous stored list and cache as they were.
                    val recentList = response.data as RecentlyBoughtResponse?
                    if (recentList != null) {
                        try {
                            val json = com.google.gson.Gson().toJson(recentList)
                            SharedPrefs.putString("keyRecentlyBoughtProducts", json)
                            SharedAppState.cachedRecentlyBought = null
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            12 -> {
                val summary = if (response != null) response.data as MySubscribedListSummary? else null
                if (summary != null) {
                    // Not wrapped in try, so a failure in putObject propagates to the caller of
                    // onResponse.
                    SharedPrefs.putObject(summary, "keySubscribedListSummary")
                }
            }
        }
    }

    /**
     * SOURCE tells Glide to cache the original data, which matches encode writing the drawable's
     * raw byte buffer.
     */
    override fun getEncodeStrategy(options: com.bumptech.glide.load.Options): com.bumptech.glide.load.EncodeStrategy {
        return com.bumptech.glide.load.EncodeStrategy.SOURCE
    }

    /**
     * format is passed on unchecked; the ZXing QR writer rejects any format but QR_CODE, null
     * included, and empty content, with IllegalArgumentException.
     */
    @Throws(com.google.zxing.WriterException::class)
    fun encodeQrCode(content: String, format: com.google.zxing.BarcodeFormat?, width: Int, height: Int): com.google.zxing.common.BitMatrix {
        // The QR code writer of the ZXing library encodes the content with a four-module quiet zone.
        return com.google.zxing.qrcode.QRCodeWriter().encode(content, format, width, height)
    }

    fun k(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    @Throws(IOException::class)
    fun setExtractorSource(extractor: MediaExtractor, source: Any?) {
        // Same contract as setRetrieverSource: a non-null ParcelFileDescriptor is required and
        // stays open after the call.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    fun n(bitmap: Bitmap?, pool: com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool?) {

    }

    fun setCardElevation(delegate: CardView, elevation: Float) {
        // The card view updates its shadow drawable and compat padding for the new elevation.
        delegate.cardElevation = elevation
    }

    /**
     * True only for the exact pair "secure-playback" and "video/avc"; capabilities is ignored, and
     * a null name or mime gives false.
     */
    fun isFeatureSupported(name: String?, mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == name && "video/avc" == mime
    }

    /**
     * index should lie in 0 until getCodecCount().
     */
    fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * Copies the GIF's source bytes to file; an IOException turns into false, so Glide treats the
     * cache write as failed instead of crashing.
     */
    override fun encode(toEncode: com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable>, file: File, options: com.bumptech.glide.load.Options): Boolean {
        val drawable = toEncode.get()
        return try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            // Level 5 is Log.WARN, so the warning is only logged when that level is enabled for
            // the tag.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            false
        }
    }


    fun o(): Boolean {
        return false
    }

    fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    companion object {

        /**
         * container and errorText are checked separately, so either may be null and the other is
         * still updated.
         */
        @JvmStatic
        fun showError(container: View?, errorText: TextView?, message: String?) {
            container?.setBackgroundResource(2131230982)
            errorText?.visibility = View.VISIBLE
            errorText?.text = message
        }

        @JvmStatic
        fun scrollToTopIfEmpty(binding: ScreenLayoutBinding?, items: ArrayList<*>) {
            // binding is dereferenced only for an empty list, so a null binding throws only in
            // that case.
            if (items.size == 0) (binding!!.scrollContainer as ScrollView).smoothScrollTo(0, 0)
        }

        @JvmStatic
        fun resetBody(body: Response?): Response? {
            if (body?.body != null) {
                val builder = body.newBuilder()
                builder.body(null)
                return builder.build()
            }
            return body
        }

        @JvmStatic
        fun getValidatedId(type: AddressTypeLookup?, editText: EditText?): String? {
            if (type == null) return null
            val inputMode = type.inputRequired
            return if (inputMode == "true") {
                if (AppUiUtils.getTrimmedText(editText).isBlank()) null else type.id
            } else {
                type.id
            }
        }

        @JvmStatic
        fun getValidatedTitle(type: AddressTypeLookup?, editText: EditText?): String? {
            if (type == null) return null
            val inputMode = type.inputRequired
            return if (inputMode == "true") {
                val value = AppUiUtils.getTrimmedText(editText)
                if (value.isBlank()) null else value
            } else {
                type.title
            }
        }

        @JvmStatic
        fun makeLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        /**
         * Deletes text around a collapsed cursor, widened to the full extent of every EmojiSpan the
         * range touches. Returns true only when such a span exists and the text was deleted;
         * otherwise the text is left as it was. connection must be non-null whenever a span is
         * found.
         */
        @JvmStatic
        fun deleteSpansAtCursor(
            connection: android.view.inputmethod.InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // A null editable or a negative length returns false with the text unchanged.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                // Selection bounds are -1 when there is no selection; a non-collapsed selection is
                // left alone.
                if (start != -1 && end != -1 && start == end) {
                    var rangeEnd: Int
                    if (inCodePoints) {
                        // Walk back by code points, rejecting broken surrogate pairs
                        var remainingBefore = max(beforeLength, 0)
                        val lengthBefore = editable.length
                        var newStart = -1
                        if (start >= 0 && lengthBefore >= start && remainingBefore >= 0) {
                            var expectHigh = false
                            while (true) {
                                // Example: text "a" plus one emoji pair, cursor 3, beforeLength 1;
                                // index 2 is a low surrogate, so expectHigh is set, index 1 is its
                                // high surrogate and uses up the count, giving start 1 and
                                // covering the whole emoji.
                                if (remainingBefore == 0) {
                                    newStart = start
                                    break
                                }
                                start--
                                if (start < 0) {
                                    // Hitting the text start clamps to 0 even if fewer code points
                                    // were found, but a dangling low surrogate there gives -1.
                                    newStart = if (expectHigh) -1 else 0
                                    break
                                }
                                val character = editable[start]
                                if (expectHigh) {
                                    // A low surrogate without its high partner ends the walk with
                                    // newStart still -1.
                                    if (!Character.isHighSurrogate(character)) {
                                        break
                                    }
                                    remainingBefore--
                                    expectHigh = false
                                    continue
                                }
                                if (!Character.isSurrogate(character)) {
                                    remainingBefore--
                                    continue
                                }
                                // A lone high surrogate met while walking back also leaves
                                // newStart at -1.
                                if (Character.isHighSurrogate(character)) {
                                    break
                                }
                                expectHigh = true
                            }
                        }
                        start = newStart

                        // Walk forward by code points, rejecting broken surrogate pairs
                        var remainingAfter = max(afterLength, 0)
                        val lengthAfter = editable.length
                        var newEnd = -1
                        if (end >= 0 && lengthAfter >= end && remainingAfter >= 0) {
                            var expectLow = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    newEnd = end
                                    break
                                }
                                if (end >= lengthAfter) {
                                    // Running off the end clamps to the length unless a high
                                    // surrogate is still waiting for its low half, which gives -1.
                                    newEnd = if (expectLow) -1 else lengthAfter
                                    break
                                }
                                val character = editable[end]
                                if (expectLow) {
                                    if (!Character.isLowSurrogate(character)) {
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    expectLow = false
                                    continue
                                }
                                if (!Character.isSurrogate(character)) {
                                    remainingAfter--
                                    end++
                                    continue
                                }
                                // A low surrogate first in a step has no high partner, so newEnd
                                // stays -1.
                                if (Character.isLowSurrogate(character)) {
                                    break
                                }
                                end++
                                expectLow = true
                            }
                        }
                        rangeEnd = newEnd
                        // Either broken side aborts with false and no text removed.
                        if (start == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // Here lengths count UTF-16 units and are clamped to the text: cursor 5
                        // with beforeLength 10 gives start 0.
                        start = max(start - beforeLength, 0)
                        rangeEnd = min(end + afterLength, editable.length)
                    }
                    // Without an EmojiSpan in range nothing is deleted and false is returned, so
                    // plain-text deletion is left to the caller.
                    val spans = editable.getSpans(start, rangeEnd, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widening removes whole emoji: cursor 6, beforeLength 1 gives range
                            // 5..6, and a span over 4..6 widens it to 4..6.
                            start = min(spanStart, start)
                            rangeEnd = max(spanEnd, rangeEnd)
                        }
                        // Clamped so the delete stays within 0 and the current length.
                        val deleteStart = max(start, 0)
                        val deleteEnd = min(rangeEnd, editable.length)
                        // Throws if connection is null; the batch edit groups the delete so the
                        // input method gets one update.
                        connection!!.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun markValid(inputLayout: View, errorText: TextView) {
            inputLayout.setBackgroundResource(2131230980)
            errorText.visibility = View.GONE
        }

        @JvmStatic
        fun resetErrorStates(binding: ScreenLayoutBinding) {
            // Each binding view is cast to a fixed widget type, so a layout with another view type
            // there throws ClassCastException.
            val mobileEditText = binding.emailInput as AppCompatEditText
            val dividerTwo = binding.dividerTwo
            mobileEditText.setBackgroundResource(2131230983)
            dividerTwo.visibility = View.GONE
            markValid(binding.passwordInput as AppCompatEditText, binding.detailOne)
            markValid(binding.topIcon as AppCompatEditText, binding.detailTwo)
            markValid(binding.endIcon as AppCompatEditText, binding.detailFour)
            val inputContainer = binding.inputContainer as AppCompatEditText
            // The tag must equal the string "validate" to get the first background; any other tag,
            // or none, gets the second.
            if (inputContainer.tag == "validate") inputContainer.setBackgroundResource(2131230980) else inputContainer.setBackgroundResource(2131230981)
            binding.captionText.visibility = View.GONE
            (binding.startIcon as AppCompatEditText).setBackgroundResource(2131230981)
            (binding.dividerOne as TextView).visibility = View.GONE
            markValid(binding.bottomIcon as AppCompatEditText, binding.detailFive as TextView)
            markValid(binding.cardContainer as LinearLayoutCompat, binding.detailThree)
        }

        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            return !"Connection".equals(name, ignoreCase = true) &&
                    !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) &&
                    !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                    !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        fun newPageFragment(
            pageTitle: String?,
            uniqueId: String?,
            pageSource: String,
            scopeSearch: Boolean,
            scopeSearchSuggestionType: String?,
            scopeSearchSuggestionList: ArrayList<out Parcelable>?,
            urlPath: String?,
            buryOOS: Boolean,
            byPassPagination: Boolean
        ): ProductListingFragment {
            val instance = ProductListingFragment()
            // The bundle from StringUtils.createBundle, given pageTitle and uniqueId with their
            // keys, is extended with the remaining arguments.
            val arguments = StringUtils.createBundle("pageTitle", pageTitle, "uniqueId", uniqueId)
            arguments.putString("pageSource", pageSource)
            arguments.putBoolean("INTENT_HANDLE_SEARCH_FALLBACK", scopeSearch)
            // The search term is always null, whatever scopeSearch is.
            arguments.putString("INTENT_SEARCH_TERM", null)
            arguments.putParcelableArrayList("INTENT_SCOPE_SEARCH_SUGGESTION_LIST", scopeSearchSuggestionList)
            arguments.putString("scopeSearchSuggestionType", scopeSearchSuggestionType)
            arguments.putString("urlPath", urlPath)
            arguments.putBoolean("buryOOS", buryOOS)
            arguments.putBoolean("byPassPagination", byPassPagination)
            // Arguments are set on the new instance before it is returned, before the fragment is
            // added anywhere.
            instance.arguments = arguments
            return instance
        }
    }
}
