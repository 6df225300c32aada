/*
 * Parses strings into numbers and returns null, instead of throwing, when the text is not a valid
 * number. The decimal and floating-point parsers first require a match against NumberRegex.regex
 * and also catch any NumberFormatException the conversion still raises. The integer parser checks
 * each character with RadixUtils.digitOf before it calls BigInteger.
 */
package unnamed

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext

public fun String.toBigDecimalOrNull(): BigDecimal? {
    try {
        if (NumberRegex.regex.matches(this)) {
            return BigDecimal(this)
        }
    } catch (e: NumberFormatException) {
    }
    return null
}

public fun String.toBigDecimalOrNull(mathContext: MathContext): BigDecimal? {
    try {
        if (NumberRegex.regex.matches(this)) {
            return BigDecimal(this, mathContext)
        }
    } catch (e: NumberFormatException) {
    }
    return null
}

public fun String.toBigIntegerOrNull(): BigInteger? {
    return toBigIntegerOrNull(10)
}

public fun String.toDoubleOrNull(): Double? {
    try {
        if (NumberRegex.regex.matches(this)) {
            return this.toDouble()
        }
    } catch (e: NumberFormatException) {
    }
    return null
}

public fun String.toFloatOrNull(): Float? {
    try {
        if (NumberRegex.regex.matches(this)) {
            return this.toFloat()
        }
    } catch (e: NumberFormatException) {
    }
    return null
}

public fun String.toBigIntegerOrNull(radix: Int): BigInteger? {
    RadixUtils.checkRadix(radix)
    val length = this.length
    if (length != 0) {
        var index = 0
        // A one-character string must itself be a digit, so a lone "-" returns null here and never
        // reaches BigInteger.
        if (length == 1) {
            if (RadixUtils.digitOf(this[0], radix) < 0) {
                return null
            } else {
                return BigInteger(this, RadixUtils.checkRadix(radix))
            }
        } else {
            // A leading minus sign is skipped; every other character must be a digit in the radix.
            if (this[0] == '-') {
                index = 1
            }

            // For "-12" in radix 10, the scan starts at index 1 and checks '1' and '2'; BigInteger
            // then parses the whole string, sign included.
            while (index < length) {
                if (RadixUtils.digitOf(this[index], radix) < 0) {
                    return null
                }
                index++
            }

            return BigInteger(this, RadixUtils.checkRadix(radix))
        }
    }

    return null
}
