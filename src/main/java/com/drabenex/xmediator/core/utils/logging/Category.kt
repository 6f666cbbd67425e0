package com.drabenex.xmediator.core.utils.logging

/**
 * A log area; each area adds its own category to the companion object.
 */
internal class Category(val name: String) {
    companion object
}
