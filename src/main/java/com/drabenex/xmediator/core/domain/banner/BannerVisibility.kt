/*
 * Whether a banner counts as visible for a given area.
 */
package com.drabenex.xmediator.core.domain.banner

internal enum class BannerVisibility { Visible, Hidden }
