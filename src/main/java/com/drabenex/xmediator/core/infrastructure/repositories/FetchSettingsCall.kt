/*
 * Sends one settings request: the SettingsRequest becomes an InitRequestDto, which is posted
 * through the repository's API. Any HTTP failure propagates as an exception.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.infrastructure.dto.InitRequestDto

internal suspend fun fetchSettingsCall(repository: InitializationRepository, request: InitializationRequest) =
    repository.api.init(InitRequestDto.InitRequestFactory.fromSettingsRequest(request.settingsRequest))
