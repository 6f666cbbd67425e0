package com.drabenex.xmediator.core.infrastructure.dto

internal object VersionsDtoMapper {
    /**
     * No wrapper client or adapter reports a version here; sdk_version is VersionsDto's own.
     */
    @Suppress("UNUSED_PARAMETER")
    fun from(spaceId: String) = VersionsDto(null, LinkedHashMap())
}
