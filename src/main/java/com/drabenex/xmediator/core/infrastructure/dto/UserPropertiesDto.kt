/*
 * The user properties as they are sent, with one JSON key each. Gson leaves out null fields by
 * default, so a null drops its key. FetchSettingsTest expects install_date in whole seconds.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal class UserPropertiesDto(
    @SerializedName("user_id")
    private val userId: String?,
    @SerializedName("install_date")
    private val installDate: Long?,
    @SerializedName("number_of_purchases")
    private val numberOfPurchases: Int?,
    @SerializedName("total_amount_spent")
    private val totalAmountSpent: Double?,
    @SerializedName("currency_code")
    private val currencyCode: String?,
    @SerializedName("custom_properties")
    private val customProperties: Map<String, Any>
)
