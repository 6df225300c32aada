/*
 * Forwards channel values whose transformed key has not been seen before.
 */
package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

private suspend fun ProducerScope<Any?>.produceDistinct(other: ReceiveChannel<Any?>, transformer: suspend (Any?) -> Any?) {
    // Keys are compared by equals and hashCode, and the set grows for the channel's whole life.
    val set = HashSet<Any?>()

    for (value in other) {
        val token = transformer.invoke(value)
        if (!set.contains(token)) {
            // The first value for a key is sent, and later values with that key are dropped.
            send(value)
            set.add(token)
        }
    }
}
