/*
 * Persists an ordered list of DustbinEntry items as a single JSON string under the "dustbin"
 * preference key. Every change loads the whole list through getList, edits it in memory, and
 * writes it back through saveList.
 */
package app.dustbin.ui

import android.text.TextUtils
import app.charging.history.Prefs
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DustbinStore {
    @JvmStatic
    fun getList(): ArrayList<DustbinEntry> {
        val json = Prefs.getString("dustbin")
        if (TextUtils.isEmpty(json)) {
            return ArrayList()
        }
        val type = object : TypeToken<List<DustbinEntry>>() {}.type
        return Gson().fromJson<ArrayList<DustbinEntry>>(json, type)
    }

    fun pushToFront(item: DustbinEntry) {
        val list = getList()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            // Drops every entry that shares the item's id, so pushing an item already in the list
            // moves it to the front instead of adding a duplicate.
            if (iterator.next().id == item.id) {
                iterator.remove()
            }
        }
        list.add(0, item)
        saveList(list)
    }

    fun saveList(list: List<DustbinEntry>) {
        if (list.isEmpty()) {
            Prefs.putString("dustbin", "")
        } else {
            Prefs.putString("dustbin", Gson().toJson(list))
        }
    }

    fun clearAll() {
        val list = getList()
        list.clear()
        saveList(list)
    }
}
