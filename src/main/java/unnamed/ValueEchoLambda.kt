/*
 * Suspend function that returns its argument unchanged, without ever suspending.
 */
package unnamed

private suspend fun valueEcho(value: Any?): Any? = value
