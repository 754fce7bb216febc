package app.home

import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One "dynamic_shutter" step of the search hint (started by LaunchTextLoop on each ShutterTask
 * tick): the shown term is erased one character per 50 ms, then the term at [counter] is typed one
 * character per 50 ms and the counter moves on, wrapping to the first term after the last.
 */
class TypewriterEraseCoroutine(
    private val counter: Ref.IntRef,
    private val texts: ArrayList<String>,
    private val view: TextView,
    private val phrase: StringBuilder,
    private val typed: StringBuilder,
    private val erased: StringBuilder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (texts.isEmpty()) return
        erased.setLength(0)
        erased.append(view.text)
        while (erased.isNotEmpty()) {
            erased.setLength(erased.length - 1)
            view.text = erased.toString()
            delay(50L)
        }
        if (counter.element !in texts.indices) counter.element = 0
        phrase.setLength(0)
        phrase.append(texts[counter.element])
        typed.setLength(0)
        for (c in phrase) {
            typed.append(c)
            view.text = typed.toString()
            delay(50L)
        }
        counter.element++
    }
}
