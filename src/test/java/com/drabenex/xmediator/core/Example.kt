/*
 * Runs the library end to end against a settings server. It puts a text view into a 320x50 dp
 * banner and prints the frame's pixel size and visibility. It then fetches settings and prints the
 * config that comes back, along with what the fetch stored in the global toggles, the logger
 * repository and the partner repository.
 */
package com.drabenex.xmediator.core

import android.app.Activity
import android.os.Build
import android.widget.TextView
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.CustomProperties
import com.drabenex.xmediator.core.api.PurchaseSummary
import com.drabenex.xmediator.core.api.UserProperties
import com.drabenex.xmediator.core.domain.banner.Embeddable
import com.drabenex.xmediator.core.domain.banner.EmbeddableInflaterDefault
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.settings.Device
import com.drabenex.xmediator.core.domain.initialization.settings.NoOpSettingsRefresher
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRequest
import com.drabenex.xmediator.core.infrastructure.api.InitializationApi
import com.drabenex.xmediator.core.infrastructure.repositories.FetchSettingsLambda
import com.drabenex.xmediator.core.infrastructure.repositories.InitializationRepository
import com.drabenex.xmediator.core.infrastructure.repositories.LoggerRepository
import com.drabenex.xmediator.core.infrastructure.repositories.PrebidPartnerRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The library's example, run beside the settings stand-in:
 * mvn -q test -Dtest=Example -Dsettings.url=http://localhost:PORT/ -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        // setup() drives the activity through its lifecycle to resumed, so views set on it are
        // attached to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The size is in dp, so the printed pixel size follows the screen density; BannerTest
        // checks that xhdpi gives 640x100.
        val inflater = EmbeddableInflaterDefault(activity, Banner.Size(320, 50))
        activity.setContentView(inflater.view)
        inflater.inflate(Embeddable(TextView(activity).apply { text = "An ad" }))
        // The container's first child is the sized frame that holds the ad.
        val frame = inflater.view!!.getChildAt(0)
        println("Banner frame: ${frame.layoutParams.width}x${frame.layoutParams.height} px")
        // This is the flow's current state, either Shown or Hidden.
        println("Banner visibility: ${inflater.viewable!!.beingShownFlow.value}")

        // The settings.url property must be set and must end in a slash; otherwise building the
        // API fails.
        val settingsRequest = SettingsRequest(
            spaceId = "example-space",
            test = true,
            verbose = true,
            device = Device(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE),
            userProperties = UserProperties(
                userId = "user-1",
                installDate = Date(),
                purchaseSummary = PurchaseSummary(2, 9.98, "USD"),
                customProperties = CustomProperties(mapOf("level" to 7))
            )
        )
        // These are kept in locals so the prints below can read what the fetch stored.
        val loggerRepository = LoggerRepository()
        val prebidPartnerRepository = PrebidPartnerRepository()
        val repository = InitializationRepository(
            InitializationApi.create(System.getProperty("settings.url")),
            loggerRepository,
            prebidPartnerRepository,
            NoOpSettingsRefresher()
        )
        // FetchSettingsLambda is built and then invoked with (); runBlocking waits for the
        // suspending fetch, which FetchSettingsTest shows retrying after a failed answer.
        val config = runBlocking { FetchSettingsLambda(repository, InitializationRequest(settingsRequest))() }
        println("Toggles applied: ${XMediatorToggles.getAll()}")
        println("Remote logging: ${loggerRepository.isLoggingEnabled} with ${loggerRepository.toggles}")
        println("Saved partners: ${prebidPartnerRepository.partners}")
        println("Config: $config")
    }
}
