/*
 * A FrameLayout that publishes its shown state as a StateFlow. The state is Shown only while the
 * layout is attached to a window and isShown is true; otherwise it is Hidden. Attaching,
 * detaching, visibility changes and setting a hierarchy listener each recompute and push the
 * value. The StateFlow drops a value equal to the current one. visibilityFor maps the current
 * value to a banner visibility and logs a warning.
 */
package com.drabenex.xmediator.core.domain.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class ViewVisibilityFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), Viewable {

    /**
     * This runs before attached is initialized, so attached reads false and the first value is
     * Hidden.
     */
    private val mutableStateFlow = MutableStateFlow(getViewVisibility())

    override val beingShownFlow: StateFlow<ViewVisibility> = mutableStateFlow.asStateFlow()

    private var attached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        emitVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        emitVisibility()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        emitVisibility()
    }

    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener?) {
        super.setOnHierarchyChangeListener(listener)
        emitVisibility()
    }

    private fun emitVisibility() {
        // tryEmit on a MutableStateFlow never suspends and always stores the value.
        mutableStateFlow.tryEmit(getViewVisibility())
    }

    /**
     * isShown is true only if this view and every ancestor are VISIBLE.
     */
    private fun getViewVisibility() = if (attached && isShown) ViewVisibility.Shown else ViewVisibility.Hidden

    /**
     * The requested area is ignored; only the current flow value decides the result.
     */
    override fun visibilityFor(area: VisibleArea): BannerVisibility {
        XMediatorLogger.warning(Category.banner) { "Accesing viewability features from old implementation." }
        return if (beingShownFlow.value == ViewVisibility.Shown) BannerVisibility.Visible else BannerVisibility.Hidden
    }
}
