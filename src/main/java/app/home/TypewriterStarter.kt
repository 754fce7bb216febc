/*
 * Main-thread runnable that starts one typing pass in the controller's coroutine scope.
 */
package app.home

import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public class TypewriterStarter(
    val job: Ref.ObjectRef<Job?>,
    val controller: SearchHintController,
    val phraseIndex: Ref.IntRef,
    val phrases: ArrayList<String>,
    val phraseBuffer: StringBuilder,
    val typedBuffer: StringBuilder,
    val textView: TextView
) : Runnable {

    override fun run() {
        // The job is stored in the shared ref so the next TypewriterTask tick can cancel it.
        this.job.element = this.controller.lifecycleOwner.launch {
            typewriterCoroutine(phraseIndex, phrases, phraseBuffer, typedBuffer, textView)
        }
    }
}
