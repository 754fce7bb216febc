/*
 * Timer task for the dynamic_typing hint: each tick ends the previous typing pass and starts the
 * next one on the main thread through TypewriterStarter.
 */
package app.home

import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import java.util.TimerTask

public class TypewriterTask(
    val job: Ref.ObjectRef<Job?>,
    val controller: SearchHintController,
    val phraseIndex: Ref.IntRef,
    val phrases: ArrayList<String>,
    val phraseBuffer: StringBuilder,
    val typedBuffer: StringBuilder,
    val textView: TextView
) : TimerTask() {

    override fun run() {
        try {
            // The previous job is cancelled from the timer thread; once stopAnimation clears the
            // handler, the tick does nothing further.
            val runningJob = this.job.element
            if (runningJob != null) {
                runningJob.cancel(null)
            }
            val handler = this.controller.handler
            if (handler != null) {
                // The starter shares this task's job ref, index and buffers, so successive passes
                // keep moving through the phrase list.
                val starter = TypewriterStarter(this.job, this.controller, this.phraseIndex, this.phrases, this.phraseBuffer, this.typedBuffer, this.textView)
                handler.post {
                    // On the main thread, any earlier starter has already stored its job by now.
                    this.job.element?.cancel(null)
                    starter.run()
                }
            }
        }
        catch (ex: Exception) {}
    }
}
