/*
 * Builds the Gson-serialized body of an initialization request from a domain SettingsRequest. The
 * nested factory derives the app and SDK version parts from the space id, copies the test and
 * verbose flags, converts the device, and flattens the user properties into a UserPropertiesDto.
 * It then passes every part to the constructor, whose private fields exist only to be written out
 * under the annotated names.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRequest
import com.google.gson.annotations.SerializedName

internal class InitRequestDto(
    @SerializedName("app")
    private val app: AppDto,
    @SerializedName("sdk")
    private val sdk: VersionsDto,
    @SerializedName("test")
    private val test: Boolean,
    @SerializedName("verbose")
    private val verbose: Boolean,
    @SerializedName("device")
    private val device: DeviceDto,
    @SerializedName("user_properties")
    private val userProperties: UserPropertiesDto
) {
    internal object InitRequestFactory {

        fun fromSettingsRequest(settingsRequest: SettingsRequest): InitRequestDto {
            val app = AppDtoMapper.from(settingsRequest.spaceId)
            val sdk = VersionsDtoMapper.from(settingsRequest.spaceId)
            val test = settingsRequest.test
            val verbose = settingsRequest.verbose
            val device = DeviceDto.from(settingsRequest.device)
            // A blank or null userId becomes null. installDate's time is integer-divided by 1000,
            // so 1,234,567 becomes 1,234. With no purchase summary, all three purchase fields are
            // null.
            val userProperties = with(settingsRequest.userProperties) {
                UserPropertiesDto(
                    userId = userId.takeIf { !it.isNullOrBlank() },
                    installDate = installDate?.time?.div(1000),
                    numberOfPurchases = purchaseSummary?.numberOfPurchases,
                    totalAmountSpent = purchaseSummary?.totalAmountSpent,
                    currencyCode = purchaseSummary?.currencyCode,
                    customProperties = customProperties.all
                )
            }
            return InitRequestDto(app, sdk, test, verbose, device, userProperties)
        }
    }

}
