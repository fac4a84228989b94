/*
 * Robolectric tests run the app's network calls against a local BackendServer loaded from a JSON
 * stub file. Before each test the server starts on a free port, which reaches the client through
 * the api.base.url system property, and ANDROID_ID is fixed so the backend's token for it can be
 * checked. The tests cover feedback through the Koin-provided PrimaryViewModel, a raw config
 * request, the token sent with each request, the splash screen storing links and token, and each
 * path with the backend stopped.
 */
package com.base.app

import android.os.Looper
import android.provider.Settings
import app.charging.history.Prefs
import app.core.settings.AgreementStore
import app.net.api.ApiClient
import backend.BackendServer
import com.app.viewmodel.PrimaryViewModel
import com.google.gson.Gson
import com.lc.battery.optimization.ui.splash.SplashActivityZs
import com.renlalin.qisdzx.ApiResult
import com.renlalin.qisdzx.ConfigRequest
import com.renlalin.qisdzx.FeedbackRequest
import com.renlalin.qisdzx.VersionInfo
import java.io.File
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartNetworkTest {
    private val backend = BackendServer(File("stubs/backend/data.json"))

    @Before
    fun startBackend() {
        // start(0) lets the system choose the port and returns it.
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.start(0)}/")
        Settings.Secure.putString(App.provider.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Polls for up to 5 seconds, idling the main looper every 20 ms so posted results arrive. On
     * timeout it returns quietly, and the asserts that follow fail instead.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun sendFeedback(): ApiResult<String>? {
        val viewModel = GlobalContext.get().get<PrimaryViewModel>()
        viewModel.feedback(FeedbackRequest().apply { content = "温度显示不准"; contactInformation = "qq 10001" })
        // feedbackResult is set asynchronously, so the test waits until it is non-null.
        until { viewModel.feedbackResult.value != null }
        return viewModel.feedbackResult.value
    }

    private fun versionConfig() = runBlocking {
        // Calls the service directly, so failures surface as exceptions rather than as an
        // ApiResult.
        ApiClient(2).getService().requestConfig(ConfigRequest().apply { configKey = "version_message_info" })
    }

    @Test
    fun feedbackIsHeld_versionConfigAnswered() {
        assertEquals(ApiResult.Success("反馈成功"), sendFeedback())
        val held = backend.feedback.single()
        assertEquals("温度显示不准", held["content"].asString)
        // The test never sets reqAppSource, so the client adds it.
        assertEquals("dcyhdr", held["reqAppSource"].asString)

        val config = versionConfig()
        assertEquals(200, config.code)
        // configValue is itself a JSON string, parsed here into VersionInfo.
        assertEquals("1.0.1", Gson().fromJson(config.data!!.configValue, VersionInfo::class.java).versionId)
    }

    @Test
    fun oneClientSendsTheTokenHeldAtEachRequest() = runBlocking {
        val service = ApiClient(2).getService()
        service.fetchFeedback(FeedbackRequest().apply { content = "一" })
        Prefs.putString("login_token", "t2")
        service.fetchFeedback(FeedbackRequest().apply { content = "二" })
        // The same service instance sends an empty token first and t2 after the change. The token
        // is therefore read at each request, not when the client is built.
        assertEquals(listOf("", "t2"), backend.feedback.map { it["token"].asString })
    }

    @Test
    fun splashKeepsAgreementLinksAndToken() {
        AgreementStore.isAgreed = true
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        // Waits until both the token and the detailed-list link are stored.
        until { Prefs.getString("login_token").isNotEmpty() && Prefs.getString("detailed_list_agreement").isNotEmpty() }
        val base = "https://h5.agreement-host.example/protocol-config/dcyhdr/"
        assertEquals(base + "privacy.html", Prefs.getString("privacy_agreement"))
        assertEquals(base + "user.html", Prefs.getString("user_agreement"))
        assertEquals(base + "sdk-list.html", Prefs.getString("sdk_list_agreement"))
        assertEquals(base + "detailed-list.html", Prefs.getString("detailed_list_agreement"))
        // The stored token is the one the backend issued for device-1.
        assertEquals(backend.tokens["device-1"], Prefs.getString("login_token"))
    }

    @Test
    fun backendDown_eachCallEndsInItsErrorPath() {
        backend.stop()
        assertTrue(sendFeedback() is ApiResult.Error)
        assertThrows(IOException::class.java) { versionConfig() }

        AgreementStore.isAgreed = true
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        // Real time lets the background request fail; three seconds of main-looper time then run
        // the delayed steps. After that, splash must be finishing with nothing stored.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(splash.isFinishing)
        assertEquals("", Prefs.getString("privacy_agreement"))
        assertEquals("", Prefs.getString("login_token"))
    }
}
