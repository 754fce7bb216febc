package app.home

import android.widget.TextView
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Erases the text currently shown character by character, then types the next phrase.
internal suspend fun typewriterEraseCoroutine(
    phraseIndex: Ref.IntRef,
    phrases: ArrayList<String>,
    textView: TextView,
    phraseBuffer: StringBuilder,
    typedBuffer: StringBuilder,
    eraseBuffer: StringBuilder
) {
    try {
        // Wrap to the first phrase once the shared index runs past the end of the list.
        if (phraseIndex.element >= phrases.size) {
            phraseIndex.element = 0
        }

        val currentText = textView.getText()
        if (currentText != null && !currentText.isBlank()) {
            eraseBuffer.setLength(0)
            eraseBuffer.append(textView.getText())
            // Deletes from the end at 50 ms per character. If the job is cancelled, delay throws
            // and the catch ends the function quietly.
            for (index in textView.getText().length - 1 downTo 0) {
                delay(50)
                eraseBuffer.deleteCharAt(index)
                textView.setText(eraseBuffer)
            }
        }

        phraseBuffer.setLength(0)
        // Post-increment reads this phrase and leaves the index on the next one for the following
        // tick.
        val nextPhrase = phrases[phraseIndex.element++]
        phraseBuffer.append(nextPhrase)
        typedBuffer.setLength(0)

        // A blank phrase leaves the view erased.
        if (phraseBuffer.isBlank()) {
            return
        }

        for (character in phraseBuffer.trim()) {
            delay(50L)
            typedBuffer.append(character)
            textView.setText(typedBuffer)
        }
    } catch (exception: Exception) {
    }
}
