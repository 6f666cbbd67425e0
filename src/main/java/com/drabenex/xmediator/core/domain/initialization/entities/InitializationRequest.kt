/*
 * Wraps the settings request that one settings fetch sends.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRequest

internal data class InitializationRequest(val settingsRequest: SettingsRequest)
