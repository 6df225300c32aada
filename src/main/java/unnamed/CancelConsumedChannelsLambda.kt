package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

// Cancels every channel; the first failure is rethrown with later ones suppressed.
class CancelConsumedChannelsLambda(val channels: Array<ReceiveChannel<*>>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        var exception: Throwable? = null
        for (channel in channels) {
            // A failing channel does not stop the remaining ones from being cancelled.
            try {
                // A cause that is not a cancellation is wrapped in one, as cancel() takes only those.
                channel.cancel(cause as? CancellationException ?: cause?.let { CancellationException("Channel was consumed, consumer had failed", it) })
            } catch (e: Throwable) {
                if (exception == null) {
                    exception = e
                } else {
                    exception.addSuppressed(e)
                }
            }
        }

        // Thrown only after every channel has been tried.
        if (exception != null) {
            throw exception
        }
    }
}
