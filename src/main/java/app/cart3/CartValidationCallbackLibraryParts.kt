// Decompiled library internals (ExoPlayer audio capabilities receiver, asset loader) that were
// merged into app.cart3.CartValidationCallback. Nothing in the app uses them; they are kept here,
// out of the build (build-excludes.txt), as they came.
import android.content.Context
import android.content.res.AssetManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import app.dialogs.RendererBase
import audio.AudioOutput
import audio.DeviceCallback
import audio.OutputCapabilities
import audio.SettingsObserver
import audio.SoundRenderer
import capability.CapabilityListener
import com.google.android.exoplayer2.util.Assertions
import common.PostResultTask
import common.SdkInfo
import holders.OutputHolder
import listeners.RendererHolder
import profiles.Listener
import profiles.SdkSignatures
import receivers.PlugReceiver
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

    companion object {
        // Stores new output capabilities and notifies the renderer's listener when they differ from the current ones
        @JvmStatic
        fun applyCapabilities(receiver: CartValidationCallback, capabilities: OutputCapabilities) {
            // Acts only when flag is set and the new capabilities differ from those stored in the
            // activity field, so a repeated identical report stops here.
            if (receiver.flag && capabilities != receiver.activity as OutputCapabilities?) {
                // The stored value changes before the output is checked, so the next identical
                // report is dropped even if the output already held these capabilities.
                receiver.activity = capabilities
                val output = (receiver.callback as OutputHolder).output as AudioOutput
                // Checks that this runs on the output's playback looper; every step below touches
                // that output's state.
                Assertions.checkState(output.playbackLooper == Looper.myLooper())
                if (capabilities != output.currentCapabilities()) {
                    output.capabilities = capabilities
                    val holder: RendererHolder? = output.listenerHolder
                    if (holder != null) {
                        val renderer: RendererBase = holder.renderer as SoundRenderer
                        // The listener is read while holding the renderer's lock but called after
                        // the lock is released, so onCapabilitiesChanged never runs while the lock
                        // is held.
                        val listener: CapabilityListener? = synchronized(renderer.lock) {
                            renderer.capabilitiesListener
                        }
                        listener?.onCapabilitiesChanged()
                    }
                }
            }
        }
    }
    // Returns null when the asset cannot be opened as a file descriptor
    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, path: String): FileInputStream? {
        var stream: FileInputStream?
        try {
            // openFd throws FileNotFoundException for an asset stored compressed in the package;
            // other IOExceptions leave this method, as its @Throws declares.
            stream = manager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            // Only a message mentioning "compressed" tells the listener; any other not-found
            // failure quietly yields null.
            if (message != null && message.contains("compressed")) {
                (callback as Listener).onCompressedAsset()
            }
            stream = null
        }
        return stream
    }

    fun postResult(code: Int, data: Serializable?) {
        // Needs an instance made by the AssetManager constructor, where the executor field holds
        // an Executor; the other constructor stores a Context there.
        val task = PostResultTask(this, code, data, 7)
        (executor as Executor).execute(task)
    }

    constructor(context: Context, outputHolder: OutputHolder) {
        // Here the executor field holds the application context; the settings observer below reads
        // it back as a Context for its content resolver.
        executor = context.applicationContext
        callback = outputHolder
        val looper = Looper.myLooper()
        // Falls back to the main looper when the calling thread has none, so the handler always
        // has a looper.
        val looper1 = looper ?: Looper.getMainLooper()
        handler = Handler(looper1, null)
        val sdkInt = SdkInfo.sdkInt
        // DeviceCallback is made only on API 23 and up and PlugReceiver only on API 21 and up;
        // below those levels the fields stay null.
        mobileNumber = if (sdkInt >= 23) DeviceCallback(this) else null
        apiPath = if (sdkInt >= 21) PlugReceiver(this, 2) else null
        // The observer exists only when the surround setting is used; otherwise addressName stays
        // null.
        val uriFor = if (OutputCapabilities.usesSurroundSetting()) {
            Settings.Global.getUriFor("external_surround_sound_enabled")
        } else {
            null
        }
        addressName = if (uriFor != null) {
            SettingsObserver(this, handler as Handler, (executor as Context).contentResolver, uriFor)
        } else {
            null
        }
    }

    constructor(manager: AssetManager, executor: Executor, listener: Listener, name: String, file: File) {
        // With flag false, applyCapabilities does nothing for an instance made this way.
        flag = false
        this.executor = executor
        callback = listener
        mobileNumber = name
        apiPath = file
        // Picks the signature bytes that match the running SDK level
        val sdkInt = Build.VERSION.SDK_INT
        var signature: ByteArray? = null
        // For example, SDK 29 takes forApi28 and SDK 33 takes forApi31; any level below 24 leaves
        // signature null.
        if (sdkInt >= 24) {
            if (sdkInt >= 31) {
                signature = SdkSignatures.forApi31
            } else {
                when (sdkInt) {
                    24, 25 -> signature = SdkSignatures.forApi24
                    26 -> signature = SdkSignatures.forApi26
                    27 -> signature = SdkSignatures.forApi27
                    28, 29, 30 -> signature = SdkSignatures.forApi28
                    else -> {}
                }
            }
        }
        // In this constructor the handler field holds the chosen bytes or null, not a Handler.
        handler = signature
    }
