package com.drabenex.xmediator.core.infrastructure.repositories

/**
 * Keeps the names of the client- and server-bidding partners.
 */
internal class PrebidPartnerRepository {
    var partners: List<String> = emptyList()
        private set

    fun savePartners(partners: List<String>) {
        this.partners = partners
    }
}
