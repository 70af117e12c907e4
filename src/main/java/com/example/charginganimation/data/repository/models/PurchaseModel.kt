/*
 * Value holder for one purchase record's nine fields, with data-class equality and copy.
 */
package com.example.charginganimation.data.repository.models

data class PurchaseModel(

	val acknowledged: Boolean,
	val autoRenewing: Boolean,
	val orderId: String,
	val packageName: String,
	val productId: String,
	val purchaseState: Int,
	val purchaseTime: Long,
	val purchaseToken: String,
	val quantity: Int
)
