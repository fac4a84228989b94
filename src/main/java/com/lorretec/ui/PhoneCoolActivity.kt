/*
 * Shows a phone-cooling screen that either displays the finished panel straight away or runs a
 * five-second scanning phase first. onResume compares the current time with the stored
 * "start_cooling_time". Inside the window it shows the finished panel; otherwise it shows the
 * scanning panel and calls startCountDown. When the timer ends, the panel switch and the new
 * timestamp are run through PermissionUtils.runAfterFull, so a later resume inside the window
 * skips the scan. The single timer field is cancelled before each restart and in onDestroy.
 */
package com.lorretec.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import app.charging.history.Prefs
import app.charging.history.ChargeStateManager
import app.common.util.PermissionUtils
import com.airbnb.lottie.LottieAnimationView
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity
import java.util.Date

class PhoneCoolActivity : BaseActivity() {
    /**
     * Holds the only countdown; it is replaced on every startCountDown and cancelled in onDestroy
     * so onFinish is not delivered after the activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_cool
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun initData() {}


    override fun onPause() {
        super.onPause()
        // Written on every pause; nothing in this class reads it back.
        Prefs.put("isFirst", true)
    }


    override fun onResume() {
        super.onResume()
        // Cooling finished less than 30 minutes ago: show the finished state directly
        if (Date().time - Prefs.get(
                "start_cooling_time"
            ) < 1800000
        ) {
            findViewById<View>(R.id.ll_phone_cool).visibility = View.GONE
            findViewById<View>(R.id.rl_cool_top)
                .setBackgroundColor(this.resources.getColor(R.color.cool_finish_bg))
            findViewById<View>(R.id.ll_phone_cool_finish).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ll_phone_cool).visibility = View.VISIBLE
            findViewById<View>(R.id.rl_cool_top).setBackgroundResource(R.drawable.bg_cool_scanning)
            findViewById<View>(R.id.ll_phone_cool_finish).visibility = View.GONE
            // Every resume outside the window restarts the scan from five seconds, even if one was
            // running, because startCountDown cancels the earlier timer first.
            startCountDown()
        }
    }


    fun startCountDown() {
        countDownTimer?.cancel()
        // 5000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has any effect.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(l: Long) {}
            override fun onFinish() {
                PermissionUtils.runAfterFull(this@PhoneCoolActivity) {
                    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lav_scan)
                    lottieAnimationView.cancelAnimation()
                    findViewById<View>(R.id.ll_phone_cool).visibility = View.GONE
                    findViewById<View>(R.id.rl_cool_top)
                        .setBackgroundColor(resources.getColor(R.color.cool_finish_bg))
                    findViewById<View>(R.id.ll_phone_cool_finish).visibility = View.VISIBLE
                    // The stamp is taken when the finish block runs, so finishing at time T makes
                    // any resume before T + 1800000 show the finished panel.
                    Prefs.put("start_cooling_time", System.currentTimeMillis())
                }
            }
        }
        countDownTimer!!.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        PermissionUtils.setupView(this, findViewById(R.id.fy_phone_cool))
        Prefs.put("isFirst1", true)
        ChargeStateManager.setupView(this, findViewById(R.id.rl_cool_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

}
