/*
 * Wraps a banner view in two nested containers: an outer layout that tracks whether it is shown,
 * and an inner frame with the banner's size converted from dp to pixels and centered horizontally.
 * inflate replaces whatever the inner frame holds with the embeddable's view. destroy empties and
 * nulls both containers, so later inflate calls do nothing.
 */
package com.drabenex.xmediator.core.domain.banner

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.math.roundToInt

internal class EmbeddableInflaterDefault(
    private val context: Context,
    private val bannerSize: Banner.Size,
) : EmbeddableInflater {
    override var view: ViewGroup? = ViewVisibilityFrameLayout(context)
    override var viewable: Viewable? = null

    private var bannerFrameLayout: ViewGroup? = FrameLayout(context)

    init {
        // The viewable is the same object as view, cast; it stays null if view is not that layout
        // type.
        viewable = view as? ViewVisibilityFrameLayout
        view?.apply {
            if (XMediatorToggles.isBannerBlockDescendantsFocusabilityEnabled()) {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // For example, a 320x50 size at density 2.0 gives a 640x100 pixel frame.
            val width = bannerSize.width.dpToPx()
            val height = bannerSize.height.dpToPx()

            val params = FrameLayout.LayoutParams(width, height)
            params.gravity = Gravity.CENTER_HORIZONTAL
            addView(bannerFrameLayout, params)
        }
    }

    override fun inflate(embeddable: Embeddable) {
        bannerFrameLayout?.removeAllViews()
        bannerFrameLayout?.addView(embeddable.view)
    }

    override fun destroy() {
        bannerFrameLayout?.removeAllViews()
        view?.removeAllViews()
        bannerFrameLayout = null
        view = null
    }

    private fun Int.dpToPx(): Int {
        val displayMetrics = context.resources.displayMetrics
        return (this * displayMetrics.density).roundToInt()
    }
}
