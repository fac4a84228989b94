/*
 * Tests Home tab screens against fake battery broadcasts and controlled clocks. battery() sends a
 * sticky ACTION_BATTERY_CHANGED with a level out of 100 and a plug state, then drains the looper.
 * launch() and open() click a Home button, check which screen it started and build that screen.
 * Timing uses idleFor on the main looper for cooling, and a TestScheduler set as the RxJava
 * computation scheduler for repair; tearDown undoes the latter.
 */
package com.lorretec.ui

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.battery.optimization.R
import com.main.ui.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built when the test class is instantiated, which JUnit does once per test, so each test
     * starts with a new MainActivity on tab 0.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("index", 0)).setup().get()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun battery(level: Int, plugged: Int) {
        // The broadcast is sticky, so a receiver registered later still gets the last state. The
        // scale is fixed at 100, which makes level a percentage.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312))
        idle()
    }

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Clicks a Home button and starts the screen it asked for. */
    private fun <T : Activity> launch(buttonId: Int, type: Class<T>): ActivityController<T> {
        main.findViewById<View>(buttonId).performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Fails the test if the button started another screen. The controller is returned so
        // lifecycle steps can be driven.
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup()
    }

    private fun <T : Activity> open(buttonId: Int, type: Class<T>): T = launch(buttonId, type).get()

    @Test
    fun homeShowsPercentAndTimeFromBatteryBroadcast() {
        // A non-zero plugged value gives the charging estimate and 0 gives the remaining-use
        // estimate. Level 100 while plugged gives the full text instead of an estimate.
        battery(57, BatteryManager.BATTERY_PLUGGED_AC)
        assertEquals("57", text(main, R.id.tv_electricity_top))
        assertEquals("预计充电7小时9分", text(main, R.id.tv_time))
        val bg = main.findViewById<android.widget.ImageView>(R.id.iv_bg_electricity).drawable
        assertEquals(R.drawable.electricityacount_bg_75_50, shadowOf(bg).createdFromResId)
        battery(57, 0)
        assertEquals("预计可用9小时30分", text(main, R.id.tv_time))
        battery(100, BatteryManager.BATTERY_PLUGGED_USB)
        assertEquals("100", text(main, R.id.tv_electricity_top))
        assertEquals("已充满", text(main, R.id.tv_time))
    }

    @Test
    fun coolingFinishesAfterFiveSecondsAndStaysCooledWhenReopened() {
        val controller = launch(R.id.iv_home_sjjw, PhoneCoolActivity::class.java)
        val cool = controller.get()
        idle(3)
        // paused and resumed mid-scan: the scan starts over, the first one does not finish it
        controller.pause().resume()
        // 3 s, then a restart, then 4 s: seven seconds have passed but only four since resume, so
        // the scan is still shown. Two more seconds make six since resume, and it has finished.
        idle(4)
        assertEquals(View.VISIBLE, cool.findViewById<View>(R.id.ll_phone_cool).visibility)
        assertEquals(View.GONE, cool.findViewById<View>(R.id.ll_phone_cool_finish).visibility)
        idle(2)
        assertEquals(View.GONE, cool.findViewById<View>(R.id.ll_phone_cool).visibility)
        assertEquals(View.VISIBLE, cool.findViewById<View>(R.id.ll_phone_cool_finish).visibility)
        cool.finish()
        // Reopening shows the finished view at once, so the cooled state outlives the activity.
        val again = open(R.id.iv_home_sjjw, PhoneCoolActivity::class.java)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.ll_phone_cool_finish).visibility)
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_phone_cool).visibility)
    }

    @Test
    fun batteryRepairEndsOnResultScreen() {
        val clock = TestScheduler()
        // Installed before launch, so the repair screen's computation timers are scheduled on this
        // clock and move only when advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val controller = launch(R.id.iv_home_dcxf, WasteCleanActivity::class.java)
        val repair = controller.get()
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        // left and come back mid-way: the work starts again and still ends
        controller.pause().resume()
        clock.advanceTimeBy(4, TimeUnit.SECONDS)
        // 2 s before the restart and 4 s after it; idle() then runs the main-thread work those
        // timers posted.
        idle()
        assertTrue(repair.isFinishing)
        val intent = shadowOf(repair).nextStartedActivity
        assertEquals(4, intent.getIntExtra("from_statu", 0))
        val result = Robolectric.buildActivity(OptimizeResultActivity::class.java, intent).setup().get()
        assertEquals("电池修复", text(result, R.id.tv_common_title))
        assertEquals("电池修复完成", text(result, R.id.tv_finish_content))
    }

    @Test
    fun chargeRecordsMarkTodayOnceAfterCharging() {
        battery(40, 0)
        var records = open(R.id.iv_home_cdjl, ChargeHealthActivity::class.java)
        // Calendar.MONTH counts from 0, hence the + 1.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1
        assertEquals("${month}月健康充电0天", text(records, R.id.tv_month))
        // Two charging broadcasts on the same day count as one day.
        battery(41, BatteryManager.BATTERY_PLUGGED_AC)
        battery(42, BatteryManager.BATTERY_PLUGGED_AC)
        records.finish()
        records = open(R.id.iv_home_cdjl, ChargeHealthActivity::class.java)
        assertEquals("${month}月健康充电1天", text(records, R.id.tv_month))
        assertEquals("42%", text(records, R.id.tv_percent))
        assertEquals("预计需要9小时40分钟充满", text(records, R.id.tv_time))
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        assertEquals(View.VISIBLE, dayMark(records, today))
        // Any other day must stay unmarked. Day 2 is used when today is the 1st, so the compared
        // day stays within the month.
        assertEquals(View.INVISIBLE, dayMark(records, if (today == 1) 2 else today - 1))
    }

    /** The calendar cell of [day]: its charge mark's visibility. */
    @Suppress("UNCHECKED_CAST")
    private fun dayMark(records: Activity, day: Int): Int {
        val list = records.findViewById<RecyclerView>(R.id.recycle_view)
        val adapter = list.adapter as BaseQuickAdapter<Any, BaseViewHolder>
        // indexOf gives -1 when the day is missing, and the bind below then fails. The holder is
        // created and bound directly, so the cell is checked whether or not it is on screen.
        val position = adapter.data.indexOf(day)
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.getView<View>(R.id.img).visibility
    }
}
