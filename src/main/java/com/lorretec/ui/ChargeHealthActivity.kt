/*
 * Shows a battery status screen. A ViewModel's battery and charge-status LiveData drive the
 * percent label and a time estimate, and a seven-column grid lays out the current month's days.
 * The percent observer stores the level in a field. The charge-status observer reads that field,
 * so each estimate uses the latest level already received. The month header counts the entries
 * returned by the charging-history helper.
 */
package com.lorretec.ui

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import com.power.viewmodel.BatteryViewModel
import com.bridevia.rrewws.NumberGridAdapter
import com.main.ui.base.BaseActivity

import java.util.Calendar
import java.util.Date

import app.charging.history.ChargeStateManager
import app.charging.history.ChargingDateHelper
import app.charging.history.Prefs
import app.common.util.PermissionUtils

import kotlinx.android.synthetic.main.ac_charge_health.*

class ChargeHealthActivity : BaseActivity() {

    private var connected = false
    // Stays -1 until the first battery update arrives, and any reported level then replaces it.
    private var percent = -1

    override fun initView(savedInstanceState: Bundle?) {
        ChargeStateManager.setupTitleBar(this, rl_top)
        ChargeStateManager.setTransparentStatus(this, false)
        Prefs.put("isFirst1", true)
        Prefs.put("isFirst", true)
        val viewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        // the level is observed first, so the estimate below never reads it unset
        viewModel.batteryInfo.observe(this, Observer {
            // The label is rewritten only when the level actually changes.
            if (percent != it.percent) {
                percent = it.percent
                tv_percent.text = "${percent}%"
            }
        })
        viewModel.chargeStatus.observe(this, Observer {
            connected = it.isConnected
            // Both branches count ten minutes per percent. Charging at 70% gives (30*10)/60 = 5.0
            // hours, and unplugged at 45% gives 450/60 = 7.5 hours, shown as 7 hours 30 minutes.
            if (connected) {
                if (percent == 100) {
                    tv_time.text = "已充满"
                } else {
                    tv_time.text =
                        "预计需要${formatHoursMinutes(((100 - percent) * 10) / 60f)}充满"
                }
            } else {
                if (percent == 100) {
                    tv_time.text = "已充满"
                } else {
                    tv_time.text = "预计可用${formatHoursMinutes((percent * 10) / 60f)}"
                }
            }
        })
        PermissionUtils.loadNativeAd(this, fl_a_conta)
        iv_back.setOnClickListener {
            finish()
        }

        // Seven columns, one per weekday, so each row of the grid is one week.
        recycle_view.layoutManager = GridLayoutManager(this, 7)
        val adapter: BaseQuickAdapter<Any, BaseViewHolder> = NumberGridAdapter()
        recycle_view.adapter = adapter
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        // Calendar.MONTH is zero-based, so the label adds 1.
        val currentMonth = calendar.get(Calendar.MONTH)
        val format = currentMonth + 1
        tv_month.text = "${format}月健康充电${ChargingDateHelper.loadChargingHistory().size}天"
        val maximumDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // Moving to the first of the month makes DAY_OF_WEEK below give the weekday the month
        // starts on.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))

        val firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val numberData = ArrayList<Int>()
        // Blank cells before the first day of the month in the week grid
        for (index in 0..firstDayOfWeek - 1) {
            // DAY_OF_WEEK counts from Sunday = 1, so index 0 is skipped and firstDayOfWeek - 1
            // blanks of -1 are added. A month starting on Wednesday (4) gets three blanks, which
            // puts day 1 in the fourth column.
            if (index > 0) {
                numberData.add(-1)
            }
        }
        for (index in 1..maximumDay) {
            numberData.add(index)
        }
        adapter.setList(numberData)

    }

    // Splits fractional hours into whole hours and minutes, truncating rather than rounding, so
    // 7.5 gives 7 and 30. abs only drops the sign, so -1.5 gives 1 hour 30 minutes.
    fun formatHoursMinutes(hour: Float): String {

        var hourFloat = hour
        val hours = hourFloat.toInt()
        hourFloat -= hours.toFloat()
        val minutes = (hourFloat * 60).toInt()

        return "${Math.abs(hours)}小时${Math.abs(minutes)}分钟"
    }

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_charge_health
    }
}
