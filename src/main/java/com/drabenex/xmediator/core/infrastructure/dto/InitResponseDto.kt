/*
 * Holds the server's answer: toggles() turns the settings part into a toggle set, and config()
 * returns the partner config as parsed.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationConfig
import com.google.gson.annotations.SerializedName

internal class InitResponseDto(
    @SerializedName("settings")
    private val settings: SettingsResponseDto,
    @SerializedName("config")
    private val config: InitializationConfig
) {
    fun toggles() = settings.toSettings().toggles

    fun config() = config
}
