/*
 * Adds a Banner log category, which XMediatorLogger prints as a [Banner] prefix.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category

internal val Category.Companion.banner get() = Category("Banner")
