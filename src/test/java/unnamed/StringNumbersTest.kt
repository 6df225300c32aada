package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigInteger

class StringNumbersTest {
    @Test
    fun numberStringsAreParsedOnlyWhenJavaAcceptsThem() {
        assertEquals(listOf(1000.0, 8.0, 12.5, -0.5), listOf("1e3", "0x1p3", " 12.5d ", "-.5").map { it.toDoubleOrNull() })
        assertEquals(listOf(null, null, null, null), listOf("1,000", "abc", "", "1e").map { it.toDoubleOrNull() })
        assertNull("NaN".toBigDecimalOrNull())

        assertEquals(BigInteger.valueOf(-26), "-1a".toBigIntegerOrNull(16))
        assertEquals(BigInteger.valueOf(35), "z".toBigIntegerOrNull(36))
        assertEquals(listOf(null, null, null), listOf("1-2", "-", "g").map { it.toBigIntegerOrNull(16) })
        assertEquals("radix 37 was not in valid range 2..36",
            runCatching { "1".toBigIntegerOrNull(37) }.exceptionOrNull()!!.message)
    }

    @Test
    fun reversedListMapsIndexesOntoItsList() {
        val list = mutableListOf(1, 2, 3)
        val reversed = ReversedList(list)
        assertEquals(listOf(3, 2, 1), reversed.toList())
        reversed.add(0, 4)
        reversed.add(4, 0)
        assertEquals(listOf(0, 1, 2, 3, 4), list)
        assertEquals(0, reversed.removeAt(4))
        assertEquals(listOf(IndexOutOfBoundsException::class, IndexOutOfBoundsException::class),
            listOf({ reversed[4] }, { reversed.add(5, 9) }).map { runCatching(it).exceptionOrNull()!!::class })
    }
}
