/*
 * Holds a redeem entry's type and amount, both null until set.
 */
package com.beldatra.tradecalculator.schema

class Redeem {

    var type: String? = null

    var value: Double? = null

}
