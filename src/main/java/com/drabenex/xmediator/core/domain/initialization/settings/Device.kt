/*
 * The manufacturer, model and OS version sent with the settings request.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

internal data class Device(
    val manufacturer: String,
    val model: String,
    val osVersion: String
)
