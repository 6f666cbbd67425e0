/*
 * Implements SettingsRefresher as a no-op: refresh returns Unit at once, so the coroutine caller
 * resumes without suspending, and isRefreshRequired always reports false.
 */
package com.drabenex.xmediator.core.domain.initialization.settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpSettingsRefresher implements SettingsRefresher {

    @Override
    public Object refresh(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public boolean isRefreshRequired() {
        return false;
    }
}
