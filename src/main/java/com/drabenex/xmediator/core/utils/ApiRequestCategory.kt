/*
 * Adds an ApiRequest log category, which is logged with an [ApiRequest] prefix.
 */
package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.utils.logging.Category

internal val Category.Companion.apiRequest get() = Category("ApiRequest")
