/*
 * If the predicate accepts the error, emits all of another flow; otherwise rethrows the same
 * cause.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<Any?>.catchEmitAll(cause: Throwable, predicate: (Throwable) -> Boolean, other: Flow<Any?>) {
    if (predicate(cause)) {
        emitAll(other)
    } else {
        throw cause
    }
}
