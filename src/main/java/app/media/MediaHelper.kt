package app.media

import P.A_2
import Ya.K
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
import androidx.fragment.app.j0_2
import network.ApiResponse
import app.banner4.PromoNudgeManager
import app.listing2.ProductListingFragment
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.SharedPrefs
import app.ui.binding.ScreenLayoutBinding
import app.ui.util.AppUiUtils
import app.text.StringUtils
import b1.y_2
import b1.z_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import d0.u_2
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
 * type chooses behaviour. In onResponse, 4, 10 and 12 store responses and other values ignore
 * them. In f, 15 returns y_2 while every other value gets a SHA-256 wrapper.
 */
class MediaHelper(
    @JvmField val type: Int
) : DialogListener, x5.a_2, w1.b_2, g2.v_2, i1.r_2, app.callback2.F_2, Z0.l_2, o1.g_2, o1.m_2 {

    constructor(view: View) : this(7) {
        // API 30 and later take the first path and older releases take the second. Either way this
        // instance has type 7.
        if (Build.VERSION.SDK_INT >= 30) {
            A_2(view).b = view
        } else {
            J6.e_2(view)
        }
    }

    constructor(delegate: i1.b_2, fragment: j0_2) : this(25)

    private fun onDataReady(result: DialogButton) {}

    override fun onSuccess(result: DialogButton) {}

    private fun onBadRequest(body: ErrorBody?, status: Int) {}

    private fun onServerError(body: ErrorBody?, status: Int) {}

    private fun onForbidden(body: ErrorBody?, status: Int) {}

    private fun onNotFound(body: ErrorBody?, status: Int) {}

    private fun onResult(response: ApiResponse, status: Int) {}

    private fun onResetHook(result: DialogButton) {}

    override fun b(listener: o1.i_2) {
    }

    override fun onError(body: ErrorBody?, status: Int) {}

    override fun A(retriever: MediaMetadataRetriever, source: Any?) {
        // source must be a ParcelFileDescriptor, otherwise a ClassCastException is thrown.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun c(listener: o1.i_2) {
        listener.onStart()
    }

    override fun onComplete() {
    }

    override fun onResponse(response: ApiResponse?, status: Int) {
        when (type) {
            4 -> {
                val promo = if (response != null) response.data as PromotionsResponseV2? else null
                // Promotions are updated even when the response or its data is null.
                PromoNudgeManager.updatePromotions(promo)
                val freshOffer = promo?.eligiblePromotions?.browsingLevelPromotions
                // A failure during serializing or storing is swallowed, and c_2.i is then left
                // unchanged.
                try {
                    val json = com.google.gson.Gson().toJson(freshOffer)
                    SharedPrefs.putString("keyBrowsingOffers", json)
                    c_2.i = null
                } catch (e: Exception) {
                }
            }

            10 -> {
                if (response != null) {
                    // A null response or null data keeps the previously stored list.
                    val recentList = response.data as RecentlyBoughtResponse?
                    if (recentList != null) {
                        try {
                            val json = com.google.gson.Gson().toJson(recentList)
                            SharedPrefs.putString("keyRecentlyBoughtProducts", json)
                            d_2.e = null
                        } catch (e: Exception) {
                        }
                    }
                }
            }

            12 -> {
                val summary = if (response != null) response.data as MySubscribedListSummary? else null
                // A null summary keeps the previously stored summary.
                if (summary != null) {
                    SharedPrefs.putObject(summary, "keySubscribedListSummary")
                }
            }
        }
    }

    override fun a(options: Z0.i_2): Int {
        return 1
    }

    @Throws(X3.q_2::class)
    fun encodeQrCode(content: String, format: X3.a_2?, width: Int, height: Int): d4.b_2 {
        if (content.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height)
        }
        val isShiftJis = "Shift_JIS" == "ISO-8859-1"
        val byteMode = u4.d_2.BYTE
        val alphanumericTable = w4.b_2.a

        // Choose the encoding mode
        var mode: u4.d_2? = null
        if (isShiftJis) {
            val bytes: ByteArray? = try {
                (content as java.lang.String).getBytes("Shift_JIS")
            } catch (e: UnsupportedEncodingException) {
                null
            }
            if (bytes != null && bytes.size % 2 == 0) {
                var allKanji = true
                var index = 0
                while (index < bytes.size) {
                    val value = bytes[index].toInt() and 0xff
                    // The first byte of every pair must lie in 129..159 or 224..235. A single miss
                    // falls back to the general mode choice below. An odd byte count is never
                    // treated as Kanji.
                    if ((value < 129 || value > 159) && (value < 224 || value > 235)) {
                        allKanji = false
                        break
                    }
                    index += 2
                }
                if (allKanji) {
                    mode = u4.d_2.KANJI
                }
            }
        }
        if (mode == null) {
            var index = 0
            var hasAlphanumeric = false
            var hasNumeric = false
            var hasOther = false
            while (index < content.length) {
                val character = content[index]
                if (character >= '0' && character <= '9') {
                    hasNumeric = true
                } else if ((if (character < '`') alphanumericTable[character.code] else -1) != -1) {
                    hasAlphanumeric = true
                } else {
                    hasOther = true
                    break
                }
                index++
            }
            mode = when {
                hasOther -> byteMode
                hasAlphanumeric -> u4.d_2.ALPHANUMERIC
                hasNumeric -> u4.d_2.NUMERIC
                else -> byteMode
            }
        }

        val headerBits = d4.a_2()
        if (mode == byteMode && "ISO-8859-1" != "ISO-8859-1") {
            val eci = d4.d_2.d.get("ISO-8859-1") as d4.d_2?
            if (eci != null) {
                headerBits.b(7, 4)
                headerBits.b(eci.a[0], 8)
            }
        }
        headerBits.b(mode.b, 4)

        val dataBits = d4.a_2()
        when (mode.ordinal) {
            1 -> {
                val length = content.length
                var index = 0
                while (index < length) {
                    val first = content[index].code - 48
                    val third = index + 2
                    if (third < length) {
                        // Three digits share one 10-bit group, so "123" gives 1*100 + 2*10 + 3 =
                        // 123. A trailing pair takes 7 bits and a single trailing digit takes 4
                        // bits.
                        dataBits.b((content[index + 1].code - 48) * 10 + first * 100 + (content[third].code - 48), 10)
                        index += 3
                        continue
                    }
                    index++
                    if (index < length) {
                        dataBits.b(first * 10 + (content[index].code - 48), 7)
                        index = third
                        continue
                    }
                    dataBits.b(first, 4)
                }
            }
            2 -> {
                val length = content.length
                var index = 0
                while (index < length) {
                    val character = content[index]
                    val code1 = if (character < '`') alphanumericTable[character.code] else -1
                    if (code1 == -1) {
                        throw X3.q_2()
                    }
                    val next = index + 1
                    if (next < length) {
                        val nextCharacter = content[next]
                        val code2 = if (nextCharacter < '`') alphanumericTable[nextCharacter.code] else -1
                        if (code2 == -1) {
                            throw X3.q_2()
                        }
                        // A pair is packed as code1 * 45 + code2 in 11 bits. With both codes below
                        // 45 the largest value is 2024, under 2048. An odd last character takes 6
                        // bits on its own.
                        dataBits.b(code1 * 45 + code2, 11)
                        index += 2
                        continue
                    }
                    dataBits.b(code1, 6)
                    index = next
                }
            }
            4 -> {
                val bytes = try {
                    (content as java.lang.String).getBytes("ISO-8859-1")
                } catch (e: UnsupportedEncodingException) {
                    throw X3.q_2(e)
                }
                for (value in bytes) {
                    dataBits.b(value.toInt(), 8)
                }
            }
            6 -> {
                val bytes = try {
                    (content as java.lang.String).getBytes("Shift_JIS")
                } catch (e: UnsupportedEncodingException) {
                    throw X3.q_2(e)
                }
                val length = bytes.size
                var index = 0
                while (index < length) {
                    val code = ((bytes[index].toInt() and 0xff) shl 8) or (bytes[index + 1].toInt() and 0xff)
                    // Shift_JIS pairs in 33088..40956 and 57408..60351 are moved into one
                    // continuous range. The high byte is then weighted by 192 and the result is
                    // written in 13 bits. For example, 37727 becomes 4639, which is high 18 and
                    // low 31, so 18*192 + 31 = 3487. The largest value, 7868, gives 5948, which is
                    // under 8192.
                    val subtracted = if (code >= 33088 && code <= 40956) {
                        code - 33088
                    } else if (code >= 57408 && code <= 60351) {
                        code - 49472
                    } else {
                        -1
                    }
                    if (subtracted == -1) {
                        throw X3.q_2("Invalid byte sequence")
                    }
                    dataBits.b((subtracted shr 8) * 192 + (subtracted and 0xff), 13)
                    index += 2
                }
            }
            else -> throw X3.q_2("Invalid mode: $mode")
        }

        // Find the smallest version that fits the data
        val firstVersion = u4.f_2.c(1)
        // The width of the character-count field depends on the version, and the version is not
        // known until the data fits. This first estimate uses version 1's width. The inner loop
        // then repeats the search with the width of the version found here, because a larger
        // version can need a wider count field.
        val provisionalBits = mode.a(firstVersion) + headerBits.b + dataBits.b
        for (provisionalNumber in 1..40) {
            val provisionalVersion = u4.f_2.c(provisionalNumber)
            val provisionalTotal = provisionalVersion.d
            val provisionalEcBlocks = provisionalVersion.c[t.f_2.d(1)]
            var provisionalBlockCount = 0
            for (block in provisionalEcBlocks.c as Array<C2.e_2>) {
                provisionalBlockCount += block.b
            }
            // A version fits when its data codewords hold the bits rounded up to whole bytes. Data
            // codewords are the total minus blocks times EC bytes per block. For example, 155 bits
            // need (155 + 7) / 8 = 20 bytes.
            if (provisionalTotal - provisionalBlockCount * provisionalEcBlocks.b >= (provisionalBits + 7) / 8) {
                val bitsNeeded = mode.a(provisionalVersion) + headerBits.b + dataBits.b
                for (versionNumber in 1..40) {
                    val version = u4.f_2.c(versionNumber)
                    val totalCodewords = version.d
                    val ecBlocksList = version.c
                    val candidateEcBlocks = ecBlocksList[t.f_2.d(1)]
                    var candidateBlockCount = 0
                    for (block in candidateEcBlocks.c as Array<C2.e_2>) {
                        candidateBlockCount += block.b
                    }
                    if (totalCodewords - candidateBlockCount * candidateEcBlocks.b >= (bitsNeeded + 7) / 8) {
                        val finalBits = d4.a_2()
                        val headerSize = headerBits.b
                        finalBits.c(headerSize)
                        for (bit in 0 until headerSize) {
                            finalBits.a(headerBits.d(bit))
                        }
                        // In byte mode the count comes from the encoded data, not from
                        // content.length.
                        val numLetters = if (mode == byteMode) dataBits.i() else content.length
                        val countBits = mode.a(version)
                        // The count has to fit in countBits. With 8 bits the limit is 256, so at
                        // most 255 is accepted.
                        val countLimit = 1 shl countBits
                        if (numLetters >= countLimit) {
                            throw X3.q_2(numLetters.toString() + " is bigger than " + (countLimit - 1))
                        }
                        finalBits.b(numLetters, countBits)
                        val dataSize = dataBits.b
                        finalBits.c(finalBits.b + dataSize)
                        for (bit in 0 until dataSize) {
                            finalBits.a(dataBits.d(bit))
                        }
                        val ecBlocks = ecBlocksList[t.f_2.d(1)]
                        var rsBlockCount = 0
                        for (block in ecBlocks.c as Array<C2.e_2>) {
                            rsBlockCount += block.b
                        }
                        val numEcBytes = rsBlockCount * ecBlocks.b
                        val totalBytes = version.d
                        val numDataBytes = totalBytes - numEcBytes
                        val capacity = numDataBytes shl 3
                        if (finalBits.b > capacity) {
                            throw X3.q_2("data bits cannot fit in the QR Code" + finalBits.b + " > " + capacity)
                        }
                        // Terminator and byte alignment
                        var terminator = 0
                        // Up to four zero bits end the data, fewer when the capacity is nearly
                        // reached. Zeros then fill up to the next byte boundary.
                        while (terminator < 4 && finalBits.b < capacity) {
                            finalBits.a(false)
                            terminator++
                        }
                        var remainderBits = finalBits.b and 7
                        if (remainderBits > 0) {
                            while (remainderBits < 8) {
                                finalBits.a(false)
                                remainderBits++
                            }
                        }
                        val paddingBytes = numDataBytes - finalBits.i()
                        for (padding in 0 until paddingBytes) {
                            // Remaining data bytes alternate 236 and 17, starting with 236, which
                            // are the padding codewords of the QR standard.
                            finalBits.b(if ((padding and 1) == 0) 236 else 17, 8)
                        }
                        if (finalBits.b != capacity) {
                            throw X3.q_2("Bits size does not equal capacity")
                        }
                        var numBlocks = 0
                        for (block in ecBlocks.c as Array<C2.e_2>) {
                            numBlocks += block.b
                        }
                        if (finalBits.i() != numDataBytes) {
                            throw X3.q_2("Number of bits and data bytes does not match")
                        }

                        // Split into blocks and add error correction bytes
                        val blockPairs = ArrayList<w4.a_2>(numBlocks)
                        var blockId = 0
                        var dataBytesOffset = 0
                        var maxDataBytes = 0
                        var maxEcBytes = 0
                        while (blockId < numBlocks) {
                            val dataBytesInBlock = IntArray(1)
                            val ecBytesInBlock = IntArray(1)
                            if (blockId >= numBlocks) {
                                throw X3.q_2("Block ID too large")
                            }
                            // Blocks form two groups whose sizes differ by one data byte, while
                            // every block gets the same number of EC bytes. Example: 134 total
                            // bytes, 4 blocks and 62 data bytes give 2 blocks of 15 data bytes and
                            // 2 of 16, each with 18 EC bytes: (15+18)*2 + (16+18)*2 = 134.
                            val blocksInGroup2 = totalBytes % numBlocks
                            val blocksInGroup1 = numBlocks - blocksInGroup2
                            val totalBytesInGroup1 = totalBytes / numBlocks
                            val dataBytesInGroup1 = numDataBytes / numBlocks
                            val dataBytesInGroup2 = dataBytesInGroup1 + 1
                            val ecBytesInGroup1 = totalBytesInGroup1 - dataBytesInGroup1
                            val ecBytesInGroup2 = totalBytesInGroup1 + 1 - dataBytesInGroup2
                            if (ecBytesInGroup1 != ecBytesInGroup2) {
                                throw X3.q_2("EC bytes mismatch")
                            }
                            if (numBlocks != blocksInGroup1 + blocksInGroup2) {
                                throw X3.q_2("RS blocks mismatch")
                            }
                            if (totalBytes != (dataBytesInGroup2 + ecBytesInGroup2) * blocksInGroup2 + (dataBytesInGroup1 + ecBytesInGroup1) * blocksInGroup1) {
                                throw X3.q_2("Total bytes mismatch")
                            }
                            if (blockId < blocksInGroup1) {
                                dataBytesInBlock[0] = dataBytesInGroup1
                                ecBytesInBlock[0] = ecBytesInGroup1
                            } else {
                                dataBytesInBlock[0] = dataBytesInGroup2
                                ecBytesInBlock[0] = ecBytesInGroup2
                            }
                            val dataSizeInBlock = dataBytesInBlock[0]
                            val dataBytes = ByteArray(dataSizeInBlock)
                            // Each block reads its data bytes most significant bit first, starting
                            // where the previous block ended.
                            var bitOffset = dataBytesOffset shl 3
                            for (byteIndex in 0 until dataSizeInBlock) {
                                var value = 0
                                for (bit in 0 until 8) {
                                    if (finalBits.d(bitOffset)) {
                                        value = value or (1 shl (7 - bit))
                                    }
                                    bitOffset++
                                }
                                dataBytes[byteIndex] = value.toByte()
                            }
                            val numEcBytesInBlock = ecBytesInBlock[0]
                            val toEncode = IntArray(dataSizeInBlock + numEcBytesInBlock)
                            for (index in 0 until dataSizeInBlock) {
                                toEncode[index] = dataBytes[index].toInt() and 0xff
                            }
                            val encoder = X3.b_2(f4.a_2.l)
                            if (numEcBytesInBlock == 0) {
                                throw IllegalArgumentException("No error correction bytes")
                            }
                            val dataLength = toEncode.size - numEcBytesInBlock
                            if (dataLength <= 0) {
                                throw IllegalArgumentException("No data bytes provided")
                            }
                            @Suppress("UNCHECKED_CAST")
                            val cachedGenerators = encoder.c as ArrayList<f4.b_2>
                            val cachedSize = cachedGenerators.size
                            val galoisField = encoder.b as f4.a_2
                            // The generator list has to reach index numEcBytesInBlock. Each added
                            // entry is the previous one multiplied by a two-term factor, so
                            // entries must be appended in degree order.
                            if (numEcBytesInBlock >= cachedSize) {
                                var lastGenerator = cachedGenerators[cachedGenerators.size - 1]
                                for (degree in cachedGenerators.size..numEcBytesInBlock) {
                                    val coefficients = IntArray(2)
                                    coefficients[0] = 1
                                    coefficients[1] = galoisField.a[degree - 1 + galoisField.g]
                                    lastGenerator = lastGenerator.g(f4.b_2(galoisField, coefficients))
                                    cachedGenerators.add(lastGenerator)
                                }
                            }
                            val generator = cachedGenerators[numEcBytesInBlock]
                            var infoCoefficients = IntArray(dataLength)
                            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataLength)
                            if (dataLength == 0) {
                                throw IllegalArgumentException()
                            }
                            // Leading zero coefficients are trimmed so that the first coefficient
                            // is non-zero, and an all-zero input collapses to a single 0. The
                            // division below works from the leading term.
                            if (dataLength > 1 && infoCoefficients[0] == 0) {
                                var firstNonZero = 1
                                while (firstNonZero < dataLength && infoCoefficients[firstNonZero] == 0) {
                                    firstNonZero++
                                }
                                if (firstNonZero == dataLength) {
                                    infoCoefficients = intArrayOf(0)
                                } else {
                                    val trimmedLength = dataLength - firstNonZero
                                    val trimmed = IntArray(trimmedLength)
                                    System.arraycopy(infoCoefficients, firstNonZero, trimmed, 0, trimmedLength)
                                    infoCoefficients = trimmed
                                }
                            }
                            if (numEcBytesInBlock < 0) {
                                throw IllegalArgumentException()
                            }
                            val infoLength = infoCoefficients.size
                            // The extra numEcBytesInBlock zero slots multiply the data polynomial
                            // by x to that power. The remainder of the division by the generator
                            // then gives the EC bytes.
                            val shifted = IntArray(infoLength + numEcBytesInBlock)
                            for (index in 0 until infoLength) {
                                shifted[index] = galoisField.c(infoCoefficients[index], 1)
                            }
                            var remainder = f4.b_2(galoisField, shifted)
                            if (galoisField != generator.a) {
                                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                            }
                            if (generator.e()) {
                                throw IllegalArgumentException("Divide by 0")
                            }
                            val inverseLeading = galoisField.b(generator.c(generator.d()))
                            var quotient = galoisField.c
                            while (remainder.d() >= generator.d() && !remainder.e()) {
                                val degreeDifference = remainder.d() - generator.d()
                                val scale = galoisField.c(remainder.c(remainder.d()), inverseLeading)
                                val term = generator.h(degreeDifference, scale)
                                quotient = quotient.a(galoisField.a(degreeDifference, scale))
                                remainder = remainder.a(term)
                            }
                            val ecCoefficients = remainder.b
                            // A remainder with fewer coefficients than EC bytes is filled with
                            // leading zeros. For example, 17 coefficients for 18 EC bytes start
                            // with one 0.
                            val numZeroCoefficients = numEcBytesInBlock - ecCoefficients.size
                            for (index in 0 until numZeroCoefficients) {
                                toEncode[dataLength + index] = 0
                            }
                            System.arraycopy(ecCoefficients, 0, toEncode, dataLength + numZeroCoefficients, ecCoefficients.size)
                            val ecBytes = ByteArray(numEcBytesInBlock)
                            for (index in 0 until numEcBytesInBlock) {
                                ecBytes[index] = toEncode[dataSizeInBlock + index].toByte()
                            }
                            blockPairs.add(w4.a_2(dataBytes, ecBytes))
                            maxDataBytes = max(maxDataBytes, dataSizeInBlock)
                            maxEcBytes = max(maxEcBytes, numEcBytesInBlock)
                            dataBytesOffset += dataBytesInBlock[0]
                            blockId++
                        }
                        if (numDataBytes != dataBytesOffset) {
                            throw X3.q_2("Data bytes does not match offset")
                        }

                        // Interleave data and error correction bytes
                        val interleaved = d4.a_2()
                        // Byte i is taken from each block in turn. With blocks of 15, 15, 16 and
                        // 16 data bytes, the last round takes bytes only from the final two. EC
                        // bytes follow only after all data bytes.
                        for (index in 0 until maxDataBytes) {
                            for (pair in blockPairs) {
                                val pairData = pair.a
                                if (index < pairData.size) {
                                    interleaved.b(pairData[index].toInt(), 8)
                                }
                            }
                        }
                        for (index in 0 until maxEcBytes) {
                            for (pair in blockPairs) {
                                val pairEc = pair.b
                                if (index < pairEc.size) {
                                    interleaved.b(pairEc[index].toInt(), 8)
                                }
                            }
                        }
                        if (totalBytes != interleaved.i()) {
                            val message = Z0.a_2.t(totalBytes, "Interleaving error: ", " and ").append(interleaved.i()).append(" differ.")
                                .toString()
                            throw X3.q_2(message)
                        }

                        // Pick the mask pattern with the lowest penalty
                        val dimension = version.a * 4 + 17
                        val matrix = c2.f_2(dimension, dimension, 2)
                        var minPenalty = Int.MAX_VALUE
                        var bestMaskPattern = -1
                        val matrixWidth = matrix.b
                        val matrixHeight = matrix.c
                        var maskPattern = 0
                        while (maskPattern < 8) {
                            // Each of the eight masks is drawn into the same matrix and scored.
                            // The lowest penalty wins, and on a tie the earlier mask is kept.
                            w4.b_2.b(interleaved, 1, version, maskPattern, matrix)
                            val horizontalPenalty = w4.b_2.a(matrix, true)
                            val sameColorPenalty = w4.b_2.a(matrix, false) + horizontalPenalty
                            val cells = matrix.d as Array<ByteArray>
                            var blockCount = 0
                            // Every 2x2 square of one colour costs 3, and overlapping squares are
                            // counted separately.
                            for (y in 0 until matrixHeight - 1) {
                                var x = 0
                                while (x < matrixWidth - 1) {
                                    val row = cells[y]
                                    val value = row[x]
                                    val nextX = x + 1
                                    if (value == row[nextX]) {
                                        val rowBelow = cells[y + 1]
                                        if (value == rowBelow[x] && value == rowBelow[nextX]) {
                                            blockCount++
                                        }
                                    }
                                    x = nextX
                                }
                            }
                            val blockPenalty = blockCount * 3 + sameColorPenalty
                            var finderPatternCount = 0
                            for (y in 0 until matrixHeight) {
                                for (x in 0 until matrixWidth) {
                                    val row = cells[y]
                                    val horizontalEnd = x + 6
                                    // A dark-light-dark-dark-dark-light-dark run costs 40 when the
                                    // four cells before it or after it are light. Cells past the
                                    // edge count as light, because the checked ranges are clipped
                                    // to the matrix.
                                    if (horizontalEnd < matrixWidth && row[x] == 1.toByte() && row[x + 1] == 0.toByte() && row[x + 2] == 1.toByte()
                                        && row[x + 3] == 1.toByte() && row[x + 4] == 1.toByte() && row[x + 5] == 0.toByte() && row[horizontalEnd] == 1.toByte()
                                    ) {
                                        var whiteBefore = true
                                        var from = max(x - 4, 0)
                                        val to = min(x, row.size)
                                        while (from < to) {
                                            if (row[from] == 1.toByte()) {
                                                whiteBefore = false
                                                break
                                            }
                                            from++
                                        }
                                        var whiteAfter = false
                                        if (!whiteBefore) {
                                            whiteAfter = true
                                            var afterFrom = max(x + 7, 0)
                                            val afterTo = min(x + 11, row.size)
                                            while (afterFrom < afterTo) {
                                                if (row[afterFrom] == 1.toByte()) {
                                                    whiteAfter = false
                                                    break
                                                }
                                                afterFrom++
                                            }
                                        }
                                        if (whiteBefore || whiteAfter) {
                                            finderPatternCount++
                                        }
                                    }
                                    val verticalEnd = y + 6
                                    if (verticalEnd < matrixHeight && cells[y][x] == 1.toByte() && cells[y + 1][x] == 0.toByte() && cells[y + 2][x] == 1.toByte()
                                        && cells[y + 3][x] == 1.toByte() && cells[y + 4][x] == 1.toByte() && cells[y + 5][x] == 0.toByte()
                                        && cells[verticalEnd][x] == 1.toByte()
                                    ) {
                                        var whiteAbove = true
                                        var from = max(y - 4, 0)
                                        val to = min(y, cells.size)
                                        while (from < to) {
                                            if (cells[from][x] == 1.toByte()) {
                                                whiteAbove = false
                                                break
                                            }
                                            from++
                                        }
                                        var whiteBelow = false
                                        if (!whiteAbove) {
                                            whiteBelow = true
                                            var belowFrom = max(y + 7, 0)
                                            val belowTo = min(y + 11, cells.size)
                                            while (belowFrom < belowTo) {
                                                if (cells[belowFrom][x] == 1.toByte()) {
                                                    whiteBelow = false
                                                    break
                                                }
                                                belowFrom++
                                            }
                                        }
                                        if (whiteAbove || whiteBelow) {
                                            finderPatternCount++
                                        }
                                    }
                                }
                            }
                            val finderPenalty = finderPatternCount * 40 + blockPenalty
                            var darkCells = 0
                            for (y in 0 until matrixHeight) {
                                val row = cells[y]
                                for (x in 0 until matrixWidth) {
                                    if (row[x] == 1.toByte()) {
                                        darkCells++
                                    }
                                }
                            }
                            val totalCells = matrixHeight * matrixWidth
                            // The penalty rises in steps of 10 as the dark share moves away from
                            // half. Example: 441 cells with 260 dark give |520 - 441| * 10 / 441 =
                            // 1, times 10 = 10.
                            val penalty = abs((darkCells shl 1) - totalCells) * 10 / totalCells * 10 + finderPenalty
                            if (penalty < minPenalty) {
                                minPenalty = penalty
                                bestMaskPattern = maskPattern
                            }
                            maskPattern++
                        }
                        // The matrix still holds the last mask tried, so it is drawn again with
                        // the best one before scaling.
                        w4.b_2.b(interleaved, 1, version, bestMaskPattern, matrix)

                        // Scale the code into the output matrix with a quiet zone
                        val quietZone = 4 shl 1
                        val paddedWidth = matrixWidth + quietZone
                        val paddedHeight = quietZone + matrixHeight
                        val outputWidth = max(width, paddedWidth)
                        val outputHeight = max(height, paddedHeight)
                        // Modules are scaled by a whole-number factor, and the leftover space
                        // becomes margin around the centred code. Example: a 21-module code padded
                        // to 29, in a 200x200 request, gets factor 6 and a left offset of (200 -
                        // 126) / 2 = 37.
                        val multiple = min(outputWidth / paddedWidth, outputHeight / paddedHeight)
                        val leftPadding = (outputWidth - matrixWidth * multiple) / 2
                        var outputY = (outputHeight - matrixHeight * multiple) / 2
                        val output = d4.b_2(outputWidth, outputHeight)
                        var inputY = 0
                        while (inputY < matrixHeight) {
                            var outputX = leftPadding
                            var inputX = 0
                            while (inputX < matrixWidth) {
                                if (matrix.d(inputX, inputY) == 1.toByte()) {
                                    output.i(outputX, outputY, multiple, multiple)
                                }
                                inputX++
                                outputX += multiple
                            }
                            inputY++
                            outputY += multiple
                        }
                        return output
                    }
                }
                // No version from 1 to 40 holds the data.
                throw X3.q_2("Data too big")
            }
        }
        throw X3.q_2("Data too big")
    }

    override fun k(name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    @Throws(IOException::class)
    override fun s(extractor: MediaExtractor, source: Any?) {
        // source must be a ParcelFileDescriptor, otherwise a ClassCastException is thrown.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun n(bitmap: Bitmap?, pool: c1.a_2?) {

    }

    fun setCardElevation(delegate: i1.b_2, elevation: Float) {
        val drawable = delegate.b as q.a_2
        val cardView = delegate.c as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is updated and invalidated only when the elevation or one of the two card
        // flags has changed.
        if (elevation != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = elevation
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the card gets no inset. Otherwise the horizontal and vertical
        // insets are computed separately and rounded up to whole pixels.
        if (!cardView.useCompatPadding) {
            delegate.G(0, 0, 0, 0)
        } else {
            val current = delegate.b as q.a_2
            val maxElevation = current.e
            val radius = current.a
            val horizontalPadding = ceil(q.b_2.a(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            val verticalPadding = ceil(q.b_2.b(maxElevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
            delegate.G(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        }
    }

    override fun g(name: String?, mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        // True only for the "secure-playback" feature together with the "video/avc" mime type.
        return "secure-playback" == name && "video/avc" == mime
    }

    override fun e(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun l(toEncode: Any, file: File, options: Z0.i_2): Boolean {
        val drawable = (toEncode as z_2).get() as m1.b_2
        return try {
            // asReadOnlyBuffer has its own position, so writing the file leaves the drawable's
            // buffer position untouched. An IOException returns false instead of propagating, and
            // 5 is Log.WARN.
            v1.b_2.d((drawable.a.b as m1.g_2).a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }

            false
        }
    }

    override fun f(): Any {
        when (type) {
            15 -> {
                return y_2()
            }
            else -> {
                return try {
                    // Every Java platform must provide SHA-256, so this rethrow only fires on a
                    // broken runtime.
                    d1.f_2(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    override fun o(): Boolean {
        return false
    }

    override fun m(): Int {
        return MediaCodecList.getCodecCount()
    }

    companion object {

        @JvmStatic
        fun showError(container: View?, errorText: TextView?, message: String?) {
            container?.setBackgroundResource(2131230982)
            errorText?.visibility = View.VISIBLE
            errorText?.text = message
        }

        @JvmStatic
        fun scrollToTopIfEmpty(binding: ScreenLayoutBinding?, items: ArrayList<*>) {
            // binding is dereferenced only when the list is empty, and it must be non-null in that
            // case.
            if (items.size == 0) (binding!!.scrollContainer as ScrollView).smoothScrollTo(0, 0)
        }

        @JvmStatic
        fun resetBody(body: K?): K? {
            if (body?.k != null) {
                val builder = body.f()
                builder.g = null
                return builder.a()
            }
            return body
        }

        @JvmStatic
        fun getValidatedId(type: AddressTypeLookup?, editText: EditText?): String? {
            if (type == null) return null
            val inputMode = type.inputRequired
            // inputRequired must be exactly "true". Any other value, null included, returns the
            // stored id without reading the field.
            return if (inputMode == "true") {
                if (Ma.f_2.C0(AppUiUtils.getTrimmedText(editText))) null else type.id
            } else {
                type.id
            }
        }

        @JvmStatic
        fun getValidatedTitle(type: AddressTypeLookup?, editText: EditText?): String? {
            if (type == null) return null
            val inputMode = type.inputRequired
            // When input is required, the trimmed field text becomes the title, or null when the
            // check on it holds. Otherwise the stored title is returned.
            return if (inputMode == "true") {
                val value = AppUiUtils.getTrimmedText(editText)
                if (Ma.f_2.C0(value)) null else value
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
         * Deletes text around a collapsed cursor, widened to the full extent of every u_2 span the
         * range touches. Returns true only when such a span exists and the text was deleted;
         * otherwise the text is left as it was. connection must be non-null whenever a span is
         * found.
         */
        @JvmStatic
        fun deleteSpansAtCursor(
            connection: f0.b_2?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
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
                                if (remainingBefore == 0) {
                                    newStart = start
                                    break
                                }
                                start--
                                if (start < 0) {
                                    newStart = if (expectHigh) -1 else 0
                                    break
                                }
                                val character = editable[start]
                                if (expectHigh) {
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
                                if (Character.isLowSurrogate(character)) {
                                    break
                                }
                                end++
                                expectLow = true
                            }
                        }
                        rangeEnd = newEnd
                        if (start == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // Without code points, the lengths are UTF-16 units and the range is
                        // clamped to the text.
                        start = max(start - beforeLength, 0)
                        rangeEnd = min(end + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(start, rangeEnd, u_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Example: a cursor at 5 with one unit each way gives 4..6. A span
                            // covering 2..8 that touches this range widens the deletion to 2..8.
                            start = min(spanStart, start)
                            rangeEnd = max(spanEnd, rangeEnd)
                        }
                        val deleteStart = max(start, 0)
                        val deleteEnd = min(rangeEnd, editable.length)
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
            val mobileEditText = binding.emailInput as AppCompatEditText
            val dividerTwo = binding.dividerTwo
            mobileEditText.setBackgroundResource(2131230983)
            dividerTwo.visibility = View.GONE
            markValid(binding.passwordInput as AppCompatEditText, binding.detailOne)
            markValid(binding.topIcon as AppCompatEditText, binding.detailTwo)
            markValid(binding.endIcon as AppCompatEditText, binding.detailFour)
            val inputContainer = binding.inputContainer as AppCompatEditText
            if (inputContainer.tag == "validate") inputContainer.setBackgroundResource(2131230980) else inputContainer.setBackgroundResource(2131230981)
            binding.captionText.visibility = View.GONE
            (binding.startIcon as AppCompatEditText).setBackgroundResource(2131230981)
            (binding.dividerOne as TextView).visibility = View.GONE
            markValid(binding.bottomIcon as AppCompatEditText, binding.detailFive as TextView)
            markValid(binding.cardContainer as LinearLayoutCompat, binding.detailThree)
        }

        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean {
            // These are the HTTP/1.1 hop-by-hop header names, compared case-insensitively. Any
            // other name, and null, counts as end-to-end.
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
            val arguments = StringUtils.createBundle("pageTitle", pageTitle, "uniqueId", uniqueId)
            arguments.putString("pageSource", pageSource)
            arguments.putBoolean("INTENT_HANDLE_SEARCH_FALLBACK", scopeSearch)
            arguments.putString("INTENT_SEARCH_TERM", null)
            arguments.putParcelableArrayList("INTENT_SCOPE_SEARCH_SUGGESTION_LIST", scopeSearchSuggestionList)
            arguments.putString("scopeSearchSuggestionType", scopeSearchSuggestionType)
            arguments.putString("urlPath", urlPath)
            arguments.putBoolean("buryOOS", buryOOS)
            arguments.putBoolean("byPassPagination", byPassPagination)
            instance.arguments = arguments
            return instance
        }
    }
}
