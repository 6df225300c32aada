/*
 * Gives an item a required integer id and a name that may be null.
 */
package com.beldatra.tradecalculator.interface_

interface SpinnerItem {

    val itemId: Int

    val itemName: String?
}
