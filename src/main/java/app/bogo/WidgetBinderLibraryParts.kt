// Library code (ZXing, ExoPlayer/MediaCodec, Glide, emoji2, appcompat and Play Core internals) that the
// build merged into WidgetBinder (app/bogo/WidgetBinder.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.bogo

import android.animation.ValueAnimator
import android.content.pm.ShortcutManager
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.KeyEvent
import android.view.Surface
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.T_2
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v_2
import animated.AnimatedDrawable
import animation.StateAnimatorListener
import animation.StateEntry
import appinject.UpdateModule
import barcode.DecodeFailure
import barcode.InvalidFormatException
import bitmapcodec.BitmapTranscoder
import bitmappool.BitmapRecycler
import bits.BitGrid
import bits.BitList
import bufferutil.ByteBufferInputStream
import bufferutil.ByteBuffers
import com.bumptech.glide.util.Preconditions
import codec.CodecAdapter
import codec.TrackIds
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.play.core.appupdate.k_2
import compat.PaintCompatHelper
import cursor.CursorState
import decoder.CryptoBuffer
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
import app.font.FontLoader
import frames.FrameTicker
import glyphs.GlyphBounds
import imageload.DecodeOptions
import imageload.HeaderParser
import imagestream.BitmapHandle
import imagestream.BufferedImageStream
import inject.Provider
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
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
import symbols.SymbolVersion
import transcode.AnimatedTranscoder
import transcode.Transcoder
import tsreader.FrameRenderedRelay
import tsreader.SectionReader
import androidx.appcompat.content.res.AppCompatResources
import videoout.FrameListener

    /**
     * Packs several unrelated roles into one class. Each constructor sets mode and fills the
     * untyped primary, secondary and tertiary fields, and each method casts those fields to
     * whatever its own constructor stored, so a method only works on an instance built by the
     * matching constructor. The roles are: backspace deletion and matching of emoji spans,
     * bit-level reading of a barcode module grid and of its encoded text, styled-attribute
     * lookups, a MediaCodec wrapper, image type detection and bitmap decoding, drawable
     * transcoding, toolbar navigation control and a timestamped sample writer. decodeAlphanumeric
     * drives decodeSegment, which keeps its cursor in secondary between calls.
     */
    @JvmStatic
    fun deleteSpanOnBackspace(
      editable: Editable,
      event: KeyEvent,
      allowSelectionDelete: Boolean
    ): Boolean {
      // When any modifier key is held, the event is left to normal key handling and nothing is
      // deleted.
      if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false

      val start = Selection.getSelectionStart(editable)
      val end = Selection.getSelectionEnd(editable)

      // Only a collapsed cursor qualifies. A value of -1 means there is no selection, and a range
      // selection is left to the editor's ordinary delete.
      if (start == -1 || end == -1 || start != end) return false

      val spans = editable.getSpans(start, end, EmojiMarkSpan::class.java)
      if (spans.isNullOrEmpty()) return false

      for (span in spans) {
        val spanStart = editable.getSpanStart(span)
        val spanEnd = editable.getSpanEnd(span)
        // With allowSelectionDelete true (forward delete), a span counts when it starts at the
        // cursor. With it false (backspace), a span counts when it ends at the cursor. A cursor
        // strictly inside a span counts either way. Example: span 3..5, cursor 5,
        // allowSelectionDelete false, so spanEnd == start and characters 3..5 are deleted.
        val isSelectionDelete = allowSelectionDelete && spanStart == start

        if (isSelectionDelete || (!allowSelectionDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
          // The whole span is removed in one step. Returning right after the first match means at
          // most one span is deleted per key event, and true tells the caller the event was
          // consumed.
          editable.delete(spanStart, spanEnd)
          return true
        }
      }
      return false
    }

    // Reads count bits starting at start, most significant bit first.
    @JvmStatic
    fun readBits(start: Int, count: Int, bits: BitList): Int {
      // Example: bits 1,0,1 from start with count 3 give 4 + 0 + 1 = 5.
      var value = 0
      for (i in 0 until count) {
        if (bits.get(start + i)) {
          value = value or (1 shl (count - i - 1))
        }
      }
      return value
    }

    @JvmStatic
    fun obtainAttributes(context: Context, set: AttributeSet?, attrs: IntArray): WidgetBinder {
      // The wrapper takes ownership of the TypedArray, and recycleAttributes must be called on it
      // once all reads are done.
      val a = context.obtainStyledAttributes(set, attrs)
      return WidgetBinder(context, a)
    }

    @JvmStatic
    fun obtainAttributesWithStyle(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): WidgetBinder {
      // A defStyleRes of 0 means only the theme attribute defStyleAttr can supply default values.
      val a = context.obtainStyledAttributes(set, attrs, defStyleAttr, 0)
      return WidgetBinder(context, a)
    }
  @Throws(InvalidFormatException::class)
  constructor(matrix: BitGrid) {
    // Mode 17 is the barcode grid role. After construction, primary holds the data modules with
    // borders stripped and secondary records which modules isBlackModule has read.
    mode = 17
    val height = matrix.height
    // The height must be 8 to 144 and both dimensions must be even. Any other grid is rejected
    // before a version lookup.
    if (height < 8 || height > 144 || (height and 1) != 0 || (matrix.width and 1) != 0) {
      throw InvalidFormatException.instance()
    }
    val versions = SymbolVersion.ALL
    // Scans the first 30 entries of SymbolVersion.ALL for one whose rows and columns equal the
    // grid's size. If none matches, the constructor falls through to the throw at the end.
    for (index in 0 until 30) {
      val version = versions[index]
      if (version.rows == height && version.columns == matrix.width) {
        tertiary = version
        if (height != version.rows) {
          throw IllegalArgumentException("Dimension of bitMarix must match the version size")
        }
        val regionRows = version.regionRows
        // The number of data regions stacked vertically. The column count is derived the same way
        // one line below.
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
              // In the source grid each region is framed by one border line on each side, which is
              // why the stride is regionRows + 2 and the offset is 1. Example: regionRows 8,
              // rowRegion 1, row 0 gives sourceRow 11 and targetRow 8.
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
        // An empty grid of the same size. isBlackModule sets a bit here for each module it reads.
        secondary = BitGrid(extracted.width, extracted.height)
        return
      }
    }
    throw InvalidFormatException.instance()
  }

  constructor() {
    // Mode 10 holds a list of StateEntry objects. A single StateAnimatorListener tied to this
    // instance is shared by every animator passed to addState.
    mode = 10
    primary = ArrayList<Any?>()
    secondary = null
    tertiary = StateAnimatorListener(this, 6)
  }

  constructor(bits: BitList) {
    // Mode 28 is the bit-string text decoder. The cursor starts at bit 0 in encoding 1 (numeric).
    // Only the cursor position is reset by decodeSegment, so the encoding carries over from one
    // segment to the next.
    mode = 28
    val state = CursorState(7)
    state.position = 0
    state.encoding = 1
    secondary = state
    // A scratch buffer that decodeSegment clears and refills on every call, so its contents are
    // only valid until the next call.
    tertiary = StringBuilder()
    primary = bits
  }

  constructor(mimeType: String) {
    // Mode 14 starts with a format that has only a MIME type. onPrepared later attaches it to an
    // output track, and queueBuffer may replace it with an offset-updated copy.
    mode = 14
    val builder = TrackFormatBuilder()
    builder.mimeType = mimeType
    primary = TrackFormat(builder)
  }

  constructor(host: PlatformHost, view: View) {
    mode = 15
    val sdk = Build.VERSION.SDK_INT
    // On API 34 and up the newer variant is chosen, on API 33 the older one, and below that
    // primary is null.
    primary = if (sdk >= 34) Api34Variant() else if (sdk >= 33) Api33Variant() else null
    secondary = host
    tertiary = view
  }

  constructor(context: Context, attributes: TypedArray) {
    // Mode 3 is the styled-attribute wrapper. tertiary stays null until getFontAttr first needs a
    // TypedValue.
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

  constructor(codec: MediaCodec) {
    mode = 16
    primary = codec
    // Before API 21 the buffer arrays are cached here, because per-index buffer getters only exist
    // from API 21. getInputBuffer2 and getOutputBuffer2 index these arrays, and
    // dequeueOutputBuffer refreshes the output array.
    if (SdkInfo.version < 21) {
      secondary = codec.inputBuffers
      tertiary = codec.outputBuffers
    }
  }

  constructor(repository: EmojiRepository, settings: EmojiSettings, checker: GlyphChecker, codePointSets: Set<IntArray>) {
    mode = 12
    primary = settings
    secondary = repository
    tertiary = checker
    // Each code-point set is run through processEmoji once with maxCount 1 and processAll true, so
    // the prefetch visitor sees at most one match per set. secondary and tertiary are assigned
    // first because processEmoji reads them.
    if (!codePointSets.isEmpty()) {
      for (codePoints in codePointSets) {
        val text = String(codePoints, 0, codePoints.size)
        val visitor = PrefetchVisitor(text, 0.toByte())
        processEmoji(text, 0, text.length, 1, true, visitor)
      }
    }
  }

  constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<*>, pool: BytePool) {
    mode = 20
    // Mode 20 is stream-backed. The pool goes in secondary, the parser list in tertiary, and
    // primary holds an object built from the stream and the pool.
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
    // Mode 21 is file-descriptor-backed, and its field order differs from mode 20: pool in
    // primary, parsers in secondary, descriptor holder in tertiary. getImageType and decodeBitmap
    // depend on this layout.
    mode = 21
    Preconditions.checkNotNull(pool, "Argument must not be null")
    primary = pool
    Preconditions.checkNotNull(parsers, "Argument must not be null")
    secondary = parsers
    tertiary = com.bumptech.glide.load.data.i_2(descriptor)
  }

  constructor(provider: ResourceProvider, transcoder: EncodingTranscoder, recycler: ResourceRecycler) {
    // Mode 6 is the drawable transcoder. The field order here (provider, transcoder, recycler) is
    // what transcode reads back.
    mode = 6
    tertiary = provider
    secondary = transcoder
    primary = recycler
  }

  constructor(toolbar: Toolbar) {
    // The toolbar's navigation icon and description are captured at construction.
    // getThemeUpIndicator returns this icon, and setActionBarDescription(0) restores this
    // description.
    mode = 1
    primary = toolbar
    secondary = toolbar.navigationIcon
    tertiary = toolbar.navigationContentDescription
  }

  override fun getOutputBuffer2(index: Int): ByteBuffer? {
    // From API 21 the codec hands out each buffer directly. Below that, the cached array is used,
    // which dequeueOutputBuffer keeps current.
    if (SdkInfo.version >= 21) {
      return (primary as MediaCodec).getOutputBuffer(index)
    }
    return (tertiary as Array<ByteBuffer>)[index]
  }

  override fun queueInputBuffer2(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
    (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
  }

  fun addState(states: IntArray, animator: ValueAnimator) {
    // Every animator added here reports to the same shared listener, and entries are kept in
    // insertion order.
    val entry = StateEntry(states, animator)
    animator.addListener(tertiary as StateAnimatorListener)
    (primary as ArrayList<Any?>).add(entry)
  }

  @Throws(InvalidFormatException::class, DecodeFailure::class)
  fun decodeAlphanumeric(headerStart: Int, result: StringBuilder): String {
    // Each pass decodes one segment starting at position, feeding in the leftover digit that the
    // previous segment carried out.
    var position = headerStart
    var remaining: String? = null
    while (true) {
      val info = decodeSegment(position, remaining)
      // When FieldParser returns null for a segment's text, nothing is appended to the result.
      val parsed = FieldParser.parse(info.text)
      if (parsed != null) {
        result.append(parsed)
      }
      remaining = if (info.hasRemaining) info.remainingValue.toString() else null
      // Decoding stops when a segment ends where it began, meaning no bits were consumed.
      // Otherwise the next segment starts at the new position.
      if (position == info.position) {
        return result.toString()
      }
      position = info.position
    }
  }

  fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
    return when (mode) {
      19 -> {
        // Rewinding before each decode lets repeated calls read the buffer from its start.
        val buffer = ByteBuffers.rewind(primary as ByteBuffer)
        BitmapFactory.decodeStream(ByteBufferInputStream(buffer), null, options)
      }
      20 -> {
        val stream = (primary as com.bumptech.glide.load.data.i_2).b as BufferedImageStream
        // The stream is reset because an earlier header check or decode has already advanced it.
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
    // The remaining digit from the previous segment is placed ahead of any newly decoded
    // characters.
    val buffer = tertiary as StringBuilder
    buffer.setLength(0)
    if (remaining != null) {
      buffer.append(remaining)
    }
    val state = secondary as CursorState
    // Only the position is reset here. The encoding left by the previous call, or set by a latch
    // in this one, picks the first branch.
    state.position = position
    var startPosition = position
    var step: StepResult? = null
    var finished = false
    var endPosition = position
    // Each pass runs the branch for the current encoding. The loop ends once a step is finished or
    // the position stops moving.
    do {
      startPosition = state.position
      val encoding = state.encoding
      val bits = primary as BitList
      if (encoding == 2) {
        while (true) {
          val pos = state.position
          var isAlpha = false
          if (pos + 5 <= bits.size) {
            val five = readBits(pos, 5, bits)
            // A value counts as alphanumeric when its 5-bit form is 5..15 or its 6-bit form is
            // 16..62. Fewer than 5 bits left means it is not alphanumeric.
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
            // A 5-bit value of 15 decodes to '$', which ends the segment instead of being
            // appended.
            if (five == 15) {
              decoded = DecodedChar('$', pos + 5)
            } else if (five >= 5 && five < 15) {
              // Values 5..14 become character codes 48..57, the digits '0'..'9'. Example: 5 + 43 =
              // 48.
              decoded = DecodedChar((five + 43).toChar(), pos + 5)
            } else {
              val six = readBits(pos, 6, bits)
              if (six >= 32 && six < 58) {
                // 6-bit values 32..57 become character codes 65..90, the letters 'A'..'Z'.
                decoded = DecodedChar((six + 33).toChar(), pos + 6)
              } else {
                // 6-bit values 58..62 map to character codes 42 and 44..47. No other value can
                // reach this branch, because of the range test above.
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
              // The step is finished and records the position just after the '$'.
              step = StepResult(DecodedInfo(decoded.position, buffer.toString()), true, 12)
              break
            }
            buffer.append(decoded.value)
            continue
          }
          val latchStart = state.position
          // Three zero bits latch back to the numeric encoding. Fewer than three bits remaining
          // never count as this latch.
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
            // The five-bit latch switches to encoding 3. The position is clamped to the bit count
            // so it never runs past the end.
            state.position = if (state.position + 5 < bits.size) state.position + 5 else bits.size
            state.encoding = 3
          }
          // After a latch, or when no latch is found, the step is unfinished. If the position did
          // not move, the outer loop then stops.
          step = StepResult(null, false, 12)
          break
        }
        finished = step!!.finished
      } else if (encoding == 3) {
        while (true) {
          val pos = state.position
          var isExtended = false
          if (pos + 5 <= bits.size) {
            val five = readBits(pos, 5, bits)
            // Extended characters are 5-bit values 5..15, 7-bit values 64..115 or 8-bit values
            // 232..252. Each width is tried only if enough bits remain.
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
                // 7-bit values 64..89 become codes 65..90 ('A'..'Z'), and values 90..115 on the
                // next branch become codes 97..122 ('a'..'z').
                decoded = DecodedChar((seven + 1).toChar(), pos + 7)
              } else if (seven >= 90 && seven < 116) {
                decoded = DecodedChar((seven + 7).toChar(), pos + 7)
              } else {
                // 8-bit values 232..252 each map to one character code. Any other 8-bit value
                // throws InvalidFormatException.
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
            // From encoding 3 the five-bit latch switches back to encoding 2.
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
          // With 7 or more bits left, a pair is numeric unless its first four bits are all zero.
          // With fewer left, at least 4 bits are needed.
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
            // A tail shorter than 7 bits is read as 4 bits. A value of 0 gives 10 and 10 (end with
            // no digit). Otherwise it gives one digit, value - 1, followed by 10. Example: 4-bit 5
            // gives digit 4.
            val numeric = if (pos + 7 > bits.size) {
              val four = readBits(pos, 4, bits)
              if (four == 0) DecodedNumeric(bits.size, 10, 10) else DecodedNumeric(bits.size, four - 1, 10)
            } else {
              // Example: 7-bit value 48 gives 48 - 8 = 40, split into 40 / 11 = 3 and 40 % 11 = 7,
              // so "37" is appended. A part equal to 10 ends the segment.
              val value = readBits(pos, 7, bits) - 8
              DecodedNumeric(pos + 7, value / 11, value % 11)
            }
            state.position = numeric.position
            val first = numeric.first
            val second = numeric.second
            // A first part of 10 ends the segment. If the second part is a real digit, it is
            // carried out as the remaining value rather than appended.
            if (first == 10) {
              val info = if (second == 10) {
                DecodedInfo(numeric.position, buffer.toString())
              } else {
                DecodedInfo(numeric.position, buffer.toString(), second)
              }
              step = StepResult(info, true, 12)
            } else {
              buffer.append(first)
              // Both digits were appended, so decoding continues with the next 7 bits. A second
              // part of 10 ends the segment after just the first digit.
              if (second != 10) {
                buffer.append(second)
                continue
              }
              step = StepResult(DecodedInfo(state.position, buffer.toString()), true, 12)
            }
          } else {
            val latchStart = state.position
            if (latchStart + 1 <= bits.size) {
              var latch = true
              var i = 0
              // Up to four zero bits, or fewer at the end of the data, latch to encoding 2. The
              // position always advances by 4 when this happens.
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
    // Every branch sets step before the loop can end, so this read is non-null. Its result carries
    // any digit left over for the next segment.
    val last = step!!.result as DecodedInfo?
    if (last != null && last.hasRemaining) {
      return DecodedInfo(endPosition, buffer.toString(), last.remainingValue)
    }
    return DecodedInfo(endPosition, buffer.toString())
  }

  fun getColorStateListAttr(index: Int): ColorStateList? {
    // Prefers a color state list loaded through the attribute's resource id. If there is no id, or
    // the lookup yields null, it falls back to the TypedArray's own value.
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
        // A nonzero resource id is resolved through AppCompatResources. Only attributes with no id
        // fall back to the TypedArray.
        return AppCompatResources.getDrawable(primary as Context, resourceId)
      }
    }
    return a.getDrawable(index)
  }

  fun getDrawableCompatAttr(index: Int): Drawable? {
    val a = secondary as TypedArray
    if (a.hasValue(index)) {
      val resourceId = a.getResourceId(index, 0)
      if (resourceId != 0) {
        // The shared manager is locked while loading. Unlike getDrawableAttr, this returns null
        // when the attribute has no resource id.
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

  fun getFontAttr(index: Int, fontType: Int, callback: T_2?): Typeface? {
    val t = secondary as TypedArray
    val id = t.getResourceId(index, 0)
    // A resource id of 0 means no font resource, so null is returned without loading anything.
    if (id == 0) {
      return null
    }
    // A single TypedValue is created on first use and reused by later calls.
    if (tertiary as TypedValue? == null) {
      tertiary = TypedValue()
    }
    val value = tertiary as TypedValue
    val context = primary as Context
    // A restricted context always yields null.
    return if (!context.isRestricted) {
      FontLoader.loadFont(context, id, value, fontType, callback, true, false)
    } else null
  }

  @Throws(IOException::class)
  fun getImageType(): ImageHeaderParser.ImageType {
    when (mode) {
      19 -> {
        val byteBuffer = ByteBuffers.rewind(primary as ByteBuffer)
        // Mode 19 expects a ByteBuffer in primary and the parser list in secondary. The buffer is
        // rewound before parsing.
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
        // Each parser reads through a fresh stream over the descriptor, and the first result other
        // than UNKNOWN wins. The finally block runs for every parser, also when getType throws.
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
        // UNKNOWN is returned when no parser recognizes the data, including when the list is
        // empty.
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
    // The two low flag bits are 0 until the first check, so the glyph test runs at most once per
    // metadata object.
    if ((metadata.flags and 3) == 0) {
      val checker = tertiary as GlyphChecker
      val item = metadata.metadataItem()
      val offset = item.fieldOffset(8)
      // The added-in SDK value is read from the metadata buffer at field offset 8. It is 0 when
      // that field is absent.
      val sdkAdded: Short = if (offset != 0) (item.buffer as ByteBuffer).getShort(offset + item.position) else 0
      val sdk = Build.VERSION.SDK_INT
      val hasGlyph = run check@{
        // Below API 23, an emoji whose recorded SDK is newer than the running one is treated as
        // not drawable without measuring.
        if (sdk < 23 && sdkAdded > sdk) {
          return@check false
        }
        // One StringBuilder per thread is reused to copy the sequence out of run.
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
        // Below API 23 the sequence is measured against a fixed reference string and the letter
        // "m". A zero width counts as not drawable.
        val missingWidth = paint.measureText("\udb3f\udffd")
        val letterWidth = paint.measureText("m")
        val textWidth = paint.measureText(text)
        if (textWidth == 0.0f) {
          return@check false
        }
        // For a multi-code-point sequence: if it is wider than two "m" widths, or not narrower
        // than the sum of its parts, it is taken as drawn piece by piece, so false.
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
        // A width that differs from the reference string's means a glyph exists. Equal widths are
        // settled by comparing bounds below.
        if (textWidth != missingWidth) {
          return@check true
        }
        // One pair of Rects per thread is reused and cleared before measuring.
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
      // Bit 4 is kept, and the low bits become 2 for drawable or 1 for not drawable.
      metadata.flags = if (hasGlyph) kept or 2 else kept or 1
    }
    return (metadata.flags and 3) == 2
  }

  // True when the next five bits read 00100.
  fun isLatchPattern(pos: Int): Boolean {
    val bits = primary as BitList
    // At least one bit must remain. Bits past the end are not checked, so a tail reading 0,0,1 in
    // the last three bits also returns true.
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

  fun processEmoji(
    sequence: CharSequence,
    start: Int,
    end: Int,
    maxCount: Int,
    processAll: Boolean,
    visitor: EmojiVisitor
  ): Any? {
    // A fresh matcher walks the repository's code-point tree from its root on every call.
    val matcher = EmojiMatcher((secondary as EmojiRepository).root as EmojiNode)
    var codePoint = Character.codePointAt(sequence, start)
    var processed = 0
    var keepGoing = true
    var current = start
    var position = start
    while (position < end && processed < maxCount && keepGoing) {
      val children = matcher.current.children
      val child = if (children == null) null else children.get(codePoint) as EmojiNode?
      val action: Int
      // State 2 means a match is in progress. Outside a match, a code point with no child resets
      // the matcher.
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
          // A single-code-point match is only emitted when isEmojiStyle is true. Longer matches
          // are emitted whenever the node holds an emoji.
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
      // Action 1 means no match, 2 means consume the code point, and 3 means a complete emoji ends
      // before the current code point.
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
        // With processAll false, only emojis the paint cannot draw are visited. Each visit counts
        // toward maxCount, and a false return from the visitor stops the scan.
        if (processAll || !isEmojiRendered(sequence, current, position, matcher.flushed.emoji)) {
          keepGoing = visitor.handle(sequence, current, position, matcher.flushed.emoji)
          processed++
        }
      } else {
        // On no match, scanning restarts one code point after current, not after position. This
        // way a failed partial match is rescanned from its second code point.
        position = Character.charCount(Character.codePointAt(sequence, current)) + current
        if (position < end) {
          codePoint = Character.codePointAt(sequence, position)
        }
      }
      // After action 3 the position is unchanged, so the same code point is examined again with
      // the reset matcher as the start of the next sequence.
      current = position
    }
    // Handles an emoji that runs to the end of the range, under the same rules as inside the loop.
    if (matcher.state == 2 && matcher.current.emoji != null && (matcher.matchCount > 1 || matcher.isEmojiStyle()) &&
      processed < maxCount && keepGoing && (processAll || !isEmojiRendered(sequence, current, position, matcher.current.emoji))
    ) {
      visitor.handle(sequence, current, position, matcher.current.emoji)
    }
    return visitor.result()
  }

  fun isBlackModule(x: Int, y: Int, matrixWidth: Int, matrixHeight: Int): Boolean {
    var x = x
    var y = y
    if (x < 0) {
      x += matrixWidth
      // Negative coordinates wrap to the far edge with a shift. Example: matrixWidth 12 gives (16
      // and 7) = 0, so y moves by 4.
      y += 4 - ((matrixWidth + 4) and 0x07)
    }
    if (y < 0) {
      y += matrixHeight
      x += 4 - ((matrixHeight + 4) and 0x07)
    }
    (secondary as BitGrid).set(y, x)
    // The module is marked as read in secondary before its value is returned, with the same
    // argument order as the set call.
    return (primary as BitGrid).get(y, x)
  }

  override fun onPrepared(tracker: TimeOffsetTracker, trackOutputs: TrackOutputs, ids: TrackIds) {
    secondary = tracker
    ids.advance()
    ids.verify()
    // The track is requested with type 5 under the verified id, and it receives the current format
    // right away.
    val output = trackOutputs.track(ids.id, 5)
    tertiary = output
    output.setFormat(primary as TrackFormat)
  }

  fun isBlackModuleAt(x: Int, y: Int, matrixWidth: Int, matrixHeight: Int): Int {
    var register = 0
    // Reads eight modules around (x, y) and packs them most significant bit first. Example: if
    // only (x, y) itself is black, the result is 1. If only (x - 2, y - 2) is black, it is 128.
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

  fun recycleAttributes() {
    val a = secondary as TypedArray
    a.recycle()
  }

  override fun queueBuffer(source: ByteSource) {
    // Fails unless onPrepared has already stored the tracker.
    Assertions.checkStateNotNull(secondary as TimeOffsetTracker?)
    val tracker = secondary as TimeOffsetTracker
    val timeUs = synchronized(tracker) {
      val lastTimeUs = tracker.lastTimeUs
      // -9223372036854775807L marks an unset time. When a last time exists, the base offset is
      // added to it; otherwise the tracker's current time is used.
      if (lastTimeUs != -9223372036854775807L) lastTimeUs + tracker.baseUs else tracker.currentTimeUs()
    }
    val offsetUs = (secondary as TimeOffsetTracker).getTimeOffsetUs()
    if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
      val format = primary as TrackFormat
      // The format is rebuilt only when the offset has changed, so the sink receives the new
      // format before the data that depends on it.
      if (offsetUs != format.offsetUs) {
        val builder = format.toBuilder()
        builder.offsetUs = offsetUs
        val updated = TrackFormat(builder)
        primary = updated
        (tertiary as SampleSink).setFormat(updated)
      }
      // The whole remaining source is written as one sample at timeUs, with flags 1 and no crypto
      // data.
      val size = source.remaining()
      (tertiary as SampleSink).writeData(size, source)
      (tertiary as SampleSink).writeMetadata(timeUs, 1, size, 0, null)
    }
  }

  override fun isNavigationVisible(): Boolean {
    // Always reports the navigation as visible.
    return true
  }

  override fun queueSecureInputBuffer(index: Int, cryptoBuffer: CryptoBuffer, presentationTimeUs: Long) {
    // Secure buffers are always queued from offset 0 with flags 0.
    val cryptoInfo = cryptoBuffer.cryptoInfo
    (primary as MediaCodec).queueSecureInputBuffer(
      index, 0, cryptoInfo, presentationTimeUs,  /* flags= */
      0
    )
  }

  override fun flush() {
    (primary as MediaCodec).flush()
  }

  override fun getOutputFormat2(): MediaFormat {
    return (primary as MediaCodec).outputFormat
  }

  override fun setParameters2(params: Bundle?) {
    (primary as MediaCodec).setParameters(params)
  }

  override fun releaseOutputBuffer2(index: Int, renderTimestampNs: Long) {
    (primary as MediaCodec).releaseOutputBuffer(index, renderTimestampNs)
  }

  override fun getActionBarThemedContext(): Context {
    return (primary as Toolbar).context
  }

  override fun dequeueInputBuffer2(): Int {
    // A timeout of 0 makes this return immediately, with a negative value when no input buffer is
    // free.
    return (primary as MediaCodec).dequeueInputBuffer(0L)
  }

  override fun dequeueOutputBuffer(info: MediaCodec.BufferInfo): Int {
    // Buffers-changed results are absorbed here, refreshing the cached output array below API 21,
    // so callers never see that code.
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
    // Passing contentDescRes 0 restores the description captured at construction.
    setActionBarDescription(contentDescRes)
  }

  override fun setFrameRenderedListener(listener: FrameListener, handler: Handler) {
    val relay = FrameRenderedRelay(this, listener, 1)
    (primary as MediaCodec).setOnFrameRenderedListener(relay, handler)
  }

  override fun release() {
    // The cached buffer arrays are dropped before the codec is released. The codec cannot be used
    // after this call.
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

  override fun transcode(resource: Resource, options: DecodeOptions?): Resource? {
    // A BitmapDrawable's bitmap is wrapped with the recycler and handed to the bitmap transcoder.
    // An AnimatedDrawable resource goes to the animated transcoder. Any other drawable gives null.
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

  override fun getThemeUpIndicator(): Drawable? {
    // Returns the icon captured at construction, not the toolbar's current icon.
    return secondary as Drawable?
  }

  override fun setActionBarDescription(contentDescRes: Int) {
    val toolbar = primary as Toolbar
    if (contentDescRes == 0) {
      // With no resource id, the original description (possibly null) is set back.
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
    // Each call builds a new object from both providers' results and the context field held by the
    // update module's factory.
    val updateInfo = (primary as Provider).createTaskManager()
    val manager = (secondary as Provider).createTaskManager() as com.google.android.play.core.appupdate.c_2
    val context = ((tertiary as UpdateModule).factory as com.google.android.play.core.appupdate.f_2).b
    return com.google.android.play.core.appupdate.e_2(updateInfo as k_2, manager, context)
  }
