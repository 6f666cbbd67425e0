/*
 * Places an Embeddable inside a container view and later tears it down.
 */
package com.drabenex.xmediator.core.domain.banner

import android.view.ViewGroup

internal interface EmbeddableInflater {
    var view: ViewGroup?
    var viewable: Viewable?

    fun inflate(embeddable: Embeddable)

    fun destroy()
}
