/*
 * Immutable record of one purchase, with equality and copy generated from its nine fields.
 */
package com.example.charginganimation.data

data class PurchaseModel(val acknowledged: Boolean, val autoRenewing: Boolean, val orderId: String, val packageName: String, val productId: String, val purchaseState: Int, val purchaseTime: Long, val purchaseToken: String, val quantity: Int)
