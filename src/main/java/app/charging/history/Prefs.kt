/*
 * SettingsStore wraps one named SharedPreferences file, with reads that fall back to defaults and
 * writes applied asynchronously. Prefs is the store for the default file, and the top-level
 * functions forward to it.
 */
package app.charging.history

import android.content.Context
import android.content.SharedPreferences
import com.base.app.App

/**
 * 键值设置，保存在名为 [name] 的 SharedPreferences 文件中
 */
open class SettingsStore(private val name: String) {
    /**
     * Fetched again from App.provider on every access, so App must have been created before any
     * read or write.
     */
    private val prefs: SharedPreferences
        get() = App.provider.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A missing key, or a null stored under it, reads as an empty string.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun get(key: String): Long = prefs.getLong(key, 0L)

    /**
     * A null value makes SharedPreferences remove the key.
     */
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun put(key: String, value: String?) = putString(key, value)

    fun put(key: String, value: Int) = putInt(key, value)

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun put(key: String, value: Boolean) = putBoolean(key, value)
}

/**
 * 应用默认的设置文件
 */
object Prefs : SettingsStore("app_prefs")

/**
 * Each call makes a new store; stores with equal names share one file.
 */
fun sharedPrefs(name: String) = SettingsStore(name)

fun put(key: String, value: Int) = Prefs.put(key, value)

fun put(key: String, value: Boolean) = Prefs.put(key, value)

fun getInt(key: String, default: Int = 0) = Prefs.getInt(key, default)

fun getBoolPref(key: String) = Prefs.getBoolean(key)

fun putBoolPref(key: String, value: Boolean) = Prefs.putBoolean(key, value)

fun putString(key: String, value: String?) = Prefs.putString(key, value)

/**
 * These history accessors also use the default file, under the caller's keys.
 */
fun getHistoryString(key: String) = Prefs.getString(key)

fun getHistoryInt(key: String) = Prefs.getInt(key)

fun setHistoryString(key: String, value: String) = Prefs.putString(key, value)

fun setHistoryInt(key: String, value: Int) = Prefs.putInt(key, value)
