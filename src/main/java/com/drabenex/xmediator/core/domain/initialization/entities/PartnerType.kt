/*
 * How a partner bids: client-side, server-side or in a waterfall.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

internal enum class PartnerType { CLIENT_BIDDING, SERVER_BIDDING, WATERFALL }
