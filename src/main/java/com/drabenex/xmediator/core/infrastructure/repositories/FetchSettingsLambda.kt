/*
 * Fetches the remote initialization settings with retries, applies their side effects, and returns
 * the config. The response's toggles set the internal toggle state and control remote logging. The
 * config's bidding partners are stored in the prebid partner repository before the config is
 * returned.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationConfig
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerType
import com.drabenex.xmediator.core.utils.XMediatorToggles

internal class FetchSettingsLambda(
    private val repository: InitializationRepository,
    private val request: InitializationRequest
) {
    suspend operator fun invoke(): InitializationConfig {
        // This makes two attempts in total. The first failure is logged and followed by a 2000 ms
        // wait, and a second failure throws to the caller.
        val response = repository.retryRequest(
            times = 2,
            delayMillis = 2000L,
            block = { fetchSettingsCall(repository, request) }
        )

        val toggles = response.toggles()

        // Toggles are installed and logged only when the refresher reports that no refresh is
        // required. The logging checks below use the fetched toggles in either case.
        if (repository.settingsRefresher.isRefreshRequired().not()) {
            XMediatorToggles.setInternalToggles(toggles)
            InitializationRepository.logToggles()
        }

        // Reset runs before enable, so when both toggles are present, logging is reset and then
        // enabled with the full toggle set.
        if (toggles.contains("xmediator_x3m_remote_logging_reset")) {
            repository.loggerRepository.resetLogging()
        }

        if (toggles.contains("xmediator_x3m_remote_logging_enabled")) {
            repository.loggerRepository.enableLogging(toggles)
        }

        val config = response.config()

        // Only client- and server-bidding partners are kept, by name. An empty list is still
        // saved.
        val prebidClientAndServerPartners = config.partners
            .filter { it.type == PartnerType.CLIENT_BIDDING || it.type == PartnerType.SERVER_BIDDING }
            .map { it.name }

        repository.prebidPartnerRepository.savePartners(prebidClientAndServerPartners)

        return config
    }

}
