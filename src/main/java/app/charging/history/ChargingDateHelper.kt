package app.charging.history

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object ChargingDateHelper {
    /**
     * 将时间戳格式化为指定格式的日期字符串
     * @param timestamp 时间戳
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    fun formatTimestamp(timestamp: Long, format: String = "yyyyMMdd"): String {
        val date = Date().apply { time = timestamp }
        // A format that is empty or holds only spaces and control characters falls back to
        // "yyyyMMdd". Each call builds a new SimpleDateFormat, using the default locale and time
        // zone.
        return if ("" == format.trim { it <= ' ' }) {
            SimpleDateFormat("yyyyMMdd").format(date)
        } else {
            SimpleDateFormat(format).format(date)
        }
    }
    /**
     * 将Date对象格式化为指定格式的日期字符串
     * @param date Date对象
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    fun formatDate(date: Date, format: String = "yyyyMMdd"): String {
        return if ("" == format.trim { it <= ' ' }) {
            SimpleDateFormat("yyyyMMdd").format(date)
        } else {
            SimpleDateFormat(format).format(date)
        }
    }

    /**
     * 检查指定日期是否有充电记录
     * @param day 日（1-31）
     * @return 该日是否有充电记录
     */
    fun hasChargedOnDay(day: Int): Boolean {
        // This keeps the current year and month and swaps in the given day. The default Calendar
        // is lenient, so day 0 becomes the last day of the previous month and day 32 rolls into
        // the next month.
        val calendar = Calendar.getInstance().apply {
            set(get(Calendar.YEAR), get(Calendar.MONTH), day)
        }

        // Rebuilding the date from year, month and day alone sets the time to midnight, dropping
        // the time of day left over from getInstance().
        val targetDate = GregorianCalendar(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).time

        val targetDateString = formatDate(targetDate)
        if (targetDateString.isEmpty()) return false

        // Matching is done on "yyyyMMdd" strings, so any stored timestamp from the same local
        // calendar day counts as a hit.
        val chargingDates = loadChargingHistory().filter { timestamp ->
            targetDateString == formatTimestamp(timestamp)
        }

        return chargingDates.isNotEmpty()
    }

    /**
     * 记录今天充过电（每天只记一次）
     */
    fun recordChargingDay() {
        val history = loadChargingHistory()
        val now = System.currentTimeMillis()
        // Comparing day strings keeps at most one entry per local day, and a repeat call on the
        // same day writes nothing.
        if (history.none { formatTimestamp(it) == formatTimestamp(now) }) {
            history.add(now)
            // The whole list is saved again as a JSON array under the same key that
            // loadChargingHistory reads.
            Prefs.put("charging_history_date", Gson().toJson(history))
        }
    }

    /**
     * 加载充电历史记录
     * @return 充电时间戳列表
     */
    fun loadChargingHistory(): MutableList<Long> {
        val dateData = Prefs.getString("charging_history_date")

        return if (dateData.isNullOrEmpty()) {
            arrayListOf()
        } else {
            val typeToken = object : TypeToken<List<Long>>() {}.type
            // Gson builds the list from the stored JSON. The cast lets recordChargingDay append to
            // the returned list before saving it.
            val timestamps = Gson().fromJson<Any>(dateData, typeToken) as MutableList<Long>

            if (timestamps.isNullOrEmpty()) {
                arrayListOf()
            } else {
                timestamps
            }
        }
    }
}
