/*
 * Holds one history row's display texts and whether its amount is positive.
 */
package com.ixravan.tablet

data class HistoryItem(val desc: String, val dateAndShop: String, val amount: String, val isPositive: Boolean)
