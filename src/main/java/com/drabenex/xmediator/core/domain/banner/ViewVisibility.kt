/*
 * Whether a view is currently being shown on screen.
 */
package com.drabenex.xmediator.core.domain.banner

internal enum class ViewVisibility { Shown, Hidden }
