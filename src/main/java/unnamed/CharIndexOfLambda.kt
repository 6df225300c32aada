/*
 * Finds the next delimiter position, paired with a match length of 1.
 */
package unnamed

class CharIndexOfLambda(private val delimiters: CharArray, private val ignoreCase: Boolean) : (CharSequence, Int) -> Pair<Int, Int>? {
    override operator fun invoke(text: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = text.indexOfAny(delimiters, startIndex, ignoreCase)
        // Delimiters ",;" on "a;b" from 0 give (1, 1); no match gives null.
        return if (index < 0) null else index to 1
    }
}
