/*
 * Drives the first-start flow against a local stub backend: the splash screen's consent dialog,
 * the delayed move to the main screen, and the main screen's tab host. A BackendServer is started
 * before each test, and api.base.url points at it. Screens that get started are taken from the
 * shadow's queue of started intents and built by hand. Consent is read back through AgreementStore
 * and Prefs.
 */
package com.base.app

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.charging.history.Prefs
import app.core.settings.AgreementStore
import app.ui.widget.dialog.common.popup.PrivacyDialog
import app.web.WebActivity
import backend.BackendServer
import com.ixridex.ui.callbacks.WardrobeFragment
import com.lc.battery.optimization.R
import com.lc.battery.optimization.ui.splash.SplashActivityZs
import com.lorretec.ui.HomeFragment
import com.main.ui.MainActivity
import com.syvira.dustbin.DustbinFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendServer(File("stubs/backend/data.json"))

    @Before
    fun startBackend() {
        // The value start(0) returns becomes the port in the URL. The property is set here, before
        // startSplash builds any activity.
        System.setProperty("api.base.url", "http://127.0.0.1:${backend.start(0)}/")
    }

    @After
    fun stopBackend() = backend.stop()

    private fun startSplash() = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()

    /**
     * The cast fails the test if no dialog was shown or if the latest dialog is of another type.
     */
    private fun privacyDialog() = ShadowDialog.getLatestDialog() as PrivacyDialog

    @Test
    fun firstStartAsksConsent_policyOpensStoredUrl_disagreeCloses() {
        val splash = startSplash()
        val dialog = privacyDialog()
        assertTrue(dialog.isShowing)
        // Polls in real time, not looper time, every 20 ms for up to 5000 ms until
        // privacy_agreement is stored. A timeout is not asserted; it shows up instead as a wrong
        // URL below.
        val deadline = System.currentTimeMillis() + 5000
        while (Prefs.getString("privacy_agreement").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val text = dialog.findViewById<TextView>(R.id.tv_agreement)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)[0].onClick(text)
        // Reading nextStartedActivity removes the intent from the shadow's queue.
        val page = shadowOf(splash).nextStartedActivity
        val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
        assertEquals(
            "https://h5.agreement-host.example/protocol-config/dcyhdr/privacy.html",
            shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )

        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AgreementStore.isAgreed)
    }

    @Test
    fun agreeKeepsConsent_homeAfterSplash_nextStartSkipsDialog() {
        val splash = startSplash()
        val dialog = privacyDialog()
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(AgreementStore.isAgreed)

        // 2900 ms, then 100 ms more: nothing is started before the 3000 ms mark, and MainActivity
        // is started at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // No index extra was passed, and tab0 holds HomeFragment.
        assertTrue(main.supportFragmentManager.findFragmentByTag("tab0") is HomeFragment)

        // A second splash in the same test must show no new PrivacyDialog; the shown list still
        // holds only the first one.
        startSplash()
        assertEquals(listOf(dialog), ShadowDialog.getShownDialogs().filterIsInstance<PrivacyDialog>())
    }

    @Test
    fun indexPicksTab_tabBarSwitches() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("index", 2)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val tabs = main.supportFragmentManager
        // Index 2 selects tab2, while tab0 has not been added at all.
        assertTrue(tabs.findFragmentByTag("tab2") is WardrobeFragment && tabs.findFragmentByTag("tab2")!!.isVisible)
        assertNull(tabs.findFragmentByTag("tab0"))

        main.findViewById<View>(R.id.tv_tab_dustbin).performClick()
        // Fragment transactions run on the main looper, so it is drained before the lookup. tab2
        // ends up hidden, not removed.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tabs.findFragmentByTag("tab3") is DustbinFragment && tabs.findFragmentByTag("tab3")!!.isVisible)
        assertTrue(tabs.findFragmentByTag("tab2")!!.isHidden)
    }
}
