/*
 * The set of toggle names that the settings server turns on.
 */
package com.drabenex.xmediator.core.domain.initialization.settings

internal data class Settings(val toggles: Set<String>)
