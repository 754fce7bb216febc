/*
 * When run, starts TypewriterEraseCoroutine on the owner's lifecycleOwner with the shared counter,
 * texts, view and builders, and stores the resulting Job in the shared job ref.
 */
package app.home

import android.widget.TextView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LaunchTextLoop(
    private val job: Ref.ObjectRef<Job?>,
    private val owner: SearchHintController,
    private val counter: Ref.IntRef,
    private val texts: ArrayList<String>,
    private val view: TextView,
    private val sb1: StringBuilder,
    private val sb2: StringBuilder,
    private val sb3: StringBuilder
) : Runnable {
    override fun run() {
        job.element = owner.lifecycleOwner.launch(
            block = TypewriterEraseCoroutine(counter, texts, view, sb1, sb2, sb3)
        )
    }
}
