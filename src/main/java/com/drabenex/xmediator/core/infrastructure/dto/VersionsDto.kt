/*
 * Carries the version data sent with the init request: the optional client version, the adapter
 * versions keyed by name, and an SDK version string.
 */
package com.drabenex.xmediator.core.infrastructure.dto

import com.google.gson.annotations.SerializedName

internal class VersionsDto(
    clientVersion: String?,
    adapterVersions: LinkedHashMap<String, String>
) {
    /**
     * This value is fixed in the class rather than passed in, so every instance reports the same
     * SDK version.
     */
    @SerializedName("sdk_version")
    private val sdkVersion: String = "1.107.5"

    @SerializedName("client_version")
    private val clientVersion: String? = clientVersion

    @SerializedName("adapter_versions")
    private val adapterVersions: Map<String, String> = adapterVersions
}
