package unnamed

/**
 * Maps an element index of a reversed view onto the backing list; valid in 0..lastIndex.
 */
internal fun List<*>.reverseElementIndex(index: Int): Int {
    if (index !in 0..lastIndex) throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
    return lastIndex - index
}

/**
 * Maps an insertion position of a reversed view onto the backing list; valid in 0..size.
 */
internal fun List<*>.reversePositionIndex(index: Int): Int {
    if (index !in 0..size) throw IndexOutOfBoundsException("Position index $index must be in range [${0..size}].")
    return size - index
}
