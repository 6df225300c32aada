/*
 * Copies a nullable channel's non-null elements into destination by delegating to the kotlinx
 * channel function of the same name.
 */
package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.filterNotNullTo as channelFilterNotNullTo

suspend inline fun <E : Any, C: SendChannel<E?>> ReceiveChannel<E?>.filterNotNullTo(destination: C) = channelFilterNotNullTo<E, C>(destination)
