/*
 * Shows the battery percentage, a level image and an estimated time to full charge or remaining
 * use, all driven by the two LiveData streams of BatteryViewModel. setupViews registers the
 * observers. A batteryInfo update stores the percent, picks the image and pushes the percent and
 * temperature. A chargeStatus update records whether power is connected and rebuilds the time
 * text, which stays unchanged until a first percent has been stored. Icon clicks open other
 * screens through PermissionUtils.runAfterInter. The "isFirst1" preference makes onResume load a
 * native ad once per setupViews.
 */
package com.lorretec.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.BatteryManager
import android.os.Build
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.charging.history.ChargeStateManager
import app.charging.history.StringHelper
import app.charging.history.ViewClickBinder
import app.charging.history.getBoolPref
import app.charging.history.putBoolPref
import app.common.util.PermissionUtils
import app.core.settings.LoadingDialog
import com.span.widget.TimeTextView
import com.power.viewmodel.BatteryViewModel
import com.power.model.BatteryInfo
import com.lc.battery.optimization.R
import com.lc.battery.optimization.privacy.AccountSettingsActivity
import com.lorretec.app.base.BaseFragment

class HomeFragment : BaseFragment() {
    private var connected: Boolean = false
    /**
     * -1 means no battery reading has arrived yet, and updateRemainingTime does nothing while it
     * holds this value.
     */
    private var batteryPercent: Int = -1  //电池信息


    override fun onResume() {
        super.onResume()
        // setupViews sets this flag to true, so the first resume after each view setup loads the
        // ad and clears the flag, and later resumes skip the load.
        if (getBoolPref("isFirst1")) {
            putBoolPref("isFirst1", false);
            requireActivity().let {
                PermissionUtils.loadNativeAd(
                    it,
                    requireView().findViewById<FrameLayout>(R.id.fl_a_container)
                )
            }
        }
    }

    /**
     * Estimates time from the percentage alone at 10 minutes per percent: the missing percent
     * while charging, the current percent otherwise. Labels change only on SDK 21 and above.
     */
    private fun updateRemainingTime(connected: Boolean) {
        if (batteryPercent == -1) return
        val batteryManager =
            requireContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        var batterLeftTime: Long=0
        //获取当前电池状态
        if (Build.VERSION.SDK_INT >= 21) {
            //读取当前电流
            batterLeftTime =
                batteryManager!!.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
            val batterLeftTiaa = Math.abs(batterLeftTime / 1000)
            batterLeftTiaa.compareTo(1000)

            //转换成小时和分钟
            if (connected) {
                // A full battery shows the fixed full text whether or not power is connected.
                if (batteryPercent == 100) {
                    //已经充满电了
                    requireView().findViewById<TextView>(R.id.tv_time).text= "已充满"
                } else {
                    //正在充电中 显示充满电还需的时间
                    val timeText = TimeTextView.of(requireView().findViewById<TextView>(R.id.tv_time))
                    // At 70% charging, (100 - 70) * 10 / 60 = 5.0 hours, which gives "预计充电5小时0分".
                    timeText.setText("预计充电" + formatRemainingTime((100 - batteryPercent) * 10.0f / 60))
                timeText.setColor(Color.parseColor("#ffffff"))
                    timeText?.refresh()
                }
            } else {
                //没有正在充电
                if (batteryPercent == 100) {
                    //已经充满电了
                    requireView().findViewById<TextView>(R.id.tv_time).text= "已充满"
                } else {
                    val timeText = TimeTextView.of(requireView().findViewById<TextView>(R.id.tv_time))
                    // At 45% unplugged, 45 * 10 / 60 = 7.5 hours, which gives "预计可用7小时30分".
                    timeText.setText("预计可用" + formatRemainingTime(batteryPercent * 10.0f / 60))
                    timeText.setColor(Color.parseColor("#ffffff"))
                    timeText?.refresh()
                }
            }

        }
    }

