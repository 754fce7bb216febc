// Decompiled library internals (okio Options trie, OkHttp CacheControl/host/IPv6 parsing, androidx PathParser, KeyEventDispatcher) that were merged into app.core.AppHelpers. Nothing in the app uses these members; they are kept here, out of the build (build-excludes.txt), as they came.
import bytes.BufferChunk
import bytes.ByteString
import bytes.OptionSet
import http.CacheControl
import app.ui.view.KeyDispatchTag
import keyevents.KeyEventDelegate
import offsets.ViewOffsetHolder
import pathdata.PathSegment
import threading.ByteStringUtils

    abstract fun getViewOffset(p0: ViewOffsetHolder): Float

    abstract fun setViewOffset(p0: ViewOffsetHolder, p1: Float)

        /**
         * Builds a lookup table that finds which of the given byte strings a buffer starts with.
         * The options are sorted, each sorted slot is mapped back to its input position, and
         * options that can never win are dropped. buildTrieNode then encodes the rest as an int
         * trie. The returned OptionSet keeps the inputs in their original order, so each index
         * stored in the trie points into that array.
         */
        @JvmStatic
        fun buildByteStringOptions(vararg byteStrings: ByteString): OptionSet {
            if (byteStrings.isEmpty()) {
                // With no options the trie is a select node with zero choices and score -1, so no
                // input can match.
                return OptionSet(emptyArray(), intArrayOf(0, -1))
            }

            @Suppress("UNCHECKED_CAST")
            val sortedOptions = byteStrings.toMutableList() as ArrayList<ByteString>
            sortedOptions.sort()
            // Holds one input index per sorted slot. It starts as -1 for every slot and has the
            // same length as the input, so it can be filled by sorted position.
            val indexByteStrings = arrayListOf(*byteStrings.map { -1 }.toTypedArray())

            for (index in byteStrings.indices) {
                val byteString = byteStrings[index]
                // The position comes from a binary search of the sorted copy. If two inputs are
                // equal, both searches can land on the same slot; the duplicate check further down
                // rejects that case.
                val pos = sortedOptions.binarySearch(byteString, fromIndex = 0, toIndex = sortedOptions.size)

                // Example: inputs ["ab", "a"] sort to ["a", "ab"], so the slots get input indexes
                // [1, 0].
                indexByteStrings[pos] = index
            }

            // The empty string sorts first, so checking only slot 0 is enough to reject it.
            require(sortedOptions[0].size > 0) { "the empty byte string is not a supported option" }

            // Drop every option that starts with an option given earlier in the input,
            // since the earlier prefix always matches first.
            var a = 0
            // Worked example: inputs ["a", "ab"] keep indexes [0, 1]. "ab" starts with "a" and 1 >
            // 0, so "ab" is removed. For inputs ["ab", "a"] the indexes are [1, 0], so "ab" stays
            // and can still win on longer input.
            while (a < sortedOptions.size) {
                val aOption = sortedOptions[a]
                var b = a + 1
                while (b < sortedOptions.size) {
                    val bOption = sortedOptions[b]

                    // Sorted order puts every option that shares a's prefix right after a. The
                    // first one that does not share it ends the inner scan.
                    if (!bOption.rangeEquals(0, aOption, aOption.size)) {
                        break
                    }
                    require(bOption.size != aOption.size) { "duplicate option: $bOption" }
                    if (indexByteStrings[b] > indexByteStrings[a]) {
                        sortedOptions.removeAt(b)
                        indexByteStrings.removeAt(b)
                    } else {
                        b++
                    }
                }
                a++
            }

            val trieBytes = BufferChunk()
            buildTrieNode(0L, trieBytes, 0, sortedOptions, 0, sortedOptions.size, indexByteStrings)

            // Each trie entry was written as a 4-byte int, so the byte count divided by 4 gives
            // the array length.
            val trie = IntArray((trieBytes.size / 4L).toInt())

            var i = 0
            while (!trieBytes.exhausted()) {
                trie[i++] = trieBytes.readInt()
            }

            return OptionSet(byteStrings.copyOf(), trie)
        }

        @JvmStatic
        fun parseCacheControl(headers: HeaderList): CacheControl {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            var canUseHeaderValue = true
            var headerValue: String? = null

            val size = headers.size
            for (i in 0 until size) {
                val name = headers.nameAt(i)
                val value = headers.valueAt(i)

                when {
                    name.equals("Cache-Control", ignoreCase = true) -> {
                        if (headerValue != null) {
                            // Multiple cache-control headers means we can't use the raw value.
                            canUseHeaderValue = false
                        } else {
                            headerValue = value
                        }
                    }
                    name.equals("Pragma", ignoreCase = true) -> {
                        canUseHeaderValue = false
                    }
                    else -> continue
                }

                // Splits the value into directives, each optionally followed by "=" and a plain or
                // quoted parameter. Example: for "max-age=60, no-cache" the loop reads "max-age"
                // with "60", then an empty directive at the comma, then "no-cache" with no
                // parameter.
                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    // The directive ends at the first '=', ',' or ';'.
                    while (pos < value.length && value[pos] !in "=,;") {
                        pos++
                    }

                    val directive = value.substring(tokenStart, pos).trim()
                    val parameter: String?
                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        pos++ // consume ',' or ';' (if necessary)
                        parameter = null
                    } else {
                        pos++ // consume '='
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++
                        }
                        if (pos < value.length && value[pos] == '"') {
                            // quoted string
                            pos++ // consume '"' open quote
                            val parameterStart = pos
                            // An unclosed quote takes the rest of the value as the parameter.
                            pos = value.indexOf('"', parameterStart).let { if (it == -1) value.length else it }
                            parameter = value.substring(parameterStart, pos)
                            pos++ // consume '"' close quote
                        } else {
                            // unquoted string
                            val parameterStart = pos
                            while (pos < value.length && value[pos] !in ",;") {
                                pos++
                            }
                            // An unquoted parameter stops before the next ',' or ';'. The next
                            // pass starts on that separator and yields an empty directive that
                            // matches nothing.
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> {
                            noCache = true
                        }
                        "no-store".equals(directive, ignoreCase = true) -> {
                            noStore = true
                        }
                        "max-age".equals(directive, ignoreCase = true) -> {
                            // The seconds come from ByteStringUtils.parseDeltaSeconds, with -1
                            // passed as its first argument. Only max-stale passes
                            // Integer.MAX_VALUE there instead.
                            maxAgeSeconds = ByteStringUtils.parseDeltaSeconds(-1, parameter)
                        }
                        "s-maxage".equals(directive, ignoreCase = true) -> {
                            sMaxAgeSeconds = ByteStringUtils.parseDeltaSeconds(-1,parameter)
                        }
                        "private".equals(directive, ignoreCase = true) -> {
                            isPrivate = true
                        }
                        "public".equals(directive, ignoreCase = true) -> {
                            isPublic = true
                        }
                        "must-revalidate".equals(directive, ignoreCase = true) -> {
                            mustRevalidate = true
                        }
                        "max-stale".equals(directive, ignoreCase = true) -> {
                            maxStaleSeconds = ByteStringUtils.parseDeltaSeconds(Integer.MAX_VALUE,parameter)
                        }
                        "min-fresh".equals(directive, ignoreCase = true) -> {
                            minFreshSeconds = ByteStringUtils.parseDeltaSeconds(-1,parameter)
                        }
                        "only-if-cached".equals(directive, ignoreCase = true) -> {
                            onlyIfCached = true
                        }
                        "no-transform".equals(directive, ignoreCase = true) -> {
                            noTransform = true
                        }
                        "immutable".equals(directive, ignoreCase = true) -> {
                            immutable = true
                        }
                    }
                }
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }

            return CacheControl(
                noCache,
                noStore,
                maxAgeSeconds,
                sMaxAgeSeconds,
                isPrivate,
                isPublic,
                mustRevalidate,
                maxStaleSeconds,
                minFreshSeconds,
                onlyIfCached,
                noTransform,
                immutable,
                headerValue
            )
        }

        @JvmStatic
        fun buildTrieNode(
            trieBase: Long,
            trieBytes: BufferChunk,
            byteStringOffset: Int,
            sortedOptions: ArrayList<ByteString>,
            from: Int,
            to: Int,
            indexes: ArrayList<Int>,
        ) {
            require(from < to)
            for (i in from until to) {
                // Every option in the range must be at least as long as the bytes already matched.
                require(sortedOptions[i].size >= byteStringOffset)
            }

            var fromIndex = from
            val toIndex = to

            var score = -1
            var prefix: ByteString = sortedOptions[fromIndex]
            val suffix: ByteString = sortedOptions[toIndex - 1]
            var optionIndex: Int

            // Sorted order puts an option that ends exactly at this offset first in the range. It
            // becomes the node's score, the match used when nothing longer matches, and is
            // skipped. Callers only recurse into ranges that still hold a longer option, so the
            // next slot exists.
            if (byteStringOffset == prefix.size) {
                score = indexes[fromIndex]
                prefix = sortedOptions[++fromIndex] // Advance past this prefix.
            }

            // The range is sorted, so comparing the first and last options is enough: if they
            // differ at this offset, more than one next byte occurs here.
            if (prefix[byteStringOffset] != suffix[byteStringOffset]) {
                // Several bytes follow at this offset: write a select node.
                var selectChoiceCount = 1
                for (i in fromIndex + 1 until toIndex) {
                    if (sortedOptions[i - 1][byteStringOffset] != sortedOptions[i][byteStringOffset]) {
                        selectChoiceCount++
                    }
                }

                // Compute the start offset of our current node in the trie.
                val branchOffset = trieBytes.size / 4L
                // The children are written after this node: 2 header ints, one int per distinct
                // byte and one result per byte. Example: options "a" and "b" with indexes 0 and 1
                // give [2, -1, 'a', 'b', 0, 1].
                val nodeOffset = trieBase + branchOffset + 2 + (2 * selectChoiceCount)

                trieBytes.writeInt(selectChoiceCount)
                trieBytes.writeInt(score)

                optionIndex = fromIndex
                while (optionIndex < toIndex) {
                    val rangeByte = sortedOptions[optionIndex][byteStringOffset]
                    if (optionIndex == fromIndex || rangeByte != sortedOptions[optionIndex - 1][byteStringOffset]) {
                        trieBytes.writeInt(rangeByte.toInt() and 0xff)
                    }
                    optionIndex++
                }

                val childBytes = BufferChunk()
                optionIndex = fromIndex
                while (optionIndex < toIndex) {
                    val rangeByte = sortedOptions[optionIndex][byteStringOffset]
                    // rangeEnd is the first option whose byte at this offset differs from the
                    // current one, so optionIndex..rangeEnd is one child's range.
                    var rangeEnd = toIndex
                    for (cc in (optionIndex + 1) until toIndex) {
                        if (rangeByte != sortedOptions[cc][byteStringOffset]) {
                            rangeEnd = cc
                            break
                        }
                    }

                    // A single option that ends on this byte needs no child node; its index is the
                    // result.
                    if (optionIndex + 1 == rangeEnd && byteStringOffset + 1 == sortedOptions[optionIndex].size) {
                        // The option ends here: write its index.
                        trieBytes.writeInt(indexes[optionIndex])
                    } else {
                        // The child's absolute offset is this node's child base plus what earlier
                        // siblings already wrote, stored negated to mark it as a node.
                        trieBytes.writeInt((nodeOffset + childBytes.size / 4L).toInt() * -1)
                        buildTrieNode(nodeOffset, childBytes, byteStringOffset + 1, sortedOptions, optionIndex, rangeEnd, indexes)
                    }

                    optionIndex = rangeEnd
                }
                trieBytes.writeAll(childBytes)
            } else {
                // Check how much of the prefix and suffix are in common
                var prefixIndex = byteStringOffset
                val maxPrefix = if (prefix.size < suffix.size) prefix.size else suffix.size

                // The first and last options are the sorted extremes, so every option in between
                // shares the bytes they have in common.
                while (prefixIndex < maxPrefix && prefix[prefixIndex] == suffix[prefixIndex]) {

                    prefixIndex++
                }

                val nodeOffset = trieBytes.size / 4L
                // The next node starts after the 2 header ints, the run's bytes and the one result
                // slot.
                val trieNodeInfoStart = trieBase + nodeOffset + 2 + (prefixIndex - byteStringOffset) + 1L

                // Worked example: for ["a", "ab"] with indexes [1, 0], this call writes [-1, -1,
                // 'a', -4]. The child at offset 4 takes "a" as its score 1 and writes [-1, 1, 'b',
                // 0], giving [-1, -1, 'a', -4, -1, 1, 'b', 0].
                trieBytes.writeInt(-(prefixIndex - byteStringOffset))
                trieBytes.writeInt(score)

                optionIndex = byteStringOffset
                while (optionIndex < prefixIndex) {
                    trieBytes.writeInt(prefix[optionIndex].toInt() and 0xff)
                    optionIndex++
                }

                if (fromIndex + 1 == toIndex) {
                    // A lone remaining option must end exactly where the common run ends;
                    // otherwise the run would have reached further.
                    check(prefixIndex == sortedOptions[fromIndex].size)

                    trieBytes.writeInt(indexes[fromIndex])
                } else {
                    val childBytes = BufferChunk()
                    trieBytes.writeInt((trieNodeInfoStart + childBytes.size / 4L).toInt() * -1)
                    buildTrieNode(trieNodeInfoStart, childBytes, prefixIndex, sortedOptions, fromIndex, toIndex, indexes)
                    trieBytes.writeAll(childBytes)
                }
            }
        }

        @JvmStatic
        fun canMorphPaths(sourcePath: Array<PathSegment>?, targetPath: Array<PathSegment>?): Boolean {
            if (sourcePath == null || targetPath == null) {
                return false
            }
            if (sourcePath.size != targetPath.size) {
                return false
            }
            for (i in sourcePath.indices) {
                if (sourcePath[i].type != targetPath[i].type
                    || sourcePath[i].params.size != targetPath[i].params.size
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun String.canonicalizeHost(): String? {
            if (contains(":")) {
                // An IPv6 address, optionally encased in square braces "[...]".
                val inetAddress = when {
                    startsWith("[") && endsWith("]") -> parseIpv6(1, length - 1, this)
                    else -> parseIpv6(0, length, this)
                } ?: return null
                val ipv6Address = inetAddress.address

                if (ipv6Address.size == 16) { // IPv6 canonical form.
                    // Go through the address looking for the longest run of 0s.
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var currentRunOffset = 0
                    while (currentRunOffset < ipv6Address.size) {
                        var j = currentRunOffset
                        // A run counts whole 2-byte groups that are zero. j stays even, so j + 1
                        // never passes 15.
                        while (j < 16 && ipv6Address[j].toInt() == 0 && ipv6Address[j + 1].toInt() == 0) {
                            j += 2
                        }
                        val currentRunLength = j - currentRunOffset
                        // Only runs of at least two zero groups (4 bytes) are compressed. The
                        // strict comparison keeps the first of two equally long runs.
                        if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                            longestRunOffset = currentRunOffset
                            longestRunLength = currentRunLength
                        }
                        // The group that stopped the run is non-zero, so the next run search
                        // starts after it.
                        currentRunOffset = j + 2
                    }

                    val result = BufferChunk()
                    var i = 0
                    while (i < ipv6Address.size) {
                        // Example: 2001:db8:0:0:0:0:0:1 has its longest run at byte 4, 10 bytes
                        // long. The output is "2001", ":db8", then "::" as the run is skipped to
                        // byte 14, then "1", giving "2001:db8::1".
                        if (i == longestRunOffset) {
                            result.writeByte(':'.code)
                            i += longestRunLength
                            // If we're at the end of the address, add another ':'.
                            if (i == 16) result.writeByte(':'.code)
                            continue
                        }
                        if (i > 0) result.writeByte(':'.code)
                        val group = (ipv6Address[i].toInt() and 0xff) shl 8 or
                                (ipv6Address[i + 1].toInt() and 0xff)
                        result.writeHexadecimalUnsignedLong(group.toLong())
                        i += 2
                    }
                    return result.readUtf8()
                }
                // A 16-byte IPv4-mapped address comes back from InetAddress.getByAddress as a
                // 4-byte IPv4 address, so it is printed in dotted form.
                if (ipv6Address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$this'")
                }
                // IPv4-mapped address.
                return inetAddress.hostAddress
            }

            return try {
                // Convert the hostname to its ASCII form.
                val result = IDN.toASCII(this).lowercase(Locale.US)

                if (result.isEmpty()) return null

                // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
                for (c in result) {
                    // Control characters, DEL and above, and the listed URL delimiters make the
                    // name unusable as a host.
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) return null
                }
                result
            } catch (_: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun parsePathData(data: String): Array<PathSegment> {
            val list: MutableList<PathSegment> = ArrayList()
            var start = 0
            var end = 1
            while (end < data.length) {
                // find the start of the next command
                end = nextCommand(data, end)
                val s = data.substring(start, end).trim { it <= ' ' }
                if (s.isNotEmpty()) {
                    // A close command (z or Z) takes no numbers, so its text is not parsed.
                    val `val` = if ((s[0] == 'z' || s[0] == 'Z')) {
                        floatArrayOf()
                    } else {
                        try {
                            getFloats(s)
                        } catch (e: NumberFormatException) {
                            throw java.lang.RuntimeException("error in parsing \"$s\"", e)
                        }
                    }
                    val segment = PathSegment(s[0], `val`)
                    list.add(segment)
                }
                start = end
                end++
            }
            // Adds a command letter that ends the string on its own, which the loop left
            // unprocessed.
            if ((end - start) == 1 && start < data.length) {
                val segment = PathSegment(data[start], floatArrayOf())
                list.add(segment)
            }
            return list.toTypedArray()
        }
        @JvmStatic
        private fun nextCommand(s: String, end: Int): Int {
            var end = end
            while (end < s.length) {
                val c = s[end]
                // Note that 'e' or 'E' are not valid path commands, but could be
                // used for floating point numbers' scientific notation.
                // Therefore, when searching for next command, we should ignore 'e'
                // and 'E'.
                if ((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) {
                    if (c != 'e' && c != 'E') {
                        break
                    }
                }
                end++
            }
            return end
        }
        @JvmStatic
        private fun getFloats(s: String): FloatArray {
            var count = 0
            // No segment can hold more numbers than it has characters, so the buffer is sized to
            // the text. Only count entries are passed on.
            val tempBuffer = FloatArray(s.length)
            val length = s.length
            var pos = 1
            while (pos < length) {
                var it = pos
                var isExponent = false
                var secondDot = false
                var endOfNumber = false
                var keepSeparator = false
                while (it < s.length) {
                    val prevExponent = isExponent
                    isExponent = false
                    when (s[it]) {
                        ' ', ',' -> endOfNumber = true
                        '-' -> if (it != pos && !prevExponent) {
                            endOfNumber = true
                            keepSeparator = true
                        }
                        '.' -> if (!secondDot) {
                            secondDot = true
                        } else {
                            endOfNumber = true
                            keepSeparator = true
                        }
                        'e', 'E' -> isExponent = true
                    }
                    if (endOfNumber) {
                        break
                    }
                    it++
                }
                if (pos < it) {
                    tempBuffer[count++] = s.substring(pos, it).toFloat()
                }
                pos = if (keepSeparator) {
                    it // do not skip the character (it is '-' or '.')
                } else {
                    it + 1
                }
            }
            return resizeFloatArray(tempBuffer, count)
        }
        @JvmStatic
        fun createPathFromData(data: String): Path {
            val path = Path()
            val nodes = parsePathData(data)
            try {
                PathSegment.appendToPath(nodes, path)
            } catch (e: RuntimeException) {
                throw kotlin.RuntimeException("Error in parsing $data", e)
            }
            return path
        }
        @JvmStatic
        fun parseIpv6(start: Int, end: Int, input: String): InetAddress? {
            val address = ByteArray(16)
            var b = 0
            var compressOffset = -1
            var groupOffset = -1

            var i = start
            while (i < end) {
                if (b == address.size) return null // Too many groups. (Only 8 allowed.)

                // "::" adds one zero group and marks compressOffset. If the input ends right after
                // it, the loop stops and the gap is filled at the end.
                if (i + 2 <= end && input.startsWith("::", i)) {
                    // "::" is disallowed after "::"
                    if (compressOffset != -1) return null
                    b += 2
                    compressOffset = b
                    if (i + 2 == end) break
                    groupOffset = i + 2
                } else {
                    // Every group after the first must follow a single ':'. A '.' instead means
                    // the group just read was the start of an IPv4 tail.
                    if (b != 0) {
                        if (!input.startsWith(":", i)) {
                            if (input.startsWith(".", i)) {
                                // The last group was the start of an IPv4 suffix: decode it into the last bytes.
                                var addressOffset = b - 2
                                val addressStart = addressOffset
                                var pos = groupOffset
                                while (pos < end) {
                                    if (addressOffset == address.size) return null
                                    if (addressOffset != addressStart) {
                                        if (input[pos] != '.') return null
                                        pos++
                                    }

                                    // Parse the IPv4 group.
                                    var section = 0
                                    var digitEnd = pos
                                    while (digitEnd < end) {
                                        val c = input[digitEnd]
                                        if (c < '0' || c > '9') break
                                        // IPv4 group cannot have a leading "0" unless it's "0" itself.
                                        if (section == 0 && pos != digitEnd) return null
                                        section = section * 10 + (c - '0') // Collect digit.
                                        if (section > 255) return null // Group does not fit into a byte.
                                        digitEnd++
                                    }
                                    // Group has no digit.
                                    if (digitEnd - pos == 0) return null

                                    address[addressOffset] = section.toByte()
                                    addressOffset++
                                    pos = digitEnd
                                }
                                // The tail is accepted only when it filled exactly 4 bytes, that
                                // is, the 2 bytes stepped back plus 2 more.
                                if (addressOffset == b + 2) {
                                    b += 2
                                    break
                                }
                            }
                            return null
                        }
                        i++
                    }
                    groupOffset = i
                }
                i = groupOffset

                // Read a group, one to four hex digits.
                var group = 0
                while (i < end) {
                    val hexDigit = ByteStringUtils.parseHexDigit(input[i])
                    if (hexDigit == -1) break
                    group = (group shl 4) + hexDigit
                    i++
                }
                val groupLength = i - groupOffset
                // A group needs one to four hex digits; five or more cannot fit in 16 bits.
                if (groupLength == 0 || groupLength > 4) return null // Group is an invalid size.

                // We've successfully read a group. Assign its bytes to our byte array.
                address[b++] = (group ushr 8 and 0xff).toByte()
                address[b++] = (group and 0xff).toByte()
            }

            // If compression happened, move the bytes after the "::" to the end of the address
            // and zero-fill the gap.
            if (b != address.size) {
                if (compressOffset == -1) return null // Address didn't have compression or enough groups.
                val compressGroupLength = b - compressOffset
                // Moves the groups read after "::" to the end of the 16 bytes, then zero-fills the
                // gap left between the compress point and them.
                address.copyInto(address, 16 - compressGroupLength, compressOffset, compressOffset + compressGroupLength)
                address.fill(0, compressOffset, 16 - b + compressOffset)
            }
            return InetAddress.getByAddress(address)
        }
        @JvmStatic
        fun copyPathData(source: Array<PathSegment>): Array<PathSegment> {
            // Makes a new array with a new PathSegment built from each source segment.
            return Array(source.size) { PathSegment(source[it]) }
        }
        @JvmStatic
        fun dispatchUnhandledKey(v: View, event: KeyEvent): Boolean {
            val dispatchCache = KeyDispatchHelper.dispatchCache
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                val tagPool = KeyDispatchTag.pendingTags
                var tag: KeyDispatchTag? = v.getTag(R.id.tag_unhandled_key_event_manager) as KeyDispatchTag?
                var receiver: WeakReference<*>? = null
                if (tag == null) {
                    tag = KeyDispatchTag()
                    tag.trackedViews = null
                    tag.keyMap = null
                    tag.lastEvent = null
                    v.setTag(R.id.tag_unhandled_key_event_manager, tag)
                }
                val lastEvent = tag.lastEvent
                // The weak reference to the last event makes each event be processed once per
                // view, even when it reaches the view more than once.
                if (lastEvent == null || lastEvent.get() !== event) {
                    // The tag handles an old event: remember the new one.
                    tag.lastEvent = WeakReference(event)

                    if (tag.keyMap == null) {
                        tag.keyMap = SparseArray()
                    }
                    val map = tag.keyMap
                    // On key up the receiver entry is removed, so the key code's mapping ends with
                    // its up event.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = map!!.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            // Found the potential receiver
                            receiver = map.valueAt(index) as WeakReference<*>?
                            map.removeAt(index)
                        }
                    }
                    if (receiver == null) {
                        receiver = map!!.get(event.keyCode) as WeakReference<*>?
                    }
                    if (receiver != null) {
                        val target = receiver.get() as View?
                        if (target != null && target.isAttachedToWindow()) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                val last = listeners.size - 1
                                if (last >= 0) {
                                    // Registered listeners are not of a supported type here.
                                    listeners[last]!!.javaClass
                                    throw ClassCastException()
                                }
                            }
                        }
                        handled = true
                    }
                }
            }
            return handled
        }
        @JvmStatic
        fun dispatchKeyEventCompat(delegate: KeyEventDelegate?, view: View?, target: Window.Callback?, event: KeyEvent): Boolean {
            if (delegate == null) {
                return false
            }

            // Forward directly on API 28+
            if (Build.VERSION.SDK_INT >= 28) {
                return delegate.superDispatchKeyEvent(event)
            }

            return when (target) {
                is Activity -> {
                    target.onUserInteraction()
                    val win = target.window

                    // Special ActionBar menu key handling
                    if (win.hasFeature(Window.FEATURE_ACTION_BAR)) {
                        val ab = target.actionBar
                        if (event.keyCode == KeyEvent.KEYCODE_MENU && ab != null) {

                            // Reflection lookup, done once
                            if (!menuKeyLookedUp) {
                                try {
                                    onMenuKeyEventMethod = ab::class.java
                                        .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (e: NoSuchMethodException) {
                                }
                                menuKeyLookedUp = true
                            }

                            var menuHandled = false
                            // A failed or null reflective call leaves menuHandled false, and
                            // dispatch goes on to the window.
                            onMenuKeyEventMethod?.let { method ->
                                try {
                                    val result = method.invoke(ab, event)
                                    if (result != null) {
                                        menuHandled = result as Boolean
                                    }
                                } catch (e: IllegalAccessException) {
                                } catch (e: InvocationTargetException) {
                                }
                            }
                            if (menuHandled) {
                                return true
                            }
                        }
                    }

                    // Activity framework dispatch
                    if (win.superDispatchKeyEvent(event)) {
                        return true
                    }

                    val decor = win.decorView
                    if (KeyDispatchHelper.dispatchToView(decor, event)) {
                        return true
                    }

                    // Final fallback: method in KeyEvent class
                    event.dispatch(target, decor?.keyDispatcherState, target)
                }

                is Dialog -> {
                    // Reflection lookup for mOnKeyListener, done once
                    if (!dialogKeyListenerLookedUp) {
                        // The dialog's key listener field is looked up and made accessible once.
                        // Its absence leaves the field reference null, and the listener step is
                        // skipped.
                        try {
                            Dialog::class.java.getDeclaredField("mOnKeyListener")
                                .also { dialogOnKeyListenerField = it }
                                .isAccessible = true
                        } catch (e: NoSuchFieldException) {
                        }
                        dialogKeyListenerLookedUp = true
                    }

                    val dialogKeyListener = dialogOnKeyListenerField?.let {
                        try {
                            it.get(target) as DialogInterface.OnKeyListener?
                        } catch (e: IllegalAccessException) {
                            null
                        }
                    }

                    // The dialog's own key listener gets the event before the window and the
                    // views, as a dialog would give it.
                    if (dialogKeyListener != null &&
                        dialogKeyListener.onKey(target, event.keyCode, event)) {
                        return true
                    }

                    val win = target.window
                    // Framework dispatch
                    if (win.superDispatchKeyEvent(event)) {
                        return true
                    }

                    val decor = win.decorView

                    if (KeyDispatchHelper.dispatchToView(decor, event)) {
                        return true
                    }

                    // Final fallback: method in KeyEvent class
                    event.dispatch(target, decor?.keyDispatcherState, target)
                }

                else -> {
                    // For any other callback the given view gets the event first, then the
                    // delegate.
                    if (view != null && KeyDispatchHelper.dispatchToView(view, event)) {
                        return true
                    }
                    delegate.superDispatchKeyEvent(event)
                }
            }
        }
