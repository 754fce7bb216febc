// Decompiled library internals (ProfileInstaller result/diagnostic callbacks, appcompat cascading menu hover, pooled items, Glide image header stream reader, display controller) that were merged into app.callback2.CallbackDispatcher. Nothing in the app uses these members; they are kept here, out of the build (build-excludes.txt), as they came.

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Maps the result code to its constant name for the log. Codes with no name here, such as
        // 9 or anything outside 1 to 11, log an empty message.
        val installErrorCode = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 (profile not found, IO failure, parse failure) are logged as errors,
        // with data passed as the Throwable. Every other code is logged at debug level, and the
        // code is stored on the receiver in both cases.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", installErrorCode)
        } else {
            Log.e("ProfileInstaller", installErrorCode, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    /**
     * On hover, drops every pending hover callback and finds the hovered menu among the shown
     * menus. It then posts a HoverRunnable for 200 ms later, using that menu as the token.
     */
    override fun n(menu: MenuModel?, item: MenuEntry?) {
        val popup = target as CascadePopup
        val handler: Handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        val size = showingMenus.size
        var index = 0
        // Searches the shown menus in order and compares each entry's menu by identity, leaving -1
        // when none matches.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (showingMenus[index] as MenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Post the hover action for the menu shown after the hovered one.
        index++
        val nextInfo: MenuInfo? = if (index < showingMenus.size) showingMenus[index] as MenuInfo else null
        // The runnable gets a null entry when the hovered menu is the last one shown. For example,
        // with 2 menus and a match at index 1, the index becomes 2, which is past the end.
        val hoverRunnable = HoverRunnable(this, nextInfo, item, menu)
        val uptime = SystemClock.uptimeMillis() + 200L
        // The menu is the token, so c() can cancel just this menu's pending hover.
        popup.hoverHandler.postAtTime(hoverRunnable, menu, uptime)
    }

    /**
     * Removes only the callbacks and messages posted with this menu as token.
     */
    override fun c(menu: MenuModel?, item: MenuEntry?) {
        (target as CascadePopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Clears key and value before the item goes back into the deque, so a pooled item keeps no
     * references. Being synchronized, concurrent releases never interleave on the deque.
     */
    @Synchronized
    fun release(item: PooledItem) {
        item.key = null
        item.value = null
        (target as ArrayDeque<PooledItem>).offer(item)
    }

    /**
     * Reads two bytes big-endian, high byte first. For example, 0x12 then 0x34 gives 0x1234.
     */
    @Throws(IOException::class)
    override fun getUInt16(): Int {
        val ch1 = getUInt8().toInt()
        val ch2 = getUInt8().toInt()
        return (ch1 shl 8) or (ch2)
    }

    /**
     * read() yields 0 to 255, or -1 at the end; -1 becomes EndOfStreamException rather than a
     * value.
     */
    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val ch = (target as InputStream).read()
        if (ch != -1) return ch.toShort() else throw EndOfStreamException()
    }

    /**
     * Returns how many bytes were really skipped; a negative request skips nothing and returns 0.
     */
    @Throws(IOException::class)
    override fun skip(j: Long): Long {
        if (j < 0) return 0
        var pos = j
        while (pos > 0) {
            val inStream = target as InputStream
            val skip = inStream.skip(pos)
            if (skip > 0) {
                pos -= skip
                continue
            }
            // When skip makes no progress, one byte is read to tell a stall from the end of the
            // stream. A successful read counts as one skipped byte.
            if (inStream.read() == -1) {
                // EOF
                break
            }
            pos--
        }

        // For example, j = 10 with the stream ending after 4 bytes leaves pos = 6 and returns 4.
        return j - pos
    }

    /**
     * Keeps reading into bArr from index 0 until byteCount bytes arrive or the stream ends,
     * because one read may return fewer.
     */
    @Throws(IOException::class)
    override fun read(byteCount: Int, bArr: ByteArray): Int {
        var pos = 0
        var rcvd = 0
        while (pos < byteCount) {
            rcvd = (target as InputStream).read(bArr, pos, byteCount - pos)
            if (rcvd == -1) {
                break
            }
            pos += rcvd
        }

        // Throws only when the stream ends before any byte arrives. A partial fill returns its
        // count, and byteCount 0 returns 0 without reading.
        if (pos == 0 && rcvd == -1) {
            throw EndOfStreamException()
        }
        return pos
    }

    fun notifyDisplay() {
        // The running check and the send happen under the controller's lock, so the message goes
        // out only while it runs.
        synchronized((target as DisplayController).lock) {
            val controller = target as DisplayController
            if (controller.isRunning) {
                controller.handler.obtainMessage(2131365634).sendToTarget()
            }
        }
    }

    override fun onDiagnosticReceived() {
        // Only logs that the profile is compressed; nothing is stored.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
import androidx.appcompat.widget.D0_2
import display.DisplayController
import menu.CascadePopup
import menu.HoverRunnable
import menu.MenuEntry
import menu.MenuInfo
import menu.MenuModel
import pool.PooledItem
import profile.InstallResultCallback
