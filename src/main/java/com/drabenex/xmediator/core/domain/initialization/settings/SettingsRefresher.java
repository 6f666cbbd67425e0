/*
 * Declares a settings-refresh contract: a refresh that can suspend, plus a check for whether one
 * is needed.
 */
package com.drabenex.xmediator.core.domain.initialization.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SettingsRefresher {

    /**
     * Java form of a Kotlin suspend function: the result is either Unit or the coroutine
     * suspension marker.
     */
    Object refresh(Continuation<? super Unit> continuation);

    boolean isRefreshRequired();
}
