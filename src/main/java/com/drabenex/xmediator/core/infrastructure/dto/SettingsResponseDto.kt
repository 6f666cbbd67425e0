/*
 * Holds the toggle names Gson reads from a settings response and wraps them in a domain Settings
 * object.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.settings.Settings
import com.google.gson.annotations.SerializedName

internal data class SettingsResponseDto(
    @SerializedName("toggles")
    var toggles: Set<String>
) {

    fun toSettings() = Settings(toggles)
}
