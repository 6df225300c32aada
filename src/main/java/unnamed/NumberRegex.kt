package unnamed

/**
 * The strings Java's Double.valueOf accepts: optional blanks and sign, then NaN, Infinity, a decimal
 * number with an optional exponent or a hexadecimal one with a binary exponent, and an optional
 * f, F, d or D suffix.
 */
object NumberRegex {
    private const val DIGITS = "(\\p{Digit}+)"
    private const val HEX_DIGITS = "(\\p{XDigit}+)"
    private const val EXPONENT = "[eE][+-]?$DIGITS"
    private const val DECIMAL = "(($DIGITS(\\.)?($DIGITS?)($EXPONENT)?)|(\\.($DIGITS)($EXPONENT)?))"
    private const val HEX = "((0[xX]$HEX_DIGITS(\\.)?)|(0[xX]$HEX_DIGITS?(\\.)$HEX_DIGITS))[pP][+-]?$DIGITS"

    val regex = Regex("[\\x00-\\x20]*[+-]?(NaN|Infinity|(($DECIMAL|$HEX)[fFdD]?))[\\x00-\\x20]*")
}
