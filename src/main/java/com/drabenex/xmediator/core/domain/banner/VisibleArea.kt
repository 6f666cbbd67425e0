package com.drabenex.xmediator.core.domain.banner

/**
 * The area a caller asks about; the old implementation reads none of it.
 */
internal class VisibleArea
