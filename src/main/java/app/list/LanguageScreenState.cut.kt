// Code cut out of LanguageScreenState.kt, kept verbatim; not built.
// template 1-3 code (out of the build) (lines 36-75 of LanguageScreenState.kt)
            0 -> {
                // View type 0 binds a ListItem, and the holder and item casts must match the type
                // made by the creation switch or a ClassCastException follows. updateSelection
                // runs first, then the title goes into maxTag and the icon into imageView.
                val listHolder = holder as ListItemViewHolder
                updateSelection(listHolder, position)
                val itemView = listHolder.contentView
                itemView.findViewById<TextView>(R.id.maxTag).text = (items[position] as ListItem).title
                val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                val icon = (items[position] as ListItem).iconRes
                // A null iconRes clears the image, so a recycled holder does not keep the previous
                // row's icon; otherwise the id is converted with toInt before the drawable lookup.
                imageView.setImageDrawable(
                    if (icon != null) Drawables.getDrawable(holder.itemView.context, icon.toInt()) else null
                )
            }
            /**
             * Type 1 repeats the same steps for an OptionItem held by OptionViewHolder.
             */
            1 -> {
                val optionHolder = holder as OptionViewHolder
                updateSelection(optionHolder, position)
                val itemView = optionHolder.contentView
                itemView.findViewById<TextView>(R.id.maxTag).text = (items[position] as OptionItem).title
                val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                val icon = (items[position] as OptionItem).iconRes
                imageView.setImageDrawable(
                    if (icon != null) Drawables.getDrawable(holder.itemView.context, icon.toInt()) else null
                )
            }
            /**
             * Type 2 does the same for a ChoiceItem; all three types can read the maxTag and
             * imageView ids because each inflates the same layout.
             */
            2 -> {
                val choiceHolder = holder as ChoiceViewHolder
                updateSelection(choiceHolder, position)
                val itemView = choiceHolder.contentView
                itemView.findViewById<TextView>(R.id.maxTag).text = (items[position] as ChoiceItem).title
                val imageView = itemView.findViewById<ImageView>(R.id.imageView)
                val icon = (items[position] as ChoiceItem).iconRes
                imageView.setImageDrawable(
                    if (icon != null) Drawables.getDrawable(holder.itemView.context, icon.toInt()) else null
                )
            }
// template 1-3 code (out of the build) (lines 97-118 of LanguageScreenState.kt)
            0 -> {
                // Each view type first calls prepare on a different singleton (AdRegistry,
                // AppScreenRegistry or AppRuntime) and only then inflates its row.
                AdRegistry.instance.prepare()
                // attachToRoot is false, so the parent's layout params are applied to the row
                // while adding it to the parent is left to the list.
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_image_text_count, group, false)
                return ListItemViewHolder(view)
            }
            /**
             * Same layout as type 0, only wrapped in OptionViewHolder, so the binding code above
             * finds the same ids.
             */
            1 -> {
                AppScreenRegistry.instance.prepare()
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_image_text_count, group, false)
                return OptionViewHolder(view)
            }
            /**
             * Type 2 follows the same pattern with ChoiceViewHolder.
             */
            2 -> {
                AppRuntime.instance.prepare()
                val view = LayoutInflater.from(group.context)
                    .inflate(R.layout.item_image_text_count, group, false)
                return ChoiceViewHolder(view)
            }
// template 1-3 code (out of the build) (lines 141-207 of LanguageScreenState.kt)
            0 -> {
                // The radioButton view is handled as whichever type it turns out to be: a CheckBox
                // gets its checked state, an ImageView gets an image, and any other View gets a
                // background.
                val listHolder = holder as ListItemViewHolder
                val widget = listHolder.contentView.findViewById<View>(R.id.radioButton)
                if (widget is CheckBox) {
                    widget.isChecked = isSelected
                } else {
                    if (widget is ImageView) {
                        // The ImageView shows ic_checkbox_active when selected and ic_checkbox
                        // otherwise; for example, isSelected false shows ic_checkbox.
                        widget.setImageDrawable(
                            Drawables.getDrawable(
                                holder.itemView.context,
                                if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                            )
                        )
                    } else {
                        // Any other View gets the same pair of drawables as its background, so a
                        // plain View still shows the state.
                        widget.background = Drawables.getDrawable(
                            holder.itemView.context,
                            if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                        )
                    }
                }
            }
            /**
             * Type 1 applies the identical indicator logic through OptionViewHolder.
             */
            1 -> {
                val optionHolder = holder as OptionViewHolder
                val widget = optionHolder.contentView.findViewById<View>(R.id.radioButton)
                if (widget is CheckBox) {
                    widget.isChecked = isSelected
                } else {
                    if (widget is ImageView) {
                        widget.setImageDrawable(
                            Drawables.getDrawable(
                                holder.itemView.context,
                                if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                            )
                        )
                    } else {
                        widget.background = Drawables.getDrawable(
                            holder.itemView.context,
                            if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                        )
                    }
                }
            }
            /**
             * Type 2 applies it through ChoiceViewHolder.
             */
            2 -> {
                val choiceHolder = holder as ChoiceViewHolder
                val widget = choiceHolder.contentView.findViewById<View>(R.id.radioButton)
                if (widget is CheckBox) {
                    widget.isChecked = isSelected
                } else {
                    if (widget is ImageView) {
                        widget.setImageDrawable(
                            Drawables.getDrawable(
                                holder.itemView.context,
                                if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                            )
                        )
                    } else {
                        widget.background = Drawables.getDrawable(
                            holder.itemView.context,
                            if (isSelected) R.drawable.ic_checkbox_active else R.drawable.ic_checkbox
                        )
                    }
                }
            }
