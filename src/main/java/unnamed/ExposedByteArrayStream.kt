/*
 * Exposes the stream's internal buffer directly, without copying it.
 */
package unnamed

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Capacity may exceed the bytes written, so read only size() bytes.
     */
    fun getBuffer(): ByteArray = buf
}
