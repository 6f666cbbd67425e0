package com.drabenex.xmediator.core.infrastructure.repositories

/**
 * Holds the remote-logging switch and the toggles it was turned on with, in memory.
 */
internal class LoggerRepository {
    var isLoggingEnabled = false
        private set
    var toggles: Set<String> = emptySet()
        private set

    fun enableLogging(toggles: Set<String>) {
        isLoggingEnabled = true
        this.toggles = toggles
    }

    fun resetLogging() {
        isLoggingEnabled = false
        toggles = emptySet()
    }
}
