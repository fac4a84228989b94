/*
 * Persists the whole notebook list as one JSON string under a single preference key. Each save or
 * delete reads the full list, edits it in memory and writes it back. Entries are matched only by
 * id.
 */
package app.preferences.notebook.data

import android.text.TextUtils
import app.charging.history.Prefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Calendar

object NotebookStore {

    @JvmStatic
    fun getNotebookList(): ArrayList<Notebook> {
        val notebookStr = Prefs.getString("photo_studio")
        // An empty stored string means there are no entries. saveNotebookList writes this value
        // when the list becomes empty.
        return if (TextUtils.isEmpty(notebookStr)) {
            ArrayList()
        } else {
            val listType = object : TypeToken<List<Notebook>>() {}.type
            Gson().fromJson<ArrayList<Notebook>>(notebookStr, listType)
        }
    }

    fun getCurrentDateParts(): IntArray {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, so March (2) is stored as 3. Slot 3 holds the 24-hour
        // hour and slot 4 the 12-hour hour, for example 15 and 3.
        return intArrayOf(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.HOUR),
                calendar.get(Calendar.MINUTE),
        )
    }

    fun saveNotebook(item: Notebook) {
        val notebookList = getNotebookList()
        val iterator = notebookList.iterator()
        // Removes every entry with the same id before appending, so an edited entry moves to the
        // end of the list.
        while (iterator.hasNext()) {
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
        notebookList.add(item)
        saveNotebookList(notebookList)
    }

    fun saveNotebookList(notebookList: List<Notebook>) {
        if (notebookList.isEmpty()) {
            Prefs.putString("photo_studio", "")
        } else {
            Prefs.putString("photo_studio", Gson().toJson(notebookList))
        }
    }

    fun deleteNotebook(item: Notebook) {
        val notebookList = getNotebookList()
        val iterator = notebookList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
        saveNotebookList(notebookList)
    }
}
