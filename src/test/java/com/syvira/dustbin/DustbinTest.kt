/*
 * Tests the dustbin tab's note dialog, its paper-ball count and emptying the bin. Each test gets a
 * MainActivity opened at tab 3. write() opens the add dialog and sets its text directly. Results
 * are read from the dustbinCount value in app_prefs, from view visibility, and from the note
 * contents of the list adapter.
 */
package com.syvira.dustbin

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lc.battery.optimization.R
import com.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DustbinTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built per test instance, so each test starts with a new activity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java,
        Intent(app, MainActivity::class.java).putExtra("index", 3)).setup().get()

    private fun click(view: View) {
        view.performClick()
        // Drains the main looper so work posted by the click has run before the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    /** Opens the note dialog with the add button and types [text] into it. */
    private fun write(text: String): Dialog {
        click(main.findViewById(R.id.iv_add))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.edt_content).text = text
        return dialog
    }

    private fun notes(): List<String> {
        val list = main.findViewById<RecyclerView>(R.id.rv_dustbin)
        val adapter = list.adapter as ItemAdapter
        return adapter.data.map { it.content!! }
    }

    @Test
    fun thrownNotesCountShowPaperBallsAndListNewestFirst() {
        assertTrue(shown(R.id.tv_add_tip))
        click(write("first worry").findViewById(R.id.tv_sure))
        click(write("second worry").findViewById(R.id.tv_sure))
        // The default of -1 makes a missing key fail instead of matching.
        assertEquals(2, app.getSharedPreferences("app_prefs", 0).getInt("dustbinCount", -1))
        // Two notes show the first two balls and not the third.
        assertTrue(shown(R.id.img1) && shown(R.id.img2))
        assertFalse(shown(R.id.img3))
        assertFalse(shown(R.id.tv_add_tip))
        // The adapter holds the newest note first.
        assertEquals(listOf("second worry", "first worry"), notes())
    }

    @Test
    fun blankNoteIsNotThrownAndCancelledDraftComesBack() {
        val blank = write("   ")
        click(blank.findViewById(R.id.tv_sure))
        assertTrue(blank.isShowing)
        // The default here is 0, so a missing key and a stored 0 both pass.
        assertEquals(0, app.getSharedPreferences("app_prefs", 0).getInt("dustbinCount", 0))

        val draft = write("half a sentence")
        click(draft.findViewById(R.id.tv_cancel))
        assertFalse(draft.isShowing)
        click(main.findViewById(R.id.iv_add))
        val again = ShadowDialog.getLatestDialog()
        assertEquals("half a sentence", again.findViewById<TextView>(R.id.edt_content).text.toString())
        // "half a sentence" is 15 characters, so the counter reads 15 against 1000, and the
        // cancelled draft is refilled when the dialog opens again.
        assertEquals("15/1000", again.findViewById<TextView>(R.id.tv_count).text.toString())
    }

    @Test
    fun emptyingTheBinResetsCountAndShowsTheTip() {
        click(write("gone soon").findViewById(R.id.tv_sure))
        click(main.findViewById(R.id.iv_center))
        // Confirming in the dialog opened from the centre image empties the bin.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_quit))
        assertEquals(0, app.getSharedPreferences("app_prefs", 0).getInt("dustbinCount", -1))
        assertTrue(shown(R.id.tv_add_tip))
        assertFalse(shown(R.id.rv_dustbin))
        assertEquals(emptyList<String>(), notes())
    }
}
