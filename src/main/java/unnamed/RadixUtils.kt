package unnamed

object RadixUtils {
    /**
     * Returns the radix when it is in 2..36, else throws IllegalArgumentException.
     */
    fun checkRadix(radix: Int): Int {
        if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
            throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
        }
        return radix
    }

    /**
     * The value of the digit in the radix, or -1 when it is not one.
     */
    fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
}
