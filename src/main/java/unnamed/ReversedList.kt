/*
 * Presents a mutable list backed by delegate, forwarding size, clear and each indexed operation
 * after translating the index, so every change writes through to the delegate.
 */
package unnamed

class ReversedList<T>(private val delegate: MutableList<T>) : AbstractMutableList<T>() {
    override val size: Int get() = delegate.size

    override fun add(index: Int, element: T) {
        delegate.add(reversePositionIndex(index), element)
    }

    override fun clear() = delegate.clear()

    override fun get(index: Int): T = delegate[reverseElementIndex(index)]

    override fun removeAt(index: Int): T = delegate.removeAt(reverseElementIndex(index))

    override fun set(index: Int, element: T): T = delegate.set(reverseElementIndex(index), element)
}
