package app.flow

import kotlinx.coroutines.flow.FlowCollector

// Suspend lambda that forwards each received value to the collector.
fun emitValue(collector: FlowCollector<Any?>): suspend (Any?) -> Unit = { value ->
    collector.emit(value)
}
