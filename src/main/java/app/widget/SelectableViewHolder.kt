package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the language list: its inflated view. */
open class SelectableViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)
