package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.firstopen.language.LanguageSelectionActivity
import app.language.LanguageItem
import app.widget.ItemClickListener
import app.widget.SelectableViewHolder
import model.LanguageModel

/**
 * viewType is fixed for the whole adapter, not chosen per item. It picks the holder class, the
 * item class and the prepare call for every row.
 */
class LanguageScreenState(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: LanguageSelectionActivity? = null
    /**
     * Items must match viewType: 0 needs ListItem, 1 OptionItem, 2 ChoiceItem, and any other value
     * LanguageItem. Each item must also be a LanguageModel, or the casts in binding fail.
     */
    var items: List<Any> = emptyList()
    /**
     * Selection is matched by language code, not by instance.
     */
    var selectedItem: LanguageModel? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            // template 1-3 code (out of the build): see LanguageScreenState.cut.kt
            else -> {
                val entryHolder = holder as SelectableViewHolder
                updateSelection(entryHolder, position)
                val itemView = entryHolder.contentView
                itemView.findViewById<TextView>(R.id.maxTag)!!.text = (items[position] as LanguageItem).languageName
                val imageView = itemView.findViewById<ImageView>(R.id.imageView)!!
                val icon = (items[position] as LanguageItem).flag
                imageView.setImageDrawable(
                    if (icon != null) ContextCompat.getDrawable(holder.itemView.context, icon.toInt()) else null
                )
            }
        }
    }

    /**
     * Every branch inflates the same layout. Only the holder class and the prepare call differ,
     * and prepare runs on every holder creation.
     */
    override fun onCreateViewHolder(group: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        // itemType is ignored. The branch depends only on viewType.
        when (viewType) {
            // template 1-3 code (out of the build): see LanguageScreenState.cut.kt
            else -> {
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_image_text_count, group, false)
                return SelectableViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Shows the selection on whatever view has the id radioButton. A CheckBox gets its checked
     * state. An ImageView gets the active or plain checkbox icon as its image, and any other view
     * gets that icon as its background.
     */
    fun updateSelection(holder: SelectableViewHolder, position: Int) {
        // An item counts as selected when its code equals the code of selectedItem.
        val isSelected = (items[position] as LanguageModel).languageCode == selectedItem?.languageCode

        when (viewType) {
            // template 1-3 code (out of the build): see LanguageScreenState.cut.kt
            else -> {
                val entryHolder = holder
                val widget = entryHolder.contentView.findViewById<View>(R.id.radioButton)!!
                if (widget is CheckBox) {
                    widget.isChecked = isSelected
                } else {
                    if (widget is ImageView) {
                        widget.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context,
                                if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                            )
                        )
                    } else {
                        widget.background = ContextCompat.getDrawable(
                            holder.itemView.context,
                            if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                        )
                    }
                }
            }
        }

        // The position is captured at bind time, so each rebind replaces the click listener with
        // one holding the current position.
        holder.itemView.setOnClickListener(ItemClickListener(position, 0, this@LanguageScreenState))
    }
}
