/*
 * Returns a channel element unchanged, and throws IllegalArgumentException naming the channel when
 * the element is null.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

class NonNullChannelElementLambda(val channel: ReceiveChannel<*>) : suspend (Any?) -> Any {
    override suspend fun invoke(value: Any?): Any {
        if (value == null) {
            throw IllegalArgumentException("null element found in " + channel + '.')
        }

        return value
    }
}
