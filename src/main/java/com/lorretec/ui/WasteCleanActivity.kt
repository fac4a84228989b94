/*
 * Runs a short timed cleaning step, then opens OptimizeResultActivity with "from_statu" set to 4
 * and closes itself. startCleaningTimer emits four values on the main thread; on completion it
 * hides the stop button and calls stopCleaning. The subscription is disposed in onPause and
 * restarted in onResume if it was disposed, so leaving the screen resets the countdown. Back, the
 * card and the stop button all go through onBackPressed, which leaves only while isCleaning is
 * false.
 */
package com.lorretec.ui

import android.os.Bundle
import android.view.View
import app.charging.history.Prefs
import app.charging.history.ViewClickBinder
import app.charging.history.ChargeStateManager
import app.common.util.PermissionUtils
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import lib.common.util.activity.DialogUtils

class WasteCleanActivity : BaseActivity() {

    /**
     * While true, onBackPressed ignores back presses and both click bindings.
     */
    private var isCleaning = false
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_waste_clean
    }

    override fun initData() {}
    override fun onBackPressed() {
        if (!isCleaning) {
            // Disposing before leaving keeps the pending completion from opening the result screen
            // after the user has backed out.
            if (disposable != null) disposable!!.dispose()
            super.onBackPressed()
        }
    }
    override fun onPause() {
        super.onPause()
        if (disposable != null) disposable!!.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Restarts from zero only after onPause has disposed the timer; on the first resume after
        // initView the subscription is still live, and a null disposable is skipped.
        if (disposable?.isDisposed == true) startCleaningTimer()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ChargeStateManager.setupView(this, findViewById(R.id.rl_waste))
        ChargeStateManager.setBusy(this, false)
        Prefs.put("isFirst", true)
        Prefs.put("isFirst1", true)
        ViewClickBinder.bind(findViewById(R.id.rl_waste), object: ViewClickBinder.OnClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        ViewClickBinder.bind(findViewById(R.id.tv_stop), object: ViewClickBinder.OnClickListener {
            override fun onClick() {
                onBackPressed()
            }
        })
        startCleaningTimer()
        PermissionUtils.setupView(this, findViewById(R.id.fl_g_a))
    }

    private fun startCleaningTimer() {
        // Emits 0 to 3, the first after 1 s and then every 1 s, so completion arrives about 4
        // seconds after subscribing.
        disposable = Observable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS)?.observeOn(
            AndroidSchedulers.mainThread()
        )?.doOnNext(Consumer<Long?> {
        })?.doOnComplete(Action {
            findViewById<View>(R.id.tv_stop).visibility = View.GONE
            stopCleaning()
        })?.subscribe()
    }

    private fun stopCleaning() {
        // The result screen is started before finish so that it takes this activity's place.
        DialogUtils.startActivity(
            this,
            OptimizeResultActivity::class.java,
            Pair("from_statu", 4)
        )
        isCleaning = false
        // This runs inside the subscription's own onComplete, so disposing here only releases it.
        if (disposable != null) disposable!!.dispose()
        finish()
    }


}
