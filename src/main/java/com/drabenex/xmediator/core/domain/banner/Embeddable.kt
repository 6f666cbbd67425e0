package com.drabenex.xmediator.core.domain.banner

import android.view.View

/**
 * The ad network's banner view, handed in to be shown.
 */
internal class Embeddable(val view: View)
