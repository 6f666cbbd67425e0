/*
 * Wraps another network-status mapper for the debugging suite. On the IO dispatcher it takes the
 * wrapped mapper's list. It appends one MetaViaAdMob entry when the debug check passes, then
 * appends the Helium adapters service's statuses for the same partners. The MetaViaAdMob entry is
 * built by reflection: it checks that the adapter class exists, then reads version strings from
 * two BuildConfig classes. Lookup failures are logged and do not propagate; they become a
 * MissingAdapter status or an "Unknown" version.
 */
package com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.networkstatus

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatus
import com.weldedor.android.xmediator.core.debuggingsuite.shared.domain.NetworkStatusMapperService
import com.weldedor.android.xmediator.core.debuggingsuite.shared.infrastructure.debuggingSuite
import kotlinx.coroutines.withContext

internal class MetaViaAdMobNetworkStatusMapperService(
    private val networkStatusMapperService: NetworkStatusMapperService,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val isMetaViaAdMobDebugEnabled: () -> Boolean =  {
        IsMetaViaAdMobMediationDebugFeatureEnabled().execute()
    },
    private val heliumAdaptersService: HeliumAdaptersService,
) : NetworkStatusMapperService {

    override suspend fun toNetworksStatus(partners: List<Partner>): List<NetworkStatus> =
        withContext(coroutineDispatchers.io) {
            // The result order is the wrapped mapper's entries, then the optional MetaViaAdMob
            // entry, then the Helium entries.
            networkStatusMapperService.toNetworksStatus(partners).run {
                if (isMetaViaAdMobDebugEnabled()) {
                    this + addMetaViaAdMobAdapter()
                } else {
                    this
                }
            } + heliumAdaptersService.networkStatusFrom(partners)
        }

    // Only the adapter class lookup decides between Successful and MissingAdapter.
    // ClassNotFoundException means the adapter is not installed and is logged at debug level. Any
    // other exception yields MissingAdapter with a reason text. The label fills both name
    // arguments.
    private fun addMetaViaAdMobAdapter() = try {
        Class.forName(ADMOB_META_ADAPTER_CLASSNAME)
        val sdkVersion = getMetaSDKVersion()
        val adapterVersion = getGoogleAdapterForMetaVersion()
        NetworkStatus.Successful(
            NETWORK_LABEL,
            NETWORK_LABEL,
            sdkVersion,
            adapterVersion
        )
    } catch (e: ClassNotFoundException){
        XMediatorLogger.debug(Category.debuggingSuite) { "The $NETWORK_LABEL adapter is not installed.\n$e" }
        NetworkStatus.MissingAdapter(NETWORK_LABEL, NETWORK_LABEL)
    } catch (e: Exception) {
        XMediatorLogger.warning(Category.debuggingSuite) { "Failed to retrieve adapter info.\n$e" }
        NetworkStatus.MissingAdapter(NETWORK_LABEL, NETWORK_LABEL, "Failed to retrieve adapter info.")
    }

    // field.get(null) reads a static field. Any failure, including a failed String cast, returns
    // "Unknown", so a missing version alone never turns the entry into MissingAdapter.
    private fun getGoogleAdapterForMetaVersion() =
        try {
            val clazz = Class.forName(ADMOB_META_BUILD_CONFIG_CLASSNAME)
            val field = clazz.getField(GOOGLE_ADAPTER_VERSION_FIELD)
            field.get(null) as String
        } catch (e: Exception) {
            XMediatorLogger.warning(Category.debuggingSuite) { "Failed to retrieve the $NETWORK_LABEL SDK version.\n$e" }
            "Unknown"
        }

    private fun getMetaSDKVersion() =
        try {
            val clazz = Class.forName(META_BUILD_CONFIG_CLASSNAME)
            val field = clazz.getField(META_SDK_VERSION_FIELD)
            field.get(null) as String
        } catch (e: Exception) {
            XMediatorLogger.warning(Category.debuggingSuite) { "Failed to retrieve the $NETWORK_LABEL SDK version.\n$e" }
            "Unknown"
        }

    // These fully qualified names are looked up at runtime and must match the installed libraries
    // exactly; a mismatch makes that lookup fail.
    private companion object {
        const val NETWORK_LABEL = "MetaViaAdMob"
        const val ADMOB_META_ADAPTER_CLASSNAME = "com.google.ads.mediation.facebook.FacebookMediationAdapter"
        const val ADMOB_META_BUILD_CONFIG_CLASSNAME = "com.google.ads.mediation.facebook.BuildConfig"
        const val GOOGLE_ADAPTER_VERSION_FIELD = "ADAPTER_VERSION"
        const val META_BUILD_CONFIG_CLASSNAME = "com.facebook.ads.BuildConfig"
        const val META_SDK_VERSION_FIELD = "VERSION_NAME"
    }
}
