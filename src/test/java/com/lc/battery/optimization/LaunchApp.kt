/*
 * Builds the launcher activity by reflection from the class name in the launch intent, then drains
 * the main looper. It prints a header line for the screen and for any showing dialog, each
 * followed by the texts that texts() gathers from that window's view tree.
 */
package com.lc.battery.optimization

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start under Robolectric (README): opens the launcher activity the manifest declares,
 * lets the main looper run and prints the texts its screen and any dialog show.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails here if the manifest declares no launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== ${type.simpleName}")
        texts(activity.window.decorView).forEach { println(it) }
        // Only the latest dialog is checked, and only while it is showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== ${dialog.javaClass.simpleName}")
            texts(dialog.window!!.decorView).forEach { println(it) }
        }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not VISIBLE hides its whole subtree. Texts are collected depth first in
        // child order, and blank ones are dropped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
