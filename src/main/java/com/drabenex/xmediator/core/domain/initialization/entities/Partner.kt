/*
 * One mediation partner: its name and the way it takes part.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

internal data class Partner(val name: String, val type: PartnerType)
