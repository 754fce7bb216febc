package app.util

/** Runs a widget's deferred binding task (SavingsWidget hands it the WidgetTask that fills its views). */
object TaskRunner {
    @JvmStatic
    fun execute(task: () -> Any?) {
        task()
    }
}
