/*
 * Exercises the settings screen reached from the Home tab, with a MockWebServer acting as backend
 * for feedback and update checks. Each test points api.base.url at the server and queues replies
 * with answer() or version() before clicking. It then uses until() to wait for results produced
 * off the main thread while the looper is drained. Started screens are read from the shadow's
 * intent queue and built by hand. Consent is checked through AgreementStore and Prefs.
 */
package com.lc.battery.optimization.privacy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.charging.history.Prefs
import app.core.settings.AgreementStore
import app.dialog.update.UpdateDialog
import app.ui.widget.dialog.common.popup.PrivacyDialog
import app.web.WebActivity
import com.calvetec.optimization.privacy.OPWTIMIZH
import com.lc.battery.optimization.R
import com.lc.battery.optimization.ui.splash.SplashActivityZs
import com.main.ui.MainActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        // Set before settings() builds any activity, so the screens talk to this server.
        System.setProperty("api.base.url", server.url("/").toString())
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * With the default of 0, only tasks already due run; a positive value also moves the looper
     * clock forward by that many seconds.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Waits up to 5000 ms of real time, draining the main looper and sleeping 20 ms between checks
     * so work on other threads can finish. A timeout is not asserted; it surfaces in the next
     * assertion.
     */
    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Clicks [id] in [a] and answers the screen it asked for. */
    private fun click(a: Activity, id: Int): Intent? {
        a.findViewById<View>(id).performClick()
        idle()
        // Returns null if the click started nothing. A returned intent is removed from the queue.
        return shadowOf(a).nextStartedActivity
    }

    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    /** Home tab -> settings button -> the settings screen. */
    private fun settings(): AccountSettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("index", 0)).setup().get()
        // The settings button must start a screen, or the !! fails the test.
        val intent = click(main, R.id.iv_setting)!!
        return Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
    }

    /**
     * The HTTP status stays 200; code is a field inside the body. For example, answer("null", 500)
     * sends {"code":500,"message":"m","data":null}.
     */
    private fun answer(data: String, code: Int = 200) =
        server.enqueue(MockResponse().setBody("{\"code\":$code,\"message\":\"m\",\"data\":$data}"))

    /**
     * configValue is a JSON string that itself holds JSON, hence the doubled escapes. mustUpdate
     * is "0".
     */
    private fun version(id: String) = answer("{\"status\":1,\"configValue\":\"{\\\"versionId\\\":\\\"$id\\\"," +
        "\\\"versionBody\\\":\\\"修复问题\\\",\\\"downloadUrl\\\":\\\"https://d.example/a.apk\\\",\\\"mustUpdate\\\":\\\"0\\\"}\"}")

    @Test
    fun rowsOpenAboutAgreementsListsAndIcp() {
        Prefs.put("privacy_agreement", "https://h.example/privacy.html")
        val s = settings()
        val about = Robolectric.buildActivity(AboutActivity::class.java, click(s, R.id.tv_about)).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        // mapOf keeps insertion order, so urls[0] comes from the privacy policy row and urls[4]
        // from the ICP row.
        val pages = mapOf(R.id.tv_privacy_policy to "隐私政策", R.id.tv_user_agreement to "用户协议",
            R.id.tv_sdk_list to "第三方SDK列表", R.id.tv_info_list to "收集个人信息明示清单",
            R.id.tv_icp to "ICP/IP地址/域名信息备案管理系统")
        val urls = pages.map { (id, title) ->
            val page = click(s, id)!!
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            assertEquals(title, page.getStringExtra("title"))
            page.getStringExtra("url")
        }
        assertEquals("https://h.example/privacy.html", urls[0])
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", urls[4])
    }

    @Test
    fun recommendationSwitchFlipsAndIsKept() {
        val s = settings()
        assertTrue(s.findViewById<View>(R.id.iv_check).isSelected)
        click(s, R.id.iv_check)
        assertFalse(s.findViewById<View>(R.id.iv_check).isSelected)
        s.finish()
        // A new settings screen reads the switch back as off, so the flip was kept.
        assertFalse(settings().findViewById<View>(R.id.iv_check).isSelected)
    }

    @Test
    fun feedbackRefusesEmptyAndSendsContent() {
        val f = Robolectric.buildActivity(OPWTIMIZH::class.java, click(settings(), R.id.tv_feedback)).setup().get()
        click(f, R.id.tv_feedback_submit)
        assertEquals("请输入反馈内容", getTextOfLatestToast())
        // The empty-content check happens before any request is sent.
        assertEquals(0, server.requestCount)

        f.findViewById<EditText>(R.id.et_feedback_content).setText("耗电太快")
        answer("null", 500)
        click(f, R.id.tv_feedback_submit)
        // Waits until a toast other than the empty-content one appears.
        until { getTextOfLatestToast() != "请输入反馈内容" }
        assertEquals("反馈失败，请稍后重试", getTextOfLatestToast())
        assertFalse(f.isFinishing)

        answer("\"反馈成功\"")
        click(f, R.id.tv_feedback_submit)
        until { f.isFinishing }
        assertEquals("反馈成功，感谢您的宝贵意见", getTextOfLatestToast())
        // The first recorded request is the failed attempt. The second, successful one carries the
        // typed content and the app version.
        server.takeRequest()
        val sent = server.takeRequest().body.readUtf8()
        assertTrue(sent, sent.contains("\"content\":\"耗电太快\"") && sent.contains("\"appVersion\":\"1.0.0\""))
    }

    @Test
    fun checkUpdateShowsNewerVersionElseLatest() {
        val s = settings()
        // 1.0.1 is newer than the V1.0.0 the About screen shows, so the update dialog is expected.
        version("1.0.1")
        click(s, R.id.tv_check_update)
        until { ShadowDialog.getLatestDialog() is UpdateDialog }
        assertEquals("发现新版本 V1.0.1", dialogText(R.id.tv_update_version))
        assertEquals("修复问题", dialogText(R.id.tv_update_body))
        dialogClick(R.id.tv_update_download)
        assertEquals("https://d.example/a.apk", shadowOf(s).nextStartedActivity.dataString)
        assertTrue(server.takeRequest().body.readUtf8().contains("\"configKey\":\"version_message_info\""))

        // failed sets HTTP 500 with no body. answer("null", 404), by contrast, keeps HTTP 200 with
        // 404 in the body and still shows the up-to-date toast.
        val failed = { server.enqueue(MockResponse().setResponseCode(500)) }
        for ((reply, shown) in listOf({ version("1.0.0") } to "您已是最新版本", { answer("null", 404) } to "您已是最新版本",
                failed to "检查更新失败，请稍后重试")) {
            // After reset, the latest toast text is null, so until waits for a toast from this
            // round only.
            ShadowToast.reset()
            reply()
            click(s, R.id.tv_check_update)
            until { getTextOfLatestToast() != null }
            assertEquals(shown, getTextOfLatestToast())
        }
    }

    @Test
    fun revokeConsentLeavesAfterThreeSecondsAndStartAsksAgain() {
        AgreementStore.isAgreed = true
        val s = settings()
        click(s, R.id.tv_revoke_consent)
        dialogClick(R.id.tv_sure)
        assertEquals("已撤销协议，3s后将自动退出应用", getTextOfLatestToast())
        // 2 s, then 1 s more: the screen is still open at 2 s and finishing at 3 s.
        idle(2)
        assertFalse(s.isFinishing)
        idle(1)
        assertTrue(s.isFinishing)
        assertFalse(AgreementStore.isAgreed)
        Robolectric.buildActivity(SplashActivityZs::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyDialog)
    }

    @Test
    fun cancelAccountConfirmsThenClears() {
        AgreementStore.isAgreed = true
        Prefs.put("privacy_checked", false)
        val s = settings()
        click(s, R.id.tv_cancel_account)
        assertEquals("注销账号", dialogText(R.id.tv_title))
        dialogClick(R.id.tv_sure)
        assertEquals("确认注销", dialogText(R.id.tv_title))
        // Cancelling at the second step keeps both consent and the screen.
        dialogClick(R.id.tv_cancel)
        assertTrue(AgreementStore.isAgreed)
        assertFalse(s.isFinishing)

        click(s, R.id.tv_cancel_account)
        dialogClick(R.id.tv_sure)
        dialogClick(R.id.tv_sure)
        assertFalse(AgreementStore.isAgreed)
        // Read with a default of true, so the key was either stored as true or removed.
        assertTrue(Prefs.getBoolean("privacy_checked", true))
        assertTrue(s.isFinishing)
    }
}
