package app.bogo

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.f_2
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.T_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v_2
import androidx.lifecycle.H_2
import androidx.recyclerview.widget.RecyclerView
import animated.AnimatedDrawable
import animation.StateAnimatorListener
import animation.StateEntry
import network.ApiResponse
import appinject.UpdateModule
import address.session.DmUiHelper as AppConfig
import barcode.DecodeFailure
import barcode.InvalidFormatException
import bindings.ChipBinding
import bindings.StoriesBinding
import bindings.VariantSheetBinding
import bindings.WebWidgetBinding
import bitmapcodec.BitmapTranscoder
import bitmappool.BitmapRecycler
import bits.BitGrid
import bits.BitList
import bufferutil.ByteBufferInputStream
import bufferutil.ByteBuffers
import com.bumptech.glide.util.Preconditions
import chips.ChipClickListener
import codec.CodecAdapter
import codec.TrackIds
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.material.chip.ChipGroup
import com.google.android.play.core.appupdate.k_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import network.ApiCallback
import app.pref.DialogButton
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewUtils
import compat.ContextResources
import compat.PaintCompatHelper
import cursor.CursorState
import decoder.CryptoBuffer
import app.pref.DialogListener
import download.InvoiceDownload
import download.InvoiceSaver
import emoji.EmojiInfo
import emoji.EmojiMarkSpan
import emoji.EmojiMatcher
import emoji.EmojiNode
import emoji.EmojiVisitor
import emoji.GlyphChecker
import emojiconfig.EmojiSettings
import emojiprep.PrefetchVisitor
import emojistore.EmojiRepository
import encoders.EncodingTranscoder
import extract.SampleSink
import extract.TrackOutputs
import fielddecode.DecodedChar
import fielddecode.DecodedInfo
import fielddecode.DecodedNumeric
import fielddecode.FieldParser
import fonts.FontLoader
import frames.FrameTicker
import glyphs.GlyphBounds
import handlers.ChipStyleTask
import handlers.LongClickBlocker
import holders.ViewSlot
import imagecallbacks.NoOpCallback
import imageload.DecodeOptions
import imageload.HeaderParser
import imagestream.BitmapHandle
import imagestream.BufferedImageStream
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.hamburger.PersonalisedWidgetObject
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutResponse
import `in`.dmart.dpdp.DynamicProductDetailActivity
import inject.Provider
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoaderHost
import loading.ProgressLoader
import offers.OfferRules
import androidx.core.util.Pair as ObjectPair
import platformcompat.Api33Variant
import platformcompat.Api34Variant
import platformcompat.PlatformHost
import playerformat.TrackFormat
import playerformat.TrackFormatBuilder
import playerutil.ByteSource
import playerutil.SdkInfo
import com.google.android.exoplayer2.util.Assertions
import playerutil.StepResult
import playerutil.TimeOffsetTracker
import pool.BytePool
import resources.Resource
import resources.ResourceProvider
import resources.ResourceRecycler
import savedlist.RemoveCallback
import savedlist.SavedListViewModel
import shortcuts.ShortcutHelper
import spacing.WidgetSpacing
import stories.StoryClickListener
import symbols.SymbolVersion
import app.text.StringUtils
import transcode.AnimatedTranscoder
import transcode.Transcoder
import tsreader.FrameRenderedRelay
import tsreader.SectionReader
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.pm.ShortcutManagerCompat
import app.errors.AppUtils as UiHelper
import variants.VariantListener
import variantsheet.VariantSheetController
import videoout.FrameListener
import viewkit.AppActions
import app.errors.AppUtils as ViewTools
import widgets.HomeWidget
import widgets.VariantEvents
import app.homepage.quaretia2.WidgetCallback

/**
 * Which constructor ran decides mode and what primary, secondary and tertiary hold. A method meant
 * for another mode fails with ClassCastException on its casts.
 */
@Suppress("UNCHECKED_CAST")
class WidgetBinder : VariantListener, ActionBarDrawerToggle.Delegate, HomeWidget, Provider, CodecAdapter, SectionReader, DialogListener, Transcoder, ApiCallback {

  // selects which of the behaviours below this instance serves
  @JvmField var mode: Int = 0
  @JvmField var primary: Any? = null
  @JvmField var secondary: Any? = null
  @JvmField var tertiary: Any? = null

  companion object {
    @JvmField var instance: WidgetBinder? = null

    /**
     * The colour span starts before the added space, so the space is coloured too. A null view
     * does nothing.
     */
    @JvmStatic
    fun appendUnderlinedLink(textView: TextView?, link: String?, color: Int) {
      val start = textView?.text?.length
      textView?.append(" ")
      textView?.append(f_2.q("<u>%s</u>".format(link)))
      val end = textView?.text?.length
      if (start != null && end != null) {
        (textView?.text as Spannable?)?.setSpan(ForegroundColorSpan(color), start, end, 0)
      }
    }

    /**
     * Returns true only when it removed a whole EmojiMarkSpan. Any modifier key or a non-empty
     * selection leaves the key to the default handler.
     */
    @JvmStatic
    fun deleteSpanOnBackspace(
      editable: Editable,
      event: KeyEvent,
      allowSelectionDelete: Boolean
    ): Boolean {
      if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false

      val start = Selection.getSelectionStart(editable)
      val end = Selection.getSelectionEnd(editable)

      if (start == -1 || end == -1 || start != end) return false

      val spans = editable.getSpans(start, end, EmojiMarkSpan::class.java)
      if (spans.isNullOrEmpty()) return false

      for (span in spans) {
        val spanStart = editable.getSpanStart(span)
        val spanEnd = editable.getSpanEnd(span)
        val isSelectionDelete = allowSelectionDelete && spanStart == start

        // Forward delete removes a span that starts at the cursor, and backspace removes one that
        // ends there. A cursor strictly inside a span removes it in either case; the first
        // matching span wins.
        if (isSelectionDelete || (!allowSelectionDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
          editable.delete(spanStart, spanEnd)
          return true
        }
      }
      return false
    }

    // Reads count bits starting at start, most significant bit first.
    @JvmStatic
    fun readBits(start: Int, count: Int, bits: BitList): Int {
      var value = 0
      for (i in 0 until count) {
        if (bits.get(start + i)) {
          // Reading 1, 0, 1 with count 3 gives 5. A count of 32 or more sets the sign bit or wraps
          // the shift.
          value = value or (1 shl (count - i - 1))
        }
      }
      return value
    }

    /**
     * The returned instance holds the TypedArray until recycleAttributes releases it.
     */
    @JvmStatic
    fun obtainAttributes(context: Context, set: AttributeSet?, attrs: IntArray): WidgetBinder {
      val a = context.obtainStyledAttributes(set, attrs)
      return WidgetBinder(context, a)
    }

    @JvmStatic
    fun obtainAttributesWithStyle(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): WidgetBinder {
      val a = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0)
      return WidgetBinder(context, a)
    }
  }

  constructor(mode: Int) {
    this.mode = mode
  }

  constructor(primary: Any?, secondary: Any?, tertiary: Any?, mode: Int) {
    this.mode = mode
    this.primary = primary
    this.secondary = secondary
    this.tertiary = tertiary
  }

  constructor(chipGroup: ChipGroup, context: Context, onItemClick: Function2<*, *, *>) {
    mode = 29
    primary = chipGroup
    secondary = context
    tertiary = onItemClick
  }

