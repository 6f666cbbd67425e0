/*
 * The partners list that the settings server returns under its config key.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

internal data class InitializationConfig(val partners: List<Partner>)
