/*
 * Everything a settings request sends: the space id, the test and verbose flags, the device and
 * the user properties.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

import com.drabenex.xmediator.core.api.UserProperties

internal data class SettingsRequest(
    val spaceId: String,
    val test: Boolean,
    val verbose: Boolean,
    val device: Device,
    val userProperties: UserProperties
)