  /**
   * Height must be even and between 8 and 144, and width must be even. The size must then exactly
   * match one of the first 30 entries in SymbolVersion.ALL, otherwise InvalidFormatException is
   * thrown.
   */
  @Throws(InvalidFormatException::class)
  constructor(matrix: BitGrid) {
    mode = 17
    val height = matrix.height
    if (height < 8 || height > 144 || (height and 1) != 0 || (matrix.width and 1) != 0) {
      throw InvalidFormatException.instance()
    }
    val versions = SymbolVersion.ALL
    for (index in 0 until 30) {
      val version = versions[index]
      if (version.rows == height && version.columns == matrix.width) {
        tertiary = version
        if (height != version.rows) {
          throw IllegalArgumentException("Dimension of bitMarix must match the version size")
        }
        val regionRows = version.regionRows
        val rowRegions = version.rows / regionRows
        val regionColumns = version.regionColumns
        val columnRegions = version.columns / regionColumns
        // copy the data regions without their alignment borders
        val extracted = BitGrid(columnRegions * regionColumns, rowRegions * regionRows)
        for (rowRegion in 0 until rowRegions) {
          val rowOffset = rowRegion * regionRows
          for (columnRegion in 0 until columnRegions) {
            val columnOffset = columnRegion * regionColumns
            for (row in 0 until regionRows) {
              // Each data region has a one-module border on every side, hence the +2 per region
              // and +1 offset. With regionRows 14, rowRegion 1 and row 0, source row 17 maps to
              // target row 14.
              val sourceRow = (regionRows + 2) * rowRegion + 1 + row
              val targetRow = rowOffset + row
              for (column in 0 until regionColumns) {
                if (matrix.get((regionColumns + 2) * columnRegion + 1 + column, sourceRow)) {
                  extracted.set(columnOffset + column, targetRow)
                }
              }
            }
          }
        }
        primary = extracted
        // Same size as extracted. isBlackModule marks in it each module it has read.
        secondary = BitGrid(extracted.width, extracted.height)
        return
      }
    }
    throw InvalidFormatException.instance()
  }

  /**
   * A single listener is shared by every animator that addState registers.
   */
  constructor() {
    mode = 10
    primary = ArrayList<Any?>()
    secondary = null
    tertiary = StateAnimatorListener(this, 6)
  }

  /**
   * The cursor starts at bit 0 in numeric encoding. The StringBuilder is reused by every
   * decodeSegment call.
   */
  constructor(bits: BitList) {
    mode = 28
    val state = CursorState(7)
    state.position = 0
    state.encoding = 1
    secondary = state
    tertiary = StringBuilder()
    primary = bits
  }

  constructor(rules: OfferRules, onOffers: (OffersItem?, PromotionsResponseV2) -> Unit, offersItem: OffersItem?, onEmpty: () -> Unit) {
    mode = 23
    primary = onOffers
    secondary = offersItem
    tertiary = onEmpty
  }

  constructor(mimeType: String) {
    mode = 14
    val builder = TrackFormatBuilder()
    builder.mimeType = mimeType
    primary = TrackFormat(builder)
  }

  constructor(host: PlatformHost, view: View) {
    mode = 15
    val sdk = Build.VERSION.SDK_INT
    // primary stays null below API 33.
    primary = if (sdk >= 34) Api34Variant() else if (sdk >= 33) Api33Variant() else null
    secondary = host
    tertiary = view
  }

  constructor(context: Context, attributes: TypedArray) {
    mode = 3
    primary = context
    secondary = attributes
  }

  constructor(context: Context, locationManager: LocationManager) {
    mode = 2
    tertiary = androidx.appcompat.app.T_2()
    primary = context
    secondary = locationManager
  }

  /**
   * Below API 21 the codec's buffer arrays are cached here. Input indexes stay in this array;
   * output indexes are refreshed by dequeueOutputBuffer.
   */
  constructor(codec: MediaCodec) {
    mode = 16
    primary = codec
    if (SdkInfo.version < 21) {
      secondary = codec.inputBuffers
      tertiary = codec.outputBuffers
    }
  }

  /**
   * Each code point set is walked with maxCount 1 and processAll set, so at most one match per set
   * reaches the prefetch visitor.
   */
  constructor(repository: EmojiRepository, settings: EmojiSettings, checker: GlyphChecker, codePointSets: Set<IntArray>) {
    mode = 12
    primary = settings
    secondary = repository
    tertiary = checker
    if (!codePointSets.isEmpty()) {
      for (codePoints in codePointSets) {
        val text = String(codePoints, 0, codePoints.size)
        val visitor = PrefetchVisitor(text, 0.toByte())
        processEmoji(text, 0, text.length, 1, true, visitor)
      }
    }
  }

