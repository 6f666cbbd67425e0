/*
 * Carries the space id under the space_id key; AppDtoMapper builds it from a plain string.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal class AppDto(
    @SerializedName("space_id")
    private val spaceId: String
)

internal object AppDtoMapper {
    fun from(spaceId: String) = AppDto(spaceId)
}
