package com.drabenex.xmediator.core.api

import java.util.Date

/**
 * What the app tells of its user.
 */
data class UserProperties(
    val userId: String? = null,
    val installDate: Date? = null,
    val purchaseSummary: PurchaseSummary? = null,
    val customProperties: CustomProperties = CustomProperties(emptyMap())
)

data class PurchaseSummary(
    val numberOfPurchases: Int?,
    val totalAmountSpent: Double?,
    val currencyCode: String?
)

/**
 * The app's own properties.
 */
class CustomProperties(val all: Map<String, Any>)
