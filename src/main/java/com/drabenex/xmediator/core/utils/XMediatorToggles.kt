/*
 * Process-wide holder of the toggle set that comes with the settings. Each set call replaces the
 * whole set, and banner code asks whether descendant focus blocking is turned on.
 */
package com.drabenex.xmediator.core.utils

/**
 * Holds the toggles that the settings bring.
 */
internal object XMediatorToggles {
    private const val BANNER_BLOCK_DESCENDANTS_FOCUSABILITY = "xmediator_banner_block_descendants_focusability_enabled"

    private var toggles: Set<String> = emptySet()

    fun setInternalToggles(toggles: Set<String>) {
        this.toggles = toggles
    }

    fun getAll(): Set<String> = toggles

    fun isBannerBlockDescendantsFocusabilityEnabled() = BANNER_BLOCK_DESCENDANTS_FOCUSABILITY in toggles
}
