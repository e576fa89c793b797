/*
 * RecyclerView adapter whose item count is the size of a public list of untyped entries. Callers
 * fill that list directly and read the count through getItemCount.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.screens.AppScreenRegistry

class ItemListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Entries may be of any type or null. Callers change the list directly, and getItemCount reads
     * its size live.
     */
    val items = ArrayList<Any?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        AppScreenRegistry.instance.getConfig()
        throw ClassCastException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        d2.a_2.r(holder)
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
