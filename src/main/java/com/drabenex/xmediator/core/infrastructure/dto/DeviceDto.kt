/*
 * Copies a Device field for field into the three keys of the request's device object; the OS
 * version goes out as os_version.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.drabenex.xmediator.core.domain.initialization.settings.Device
import com.google.gson.annotations.SerializedName

internal class DeviceDto(
    @SerializedName("manufacturer")
    private val manufacturer: String,
    @SerializedName("model")
    private val model: String,
    @SerializedName("os_version")
    private val osVersion: String
) {
    companion object {
        fun from(device: Device) = DeviceDto(device.manufacturer, device.model, device.osVersion)
    }
}
