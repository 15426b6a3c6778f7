/*
 * One coupon row's display texts; the two colour fields hold strings for Color.parseColor.
 */
package com.ixravan.tablet

data class CouponItem(val name: String, val benefit: String, val expiry: String, val statusText: String, val statusColorBg: String, val statusColorText: String)
