// Decompiled library internals (ExoPlayer codec adapter factory and renderer/sink stubs, OkHttp ALPN protocol encoding, okio Path sources, Glide/Dagger stubs) that were merged into app.quaretia.view.AppUtils. Nothing in the app uses these members; they are kept here, out of the build (build-excludes.txt), as they came.
import app.billsummary.BillSummaryHolder
import app.bogo.WidgetBinder
import app.cache.Key
import app.callbacks3.AudioConstants
import android.util.Log
import app.callbacks3.TrackTypeUtil
import app.codec.CodecAdapter
import app.codec.CodecConfig
import app.codec.ShoppingListReadyListener
import app.core2.BannerBinder
import app.extractor.RenderBuffer
import app.extractor.TrackOutput
import app.extractor.TrackRenderer
import okhttp3.Protocol as HttpVersion
import app.io.BufferChunk
import app.io.Path
import app.io.internal.PathUtils
import app.mediainfo.MediaInfoProvider
import app.progress.ProgressSource
import app.sink.Sink
import app.ui.view.ViewStateListener
import java.io.File
import java.io.IOException

    /**
     * Ignores all four values.
     */
    override fun onDimensionsChanged(p0: Int, p1: Int, p2: Int, p3: Int) {

    }

    @Throws(IOException::class)
    override fun createCodecAdapter(codecFormat: CodecConfig): CodecAdapter {
        val sdkVersion = AudioConstants.SDK_INT
        // Only SDK 31 and above pass this check. For example, 33 takes the branch below, while 30
        // falls through to ProductListIntents.
        val useAsynchronousBuffersQueueingIfSupported = sdkVersion >= 23 && sdkVersion >= 31
        if (useAsynchronousBuffersQueueingIfSupported) {
            // The track type comes from the format's sample MIME type. It is logged by its name
            // and given to BillSummaryHolder, which builds the adapter.
            val trackType: Int = TrackTypeUtil.trackTypeOf(codecFormat.format.sampleMimeType)
            Log.i(
                "AppCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + AudioConstants.trackTypeName(trackType)
            )
            return BillSummaryHolder(trackType).createCodecAdapter(codecFormat)
        }
        return ProductListIntents().createCodecAdapter(codecFormat)
    }


        /**
         * The suffix test ignores case, so "A.CLASS" counts as a class file and gives false.
         */
        fun isNotClassFile(path: Path) = !path.name.endsWith(".class", true)

        /** Drops HTTP/1.0 and maps the remaining protocols to their names. */
        fun filterProtocols(protocols: List<HttpVersion>): List<String> {
            return protocols.filter {
                it != HttpVersion.HTTP_1_0
            }.map { protocol -> protocol.protocol }
        }

        /**
         * Each kept protocol is written as its length followed by its UTF-8 name. For example,
         * [HTTP_1_0, HTTP_1_1, HTTP_2] drops HTTP/1.0, then writes 8 and "http/1.1", then 2 and
         * "h2". An empty list gives an empty array.
         */
        fun encodeProtocols(protocols: List<HttpVersion>): ByteArray {
            val buffer = BufferChunk()
            for (protocol in filterProtocols(protocols)) {
                buffer.writeLength(protocol.length)
                buffer.writeUtf8(protocol)
            }
            // Reads every byte written so far, so the array holds all the entries in list order.
            return buffer.readByteArray(buffer.size)
        }


        /**
         * The path text goes into a fresh buffer, which PathUtils turns into a Path.
         * [followsSymlinks] is passed through unchanged.
         */
        fun openStringSource(path: String, followsSymlinks: Boolean): Path = PathUtils.toPath(BufferChunk().apply { writeUtf8(path) }, followsSymlinks)

        /**
         * Uses the file's string form and never asks for symlinks to be followed.
         */
        fun openFileSource(file: File): Path = openStringSource(file.toString(), false)

    override fun isEmpty(): Boolean = true
    override fun getScale(): Float = 1f
    override fun getVolume(): Float = 0f

    /**
     * Throws on every call.
     */
    override fun getMediaItem(): app.media.MediaItem {
        throw IllegalStateException("not implemented")
    }


    /**
     * Throws for any value.
     */
    override fun isSeekable(p0: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    /**
     * No key has a cache file.
     */
    override fun getCacheFile(key: Key): File? = null

    /**
     * Each call returns a new, empty list.
     */
    override fun createInstance(): Any = ArrayList<Any?>()

    override fun onKeyBound(id: Key, binder: WidgetBinder) {
    }

    /**
     * Throws on every call.
     */
    override fun reset() {
        throw UnsupportedOperationException()
    }

    /**
     * Gives false for any value.
     */
    override fun isAvailable(p0: Float): Boolean {
        return false
    }

    /**
     * Throws for any format and rate.
     */
    override fun createRenderBuffer(pixelFormat: Int, recordRate: Int): RenderBuffer {
        throw UnsupportedOperationException()
    }
    override fun setOutput(output: TrackOutput?) {
        return throw UnsupportedOperationException()
    }
    override fun onRangeUpdated(p0: Int, p1: Int, p2: Int, p3: Boolean) {

    }
