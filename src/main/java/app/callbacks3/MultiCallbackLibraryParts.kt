// Library code (Glide resource recycler, ZXing beep manager, bidi text direction, appcompat toolbar menu
// callback, ExoPlayer flag set builder) that the build merged into MultiCallback (app/callbacks3/MultiCallback.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.callbacks3

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.util.Log
import com.google.android.exoplayer2.util.Assertions
import android.util.SparseBooleanArray
import bidi.DirectionAlgorithm
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ToolbarActionBar
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import com.journeyapps.barcodescanner.CaptureActivity
import java.io.IOException
import resources.RecyclableResource
import resources.RecycleHandlerCallback
import sound.BeepCompletionListener
import sound.BeepErrorListener

    /**
     * Runs the recycle inline unless one is already in progress or immediate is set. In those
     * cases the resource is sent as message 1 to the handler instead. busy is set around the
     * inline call, so a recycle started from inside callback.recycle() is deferred rather than
     * nested.
     */
    @Synchronized
    fun recycle(callback: RecyclableResource, immediate: Boolean) {
        if (busy || immediate) {
            (target as android.os.Handler).obtainMessage(1, callback).sendToTarget()
        } else {
            busy = true
            callback.recycle()
            busy = false
        }
    }

    /**
     * Routes the activity's volume keys to the music stream, the one the beep plays on.
     */
    constructor(act: CaptureActivity) : this(act.applicationContext, 10) {
        busy = true
        act.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * Kind 9 holds a main-looper Handler with RecycleHandlerCallback, and every other kind holds a
     * SparseBooleanArray.
     */
    constructor(msg: Int) : this(
        if (msg == 9) android.os.Handler(Looper.getMainLooper(), RecycleHandlerCallback(0)) else SparseBooleanArray(),
        msg
    )

    constructor(e: DirectionAlgorithm?, b: Boolean) : this(e, 3) {
        // Here busy holds the default direction, true meaning right-to-left.
        busy = b
    }

    /**
     * Scans the first i characters until one has a strong direction. Without an algorithm, or with
     * no strong character found, it falls back to the default. A null string or an i past the
     * length throws.
     */
    fun isRtl(str: CharSequence?, i: Int): Boolean {
        if (str == null || i < 0 || str.length - i < 0) {
            throw IllegalArgumentException()
        }
        if (target as DirectionAlgorithm? == null) {
            return defaultIsRtl()
        }
        // 0 = right-to-left, 1 = left-to-right, 2 = not decided yet
        var obj = 2
        var i2 = 0
        while (i2 < i && obj == 2) {
            val directionality = Character.getDirectionality(str[i2]).toInt()
            // Uses the Character directionality constants: 0 is left-to-right, 1 and 2 are
            // right-to-left, 14 and 15 are LRE and LRO, and 16 and 17 are RLE and RLO. For
            // example, "12ab" with i = 4 stays undecided through the digits, then 'a' decides
            // left-to-right, giving false.
            obj = when (directionality) {
                0 -> 1
                1, 2 -> 0
                14, 15 -> 1
                16, 17 -> 0
                else -> 2
            }
            i2++
        }
        return if (obj == 0) {
            true
        } else if (obj != 1) defaultIsRtl() else false
    }

    fun defaultIsRtl(): Boolean {
        return busy
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (target as ToolbarActionBar).mWindowCallback.onMenuOpened(
            AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR,
            menu
        )
        // Tells the window callback that the action bar menu opened, and reports the event
        // handled.
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, z: Boolean) {
        // busy makes any call arriving while a close is in progress return at once.
        if (busy) return
        busy = true
        val z2 = target as ToolbarActionBar
        val menuView = z2.mDecorToolbar.mToolbar.mMenuView
        if (menuView != null) {
            val presenter = menuView.mPresenter
            if (presenter != null) {
                // Hides the overflow menu, then dismisses the action button popup if it is
                // showing, before telling the window callback the panel closed.
                presenter.hideOverflowMenu()
                val popup = presenter.mActionButtonPopup
                if (popup != null && popup.isShowing) {
                    popup.mPopup.dismiss()
                }
            }
        }
        z2.mWindowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
        busy = false
    }

    fun build(): Flags {
        // build() sets busy, so any later add or build fails checkState and the builder yields one
        // Flags.
        Assertions.checkState(!busy)
        busy = true
        return Flags((target as SparseBooleanArray))
    }

    fun add(i: Int) {
        Assertions.checkState(!busy)

        (target as SparseBooleanArray).append(i, true)
    }

    /**
     * Plays the raw beep at volume 0.1. On an IOException the player is reset and released.
     */
    fun playBeepSound() {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
        )
        mediaPlayer.setOnCompletionListener(BeepCompletionListener())
        mediaPlayer.setOnErrorListener(BeepErrorListener())
        try {
            val assetFileDescriptor =
                (target as Context).resources.openRawResourceFd(R.raw.zxing_beep)
            try {
                mediaPlayer.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
            } finally {
                // The descriptor is closed once setDataSource returns or throws.
                assetFileDescriptor.close()
            }
            mediaPlayer.setVolume(0.1f, 0.1f)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (th: IOException) {
            Log.w("h", th)
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }

