/*
 * Runs the settings fetch against a local HTTP server that records each request body and can fail
 * a set number of times. It checks the JSON that is sent, and that toggles, remote-logging state
 * and bidding partners are stored. It also checks that one failed answer is retried, and that a
 * required refresh leaves the toggles unset while logging is still reset.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.CustomProperties
import com.drabenex.xmediator.core.api.UserProperties
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerType
import com.drabenex.xmediator.core.domain.initialization.settings.Device
import com.drabenex.xmediator.core.domain.initialization.settings.NoOpSettingsRefresher
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRefresher
import com.drabenex.xmediator.core.domain.initialization.settings.SettingsRequest
import com.drabenex.xmediator.core.infrastructure.api.InitializationApi
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FetchSettingsTest {
    /**
     * Both remote-logging toggles; the first test expects them in both the global toggles and the
     * logger repository.
     */
    private val toggles = setOf("xmediator_x3m_remote_logging_reset", "xmediator_x3m_remote_logging_enabled")
    private var serverToggles = toggles
    private val bodies = mutableListOf<String>()
    /**
     * Counts down once per request: starting at 1, the first answer is 500 and the next is 200.
     */
    private var failures = 0
    /**
     * Port 0 asks the system for a free port, which is read back when the API is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            bodies += exchange.requestBody.readBytes().decodeToString()
            val code = if (failures-- > 0) 500 else 200
            // The toString of a list of quoted names gives a valid JSON array of strings, with
            // brackets and commas included.
            val bytes = """{"settings":{"toggles":${serverToggles.map { "\"$it\"" }}},"config":{"partners":[
                {"name":"a","type":"CLIENT_BIDDING"},{"name":"b","type":"SERVER_BIDDING"},
                {"name":"c","type":"WATERFALL"}]}}""".toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val loggerRepository = LoggerRepository()
    private val prebidPartnerRepository = PrebidPartnerRepository()
    /**
     * A blank user id and an install date of 12,345 ms, both checked in the body that is sent.
     */
    private val request = InitializationRequest(
        SettingsRequest(
            "space", false, true, Device("maker", "model", "15"),
            UserProperties(" ", Date(12_345), null, CustomProperties(mapOf("level" to 3)))
        )
    )

    @After
    fun stop() {
        // stop(0) closes at once; the toggles are global, so they are also reset here.
        server.stop(0)
        XMediatorToggles.setInternalToggles(emptySet())
    }

    /**
     * The repositories live in fields so that assertions can read what each new fetch stored.
     */
    private fun fetch(refresher: SettingsRefresher = NoOpSettingsRefresher()) = FetchSettingsLambda(
        InitializationRepository(
            InitializationApi.create("http://127.0.0.1:${server.address.port}/"),
            loggerRepository, prebidPartnerRepository, refresher
        ),
        request
    )

    @Test
    fun fetchesAndAppliesSettings() = runTest {
        // The first call builds the fetch and the second runs it.
        val config = fetch()()

        val body = JsonParser.parseString(bodies.single()).asJsonObject
        assertEquals("1.107.5", body["sdk"].asJsonObject["sdk_version"].asString)
        val user = body["user_properties"].asJsonObject
        // The blank id is expected to be left out entirely.
        assertFalse(user.has("user_id"))
        // 12,345 ms is sent as whole seconds, which gives 12.
        assertEquals(12, user["install_date"].asLong)
        assertEquals(3, user["custom_properties"].asJsonObject["level"].asInt)
        assertEquals("space", body["app"].asJsonObject["space_id"].asString)

        assertEquals(toggles, XMediatorToggles.getAll())
        assertEquals(toggles, loggerRepository.toggles)
        // Only the client- and server-bidding partners are saved; waterfall partner c still comes
        // back in the config.
        assertEquals(listOf("a", "b"), prebidPartnerRepository.partners)
        assertEquals(Partner("c", PartnerType.WATERFALL), config.partners.last())
    }

    @Test
    fun triesAgainAfterTwoSecondsWhenTheFirstAnswerFails() = runTest {
        failures = 1
        fetch()()
        assertEquals(2, bodies.size)
        // runTest's virtual clock shows exactly one two-second wait before the retry.
        assertEquals(2000, currentTime)
        assertEquals(toggles, XMediatorToggles.getAll())
    }

    @Test
    fun refreshRequiredLeavesTogglesButStillResetsLogging() = runTest {
        serverToggles = setOf("xmediator_x3m_remote_logging_reset")
        loggerRepository.enableLogging(toggles)
        // Delegation keeps the no-op refresher, except that it reports a refresh as required.
        fetch(object : SettingsRefresher by NoOpSettingsRefresher() {
            override fun isRefreshRequired() = true
        })()
        // The toggles from the answer are not applied.
        assertEquals(emptySet<String>(), XMediatorToggles.getAll())
        // The logging enabled above is still turned off, with only the reset toggle in the answer.
        assertFalse(loggerRepository.isLoggingEnabled)
    }
}
