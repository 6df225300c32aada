/*
 * Wraps a single Redeem, null until something assigns it.
 */
package com.beldatra.tradecalculator.schema

class RedeemResponse {

    var redeem: Redeem? = null

}
