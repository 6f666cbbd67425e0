/*
 * Reports visibility as a live StateFlow and also as an answer for a given area.
 */
package com.drabenex.xmediator.core.domain.banner

import kotlinx.coroutines.flow.StateFlow

internal interface Viewable {
    val beingShownFlow: StateFlow<ViewVisibility>

    fun visibilityFor(area: VisibleArea): BannerVisibility
}
