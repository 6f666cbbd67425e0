/*
 * Writes to Android's log under the XMediator tag, with each line prefixed by its category, e.g.
 * [Banner] text. The message lambda runs on every call.
 */
package com.drabenex.xmediator.core.utils.logging

import android.util.Log

internal object XMediatorLogger {
    private const val TAG = "XMediator"

    fun debug(category: Category, message: () -> String) {
        Log.d(TAG, "[${category.name}] ${message()}")
    }

    fun warning(category: Category, message: () -> String) {
        Log.w(TAG, "[${category.name}] ${message()}")
    }

    fun error(category: Category, message: () -> String) {
        Log.e(TAG, "[${category.name}] ${message()}")
    }
}
