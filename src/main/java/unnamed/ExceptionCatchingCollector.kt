package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Rethrows the error unless the predicate accepts it, then emits the fallback value.
suspend inline fun <T> FlowCollector<T>.exceptionCatchingCollector(e: Throwable, predicate: (Throwable) -> Boolean, fallback: T) {
    // Rejected errors propagate unchanged. Accepted ones end in one fallback emission.
    if (!predicate(e))
        throw e
    emit(fallback)
}
