/*
 * Feedback screen: the submit button builds a FeedbackRequest for the view model. The observer on
 * the result closes the screen on success and otherwise asks the user to retry.
 */
package com.calvetec.optimization.privacy

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import app.charging.history.DeviceInfo
import app.common.util.ToastUtils
import com.app.viewmodel.PrimaryViewModel
import com.lc.battery.optimization.R
import com.main.ui.base.BaseActivity
import com.renlalin.qisdzx.ApiResult
import com.renlalin.qisdzx.FeedbackRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Feedback: the content is sent to the server and its answer shown.
 */
class OPWTIMIZH : BaseActivity() {

    private val viewModel: PrimaryViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tv_feedback_submit).setOnClickListener {
            // Trimmed, so a field of only spaces is treated as empty.
            val content = findViewById<EditText>(R.id.et_feedback_content).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.show("请输入反馈内容")
            } else {
                val request = FeedbackRequest()
                request.content = content
                // A fixed source value sent with every feedback.
                request.appSource = "dcyhdr"
                request.appVersion = DeviceInfo.versionName()
                // Each tap sends another request.
                viewModel.feedback(request)
            }
        }
    }

    override fun initData() {
        viewModel.feedbackResult.observe(this, Observer {
            // Any result other than Success, including the Error the view model builds from an
            // exception, shows the failure toast and keeps the screen open.
            if (it is ApiResult.Success) {
                ToastUtils.show("反馈成功，感谢您的宝贵意见")
                finish()
            } else {
                ToastUtils.show("反馈失败，请稍后重试")
            }
        })
    }
}
