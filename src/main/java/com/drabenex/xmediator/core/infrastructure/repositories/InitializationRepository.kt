/*
 * Groups the API with the logger, prebid partner and settings refresh collaborators that
 * FetchSettingsLambda reads from it, and supplies a generic suspend retry helper. The companion
 * formats the toggle, error, stack trace and retry messages and hands them to XMediatorLogger as
 * lambdas or function references.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRefresher
import com.drabenex.xmediator.core.domain.initialization.utils.initialization
import com.drabenex.xmediator.core.infrastructure.api.InitializationApi
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.apiRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.delay

internal class InitializationRepository(
    val api: InitializationApi,
    val loggerRepository: LoggerRepository,
    val prebidPartnerRepository: PrebidPartnerRepository,
    val settingsRefresher: SettingsRefresher
) {
    // Up to times - 1 attempts are logged and followed by a delay on failure;
    // the last attempt lets its exception propagate.
    suspend fun <T> retryRequest(
        times: Int,
        delayMillis: Long,
        block: suspend () -> T
    ): T {
        // With times = 2 the loop runs once: success returns immediately, while failure logs the
        // error and stack trace and then waits delayMillis. If times is 1 or less, the loop is
        // skipped.
        repeat(times - 1) {
            try {
                // Because repeat is inline, this return leaves retryRequest itself, not just the
                // current iteration.
                return block()
            } catch (e: Exception) {
                XMediatorLogger.error(Category.apiRequest) { errorMessage(e) }
                XMediatorLogger.debug(Category.apiRequest) { stackTraceMessage(e) }
                delay(delayMillis)
            }
        }
        // The warning is logged once before the final call, even when times is 1 and no attempt
        // has failed yet.
        XMediatorLogger.warning(Category.apiRequest, ::retryMessage)
        return block()
    }

    companion object {
        fun logToggles() {
            XMediatorLogger.debug(Category.initialization, ::togglesMessage)
        }

        private fun togglesMessage(): String {
            return "Toggles: ${XMediatorToggles.getAll()}"
        }

        private fun stackTraceMessage(e: Exception): String {
            return "Stacktrace: " + e.stackTrace.joinToString("\n")
        }

        private fun errorMessage(e: Exception): String {
            return "Error: ${e.message}"
        }

        private fun retryMessage() = "Retrying initialization after error."
    }
}
