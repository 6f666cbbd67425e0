package com.drabenex.xmediator.core.api

/**
 * The public banner type; its size is given in dp.
 */
class Banner {
    data class Size(val width: Int, val height: Int)
}
