/*
 * Returns the channel's only element, or null, by delegating to the library function.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.singleOrNull as channelSingleOrNull

suspend fun <E> ReceiveChannel<E>.singleOrNull(): E? = channelSingleOrNull()
