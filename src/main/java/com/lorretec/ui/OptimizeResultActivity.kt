/*
 * Shows a completion screen after an operation and picks its title from the integer extra
 * "from_statu", which defaults to 1. Values 3 and 4 also replace the picture and both text lines,
 * while 1, 2 and 5 change only the title. Any other value leaves the layout's own title and texts
 * in place. The back button finishes the activity, and a native ad is loaded into its container.
 */
package com.lorretec.ui

import android.os.Bundle
import android.os.CountDownTimer

import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity

import app.charging.history.ChargeStateManager
import app.common.util.PermissionUtils

import kotlinx.android.synthetic.main.act_optimize_result.*

class OptimizeResultActivity : BaseActivity() {
    // Cancels the timer, if one was set, so it does not keep running after the activity is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }
    private var countDownTimer: CountDownTimer? = null
    override fun initView(savedInstanceState: Bundle?) {
            ChargeStateManager.initTitleBar(this, rl_com_title)
            ChargeStateManager.setTransparentStatus(this, false)
            // A missing extra falls back to 1, so the screen then shows the first title.
            val from_statu = intent.getIntExtra("from_statu", 1)
            when (from_statu) {
            1 -> {
                tv_common_title.text = "手机优化完成"
            }
            2 -> {
                tv_common_title.text = "清理垃圾完成"
            }
            3 -> {
                tv_common_title.text = "手机加速"
                iv_finish_pic.setImageResource(R.mipmap.ic_optimize_finish)
                tv_finish_content.text = "手机已达到最佳状态"
                tv_finish_tip.text = "快来体验更多炫酷功能吧"

                showOptimalState()

            }
            4 -> {
                tv_common_title.text = "电池修复"
                iv_finish_pic.setImageResource(R.mipmap.ic_optimize_finish)
                tv_finish_content.text = "电池修复完成"
                tv_finish_tip.text = "快来体验更多炫酷功能吧"
            }
            5 -> {
                tv_common_title.text = "微信专清完成"
            }
        }

        iv_com_back.setOnClickListener {
            finish()
        }
        PermissionUtils.loadNativeAd(this, fl_g_a)
    }

    fun showOptimalState() {

    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.act_optimize_result
    }
}