    override fun setupViews() {
        ChargeStateManager.setupTopBar(requireContext(), requireView().findViewById<RelativeLayout>(R.id.rl_home_top))
        putBoolPref("isFirst1", true)
        ViewModelProviders.of(this).get(BatteryViewModel::class.java).apply {
            chargeStatus.observe(this@HomeFragment, Observer {
                // The field and the estimate both take the emitted connection state, so the
                // estimate never uses a stale value.
                if (connected != it.isConnected) {
                    connected = it.isConnected
                }
                // 剩余多少时间充满电
                updateRemainingTime(it.isConnected)
            })
            // 更新电池信息
            batteryInfo.observe(this@HomeFragment, Observer {
                //温度 电池百分比
                if (batteryPercent != it.percent) {
                    // Runs only when the percent changes. Image ranges are 0, 1–25, 26–50, 51–75,
                    // 76–99 and 100, and any value outside 0..100 keeps the current image.
                    batteryPercent = it.percent
                    if(batteryPercent == 0){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricity_count_bg_0)

                    } else if (batteryPercent > 0 && (batteryPercent <= 25)){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricityacount_bg_1)

                    } else if ((batteryPercent > 25) && (batteryPercent <= 50)){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricity_coutn_25_50)

                    } else if ((batteryPercent > 50) && (batteryPercent <= 75)){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricityacount_bg_75_50)

                    } else if ((batteryPercent > 75) && (batteryPercent < 100)){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricity_count_100_75_bg)

                    } else if (batteryPercent == 100){
                        requireView().findViewById<ImageView>(R.id.iv_bg_electricity).setImageResource(R.drawable.electricity_count_full)

                    }
                    // Temperature and percent text refresh only on a percent change, and the time
                    // estimate is not recomputed here but waits for the next chargeStatus event.
                    updateBattery(it)
                }
            })
        }

        //跳转到账号安全页面
        ViewClickBinder.click(requireView().findViewById<ImageView>(R.id.iv_setting)) {
            // Each navigation is passed as a callback to runAfterInter instead of starting the
            // activity directly.
            PermissionUtils.runAfterInter(requireActivity()){
                startActivity(Intent(requireActivity(), AccountSettingsActivity::class.java))
            }
        }
        //跳转到倒计时界面
        ViewClickBinder.click(requireView().findViewById<ImageView>(R.id.iv_home_sjjw)) {
            PermissionUtils.runAfterInter(requireActivity()){
                startActivity(Intent(requireActivity(), PhoneCoolActivity::class.java))
            }

        }

        // These listeners take the fragment itself, so they can act in its context.
        ViewClickBinder.click(requireView().findViewById<ImageView>(R.id.iv_home_dcxf), WasteCleanClickListener(this))
        ViewClickBinder.click(requireView().findViewById<ImageView>(R.id.iv_home_cdjl), ChargeHealthClickListener(this))//充电记录

        //下划线
        val t = requireView().findViewById<TextView>(R.id.tv_home_bah)
        t.paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        ViewClickBinder.click(requireView().findViewById<TextView>(R.id.tv_home_bah), IcpClickListener(this))

    }



    /**
     * 把小时数格式化为"X小时Y分"
     */
    private fun formatRemainingTime(hours: Float): String {
        // Parts are truncated, not rounded. abs drops any sign, so -1.5 gives "1小时30分".
        val hoursPart = hours.toInt()
        val minutesPart = ((hours - hoursPart) * 60).toInt()
        val t1Hours = Math.abs(hoursPart)
        val t1Min = Math.abs(minutesPart)
        return "${t1Hours}小时${t1Min}分"
    }

    /**
     * 跟新电池状态
     */
    private fun updateBattery(batteryInfo: BatteryInfo) {
        if (!StringHelper.isEmpty(batteryInfo.batteryTem)) {
            LoadingDialog.getInstance().setTemperature(batteryInfo.batteryTem!!.toDouble())
        }
        //电池电量百分比
        requireView().findViewById<TextView>(R.id.tv_electricity_top).text = "${batteryInfo.percent}"

    }

    //布局id
    override fun getLayoutId() = R.layout.fragment_home

    override fun onLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