  /**
   * Mode 20 keeps pool in secondary and parsers in tertiary. Mode 21 shifts both one field
   * earlier.
   */
  constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<*>, pool: BytePool) {
    mode = 20
    Preconditions.checkNotNull(pool, "Argument must not be null")
    secondary = pool
    Preconditions.checkNotNull(parsers, "Argument must not be null")
    tertiary = parsers
    primary = com.bumptech.glide.load.data.i_2(stream, pool)
  }

  constructor(slot: ViewSlot) {
    mode = 7
    primary = slot
    secondary = Choreographer.getInstance()
    tertiary = FrameTicker(this)
  }

  constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: BytePool) {
    mode = 21
    Preconditions.checkNotNull(pool, "Argument must not be null")
    primary = pool
    Preconditions.checkNotNull(parsers, "Argument must not be null")
    secondary = parsers
    tertiary = com.bumptech.glide.load.data.i_2(descriptor)
  }

  constructor(context: Context, product: PLPProductResp, viewModel: SavedListViewModel, index: Int) {
    mode = 27
    primary = context
    secondary = product
    tertiary = viewModel
  }

  constructor(provider: ResourceProvider, transcoder: EncodingTranscoder, recycler: ResourceRecycler) {
    mode = 6
    tertiary = provider
    secondary = transcoder
    primary = recycler
  }

  /**
   * The toolbar's first icon and description are kept so getThemeUpIndicator and a zero
   * description resource can restore them.
   */
  constructor(toolbar: Toolbar) {
    mode = 1
    primary = toolbar
    secondary = toolbar.navigationIcon
    tertiary = toolbar.navigationContentDescription
  }

  private fun onBindFirst(bindData: Any?) {}

  private fun onBindSecond(bindData: Any?) {}

  private fun onBindThird(bindData: Any?) {}

  private fun onWidgetContext(widgetContext: WidgetContext?) {}

  private fun onResetState() {}

  private fun onClearState() {}

  override fun getOutputBuffer2(index: Int): ByteBuffer? {
    if (SdkInfo.version >= 21) {
      return (primary as MediaCodec).getOutputBuffer(index)
    }
    return (tertiary as Array<ByteBuffer>)[index]
  }

  override fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
    (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  /**
   * Mode 8 keeps the widget context in primary and sizes the stories container now. Mode 13
   * ignores it. Other modes keep it in secondary for applyWebLayout.
   */
  override fun setWidgetContext(widgetContext: WidgetContext?) {
    when (mode) {
      8 -> {
        primary = widgetContext
        val context = (secondary as StoriesBinding?)?.root?.context
        if (context != null) {
          val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
          val margins = WidgetSpacing.margins(context, widgetContext)
          // Only the top and bottom margins are set, taken from the first and second values of the
          // pair.
          params.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())
          AppConfig.applyTheme((secondary as StoriesBinding?)?.root?.context, widgetContext?.setTheme, params)
          (secondary as StoriesBinding?)?.container?.layoutParams = params
        }
      }
      13 -> {}
      else -> secondary = widgetContext
    }
  }

  /**
   * Exceptions raised while binding are turned into callback.onFailed.
   */
  override fun bindData(data: Any?, callback: WidgetCallback) {
    when (mode) {
      8 -> try {
        if (data == null) {
          callback.onFailed()
        }
        // The JSON round trip converts whatever shape data has into PersonalisedWidgetObject.
        tertiary = Gson().fromJson(Gson().toJson(data), object : TypeToken<PersonalisedWidgetObject>() {}) as PersonalisedWidgetObject?
        val context = (secondary as StoriesBinding?)?.root?.context
        if (context != null) {
          val size = (tertiary as PersonalisedWidgetObject?)?.stories?.size ?: 0
          // With no stories the widget reports failure instead of showing an empty container.
          if (size >= 1) {
            val stories = (tertiary as PersonalisedWidgetObject?)?.stories!!
            for (story in stories) {
              if (story != null) {
                val view = LayoutInflater.from(context).inflate(2131559113, null)
                val titleView = view?.findViewById<TextView>(2131365503)
                val cardView = view?.findViewById<LinearLayout>(2131363229)
                val subTextView = view?.findViewById<TextView>(2131365504)
                val bottomTextView = view?.findViewById<TextView>(2131365502)
                val clickArea = view?.findViewById<LinearLayout>(2131363228)
                if (ViewUtils.hasText(story.titleText)) {
                  UiHelper.show(titleView)
                  titleView?.text = story.titleText
                  if (ViewUtils.hasText(story.titleFontColor) && titleView != null) {
                    titleView.setTextColor(Color.parseColor(story.titleFontColor))
                  }
                }
                val drawable = GradientDrawable()
                val widgetContext = primary as WidgetContext?
                if (ViewUtils.hasText(widgetContext?.bgColor)) {
                  drawable.setColor(Color.parseColor((primary as WidgetContext?)?.bgColor))
                } else {
                  drawable.setColor(ContextResources.getColor(context, 2131099858))
                }
                if (ViewUtils.hasText((primary as WidgetContext?)?.borderColor)) {
                  val strokeWidth = context.resources.getDimensionPixelSize(2131165427)
                  drawable.setStroke(strokeWidth, Color.parseColor((primary as WidgetContext?)?.borderColor))
                } else {
                  drawable.setStroke(context.resources.getDimensionPixelSize(2131165427), ContextResources.getColor(context, 2131099874))
                }
                drawable.setCornerRadius(context.resources.getDimensionPixelSize(2131165428).toFloat())
                cardView?.background = drawable
                if (ViewUtils.hasText(story.subText)) {
                  val subText = story.subText
                  subTextView?.text = subText
                  if (ViewUtils.hasText(story.subTextFontColor) && subTextView != null) {
                    subTextView.setTextColor(Color.parseColor(story.subTextFontColor))
                  }
                  // Bottom text is only shown when sub text is present too.
                  if (ViewUtils.hasText(story.bottomText)) {
                    UiHelper.show(bottomTextView)
                    val linkColor = if (ViewUtils.hasText((primary as WidgetContext?)?.hyperlinkColor)) {
                      Color.parseColor((primary as WidgetContext?)?.hyperlinkColor)
                    } else {
                      Color.parseColor("#BF3925")
                    }
                    appendUnderlinedLink(bottomTextView, story.bottomText, linkColor)
                  }
                }
                clickArea?.setOnClickListener(StoryClickListener(story, context, this, 0))
                val binding = secondary as StoriesBinding?
                binding?.container?.addView(view)
              }
            }
            callback.onReady((secondary as StoriesBinding?)?.root)
            return
          }
        }
        callback.onFailed()
      } catch (e: Exception) {
        callback.onFailed()
      }
      13 -> {
        try {
          callback.onReady(primary as View?)
        } catch (e: Exception) {
          callback.onFailed()
        }
        callback.onFailed()
      }
      else -> try {
        // A DataModel is used as is; any other data is converted through a JSON round trip.
        tertiary = if (data is DataModel) data
        else Gson().fromJson(Gson().toJson(data), object : TypeToken<DataModel>() {}) as DataModel?
        applyWebLayout()
        val widgetContext = secondary as WidgetContext?
        if (widgetContext?.widgetDataType == "link") {
          val htmlLink = (tertiary as DataModel?)?.htmlLink
          if (htmlLink != null) {
            val binding = primary as WebWidgetBinding?
            if (binding != null) {
              val webView = binding.webView
              webView.settings.javaScriptEnabled = true
              webView.webViewClient = WebViewClient()
              webView.webChromeClient = WebChromeClient()
              webView.loadUrl(htmlLink)
            }
          }
        } else {
          loadHtmlData((tertiary as DataModel?)?.htmlData)
        }
        (primary as WebWidgetBinding?)?.webView?.setOnLongClickListener(LongClickBlocker())
        callback.onReady((primary as WebWidgetBinding?)?.root)
      } catch (e: Exception) {
        callback.onFailed()
      }
    }
  }

  fun addState(states: IntArray, animator: ValueAnimator) {
    val entry = StateEntry(states, animator)
    animator.addListener(tertiary as StateAnimatorListener)
    (primary as ArrayList<Any?>).add(entry)
  }

  /**
   * Calls decodeSegment repeatedly, feeding each leftover digit into the next call, until a
   * segment ends where it began. A segment that FieldParser cannot parse adds nothing to result.
   */
  @Throws(InvalidFormatException::class, DecodeFailure::class)
  fun decodeAlphanumeric(headerStart: Int, result: StringBuilder): String {
    var position = headerStart
    var remaining: String? = null
    while (true) {
      val info = decodeSegment(position, remaining)
      val parsed = FieldParser.parse(info.text)
      if (parsed != null) {
        result.append(parsed)
      }
      remaining = if (info.hasRemaining) info.remainingValue.toString() else null
      if (position == info.position) {
        return result.toString()
      }
      position = info.position
    }
  }

  /**
   * The buffer is rewound and the stream reset so repeated decodes start from the first byte.
   */
  fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
    return when (mode) {
      19 -> {
        val buffer = ByteBuffers.rewind(primary as ByteBuffer)
        BitmapFactory.decodeStream(ByteBufferInputStream(buffer), null, options)
      }
      20 -> {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as BufferedImageStream
        stream.reset()
        BitmapFactory.decodeStream(stream, null, options)
      }
      else -> BitmapFactory.decodeFileDescriptor(
        (tertiary as com.bumptech.glide.load.data.i_2).e().fileDescriptor,
        null,
        options
      )
    }
  }

  // Decodes from position on, switching between the numeric (1), alphanumeric (2)
  // and extended (3) encodings, until a run ends or the position stops advancing.
  @Throws(InvalidFormatException::class)
  fun decodeSegment(position: Int, remaining: String?): DecodedInfo {
    val buffer = tertiary as StringBuilder
    // The shared builder is cleared on each call, and any digit carried over from the previous
    // segment is placed first.
    buffer.setLength(0)
    if (remaining != null) {
      buffer.append(remaining)
    }
    val state = secondary as CursorState
    state.position = position
    var startPosition = position
    var step: StepResult? = null
    var finished = false
    var endPosition = position
    do {
      startPosition = state.position
      val encoding = state.encoding
      val bits = primary as BitList
      if (encoding == 2) {
        while (true) {
          val pos = state.position
          var isAlpha = false
          // An alphanumeric character takes 5 bits when the value is 5..15 and 6 bits when it is
          // 16..62. Anything else is not a character and falls through to the latch checks below.
          if (pos + 5 <= bits.size) {
            val five = readBits(pos, 5, bits)
            isAlpha = if (five >= 5 && five < 16) {
              true
            } else if (pos + 6 > bits.size) {
              false
            } else {
              val six = readBits(pos, 6, bits)
              six >= 16 && six < 63
            }
          }
          if (isAlpha) {
            val decoded: DecodedChar
            val five = readBits(pos, 5, bits)
            if (five == 15) {
              decoded = DecodedChar('$', pos + 5)
            } else if (five >= 5 && five < 15) {
              // Values 5..14 plus 43 give 48..57, the ASCII digits. Value 15 gives '$', which ends
              // the segment instead of being appended.
              decoded = DecodedChar((five + 43).toChar(), pos + 5)
            } else {
              val six = readBits(pos, 6, bits)
              if (six >= 32 && six < 58) {
                // Values 32..57 plus 33 give 65..90, which are ASCII 'A'..'Z'.
                decoded = DecodedChar((six + 33).toChar(), pos + 6)
              } else {
                val code = when (six) {
                  58 -> 42
                  59 -> 44
                  60 -> 45
                  61 -> 46
                  62 -> 47
                  else -> throw IllegalStateException("Decoding invalid alphanumeric value: $six")
                }
                decoded = DecodedChar(code.toChar(), pos + 6)
              }
            }
            state.position = decoded.position
            if (decoded.value == '$') {
              step = StepResult(DecodedInfo(decoded.position, buffer.toString()), true, 12)
              break
            }
            buffer.append(decoded.value)
            continue
          }
          val latchStart = state.position
          // Three zero bits latch back to numeric and consume 3 bits. The 00100 pattern latches to
          // extended and consumes 5 bits, clamped to the end. If neither matches, the position
          // does not move, so the outer loop stops.
          var allZero = latchStart + 3 <= bits.size
          if (allZero) {
            for (i in latchStart until latchStart + 3) {
              if (bits.get(i)) {
                allZero = false
                break
              }
            }
          }
          if (allZero) {
            state.position += 3
            state.encoding = 1
          } else if (isLatchPattern(state.position)) {
            // Stops at bits.size so a latch near the end cannot push the position past the data.
            state.position = if (state.position + 5 < bits.size) state.position + 5 else bits.size
            state.encoding = 3
          }
          step = StepResult(null, false, 12)
          break
        }
        finished = step!!.finished
      } else if (encoding == 3) {
        while (true) {
          val pos = state.position
          var isExtended = false
          // An extended character takes 5 bits for 5..15, 7 bits for 64..115 and 8 bits for
          // 232..252. Any other value throws while being read.
          if (pos + 5 <= bits.size) {
            val five = readBits(pos, 5, bits)
            isExtended = if (five >= 5 && five < 16) {
              true
            } else if (pos + 7 > bits.size) {
              false
            } else {
              val seven = readBits(pos, 7, bits)
              if (seven >= 64 && seven < 116) {
                true
              } else if (pos + 8 > bits.size) {
                false
              } else {
                val eight = readBits(pos, 8, bits)
                eight >= 232 && eight < 253
              }
            }
          }
          if (isExtended) {
            val decoded: DecodedChar
            val five = readBits(pos, 5, bits)
            if (five == 15) {
              decoded = DecodedChar('$', pos + 5)
            } else if (five >= 5 && five < 15) {
              decoded = DecodedChar((five + 43).toChar(), pos + 5)
            } else {
              val seven = readBits(pos, 7, bits)
              if (seven >= 64 && seven < 90) {
                // Values 64..89 plus 1 give 'A'..'Z', and values 90..115 plus 7 give 97..122,
                // 'a'..'z'.
                decoded = DecodedChar((seven + 1).toChar(), pos + 7)
              } else if (seven >= 90 && seven < 116) {
                decoded = DecodedChar((seven + 7).toChar(), pos + 7)
              } else {
                val code = when (readBits(pos, 8, bits)) {
                  232 -> 33
                  233 -> 34
                  234 -> 37
                  235 -> 38
                  236 -> 39
                  237 -> 40
                  238 -> 41
                  239 -> 42
                  240 -> 43
                  241 -> 44
                  242 -> 45
                  243 -> 46
                  244 -> 47
                  245 -> 58
                  246 -> 59
                  247 -> 60
                  248 -> 61
                  249 -> 62
                  250 -> 63
                  251 -> 95
                  252 -> 32
                  else -> throw InvalidFormatException.instance()
                }
                decoded = DecodedChar(code.toChar(), pos + 8)
              }
            }
            state.position = decoded.position
            if (decoded.value == '$') {
              step = StepResult(DecodedInfo(decoded.position, buffer.toString()), true, 12)
              break
            }
            buffer.append(decoded.value)
            continue
          }
          val latchStart = state.position
          var allZero = latchStart + 3 <= bits.size
          if (allZero) {
            for (i in latchStart until latchStart + 3) {
              if (bits.get(i)) {
                allZero = false
                break
              }
            }
          }
          if (allZero) {
            state.position += 3
            state.encoding = 1
          } else if (isLatchPattern(state.position)) {
            state.position = if (state.position + 5 < bits.size) state.position + 5 else bits.size
            state.encoding = 2
          }
          step = StepResult(null, false, 12)
          break
        }
        finished = step!!.finished
      } else {
        while (true) {
          val pos = state.position
          val isNumeric: Boolean
          // With at least 7 bits left, the data is numeric when any of the next four bits is set.
          // With fewer than 7 left, it counts as numeric as long as 4 bits remain.
          if (pos + 7 <= bits.size) {
            var leadingSet = false
            for (i in pos until pos + 3) {
              if (bits.get(i)) {
                leadingSet = true
                break
              }
            }
            isNumeric = leadingSet || bits.get(pos + 3)
          } else {
            isNumeric = pos + 4 <= bits.size
          }
          if (isNumeric) {
            val numeric = if (pos + 7 > bits.size) {
              val four = readBits(pos, 4, bits)
              // At the tail only 4 bits are read. 0 ends with no digit; otherwise four-1 is
              // carried as the remaining digit. In both cases the position jumps to bits.size.
              if (four == 0) DecodedNumeric(bits.size, 10, 10) else DecodedNumeric(bits.size, four - 1, 10)
            } else {
              val value = readBits(pos, 7, bits) - 8
              DecodedNumeric(pos + 7, value / 11, value % 11)
            }
            state.position = numeric.position
            val first = numeric.first
            val second = numeric.second
            if (first == 10) {
              val info = if (second == 10) {
                DecodedInfo(numeric.position, buffer.toString())
              } else {
                DecodedInfo(numeric.position, buffer.toString(), second)
              }
              step = StepResult(info, true, 12)
            } else {
              buffer.append(first)
              if (second != 10) {
                buffer.append(second)
                continue
              }
              // The first digit was real but the second was the 10 marker, so the segment ends
              // after one digit.
              step = StepResult(DecodedInfo(state.position, buffer.toString()), true, 12)
            }
          } else {
            val latchStart = state.position
            if (latchStart + 1 <= bits.size) {
              var latch = true
              var i = 0
              // Four zero bits, or all the bits left if fewer, latch to alphanumeric. The position
              // advances by 4 either way.
              while (i < 4 && latchStart + i < bits.size) {
                if (bits.get(latchStart + i)) {
                  latch = false
                  break
                }
                i++
              }
              if (latch) {
                state.encoding = 2
                state.position += 4
              }
            }
            step = StepResult(null, false, 12)
          }
          finished = step!!.finished
          break
        }
      }
      endPosition = state.position
    } while ((startPosition != endPosition || finished) && !finished)
    // The last step decides whether a single pending digit is reported as remainingValue alongside
    // the text.
    val last = step!!.result as DecodedInfo?
    if (last != null && last.hasRemaining) {
      return DecodedInfo(endPosition, buffer.toString(), last.remainingValue)
    }
    return DecodedInfo(endPosition, buffer.toString())
  }

  /**
   * The resource id is resolved through ContextResources first. TypedArray is used when there is
   * no id or the lookup gives null.
   */
  fun getColorStateListAttr(index: Int): ColorStateList? {
    val a = secondary as TypedArray
    if (a.hasValue(index)) {
      val resourceId = a.getResourceId(index, 0)
      if (resourceId != 0) {
        val value = ContextResources.getColorStateList(primary as Context, resourceId)
        if (value != null) {
          return value
        }
      }
    }
    return a.getColorStateList(index)
  }

  fun getDrawableAttr(index: Int): Drawable? {
    val a = secondary as TypedArray
    if (a.hasValue(index)) {
      val resourceId = a.getResourceId(index, 0)
      if (resourceId != 0) {
        return AppCompatResources.getDrawable(primary as Context, resourceId)
      }
    }
    return a.getDrawable(index)
  }

  /**
   * Returns null unless the attribute is a resource reference. The lookup holds the manager's
   * lock.
   */
  fun getDrawableCompatAttr(index: Int): Drawable? {
    val a = secondary as TypedArray
    if (a.hasValue(index)) {
      val resourceId = a.getResourceId(index, 0)
      if (resourceId != 0) {
        val manager = v_2.a()
        val context = primary as Context
        val drawable: Drawable?
        synchronized(manager) {
          drawable = manager.a.g(context, resourceId, true)
        }
        return drawable
      }
    }
    return null
  }

  /**
   * Returns null when the attribute has no resource id or the context is restricted. The
   * TypedValue is created once and reused.
   */
  fun getFontAttr(index: Int, fontType: Int, callback: T_2?): Typeface? {
    val t = secondary as TypedArray
    val id = t.getResourceId(index, 0)
    if (id == 0) {
      return null
    }
    if (tertiary as TypedValue? == null) {
      tertiary = TypedValue()
    }
    val value = tertiary as TypedValue
    val context = primary as Context
    return if (!context.isRestricted) {
      FontLoader.loadFont(context, id, value, fontType, callback, true, false)
    } else null
  }

  /**
   * Each mode keeps the pool and parsers in different fields, matching its constructor.
   */
  @Throws(IOException::class)
  fun getImageType(): ImageHeaderParser.ImageType {
    when (mode) {
      19 -> {
        val byteBuffer = ByteBuffers.rewind(primary as ByteBuffer)
        return AppConfig.imageTypeFromBuffer(secondary as ArrayList<*>, byteBuffer)
      }
      20 -> {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as BufferedImageStream
        stream.reset()
        return AppConfig.imageTypeFromStream(tertiary as ArrayList<*>, stream, secondary as BytePool)
      }
      else -> {
        val rewinder = tertiary as com.bumptech.glide.load.data.i_2
        val pool = primary as BytePool
        val parsers = secondary as ArrayList<*>
        // Every parser gets a fresh stream over the descriptor. The first type that is not UNKNOWN
        // wins, and an empty list yields UNKNOWN.
        for (parser in parsers) {
          var stream: BufferedImageStream? = null
          val type = try {
            stream = BufferedImageStream(FileInputStream(rewinder.e().fileDescriptor), pool)
            (parser as HeaderParser).getType(stream)
          } finally {
            stream?.release()
            rewinder.e()
          }
          if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
          }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
      }
    }
  }

  // Caches in the low flag bits whether the paint can draw the emoji (2) or not (1).
  fun isEmojiRendered(
    run: CharSequence,
    sequenceStart: Int,
    sequenceEnd: Int,
    metadata: EmojiInfo
  ): Boolean {
    if ((metadata.flags and 3) == 0) {
      val checker = tertiary as GlyphChecker
      val item = metadata.metadataItem()
      val offset = item.fieldOffset(8)
      // Offset 0 means the field is absent, so sdkAdded counts as 0.
      val sdkAdded: Short = if (offset != 0) (item.buffer as ByteBuffer).getShort(offset + item.position) else 0
      val sdk = Build.VERSION.SDK_INT
      val hasGlyph = run check@{
        // Below API 23, an emoji newer than the running SDK is reported missing without measuring.
        if (sdk < 23 && sdkAdded > sdk) {
          return@check false
        }
        // One builder per thread is reused to avoid allocating on every check.
        val builders = GlyphChecker.builders as ThreadLocal<StringBuilder?>
        if (builders.get() == null) {
          builders.set(StringBuilder())
        }
        val builder = builders.get() as StringBuilder
        builder.setLength(0)
        for (i in sequenceStart until sequenceEnd) {
          builder.append(run[i])
        }
        val paint = checker.paint
        val text = builder.toString()
        if (Build.VERSION.SDK_INT >= 23) {
          return@check PaintCompatHelper.hasGlyph(paint, text)
        }
        val length = text.length
        if (length == 1 && Character.isWhitespace(text[0])) {
          return@check true
        }
        val missingWidth = paint.measureText("\udb3f\udffd")
        val letterWidth = paint.measureText("m")
        val textWidth = paint.measureText(text)
        if (textWidth == 0.0f) {
          return@check false
        }
        // A sequence of several code points counts as drawn only if it renders narrower than its
        // parts added up and no wider than two "m" glyphs.
        if (text.codePointCount(0, text.length) > 1) {
          if (textWidth > letterWidth * 2.0f) {
            return@check false
          }
          var sum = 0.0f
          var i = 0
          while (i < length) {
            val next = Character.charCount(text.codePointAt(i)) + i
            sum += paint.measureText(text, i, next)
            i = next
          }
          if (textWidth >= sum) {
            return@check false
          }
        }
        // A width different from the reference string means a real glyph. An equal width falls
        // back to comparing bounds.
        if (textWidth != missingWidth) {
          return@check true
        }
        val rectPairs = GlyphBounds.rectPairs as ThreadLocal<ObjectPair<Rect, Rect>?>
        var pair = rectPairs.get()
        if (pair == null) {
          pair = ObjectPair(Rect(), Rect())
          rectPairs.set(pair)
        } else {
          (pair.first as Rect).setEmpty()
          (pair.second as Rect).setEmpty()
        }
        val missingBounds = pair.first as Rect
        paint.getTextBounds("\udb3f\udffd", 0, 2, missingBounds)
        val textBounds = pair.second
        paint.getTextBounds(text, 0, length, textBounds as Rect)
        !missingBounds.equals(textBounds)
      }
      val kept = metadata.flags and 4
      metadata.flags = if (hasGlyph) kept or 2 else kept or 1
    }
    return (metadata.flags and 3) == 2
  }

  // True when the next five bits read 00100.
  fun isLatchPattern(pos: Int): Boolean {
    val bits = primary as BitList
    if (pos + 1 > bits.size) {
      return false
    }
    for (i in 0 until 5) {
      if (i + pos >= bits.size) {
        break
      }
      if (i == 2) {
        if (!bits.get(pos + 2)) {
          return false
        }
      } else if (bits.get(i + pos)) {
        return false
      }
    }
    return true
  }

  /**
   * Mode 0 passes the body and the code, mode 23 only signals that there are no offers, and other
   * modes pass the body alone.
   */
  override fun onError(body: ErrorBody?, code: Int) {
    when (mode) {
      0 -> (tertiary as (ErrorBody?, Int) -> Unit).invoke(body, code)
      23 -> (tertiary as () -> Unit).invoke()
      else -> (tertiary as (ErrorBody?) -> Unit).invoke(body)
    }
  }

  /**
   * The loader is dismissed before the error is recorded. The failure text is shown only through
   * an Activity context.
   */
  fun onDownloadFailed(e: Exception) {
    val loader = ((primary as InvoiceDownload).host as LoaderHost).loader as ProgressLoader?
    loader?.dismiss()
    FirebaseCrashlytics.getInstance().recordException(e)
    val context = secondary as Context?
    try {
      if (context is Activity) {
        context.runOnUiThread(H_2("Unable to download Invoice", 23))
      }
    } catch (e2: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e2)
    }
  }

  /**
   * The invoice is saved on a new thread. If that thread cannot start, the error is recorded and
   * an Activity context shows the failure text.
   */
  fun onDownloadSuccess(stream: InputStream?) {
    val loader = ((primary as InvoiceDownload).host as LoaderHost).loader as ProgressLoader?
    loader?.dismiss()
    val context = secondary as Context?
    val fileName = tertiary as String?
    try {
      Thread(InvoiceSaver(context, fileName, stream, 28)).start()
    } catch (e: Exception) {
      FirebaseCrashlytics.getInstance().recordException(e)
      try {
        if (context is Activity) {
          context.runOnUiThread(H_2("Unable to download Invoice", 23))
        }
      } catch (e2: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e2)
      }
    }
  }

  /**
   * Null or blank text adds nothing. missingId follows the child being looked up, so the exception
   * names the first view that is missing.
   */
  fun addChip(item: ChipItem?) {
    val text = item?.text
    if (!text.isNullOrBlank()) {
      val chipGroup = primary as ChipGroup
      val view = LayoutInflater.from(chipGroup.context).inflate(2131558555, null, false)
      var missingId = 2131362846
      val badgeIcon = ViewTools.findChild(view, 2131362846) as ImageView?
      if (badgeIcon != null) {
        missingId = 2131362934
        val leftIcon = ViewTools.findChild(view, 2131362934) as ImageView?
        if (leftIcon != null) {
          missingId = 2131363004
          val rightIcon = ViewTools.findChild(view, 2131363004) as ImageView?
          if (rightIcon != null) {
            missingId = 2131363271
            val container = ViewTools.findChild(view, 2131363271) as LinearLayout?
            if (container != null) {
              val root = view as LinearLayout
              val label = ViewTools.findChild(view, 2131364686) as TextView?
              if (label != null) {
                val binding = ChipBinding(root, badgeIcon, leftIcon, rightIcon, container, label)
                val chip = item!!
                label.text = chip.text
                // A colour that cannot be parsed leaves the layout's text colour.
                try {
                  binding.label.setTextColor(Color.parseColor(chip.textColor))
                } catch (e: Exception) {
                }
                val styleTask = ChipStyleTask(binding, this, chip, 9)
                try {
                  styleTask.invoke()
                } catch (e: Exception) {
                }
                f_2.S(leftIcon)
                f_2.S(rightIcon)
                val iconPath = chip.iconPath
                val context = secondary as Context?
                var iconView: ImageView = leftIcon
                if (!iconPath.isNullOrBlank()) {
                  val url = ViewTools.imageBaseUrl() + chip.iconPath
                  // The icon goes on the right only when alignment is "right", ignoring case;
                  // otherwise it goes on the left.
                  if (chip.iconAlignment.equals("right", ignoreCase = true)) {
                    f_2.U(rightIcon)
                    iconView = rightIcon
                  } else {
                    f_2.U(leftIcon)
                  }
                  ViewUtils.loadImage(NoOpCallback(9), NoOpCallback(9), context, iconView, url)
                }
                f_2.T(badgeIcon)
                val badgeIconPath = chip.badgeIconPath
                if (!badgeIconPath.isNullOrBlank()) {
                  f_2.U(badgeIcon)
                  val url = ViewTools.imageBaseUrl() + chip.badgeIconPath
                  ViewUtils.loadImage(NoOpCallback(9), NoOpCallback(9), context, badgeIcon, url)
                }
                container.setOnClickListener(ChipClickListener(25, this, chip))
                chipGroup.addView(root)
                return
              }
              missingId = 2131364686
            }
          }
        }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  /**
   * Walks code points through the emoji tree. Action 1 means no match, so it restarts one code
   * point after current. Action 2 consumes a code point. Action 3 hands current..position to the
   * visitor.
   */
  fun processEmoji(
    sequence: CharSequence,
    start: Int,
    end: Int,
    maxCount: Int,
    processAll: Boolean,
    visitor: EmojiVisitor
  ): Any? {
    val matcher = EmojiMatcher((secondary as EmojiRepository).root as EmojiNode)
    // The first code point is read before the loop, so start must be a valid index even when start
    // equals end.
    var codePoint = Character.codePointAt(sequence, start)
    var processed = 0
    var keepGoing = true
    var current = start
    var position = start
    while (position < end && processed < maxCount && keepGoing) {
      val children = matcher.current.children
      val child = if (children == null) null else children.get(codePoint) as EmojiNode?
      val action: Int
      if (matcher.state != 2) {
        if (child == null) {
          matcher.reset()
          action = 1
        } else {
          matcher.state = 2
          matcher.current = child
          matcher.matchCount = 1
          action = 2
        }
      } else if (child != null) {
        matcher.current = child
        matcher.matchCount++
        action = 2
      } else if (codePoint == 65038) {
        matcher.reset()
        action = 1
      } else if (codePoint != 65039) {
        val node = matcher.current
        if (node.emoji != null) {
          // A match of a single code point is emitted only when isEmojiStyle holds; longer matches
          // are always emitted.
          if (matcher.matchCount == 1) {
            if (!matcher.isEmojiStyle()) {
              matcher.reset()
              action = 1
            } else {
              matcher.flushed = matcher.current
              matcher.reset()
              action = 3
            }
          } else {
            matcher.flushed = node
            matcher.reset()
            action = 3
          }
        } else {
          matcher.reset()
          action = 1
        }
      } else {
        action = 2
      }
      matcher.lastCodePoint = codePoint
      if (action != 1) {
        if (action == 2) {
          position += Character.charCount(codePoint)
          if (position < end) {
            codePoint = Character.codePointAt(sequence, position)
          }
          continue
        }
        if (action != 3) {
          continue
        }
        // Without processAll, only emoji the paint cannot draw reach the visitor. A visitor
        // returning false stops the walk.
        if (processAll || !isEmojiRendered(sequence, current, position, matcher.flushed.emoji)) {
          keepGoing = visitor.handle(sequence, current, position, matcher.flushed.emoji)
          processed++
        }
      } else {
        position = Character.charCount(Character.codePointAt(sequence, current)) + current
        if (position < end) {
          codePoint = Character.codePointAt(sequence, position)
        }
      }
      current = position
    }
    // A match still open when the range ends gets the same checks and is handed over once more.
    if (matcher.state == 2 && matcher.current.emoji != null && (matcher.matchCount > 1 || matcher.isEmojiStyle()) &&
      processed < maxCount && keepGoing && (processAll || !isEmojiRendered(sequence, current, position, matcher.current.emoji))
    ) {
      visitor.handle(sequence, current, position, matcher.current.emoji)
    }
    return visitor.result()
  }

  /**
   * Negative coordinates wrap to the other edge and shift the other axis. With matrixWidth 10 and
   * x = -1, x becomes 9 and y moves by 4 - (14 and 7) = -2.
   */
  fun isBlackModule(x: Int, y: Int, matrixWidth: Int, matrixHeight: Int): Boolean {
    var x = x
    var y = y
    if (x < 0) {
      x += matrixWidth
      y += 4 - ((matrixWidth + 4) and 0x07)
    }
    if (y < 0) {
      y += matrixHeight
      x += 4 - ((matrixHeight + 4) and 0x07)
    }
    (secondary as BitGrid).set(y, x)
    return (primary as BitGrid).get(y, x)
  }

  /**
   * Stores the tracker for queueBuffer and sends the initial format before any sample is written.
   */
  override fun onPrepared(tracker: TimeOffsetTracker, trackOutputs: TrackOutputs, ids: TrackIds) {
    secondary = tracker
    ids.advance()
    ids.verify()
    val output = trackOutputs.track(ids.id, 5)
    tertiary = output
    output.setFormat(primary as TrackFormat)
  }

  /**
   * Packs eight neighbouring modules into one byte, reading the first module into the most
   * significant bit. If only (x-2, y-2) is black the result is 128; if only (x, y) is black it is
   * 1.
   */
  fun isBlackModuleAt(x: Int, y: Int, matrixWidth: Int, matrixHeight: Int): Int {
    var register = 0
    register = register shl 1
    if (isBlackModule(x - 2, y - 2, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x - 2, y - 1, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x - 1, y - 2, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x - 1, y - 1, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x - 1, y, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x, y - 2, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x, y - 1, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    register = register shl 1
    if (isBlackModule(x, y, matrixWidth, matrixHeight)) {
      register = register or 0x1
    }
    return register
  }

  override fun onDismissed() {
    val context = tertiary as Context?
    if (context is DynamicProductDetailActivity) {
      context.refreshDetails()
    }
  }

  fun recycleAttributes() {
    val a = secondary as TypedArray
    a.recycle()
  }

  /**
   * Requires onPrepared to have stored the tracker. Nothing is written while either time equals
   * the unset marker.
   */
  override fun queueBuffer(source: ByteSource) {
    Assertions.checkStateNotNull(secondary as TimeOffsetTracker?)
    val tracker = secondary as TimeOffsetTracker
    val timeUs = synchronized(tracker) {
      val lastTimeUs = tracker.lastTimeUs
      if (lastTimeUs != -9223372036854775807L) lastTimeUs + tracker.baseUs else tracker.currentTimeUs()
    }
    val offsetUs = (secondary as TimeOffsetTracker).getTimeOffsetUs()
    if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
      val format = primary as TrackFormat
      // The format is rebuilt and re-sent only when the offset changes, not once per buffer.
      if (offsetUs != format.offsetUs) {
        val builder = format.toBuilder()
        builder.offsetUs = offsetUs
        val updated = TrackFormat(builder)
        primary = updated
        (tertiary as SampleSink).setFormat(updated)
      }
      // Each buffer is written as one whole sample with flag 1.
      val size = source.remaining()
      (tertiary as SampleSink).writeData(size, source)
      (tertiary as SampleSink).writeMetadata(timeUs, 1, size, 0, null)
    }
  }

  /**
   * A missing or empty variant text hides its view instead of showing a blank line.
   */
  override fun onVariantSelected(position: Int, sku: ProductSKU?) {
    val binding = primary as VariantSheetBinding
    val variantText = binding.variantText as TextView
    val variantTextValue = sku?.variantTextValue
    if (variantTextValue != null && variantTextValue.length > 0) {
      variantText.visibility = View.VISIBLE
      variantText.text = variantTextValue
    } else {
      variantText.visibility = View.GONE
    }
    (binding.variantInfo as TextView).text = sku?.variantInfoTxtValue
    val context = tertiary as Context?
    val controller = secondary as VariantSheetController
    VariantEvents.track(context, sku)
    (binding.variantList as RecyclerView).scrollToPosition(position)
    controller.adapter?.notifyDataSetChanged()
  }

  override fun isNavigationVisible(): Boolean {
    return true
  }

  override fun queueSecureInputBuffer(index: Int, cryptoBuffer: CryptoBuffer, presentationTimeUs: Long) {
    val cryptoInfo = cryptoBuffer.cryptoInfo
    (primary as MediaCodec).queueSecureInputBuffer(
      index, 0, cryptoInfo, presentationTimeUs,  /* flags= */
      0
    )
  }

  fun loadHtmlData(data: String?) {
    // The configured wrapper prefix and suffix replace the built-in ones only where they are
    // present.
    val body = data.toString()
    val html = StringBuilder()
    val prefix = AppConfig.commonMsg()?.androidWrapper?.wrapperPrefix
    html.append(
      prefix
        ?: "<html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>"
    ).append(body)
    html.append(AppConfig.commonMsg()?.androidWrapper?.wrapperSuffix ?: "</body></html>")

    val htmlDocument = html.toString()
    (primary as WebWidgetBinding?)?.webView?.loadDataWithBaseURL("file:///android_res/font/", htmlDocument, "text/html", "UTF-8", null)
  }

  override fun flush() {
    (primary as MediaCodec).flush()
  }

  override fun getOutputFormat2(): MediaFormat {
    return (primary as MediaCodec).outputFormat
  }

  /**
   * Does nothing until initialize has created the web binding.
   */
  fun applyWebLayout() {
    val context = (primary as WebWidgetBinding?)?.root?.context
    if (context != null) {
      val widgetContext = secondary as WidgetContext?
      val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
      )
      val margins = WidgetSpacing.margins(context, widgetContext)
      params.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())
      AppConfig.applyTheme(context, (secondary as WidgetContext?)?.setTheme, params)
      (primary as WebWidgetBinding?)?.webView?.layoutParams = params
    }
  }

  /**
   * Mode 0 calls primary when the body is missing and secondary otherwise.
   */
  override fun onResponse(response: ApiResponse?, code: Int) {
    when (mode) {
      0 -> {
        val bogo = if (response != null) response.body as BoGoResponse? else null
        if (bogo == null) {
          (primary as () -> Unit).invoke()
        } else {
          (secondary as (BoGoResponse) -> Unit).invoke(bogo)
        }
      }
      23 -> {
        val promotions = response?.body as PromotionsResponseV2?
        val list = ArrayList<PromotionsObj>()
        if (promotions != null) {
          val shippingLevelPromotions = promotions.eligiblePromotions?.shippingLevelPromotions
          if (shippingLevelPromotions != null) {
            for (obj in shippingLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        if (promotions != null) {
          val orderLevelPromotions = promotions.eligiblePromotions?.orderLevelPromotions
          if (orderLevelPromotions != null) {
            for (obj in orderLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        if (promotions != null) {
          val productLevelPromotions = promotions.eligiblePromotions?.productLevelPromotions
          if (productLevelPromotions != null) {
            for (obj in productLevelPromotions as Iterable<PromotionsObj>) {
              if (OfferRules.hasDetails(obj.offerDetails)) {
                list.add(obj)
              }
            }
          }
        }
        // onOffers runs only when at least one shipping, order or product-level promotion has
        // details; otherwise onEmpty runs.
        if (promotions != null && !list.isEmpty()) {
          (primary as (OffersItem?, PromotionsResponseV2) -> Unit).invoke(secondary as OffersItem?, promotions)
        } else {
          (tertiary as () -> Unit).invoke()
        }
        // Browsing-level promotions are saved to prefs whatever the list above held.
        val browsingLevelPromotions = promotions?.eligiblePromotions?.browsingLevelPromotions
        try {
          val json = Gson().toJson(browsingLevelPromotions)
          SharedPrefs.putString("keyBrowsingOffers", json)
          com.bumptech.glide.c_2.i = null
        } catch (e: Exception) {
        }
      }
      else -> {
        val shortcutResponse = response?.body as ShortcutResponse?
        val helper = primary as ShortcutHelper
        val enable = shortcutResponse?.androidShortcuts?.enable
        // Shortcuts are enabled only by the exact string "true". The update runs on the IO
        // dispatcher.
        if (enable == "true") {
          val shortcuts = shortcutResponse!!.androidShortcuts
          val list = shortcuts?.shortcutList
          CoroutineScope(Dispatchers.IO).launch {
            helper.updateShortcuts(list)
          }
        } else {
          try {
            val context = helper.context
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
          } catch (e: Exception) {
          }
        }
        (secondary as (ShortcutResponse?) -> Unit).invoke(response?.body as ShortcutResponse?)
      }
    }
  }

  override fun setParameters2(params: Bundle?) {
    (primary as MediaCodec).setParameters(params)
  }

  /**
   * Only a positive answer removes the item; other answers do nothing.
   */
  override fun onDialogResult(action: DialogButton?) {
    if (action == DialogButton.POSITIVE) {
      val product = secondary as PLPProductResp
      val firstProductSku = product.getFirstProductSku()
      val context = primary as Context
      AppActions.logEvent(context, "SaveForLater_Remove_Item", firstProductSku)
      val viewModel = tertiary as SavedListViewModel
      viewModel.showLoader()
      AppActions.removeItems(listOf(product), RemoveCallback(viewModel, context))
    }
  }

  override fun releaseOutputBuffer2(index: Int, renderTimestampNs: Long) {
    (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
  }

  override fun getActionBarThemedContext(): Context {
    return (primary as Toolbar).context
  }

  /**
   * The zero timeout makes this return at once, with a negative result when no buffer is free.
   */
  override fun dequeueInputBuffer2(): Int {
    return (primary as MediaCodec).dequeueInputBuffer(0L)
  }

  /**
   * Loops past INFO_OUTPUT_BUFFERS_CHANGED, so callers never see it. The zero timeout makes the
   * call return at once.
   */
  override fun dequeueOutputBuffer(info: MediaCodec.BufferInfo): Int {
    var result: Int
    do {
      val codec = primary as MediaCodec
      result = codec.dequeueOutputBuffer(info, 0L)
      if (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED && SdkInfo.version < 21) {
        tertiary = codec.outputBuffers
      }
    } while (result == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
    return result
  }

  override fun setActionBarUpIndicator(upDrawable: Drawable?, contentDescRes: Int) {
    (primary as Toolbar).navigationIcon = upDrawable
    setActionBarDescription(contentDescRes)
  }

  override fun getView(): View? {
    return when (mode) {
      8 -> (secondary as StoriesBinding?)!!.root
      13 -> primary as View?
      else -> (primary as WebWidgetBinding?)?.root
    }
  }

  override fun onDataUpdated(data: Any?) {
  }

  override fun setFrameRenderedListener(listener: FrameListener, handler: Handler) {
    val relay = FrameRenderedRelay(this, listener, 1)
    (primary as MediaCodec).setOnFrameRenderedListener(relay, handler)
  }

  /**
   * Cached buffer arrays are dropped before the codec itself is released.
   */
  override fun release() {
    secondary = null
    tertiary = null
    (primary as MediaCodec).release()
  }

  override fun releaseOutputBuffer2(index: Int, render: Boolean) {
    (primary as MediaCodec).releaseOutputBuffer(index, render)
  }

  override fun setVideoScalingMode2(scalingMode: Int) {
    (primary as MediaCodec).setVideoScalingMode(scalingMode)
  }

  /**
   * Bitmap drawables are wrapped and transcoded, animated ones are delegated, and any other
   * drawable yields null.
   */
  override fun transcode(resource: Resource, options: DecodeOptions?): Resource? {
    val drawable = resource.get() as Drawable?
    if (drawable is BitmapDrawable) {
      val bitmapResource = BitmapHandle.wrap(drawable.bitmap, primary as BitmapRecycler)
      return (secondary as BitmapTranscoder).transcode(bitmapResource, options)
    }
    if (drawable is AnimatedDrawable) {
      return (tertiary as AnimatedTranscoder).transcode(resource, options)
    }
    return null
  }

  /**
   * Mode 8 does nothing without a context and throws, naming the resource, when the container view
   * is missing.
   */
  override fun initialize(context: Context?) {
    when (mode) {
      8 -> if (context != null) {
        val view = LayoutInflater.from(context).inflate(2131559114, null, false)
        val container = ViewTools.findChild(view, 2131363230) as LinearLayout?
        if (container == null) {
          val resourceName = view.resources.getResourceName(2131363230)
          throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        secondary = StoriesBinding(view as LinearLayout, container, 2)
      }
      13 -> {
        val inflater = LayoutInflater.from(context)
        primary = inflater.inflate(2131559107, null)
        secondary = ViewSlot(20)
        var clickForMoreDetails = AppConfig.dvcPage()?.clickForMoreDetails
        // Empty configured text falls back to a string resource, or to "" when no application
        // context is set.
        if (clickForMoreDetails == null || StringUtils.length(clickForMoreDetails) == 0) {
          val appContext = com.bumptech.glide.d_2.g_3
          clickForMoreDetails = if (appContext == null) "" else appContext.getString(2131952132)
        }
        tertiary = AppActions.formatText(clickForMoreDetails)
        val showLess = AppConfig.dvcPage()?.showLess
        var showLessText = ""
        if (showLess != null && StringUtils.length(showLess) != 0) {
          showLessText = showLess
        } else {
          val appContext = com.bumptech.glide.d_2.g_3
          if (appContext != null) {
            showLessText = appContext.getString(2131952148)
          }
        }
        AppActions.formatText(showLessText)
        val root = primary as View
        root.findViewById<TextView>(2131365449)
        root.findViewById<RecyclerView>(2131364267)
        root.findViewById<RelativeLayout>(2131364053)
        root.findViewById<ImageView>(2131362619)
        root.findViewById<LinearLayout>(2131363564)
        (secondary as ViewSlot).view = root.findViewById<TextView>(2131364569)
        ((secondary as ViewSlot).view as TextView).text = tertiary as String?
        root.findViewById<ImageView>(2131362609)
      }
      else -> {
        val view = LayoutInflater.from(context).inflate(2131558828, null, false)
        if (view == null) {
          throw NullPointerException("rootView")
        }
        val webView = view as WebView
        primary = WebWidgetBinding(webView, webView, 2)
      }
    }
  }

  override fun getThemeUpIndicator(): Drawable? {
    return secondary as Drawable?
  }

  /**
   * Zero means no resource, so the description saved at construction is restored.
   */
  override fun setActionBarDescription(contentDescRes: Int) {
    val toolbar = primary as Toolbar
    if (contentDescRes == 0) {
      toolbar.setNavigationContentDescription(tertiary as CharSequence?)
    } else {
      toolbar.setNavigationContentDescription(contentDescRes)
    }
  }

  override fun getInputBuffer2(index: Int): ByteBuffer? {
    if (SdkInfo.version >= 21) {
      return (primary as MediaCodec).getInputBuffer(index)
    }
    return (secondary as Array<ByteBuffer>)[index]
  }

  override fun setOutputSurface2(surface2: Surface) {
    (primary as MediaCodec).setOutputSurface(surface2)
  }

  override fun createTaskManager(): Any? {
    val updateInfo = (primary as Provider).createTaskManager()
    val manager = (secondary as Provider).createTaskManager() as com.google.android.play.core.appupdate.c_2
    val context = ((tertiary as UpdateModule).factory as com.google.android.play.core.appupdate.f_2).b
    return com.google.android.play.core.appupdate.e_2(updateInfo as k_2, manager, context)
  }
}
