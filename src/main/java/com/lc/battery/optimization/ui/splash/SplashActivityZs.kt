/*
 * Runs the launch screen. On creation it saves four agreement page addresses in Prefs, either
 * fixed ones for one channel or ones fetched from the server in the background, and then checks
 * for privacy consent. Once consent exists or is given, showSplash starts a background device
 * request, plays the Lottie animation and schedules goMainTask three seconds later. That task
 * opens MainActivity with the index extra and finishes this screen. onDestroy clears pending
 * handler work so the delayed task cannot fire after the activity is gone.
 */
package com.lc.battery.optimization.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.core.settings.AgreementStore
import app.net.api.ApiClient
import app.ui.widget.dialog.common.popup.PrivacyDialog
import app.ui.widget.dialog.common.popup.LoadingDialog
import app.ui.widget.dialog.common.popup.PrivacyDialog.PrivacyListener
import app.util.common.Analytics
import app.charging.history.DeviceInfo
import app.charging.history.Prefs
import com.airbnb.lottie.LottieAnimationView
import com.base.app.App
import com.data.bean.AgreementInfo
import com.lc.battery.optimization.R
import com.main.ui.MainActivity
import com.main.ui.base.BaseActivity
import com.net.bean.BaseResponse
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Splash screen - first launch screen
 */
class SplashActivityZs : BaseActivity() {

    private var loadingDialog: LoadingDialog? = null

    /**
     * Only the first call does anything, because it flips navigated to false. It broadcasts
     * "clearactivity_action" before launching. FLAG_ACTIVITY_CLEAR_TOP removes activities above an
     * existing MainActivity, and finish() drops this screen from the back stack.
     */
    internal fun startMainActivity(index: Int) {
        if (navigated) {
            navigated = false
            App.getProvider().sendBroadcast(Intent("clearactivity_action"))
            val intent: Intent = Intent(this, MainActivity::class.java)
            intent.putExtra("tag", "splash")
            intent.putExtra("index", index)
            intent.putExtra("fromTag", 1)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    private val handler = Handler()
    /**
     * Posted by showSplash with a 3000 ms delay. It reads index when it runs, so it gets the value
     * showSplash copied from the launching intent.
     */
    private val goMainTask = Runnable {
        Analytics.track("splash", "goMain")
        startMainActivity(index)
    }
    /**
     * Starts at 0 and is overwritten in showSplash from the "index" extra, which also falls back
     * to 0 when the extra is absent.
     */
    internal var index: Int = 0
    /**
     * Starts true and is cleared on the first navigation, so later calls to startMainActivity do
     * nothing.
     */
    private var navigated = true

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initListener() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before the consent check, but the server path only writes its addresses later on
        // the IO dispatcher.
        checkAgreements()
        checkPrivacyConsent()
    }

    /**
     * Cancelling the dialog closes the screen without navigating. Agreeing saves consent, calls
     * the provider initialisation that is held back until consent, then shows the splash.
     */
    fun checkPrivacyConsent() {
        if (AgreementStore.isAgreed) {
            showSplash()
        } else {
            PrivacyDialog.show(this, object : PrivacyListener {
                override fun onCancel() {
                    finish()
                }

                override fun onAgree() {
                    AgreementStore.isAgreed = true
                    App.getProvider().initUmeng()
                    showSplash()
                }
            })
        }
    }

    fun showSplash() {
        requestDeviceInfo()
        // The cast requires R.id.iv_ani to be a LottieAnimationView, or this throws
        // ClassCastException.
        val lav = (findCachedView(R.id.iv_ani) as LottieAnimationView).also { it.visibility = View.VISIBLE }
        lav.playAnimation()
        loadingDialog?.dismiss()
        index = intent.getIntExtra("index", 0)
        handler.postDelayed(goMainTask, 3000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback, goMainTask included, so a destroyed splash
        // never starts MainActivity.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The channel branch writes all four keys at once and returns. Otherwise each server entry's
     * protocolType picks the key: 1 privacy, 2 user, 7 SDK list, 8 detailed list, with other types
     * ignored. A non-200 code or an exception leaves earlier Prefs values unchanged.
     */
    fun checkAgreements() {
        val channel = DeviceInfo.getChannel(this)
        if (channel.contains("baidu")) {
            val bdPrivacy = "https://h5.agreement-host.example/protocol-config/dcyhdr/a7f2fe6502814fd3b5bdd5e7e6c7ffad.html"
            val bdUser = "https://h5.agreement-host.example/protocol-config/dcyhdr/263eb291aa8c4bc6ba3c7b383068b40d.html"
            val bdSdk = "https://h5.agreement-host.example/protocol-config/dcyhdr/422d7ea39afe448898c771c2d5652ef5.html"
            val bdDetail = "https://h5.agreement-host.example/protocol-config/dcyhdr/30e43258fc7541edb9b37721a28d9364.html"
            
            Prefs.put("privacy_agreement", bdPrivacy)
            Prefs.put("user_agreement", bdUser)
            Prefs.put("sdk_list_agreement", bdSdk)
            Prefs.put("detailed_list_agreement", bdDetail)
            return
        }

        // 非 baidu 渠道从服务端获取协议地址
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiClient: ApiClient = ApiClient(2)
                val response: BaseResponse<MutableList<AgreementInfo?>?> = apiClient.getService().getAgreementList()
                if (response.code == 200 && response.data != null) {
                    // If two entries share a type, the later one wins, because each match
                    // overwrites the same key.
                    for (result in response.data) {
                        if (result != null && result.protocolType == 1) {
                            Prefs.put("privacy_agreement", result.protocolUrl)
                        }
                        if (result != null && result.protocolType == 2) {
                            Prefs.put("user_agreement", result.protocolUrl)
                        }
                        if (result != null && result.protocolType == 7) {
                            Prefs.put("sdk_list_agreement", result.protocolUrl)
                        }
                        if (result != null && result.protocolType == 8) {
                            Prefs.put("detailed_list_agreement", result.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun requestDeviceInfo() {
        // Insertion order is appSource, reqimei, then token, which is added only when a non-empty
        // login_token is stored. The map is wrapped in an AtomicReference and handed to
        // FetchTokenTask as the coroutine body.
        val params: LinkedHashMap<String?, String?> = LinkedHashMap()
        params.put("appSource", "dcyhdr")
        params.put("reqimei", DeviceInfo.getUniqueDeviceId())
        if (!Prefs.getString("login_token").isNullOrEmpty()) {
            params.put("token", Prefs.getString("login_token"))
        }
        CoroutineScope(Dispatchers.IO).launch(block = FetchTokenTask(AtomicReference<MutableMap<String?, String?>?>(params))) // 协程（非主线程）
    }
    private var viewCache: HashMap<Int,View>? =null




    /**
     * Creates the cache on first use and stores each lookup by id, so repeat calls skip
     * findViewById. An id missing from the layout makes the final !! throw.
     */
    fun findCachedView(id : Int ): View{
        if (viewCache == null){
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v==null){
            v = findViewById(id)
            viewCache!![id] = v
        }
        return v!!
    }



}
