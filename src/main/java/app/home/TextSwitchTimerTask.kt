/*
 * Timer task that, on each run, posts the first step of a TextSwitchAnimator to the owner's
 * handler, so the view changes happen on that handler's thread rather than the timer's. Modes 0 to
 * 4 select steps 0, 2, 4, 6 and 8 and need a SearchHintController owner. Any other mode starts
 * step 10 and needs a SavingsWidget owner.
 */
package app.home

import android.widget.TextView
import app.coroutine.SavingsWidget
import kotlin.jvm.internal.Ref
import java.util.TimerTask

class TextSwitchTimerTask(
    private val owner: Any,
    private val view: TextView,
    private val counter: Ref.IntRef,
    private val texts: ArrayList<String>,
    private val mode: Int
) : TimerTask() {

    override fun run() {
        when (mode) {
            // ── Mode 0: slide down ───────────────────────────────────────────
            0 -> (owner as SearchHintController).handler?.post(
                TextSwitchAnimator(view, counter, texts, 0)
            )
            // ── Mode 1: fade ─────────────────────────────────────────────────
            1 -> (owner as SearchHintController).handler?.post(
                TextSwitchAnimator(view, counter, texts, 2)
            )
            // ── Mode 2: scale ────────────────────────────────────────────────
            2 -> (owner as SearchHintController).handler?.post(
                TextSwitchAnimator(view, counter, texts, 4)
            )
            // ── Mode 3: slide right with fade ────────────────────────────────
            3 -> (owner as SearchHintController).handler?.post(
                TextSwitchAnimator(view, counter, texts, 6)
            )
            // ── Mode 4: slide up ─────────────────────────────────────────────
            4 -> (owner as SearchHintController).handler?.post(
                TextSwitchAnimator(view, counter, texts, 8)
            )
            // ── Other modes: slide up on the savings widget's handler ────────
            else -> (owner as SavingsWidget).handler?.post(
                TextSwitchAnimator(view, counter, texts, 10)
            )
        }
    }
}
