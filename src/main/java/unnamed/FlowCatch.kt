package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Runs the action; a new failure gets the previous cause attached as suppressed before it is rethrown.
public suspend fun <T> FlowCollector<T>.invokeWithSuppressed(
    action: suspend FlowCollector<T>.(Throwable?) -> Unit,
    previous: Throwable?
) {
    try {
        action(this, previous)
    } catch (e: Throwable) {
        // The identity check is needed because Throwable.addSuppressed rejects suppressing a
        // throwable into itself.
        if (previous != null && e !== previous) {
            e.addSuppressed(previous)
        }
        throw e
    }
}
