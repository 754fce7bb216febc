/*
 * Timer task for the dynamic_shutter hint: each tick hands the shared job, index, buffers and view
 * to a LaunchTextLoop posted on the controller's main handler.
 */
package app.home

import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import java.util.TimerTask

public class ShutterTask(
    val job: Ref.ObjectRef<Job?>,
    val controller: SearchHintController,
    val phraseIndex: Ref.IntRef,
    val phrases: ArrayList<String>,
    val textView: TextView,
    val textBuffer: StringBuilder,
    val typedBuffer: StringBuilder,
    val eraseBuffer: StringBuilder
) : TimerTask() {

    /**
     * The previous tick's job is cancelled first; nothing is posted once stopAnimation has cleared
     * the handler.
     */
    override fun run() {
        try {
            val runningJob = this.job.element
            if (runningJob != null) {
                runningJob.cancel(null)
            }
            val handler = this.controller.handler
            if (handler != null) {
                handler.post(LaunchTextLoop(this.job, this.controller, this.phraseIndex, this.phrases, this.textView, this.textBuffer, this.typedBuffer, this.eraseBuffer))
            }
        }
        catch (ex: Exception) {}
    }
}
