/*
 * Fills a search box hint from a JSON payload kept in shared preferences: a fixed primary term
 * goes in one TextView and a list of dynamic terms is rotated in the other. updateSearchHint
 * parses the payload, styles both views, and falls back to showDefaultHint when data is missing or
 * unreadable. With two or more usable terms it starts a java.util.Timer. The timer's task is
 * chosen by animType, runs on the timer thread, and posts view work to a main-looper Handler.
 * timer, task and handler are set together when a rotation starts and cleared together by
 * stopAnimation, and any non-null one counts as a running rotation.
 */
package app.home

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.SharedAppState
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.searchhint.SearchHintData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import com.google.gson.Gson
import app.errors.AppUtils
import app.text.StringUtils
import app.pref.SharedPrefs
import address.session.DmUiHelper as HomePageHelper
import app.font.FontLoader
import java.util.Timer
import java.util.TimerTask

/**
 * updateSearchHint does nothing unless both views are non-null, and useHomePage picks whether the
 * homePage or searchPage section of the payload is read.
 */
public class SearchHintController(
    val context: Context,
    val useHomePage: Boolean,
    val primaryView: TextView?,
    val dynamicView: TextView?,
    lifecycleOwner: LifecycleCoroutineScope
) {
    var timer: Timer? = null
    var task: TimerTask? = null
    /**
     * Timer tasks run on the Timer's own thread, so they reach the views only through this
     * main-looper handler; TypewriterTask and ShutterTask post nothing once it is null.
     */
    var handler: Handler? = null

    val lifecycleOwner: LifecycleCoroutineScope

    init {
        this.lifecycleOwner = lifecycleOwner
    }

    companion object {
        /**
         * Blank codes and codes Color.parseColor rejects both fall back to #878787; spaces are
         * trimmed first, so " #FF0000 " parses while "#12" throws and takes the fallback.
         */
        @JvmStatic
        fun applyTextColor(view: TextView, colorCode: String) {
            try {
                view.setTextColor(if (colorCode.isBlank()) Color.parseColor("#878787") else Color.parseColor(colorCode.trim()))
            }
            catch (exception: Exception) {
                view.setTextColor(Color.parseColor("#878787"))
            }
        }

        /**
         * Starts from the first phrase, so the list must not be empty; updateSearchHint calls it
         * only with two or more terms. For ["milk", "fresh bread"] it returns 11.
         */
        @JvmStatic
        fun maxLength(phrases: ArrayList<String>): Int {
            var maxLength = phrases[0].length
            for (phrase in phrases) {
                if (phrase.length > maxLength) {
                    maxLength = phrase.length
                }
            }
            return maxLength
        }
    }

    /**
     * Picks one of four font resources from the two flags; a font that fails to load leaves the
     * view's typeface unchanged.
     */
    fun applyTypeface(view: TextView, bold: Boolean, italic: Boolean) {
        try {
            // Font resource ids
            val fontResId = when {
                bold && italic -> 2131296259
                bold -> 2131296258
                italic -> 2131296264
                else -> 2131296269
            }
            view.setTypeface(FontLoader.load(fontResId, this.context))
        }
        catch (exception: Exception) {
        }
    }

    /**
     * Uses TextSwitchTimerTask mode 1 with a 4000 ms first delay and period; updateSearchHint
     * calls it only after any earlier rotation has been stopped.
     */
    public fun startFadeAnimation(view: TextView, phrases: ArrayList<String>) {
        this.timer = Timer()
        this.handler = Handler(Looper.getMainLooper())
        val currentIndex = Ref.IntRef()
        currentIndex.element = 1

        val fadeTask = TextSwitchTimerTask(this, view, currentIndex, phrases, 1)
        this.task = fadeTask
        this.timer?.schedule(fadeTask, 4000L, 4000L)
    }

    /**
     * Cancelling the Timer ends its thread; clearing all three fields lets the next
     * updateSearchHint start a fresh rotation.
     */
    public fun stopAnimation() {
        try {
            this.dynamicView?.clearAnimation()
            this.timer?.cancel()
            this.timer = null
            this.task?.cancel()
            this.task = null
            this.handler = null
        }
        catch (exception: Exception) {
        }
    }

    /** The home header's rotating hint: started when the page shows, stopped when it hides. */
    fun start() = updateSearchHint()

    fun stop() = stopAnimation()

    fun updateSearchHint() {
        val staticView = this.primaryView
        if (staticView == null) {
            return
        }

        val dynamicTextView = this.dynamicView
        if (dynamicTextView == null) {
            return
        }

        // A blank stored string skips parsing, and Gson errors are caught, so malformed JSON is
        // treated like no payload.
        val searchHintData = try {
            val json = SharedPrefs.getString("DMART_PREF", "keySearchHintResponse", "")

            if (json.isNullOrBlank()) {
                null
            } else {
                Gson().fromJson(
                    json.trim().toString(),
                    object : TypeToken<SearchHintData>() {}
                ) as SearchHintData?
            }
        }
        catch (exception: Exception) {
            null
        }

        if (searchHintData == null) {
            this.stopAnimation()
            this.showDefaultHint(staticView, dynamicTextView)
            return
        }

        // A payload exists, so any running rotation is stopped before restyling; this also clears
        // the fields the guard below checks.
        if (this.timer != null || this.task != null || this.handler != null) {
            this.stopAnimation()
        }

        val searchHint = searchHintData.searchHint
        val pageData = if (this.useHomePage) {
            searchHint?.homePage
        } else {
            searchHint?.searchPage
        }

        if (searchHint == null || pageData == null) {
            this.showDefaultHint(staticView, dynamicTextView)
            return
        }

        if (
            pageData.primaryTerm.isNullOrBlank() &&
            pageData.dynamicTerms.isNullOrEmpty()
        ) {
            this.showDefaultHint(staticView, dynamicTextView)
            return
        }

        // Missing colours use #878787. The style flags count only when exactly "true", so "True"
        // or "1" give a plain face.
        applyTextColor(staticView, pageData.primaryTermColor ?: "#878787")
        applyTextColor(dynamicTextView, pageData.dynamicTermColor ?: "#878787")
        this.applyTypeface(
            dynamicTextView,
            pageData.isDynamicTermBold == "true",
            pageData.isDynamicTermItalic == "true"
        )

        if (!pageData.primaryTerm.isNullOrBlank()) {
            AppUtils.showView(staticView)
            staticView.setText(pageData.primaryTerm?.trim().toString())
        }
        else {
            AppUtils.hideView(staticView)
        }

        if (!pageData.dynamicTerms.isNullOrEmpty()) {
            // The first raw dynamic term is shown at once, so every rotation below starts its
            // index at 1 and its first tick moves to the next term.
            dynamicTextView.setText(pageData.dynamicTerms?.get(0))
            AppUtils.showView(dynamicTextView)
        }
        else {
            AppUtils.hideView(dynamicTextView)
        }

        if (AppUtils.isGone(staticView) && AppUtils.isGone(dynamicTextView)) {
            this.showDefaultHint(staticView, dynamicTextView)
        }

        // Null and blank terms are dropped and the rest trimmed, e.g. [" rice ", null, "", "dal"]
        // becomes ["rice", "dal"].
        val terms = pageData.dynamicTerms
            ?.filterNotNull()
            ?.filter { term -> term.isNotBlank() }
            ?.mapTo(ArrayList()) { term -> term.trim() }
            ?: ArrayList()

        // A single usable term just stays on screen, and no second schedule starts while any
        // rotation field is still set.
        if (
            terms.isEmpty() ||
            terms.size < 2 ||
            this.timer != null ||
            this.task != null ||
            this.handler != null
        ) {
            return
        }

        val animationType = pageData.animType?.lowercase() ?: ""
        // animType is lowercased and trimmed. The up, down, rotate and slide cases differ only in
        // the mode given to TextSwitchTimerTask and in their period (4500, 2500, 4500, 5000 ms),
        // which is also the first delay.
        when (animationType.trim()) {
            "dynamic_up" -> {
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1

                val upTask = TextSwitchTimerTask(this, dynamicTextView, currentIndex, terms, 4)
                this.task = upTask
                this.timer?.schedule(upTask, 4500L, 4500L)
            }

            "dynamic_down" -> {
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1

                val downTask = TextSwitchTimerTask(this, dynamicTextView, currentIndex, terms, 0)
                this.task = downTask
                this.timer?.schedule(downTask, 2500L, 2500L)
            }

            "dynamic_fade" -> {
                this.startFadeAnimation(dynamicTextView, terms)
            }

            "dynamic_rotate" -> {
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1

                val rotateTask = TextSwitchTimerTask(this, dynamicTextView, currentIndex, terms, 2)
                this.task = rotateTask
                this.timer?.schedule(rotateTask, 4500L, 4500L)
            }

            "dynamic_slide" -> {
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1

                val slideTask = TextSwitchTimerTask(this, dynamicTextView, currentIndex, terms, 3)
                this.task = slideTask
                this.timer?.schedule(slideTask, 5000L, 5000L)
            }

            "dynamic_typing" -> {
                val longestLength = maxLength(terms)
                if (longestLength < 1) {
                    return
                }

                // The period allows 80 ms per character of the longest term, matching
                // typewriterCoroutine's delay, plus 4500 ms; a 10-character longest term gives
                // 5300 ms.
                val delay = ((longestLength * 80) + 4500).toLong()
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1
                val phraseBuffer = StringBuilder()
                val typedBuffer = StringBuilder()
                // The job ref, index and buffers are shared across ticks, so each tick can cancel
                // the job of the one before.
                val job = Ref.ObjectRef<Job?>()

                val typingTask = TypewriterTask(
                    job,
                    this,
                    currentIndex,
                    terms,
                    phraseBuffer,
                    typedBuffer,
                    dynamicTextView
                )
                this.task = typingTask
                this.timer?.schedule(typingTask, 4500L, delay)
            }

            "dynamic_shutter" -> {
                val longestLength = maxLength(terms)
                if (longestLength < 1) {
                    return
                }

                // The period allows 100 ms per character of the longest term plus 2500 ms; a
                // 12-character longest term gives 3700 ms.
                val delay = ((longestLength * 100) + 2500).toLong()
                this.timer = Timer()
                this.handler = Handler(Looper.getMainLooper())
                val currentIndex = Ref.IntRef()
                currentIndex.element = 1
                val phraseBuffer = StringBuilder()
                val typedBuffer = StringBuilder()
                val eraseBuffer = StringBuilder()
                val job = Ref.ObjectRef<Job?>()

                val shutterTask = ShutterTask(
                    job,
                    this,
                    currentIndex,
                    terms,
                    dynamicTextView,
                    phraseBuffer,
                    typedBuffer,
                    eraseBuffer
                )
                this.task = shutterTask
                this.timer?.schedule(shutterTask, 2500L, delay)
            }

            else -> {
                // A missing, empty or unknown animType falls back to the fade rotation.
                this.startFadeAnimation(dynamicTextView, terms)
            }
        }
    }

    /**
     * The text comes from getDhpPage()'s searchText when non-empty, else a string resource, else
     * empty if no application is set. The method then undoes payload styling: colours go back to
     * #878787, the face to plain, and the dynamic view is hidden.
     */
    fun showDefaultHint(staticView: TextView, dynamicView: TextView) {
        val page = HomePageHelper.getDhpPage()
        var searchText = page?.searchText
        if (searchText == null || StringUtils.length(searchText) == 0) {
            val appContext = SharedAppState.application
            searchText = if (appContext == null) "" else appContext.getString(2131952091)
        }
        staticView.setText(searchText)
        dynamicView.setText("")
        AppUtils.showView(staticView)
        AppUtils.hideView(dynamicView)
        applyTextColor(staticView, "#878787")
        applyTextColor(dynamicView, "#878787")
        this.applyTypeface(dynamicView, false, false)
    }
}
