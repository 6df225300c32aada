package unnamed

import kotlinx.coroutines.debug.internal.DebugProbesImpl

object DebugProbesCleanerLambda : () -> Unit {
    /**
     * Holds no state; every call starts the same cleaning loop on the calling thread.
     */
    override fun invoke() {
        DebugProbesImpl.j.runWeakRefQueueCleaningLoopUntilInterrupted()
    }
}
