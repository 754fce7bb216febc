/*
 * Runs one step of a text-switch animation on a TextView, cycling through texts with a counter
 * shared among steps. Even steps animate the current text out and chain the next odd step as the
 * end action. Odd steps advance the counter and set the new text, then either animate it back in
 * or jump to an offset and hand off to ViewRefreshRunnable. Every step swallows its exceptions, so
 * a failed step simply ends the chain.
 */
package app.home

import android.widget.TextView
import app.ui.listeners.ViewRefreshRunnable
import kotlin.jvm.internal.Ref

class TextSwitchAnimator(
    private val view: TextView,
    private val counter: Ref.IntRef,
    private val texts: ArrayList<String>,
    private val step: Int
) : Runnable {

    override fun run() {
        when (step) {

            // ── Slide down ───────────────────────────────────────────────────
            0 -> try {
                view.animate().translationY(110f).setDuration(450)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 1))
            } catch (_: Exception) {
            }

            1 -> try {
                // The counter wraps before use: with three texts and counter 3 it resets to 0,
                // shows texts[0] and leaves 1 for the next step. An empty list still throws on the
                // index, and the step does nothing.
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                // Duration 0 moves the view to the opposite side at once after the slide down,
                // then ViewRefreshRunnable takes over with code 3.
                view.animate().translationY(-110f).setDuration(0)
                    .withEndAction(ViewRefreshRunnable(view, 3))
            } catch (_: Exception) {
            }

            // ── Fade ─────────────────────────────────────────────────────────
            2 -> try {
                // The fade pairs with step 3, which restores full alpha after swapping the text.
                view.animate().alpha(0f).setDuration(250)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 3))
            } catch (_: Exception) {
            }

            3 -> try {
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                view.animate().alpha(1f).setDuration(250)
            } catch (_: Exception) {
            }

            // ── Scale ─────────────────────────────────────────────────────────
            4 -> try {
                // Scale collapses the height to 0, and step 5 grows it back to 1 with the new
                // text.
                view.animate().scaleY(0f).setDuration(350)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 5))
            } catch (_: Exception) {
            }

            5 -> try {
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                view.animate().scaleY(1f).setDuration(350)
            } catch (_: Exception) {
            }

            // ── Slide right with fade ────────────────────────────────────────
            6 -> try {
                // Step 7 returns translationX to 0 and alpha to 1, so the view ends where it
                // started.
                view.animate().translationX(120f).alpha(0f).setDuration(500)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 7))
            } catch (_: Exception) {
            }

            7 -> try {
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                view.animate().translationX(0f).alpha(1f).setDuration(500)
            } catch (_: Exception) {
            }

            // ── Slide up ─────────────────────────────────────────────────────
            8 -> try {
                view.animate().translationY(-110f).setDuration(450)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 9))
            } catch (_: Exception) {
            }

            9 -> try {
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                view.animate().translationY(110f).setDuration(0)
                    .withEndAction(ViewRefreshRunnable(view, 4))
            } catch (_: Exception) {
            }

            // Steps 10 and 11 repeat the slide-up pair 8 and 9, differing only in the code passed
            // to ViewRefreshRunnable.
            10 -> try {
                view.animate().translationY(-110f).setDuration(450)
                    .withEndAction(TextSwitchAnimator(view, counter, texts, 11))
            } catch (_: Exception) {
            }

            else -> try {
                if (counter.element >= texts.size) counter.element = 0
                view.text = texts[counter.element++]
                view.animate().translationY(110f).setDuration(0)
                    .withEndAction(ViewRefreshRunnable(view, 5))
            } catch (_: Exception) {
            }
        }
    }
}
