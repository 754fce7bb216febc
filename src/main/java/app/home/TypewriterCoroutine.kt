/*
 * Types the next phrase into the view, one character every 80 ms.
 */
package app.home

import android.widget.TextView
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun typewriterCoroutine(
    phraseIndex: Ref.IntRef,
    phrases: ArrayList<String>,
    phraseBuffer: StringBuilder,
    typedBuffer: StringBuilder,
    textView: TextView
) {
    try {
        // The index wraps past the end and advances before typing, so with 3 phrases and index 3
        // it shows phrases[0] and leaves 1.
        if (phraseIndex.element >= phrases.size) {
            phraseIndex.element = 0
        }

        phraseBuffer.setLength(0)
        val nextPhrase = phrases[phraseIndex.element++]
        phraseBuffer.append(nextPhrase)
        typedBuffer.setLength(0)

        // A blank phrase still uses up its turn.
        if (phraseBuffer.isBlank()) {
            return
        }

        for (character in phraseBuffer.trim()) {
            delay(80L)
            typedBuffer.append(character)
            textView.setText(typedBuffer)
        }
    } catch (exception: Exception) {
    }
}
