package app.core.base.shared

import app.charging.history.Prefs
import com.garberia.uuudfa.callbacks.ImageItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The wardrobe's groups (pictures filed under a main category and a sub-category), kept as JSON in the settings store.
 */
object WardrobeStore {
    private const val KEY = "wardrobe_groups"

    fun loadAll(): ArrayList<ImageItem> {
        val json = Prefs.getString(KEY)
        // An empty store reads as an empty list, never as null.
        if (json.isEmpty()) return ArrayList()
        return Gson().fromJson(json, object : TypeToken<ArrayList<ImageItem>>() {}.type)
    }

    /** Stores [group] in place of the stored group of the same category and sub-category. */
    fun saveGroup(group: ImageItem) {
        val groups = loadAll()
        // Groups are matched on groupType alone. A group that is not stored yet is appended.
        val index = groups.indexOfFirst { it.groupType == group.groupType }
        if (index == -1) groups.add(group) else groups[index] = group
        Prefs.putString(KEY, Gson().toJson(groups))
    }
}
