/*
 * Checks the banner container under Robolectric at xhdpi. It covers how the ad frame is sized and
 * centred, the focus mode with and without the blocking toggle, one ad at a time, and emptying on
 * destroy. It also checks how ViewVisibilityFrameLayout follows window attachment and both its own
 * and a parent's visibility.
 */
package com.drabenex.xmediator.core.domain.banner

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.utils.XMediatorToggles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * xhdpi has a density of 2, so 320x50 dp becomes 640x100 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class BannerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * XMediatorToggles outlives each test, so it is emptied after each one.
     */
    @After
    fun resetToggles() = XMediatorToggles.setInternalToggles(emptySet())

    @Test
    fun inflaterSizesTheFrameInDpShowsOneAdAndEmptiesOnDestroy() {
        val inflater = EmbeddableInflaterDefault(activity, Banner.Size(320, 50))
        val frame = inflater.view!!.getChildAt(0) as ViewGroup
        val params = frame.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(640, 100, Gravity.CENTER_HORIZONTAL), listOf(params.width, params.height, params.gravity))
        // Without the toggle, focus reaches the container before its descendants.
        assertEquals(ViewGroup.FOCUS_BEFORE_DESCENDANTS, inflater.view!!.descendantFocusability)

        inflater.inflate(Embeddable(TextView(activity)))
        val ad = TextView(activity)
        // A second inflate replaces the first ad instead of stacking on top of it.
        inflater.inflate(Embeddable(ad))
        assertEquals(1, frame.childCount)
        assertSame(ad, frame.getChildAt(0))

        // The view is held here before destroy, because destroy sets it to null.
        val outer = inflater.view!!
        inflater.destroy()
        assertNull(inflater.view)
        assertEquals(listOf(0, 0), listOf(outer.childCount, frame.childCount))
    }

    @Test
    fun focusToggleBlocksDescendants() {
        // The toggle is set before the inflater is built, so the new view already blocks
        // descendant focus.
        XMediatorToggles.setInternalToggles(setOf("xmediator_banner_block_descendants_focusability_enabled"))
        val inflater = EmbeddableInflaterDefault(activity, Banner.Size(320, 50))
        assertEquals(ViewGroup.FOCUS_BLOCK_DESCENDANTS, inflater.view!!.descendantFocusability)
    }

    @Test
    fun visibilityFollowsWindowAndShownState() {
        val layout = ViewVisibilityFrameLayout(activity)
        // Pairs the flow state with the per-area answer, which the test expects to agree every
        // time.
        val states = { listOf(layout.beingShownFlow.value, layout.visibilityFor(VisibleArea())) }
        val hidden = listOf(ViewVisibility.Hidden, BannerVisibility.Hidden)
        val shown = listOf(ViewVisibility.Shown, BannerVisibility.Visible)
        // The layout is not yet attached to a window, so it is hidden.
        assertEquals(hidden, states())

        activity.setContentView(layout)
        assertEquals(shown, states())

        layout.visibility = View.GONE
        assertEquals(hidden, states())
        layout.visibility = View.VISIBLE
        assertEquals(shown, states())

        val parent = layout.parent as View
        // An invisible ancestor hides the layout even though the layout's own visibility is
        // VISIBLE.
        parent.visibility = View.INVISIBLE
        assertEquals(hidden, states())
        parent.visibility = View.VISIBLE
        assertEquals(shown, states())

        (parent as ViewGroup).removeView(layout)
        // Once removed from its parent, the layout leaves the window and is hidden again.
        assertEquals(hidden, states())
    }
}
