package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.filterNotNullTo

/**
 * Only non-null elements reach destination. Nulls are dropped.
 */
suspend inline fun <E : Any, C: SendChannel<E?>> ReceiveChannel<E?>.filterNotNullToTE(destination: C) = filterNotNullTo<E, C>(destination)
